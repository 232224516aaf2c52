/*
 * Holds a coupon list response: the list arrives as one raw string under DataList, next to
 * TotalsNumber, Message and Status.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AppCouponInfoResponse implements Serializable {
	/**
	 * Gson maps DataList into this String field, so the coupons are not parsed into objects here.
	 */
	@SerializedName("DataList")
	public String mAppCouponInfo;
	@SerializedName("TotalsNumber")
	public int TotalsNumber;
	@SerializedName("Message")
	public String Message;
	@SerializedName("Status")
	public int Status;

	@Override
	public String toString() {
		return "AppCouponInfoResponse{" +
				"mAppCouponInfo='" + mAppCouponInfo + '\'' +
				", TotalsNumber=" + TotalsNumber +
				", Message='" + Message + '\'' +
				", Status=" + Status +
				'}';
	}
}
