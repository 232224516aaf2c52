/*
 * Holds an area response with its message and status, where the area data is kept as one raw
 * string.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AddressGetChinaAreaResponse implements Serializable {
	
	/**
	 * The JSON key DataList maps to this String field, so Gson does not turn the value into
	 * objects.
	 */
	@SerializedName("DataList")
	public String AppAreasInfo;
	
	@SerializedName("Message")
	public String Message;
	
	@SerializedName("Status")
	public int Status;

	@Override
	public String toString() {
		return "AddressGetChinaAreaResponse{" +
		"AppAreasInfo='"+AppAreasInfo+'\''+
				", Message='"+Message+'\''+
				", Status="+Status+
				'}';
	}

}
