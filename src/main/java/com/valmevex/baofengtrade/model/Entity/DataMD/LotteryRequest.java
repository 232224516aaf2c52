/*
 * Carries the same three fields as InitLotteryRequest (UserID, Timestamp and Version), serialized
 * by Gson under the same keys.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LotteryRequest implements Serializable {

    @SerializedName("UserID")
    public  int UserID;
    @SerializedName("Timestamp")
    public long Timestamp;
    @SerializedName("Version")
    public  int Version;

}
