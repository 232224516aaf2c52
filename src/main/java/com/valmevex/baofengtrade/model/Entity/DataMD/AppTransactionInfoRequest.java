/*
 * Holds the paging and filter fields of a transaction list request, mapped to JSON by Gson, with a
 * toString that prints every field.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppTransactionInfoRequest implements Serializable {
	@SerializedName("UserID")
	public int UserID;
	@SerializedName("PageSize")
	public int PageSize;
	@SerializedName("StartIndex")
	public int StartIndex;
	@SerializedName("TimeType")
	public int TimeType;
	@SerializedName("Action")
	public int Action;
	@SerializedName("Timestamp")
	public long Timestamp;

	/**
	 * With UserID 7, PageSize 20 and StartIndex 0, the output begins
	 * AppTransactionInfoRequest{UserID=7, PageSize=20, StartIndex=0.
	 */
	@Override
	public String toString() {
		return "AppTransactionInfoRequest{" +
				"UserID=" + UserID +
				", PageSize=" + PageSize +
				", StartIndex=" + StartIndex +
				", TimeType=" + TimeType +
				", Action=" + Action +
				", Timestamp=" + Timestamp +
				'}';
	}
}
