/*
 * Gson-bound rate band: for one settings id and time type it holds an int profit rate and a double
 * amount range from AmountStart to AmountEnd.
 */
package com.valmevex.baofengtrade.model.Entity.PublicData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppTradingLimitedSettingsRateListInfo implements Serializable{

    @SerializedName("TradingLimitedSettingsID")
    public int TradingLimitedSettingsID;
    @SerializedName("TimeType")
    public int TimeType;
    @SerializedName("ProfitRate")
    public int ProfitRate;
    @SerializedName("AmountStart")
    public double AmountStart;
    @SerializedName("AmountEnd")
    public double AmountEnd;

    @Override
    public String toString() {
        // Labels follow values with no separator, so id 3 and type 1 give TradingLimitedSettingsID
        // = 3TimeType = 1.
        return "TradingLimitedSettingsID = "+TradingLimitedSettingsID
                +"TimeType = "+ TimeType +"ProfitRate = "+ProfitRate+"AmountStart = "+AmountStart+
                "AmountEnd = "+AmountEnd;
    }
}
