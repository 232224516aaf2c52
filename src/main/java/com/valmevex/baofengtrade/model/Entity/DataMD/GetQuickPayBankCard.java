/*
 * Request with a user id and a timestamp; toString prints both.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetQuickPayBankCard implements Serializable{


    /**
     * UserID : 56
     * Timestamp :
     */

    @SerializedName("UserID")
    public int UserID;
    @SerializedName("Timestamp")
    public long Timestamp;

    /**
     * For user 56 with an unset timestamp, this prints GetQuickPayBankCard{UserID=56,
     * Timestamp=0}.
     */
    @Override
    public String toString() {
        return "GetQuickPayBankCard{" +
                "UserID=" + UserID +
                ", Timestamp=" + Timestamp +
                '}';
    }
}
