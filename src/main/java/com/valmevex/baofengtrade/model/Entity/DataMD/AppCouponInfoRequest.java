/*
 * Holds the paging fields of a coupon request, StartIndex and PageSize, together with Type and a
 * timestamp, mapped to JSON by Gson.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppCouponInfoRequest implements Serializable {

	@SerializedName("UserID")
	public int UserID;
	@SerializedName("PageSize")
	public int PageSize;
	@SerializedName("StartIndex")
	public int StartIndex;
	@SerializedName("Type")
	public int Type;
	@SerializedName("Timestamp")
	public long Timestamp;

	/**
	 * With UserID 7 and PageSize 20, the output starts AppCouponInfoRequest{UserID=7, PageSize=20,
	 * and lists the fields in declaration order.
	 */
	@Override
	public String toString() {
		return "AppCouponInfoRequest{" + "UserID="+UserID+", PageSize="+PageSize+", StartIndex="+
		StartIndex+", Type="+Type+", Timestamp="+Timestamp + '}';
	}
}
