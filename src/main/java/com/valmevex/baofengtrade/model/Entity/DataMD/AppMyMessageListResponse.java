/*
 * Holds a message list response. The list arrives under the JSON key DataList as one unparsed
 * string in MyMessageList, next to Message and Status. toString prints all three fields.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AppMyMessageListResponse implements Serializable {

	@SerializedName("DataList")
	public String MyMessageList;
	@SerializedName("Message")
	public String Message;
	@SerializedName("Status")
	public int Status;

	@Override
	public String toString() {
		return "AppMyMessageListResponse{" +
				"MyMessageList='" + MyMessageList + '\'' +
				", Message='" + Message + '\'' +
				", Status=" + Status +
				'}';
	}
}
