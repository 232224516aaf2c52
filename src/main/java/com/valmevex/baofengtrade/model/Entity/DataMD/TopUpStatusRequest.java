/*
 * Request for the status of top-up ID for UserID, with an int SysType and a Timestamp.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopUpStatusRequest implements Serializable{
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("ID")
    public int ID;
    @SerializedName("Timestamp")
    public long Timestamp;
    @SerializedName("SysType")
    public int SysType;

}
