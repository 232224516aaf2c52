/*
 * Time window detail whose StartTime and EndTime are ints, unlike the String times in
 * TransTimeInfo, tagged with an int Type.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SymbolTransTimeLWInfoDetail implements Serializable{
    @SerializedName("ID")
    public int ID;
    @SerializedName("StartTime")
    public int StartTime;
    @SerializedName("EndTime")
    public int EndTime;
    @SerializedName("Type")
    public int Type;
}
