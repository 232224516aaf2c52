/*
 * Holds one entry linked to a TradingLimitedSettingsID, with a sort order and time type. The
 * profit rate is kept as a string, and the minimum and maximum amounts as ints.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AppTradingLimitedSettingsListInfo implements Serializable {
	
	@SerializedName("ID")
	public int ID;
	
	@SerializedName("TradingLimitedSettingsID")
	public int TradingLimitedSettingsID;
	
	@SerializedName("Sort")
	public int Sort;
	
	@SerializedName("TimeType")
	public int TimeType;
	
	@SerializedName("ProfitRate")
	public String ProfitRate;
	
	@SerializedName("MinAmount")
	public int MinAmount;
	
	@SerializedName("MaxAmount")
	public int MaxAmount;

}
