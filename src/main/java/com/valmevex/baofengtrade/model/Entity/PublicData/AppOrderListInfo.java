/*
 * Gson-bound order record with symbol, time type, profit and rate, amount, state, open and close
 * times and prices, current price, a decimal digit count, action, the linked trading id, user id
 * and a source string.
 */
package com.valmevex.baofengtrade.model.Entity.PublicData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppOrderListInfo implements Serializable{

    @SerializedName("Symbol")
    public String Symbol;
    @SerializedName("TimeType")
    public int TimeType;
    @SerializedName("Profit")
    public double Profit;
    @SerializedName("ProfitRate")
    public double ProfitRate;
    @SerializedName("Amount")
    public double Amount;
    @SerializedName("State")
    public int State;
    /**
     * OpenTime and CloseTime are int here but long in AppTradingLimitedInfo; any JSON value above
     * 2147483647 fails to parse into this class.
     */
    @SerializedName("OpenTime")
    public int OpenTime;
    @SerializedName("PriceCurrent")
    public double PriceCurrent;
    @SerializedName("OpenPrice")
    public double OpenPrice;
    @SerializedName("DecimalDigit")
    public int DecimalDigit;
    @SerializedName("Action")
    public int Action;
    @SerializedName("TradingLimitedID")
    public int TradingLimitedID;
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("Source")
    public String Source;
    @SerializedName("CloseTime")
    public int CloseTime;
    @SerializedName("ClosePrice")
    public double ClosePrice;
}
