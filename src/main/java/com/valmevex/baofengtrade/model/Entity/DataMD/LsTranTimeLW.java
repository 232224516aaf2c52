/*
 * Same fields as LsTranTime except Cycle, so it holds UserID, Type and Timestamp, written by Gson
 * under their keys.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LsTranTimeLW implements Serializable {

    @SerializedName("UserID")
    public int UserID;
    @SerializedName("Type")
    public int Type;
    @SerializedName("Timestamp")
    public long Timestamp;

}
