/*
 * One recent trade: Subtime text, Symbol, a long Timestamp, BuyCount kept as a String, and an int
 * Direction.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TheLatestDeal implements Serializable{
    @SerializedName("Subtime")
    public String Subtime;
    @SerializedName("Symbol")
    public String Symbol;
    @SerializedName("Timestamp")
    public long Timestamp;
    @SerializedName("BuyCount")
    public String BuyCount;
    @SerializedName("Direction")
    public int Direction;
}
