/*
 * Constant table of instrument codes, their Chinese display names and chart range codes whose
 * values match the range strings in ChartByTime.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsMenu implements Serializable{

    @SerializedName("SB")
    public static final String SB = "SB";
    @SerializedName("Silver")
    public static final String Silver = "Silver";
    @SerializedName("Copper")
    public static final String Copper = "Copper";
    @SerializedName("Coffee")
    public static final String Coffee = "Coffee";

    /**
     * Each CN constant is the display name for the code constant with the same suffix; for
     * example, CNSB pairs with SB.
     */
    @SerializedName("CNSB")
    public static final String CNSB = "白糖" ;
    @SerializedName("CNSilver")
    public static final String CNSilver = "白银" ;
    @SerializedName("CNCopper")
    public static final String CNCopper = "铜" ;
    @SerializedName("CNCoffee")
    public static final String CNCoffee = "咖啡" ;

    @SerializedName("M1")
    public static final String M1 = "M1" ;
    /**
     * Names and values differ: K5 holds M5 and K1 holds 1M, so the value, not the name, is the
     * range string.
     */
    @SerializedName("K5")
    public static final String K5 = "M5" ;
    @SerializedName("K15")
    public static final String K15 = "M15" ;
    @SerializedName("K30")
    public static final String K30 = "M30" ;
    @SerializedName("K1")
    public static final String K1 = "1M" ;

}
