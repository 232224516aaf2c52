/*
 * Carries the fields of an order request. Gson @SerializedName annotations fix each JSON key, and
 * the class is Serializable without a declared serialVersionUID.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddOrder implements Serializable {
	@SerializedName("UserID")
	public int UserID;

	@SerializedName("Timestamp")
	public long Timestamp;

	@SerializedName("Fr")
	public int Fr;

	@SerializedName("Login")
	public int Login;

	@SerializedName("TradingLimitedSettingsID")
	public int TradingLimitedSettingsID;
	
	@SerializedName("TimeType")
	public int TimeType;
	
	/**
	 * Joins labels and values with no separators: UserID 5 and Timestamp 100 print as
	 * "UserId5Timestamp100...". Amount and Price, declared below, print as "null" when unset.
	 */
	@Override
	public String toString() {
		
		return "UserId"+UserID+"Timestamp"+Timestamp+"Login"+Login+"TradeLimitedSettingId"+TradingLimitedSettingsID+"TimeType"+TimeType+
				"Amount"+Amount+"Action "+Action+
				"Price"+Price+"Fr"+Fr+"CouponNumber"+CouponNumber+"ActivityId"+ActivityID;
	}
	@SerializedName("Amount")
	public String Amount;
	@SerializedName("Action")
	public int Action;
	@SerializedName("Price")
	public String Price;

	@SerializedName("CouponNumber")
	public int CouponNumber;

	@SerializedName("ActivityID")
	public int ActivityID;

}
