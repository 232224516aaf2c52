/*
 * Coupon list request for UserID, filtered by TimeType and TradingLimitedSettingsID. Amount is
 * sent as a String, not a number.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserCouponLs implements Serializable{
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("TimeType")
    public int TimeType;
    @SerializedName("TradingLimitedSettingsID")
    public int TradingLimitedSettingsID;
    @SerializedName("Amount")
    public String Amount;
    @SerializedName("Timestamp")
    public long Timestamp;
}
