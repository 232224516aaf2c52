/*
 * Holds the parent id, type and timestamp of an area request, mapped to JSON by Gson.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AddressGetChinaAreaRequest implements Serializable {
	
	@SerializedName("ParentID")
	public int ParentID;
	
	@SerializedName("Type")
	public int Type;
	
	@SerializedName("Timestamp")
	public long Timestamp;

	/**
	 * With ParentID 1, Type 2 and Timestamp 3, this prints AddressGetChinaAreaRequest{ParentID=1,
	 * Type=2, Timestamp=3}.
	 */
	@Override
	public String toString() {
		return "AddressGetChinaAreaRequest{" +
		"ParentID="+ParentID+
				", Type="+Type+
				", Timestamp="+Timestamp+
				'}';
	}

}
