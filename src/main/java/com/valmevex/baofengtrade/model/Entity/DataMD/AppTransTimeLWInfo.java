/*
 * Holds an id, a type, and a start and end time as longs, each mapped by Gson to a JSON key of the
 * same name.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AppTransTimeLWInfo implements Serializable {
	
	@SerializedName("ID")
	public int ID;
	
	@SerializedName("Type")
	public int Type;
	
	@SerializedName("StartTime")
	public long StartTime;
	
	@SerializedName("EndTime")
	public long EndTime;

}
