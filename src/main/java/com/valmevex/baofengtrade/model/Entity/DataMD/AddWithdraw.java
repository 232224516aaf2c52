/*
 * Holds the fields of a withdrawal request as public fields whose JSON keys are fixed by Gson
 * annotations.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AddWithdraw implements Serializable {

	@SerializedName("UserID")
	public int UserID;
	
	@SerializedName("Timestamp")
	public long Timestamp;
	
	@SerializedName("PayType")
	public int PayType;
	
	@SerializedName("BankID")
	public int BankID;
	
	@SerializedName("Money")
	public String Money;
	
	@SerializedName("AccountName")
	public String AccountName;

	@SerializedName("AccountNumber")
	public String AccountNumber;
	
	/**
	 * Gson maps this field to the key "DocumenCode" exactly as spelled, so the JSON must use that
	 * spelling.
	 */
	@SerializedName("DocumenCode")
	public String DocumenCode;
	

}
