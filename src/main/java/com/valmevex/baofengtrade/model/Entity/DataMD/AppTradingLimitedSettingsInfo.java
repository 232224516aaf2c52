/*
 * Describes one tradable setting as Gson reads it from JSON. It holds identifiers and names, a
 * string InvestmentAmount and a description. It also holds High, Low, Ask and Bid as doubles
 * alongside DecimalDigit. Two nested lists hold rate entries and time entries.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTradingLimitedSettingsRateListInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTradingLimitedSettingsTimeListInfo;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class AppTradingLimitedSettingsInfo implements Serializable {
	
	@SerializedName("TradingLimitedSettingsID")
	public int TradingLimitedSettingsID;
	
	@SerializedName("Source")
	public String Source;
	
	@SerializedName("TypeName")
	public String TypeName;
	
	@SerializedName("ContractTypeID")
	public int ContractTypeID;
	
	@SerializedName("SymbolName")
	public String SymbolName;
	
	/**
	 * Kept as a string, unlike the double price fields below, so callers must parse it to get a
	 * number.
	 */
	@SerializedName("InvestmentAmount")
	public String InvestmentAmount;
	
	@SerializedName("Describe")
	public String Describe;
	
	@SerializedName("High")
	public double High;
	
	@SerializedName("Low")
	public double Low;
	
	@SerializedName("DecimalDigit")
	public int DecimalDigit;
	
	@SerializedName("Ask")
	public double Ask;
	
	@SerializedName("Bid")
	public double Bid;
	
	/**
	 * When the JSON lacks the key, Gson leaves the list field null rather than empty, so callers
	 * must check it before iterating. The same holds for LsSetting.
	 */
	@SerializedName("LsSettingProfitRate")
	public ArrayList<AppTradingLimitedSettingsRateListInfo> LsSettingProfitRate;
	
	@SerializedName("LsSetting")
	public ArrayList<AppTradingLimitedSettingsTimeListInfo> LsSetting;

}
