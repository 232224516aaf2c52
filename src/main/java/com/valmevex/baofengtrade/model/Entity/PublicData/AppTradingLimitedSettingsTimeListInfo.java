/*
 * Gson-bound settings row for one time type holding an id, the settings id, an int profit rate,
 * double min and max amounts, a double sort key and two text fields for a rate message and prompt.
 */
package com.valmevex.baofengtrade.model.Entity.PublicData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppTradingLimitedSettingsTimeListInfo implements Serializable{

    @SerializedName("ID")
    public int ID;
    @SerializedName("TradingLimitedSettingsID")
    public int TradingLimitedSettingsID;
    @SerializedName("TimeType")
    public int TimeType;
    @SerializedName("ProfitRate")
    public int ProfitRate;
    @SerializedName("MinAmount")
    public double MinAmount;
    @SerializedName("MaxAmount")
    public double MaxAmount;
    /**
     * Sort is a double, so a JSON 2 loads as 2.0 and prints that way.
     */
    @SerializedName("Sort")
    public double Sort;
    @SerializedName("ProfitRateMsg")
    public String ProfitRateMsg;
    @SerializedName("ProfitRatePrompt")
    public String ProfitRatePrompt;

    @Override
    public String toString() {
        // ProfitRateMsg and ProfitRatePrompt are not printed, and labels run into the prior value,
        // as in MaxAmount = 500.0Sort = 1.0.
        return "ID = "+ID+"TradingLimitedSettingsID = "+TradingLimitedSettingsID+"TimeType = "+TimeType+"" +
                "ProfitRate = "+ProfitRate+"MinAmount = "+MinAmount+"MaxAmount = "+MaxAmount+"Sort = "+Sort;
    }
}
