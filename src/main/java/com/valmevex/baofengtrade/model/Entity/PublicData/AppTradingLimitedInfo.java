/*
 * Gson-bound trade record with the same keys as AppOrderListInfo plus CurrDateTime, and with open,
 * close and current times held as long.
 */
package com.valmevex.baofengtrade.model.Entity.PublicData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 交易
 */

public class AppTradingLimitedInfo implements Serializable{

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
     * long lets Gson accept values past int range, such as a 13-digit time count, which would fail
     * in AppOrderListInfo.
     */
    @SerializedName("OpenTime")
    public long OpenTime;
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
    public long CloseTime;
    @SerializedName("ClosePrice")
    public double ClosePrice;
    /**
     * CurrDateTime is the one key here with no field in AppOrderListInfo.
     */
    @SerializedName("CurrDateTime")
    public long CurrDateTime;
}
