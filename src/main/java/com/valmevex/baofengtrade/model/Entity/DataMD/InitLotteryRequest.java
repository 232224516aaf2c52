/*
 * Request with UserID, Timestamp and Version that Gson serializes under the annotated keys; fields
 * left unset are sent as 0.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InitLotteryRequest implements Serializable {

    @SerializedName("UserID")
    public  int UserID;
    @SerializedName("Timestamp")
    public long Timestamp;
    @SerializedName("Version")
    public int Version;
}
