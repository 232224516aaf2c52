/*
 * Request carrying a user id, a birthday and a timestamp, all as numbers.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BirthdayRequest implements Serializable {

    @Override
    public String toString() {
        return "BirthdayRequest{" +
                "UserID=" + UserID +
                ", Birthday=" + Birthday +
                ", Timestamp=" + Timestamp +
                '}';
    }

    /**
     * UserID : 10 | 用户ID
     * Birthday : 19820807 | 出生日期
     * Timestamp : 0 | 时间错
     */
    @SerializedName("UserID")
    public int UserID;
    /**
     * Birthday is a plain int, so a date such as 19820807 goes out as one eight-digit number with
     * no separators.
     */
    @SerializedName("Birthday")
    public int Birthday;
    @SerializedName("Timestamp")
    public long Timestamp;
}
