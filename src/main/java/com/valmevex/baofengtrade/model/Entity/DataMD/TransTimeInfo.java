/*
 * Trading time setting with up to two start/end windows held as Strings. SymbolTransTimeInfo holds
 * the same windows but also offers an isBetweenTransTime check, which this type does not have.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransTimeInfo implements Serializable{
    @SerializedName("ID")
    public int ID;
    @SerializedName("Type")
    public int Type;
    @SerializedName("Cycle")
    public int Cycle;
    @SerializedName("StartTime1")
    public String StartTime1;
    @SerializedName("EndTime1")
    public String EndTime1;
    @SerializedName("StartTime2")
    public String StartTime2;
    @SerializedName("EndTime2")
    public String EndTime2;
}
