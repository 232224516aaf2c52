/*
 * Holds the user id, page size, start index and timestamp of a message list request, mapped to
 * JSON keys by Gson.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppMyMessageListRequest implements Serializable {
	@SerializedName("UserID")
	public int UserID;
	@SerializedName("PageSize")
	public int PageSize;
	@SerializedName("StartIndex")
	public int StartIndex;
	@SerializedName("Timestamp")
	public long Timestamp;
}
