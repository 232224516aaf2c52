/*
 * Request with an int Login, a UserID and a Timestamp. Login is an int here, although the lottery
 * reply rows hold Login as a String.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Describe: 获取手数限制
 */
public class LsTradingLimited implements Serializable {

    @SerializedName("Login")
    public int Login;
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("Timestamp")
    public long Timestamp;

}
