/*
 * Holds a user id and a timestamp, which Gson serializes under the keys UserID and Timestamp.
 */
package com.valmevex.baofengtrade.model.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LotteryConfigRequest implements Serializable {

	@SerializedName("UserID")
	public int UserID;
	
	@SerializedName("Timestamp")
	public long Timestamp;
	
}
