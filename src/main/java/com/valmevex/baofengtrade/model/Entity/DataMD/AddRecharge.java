/*
 * Holds the fields of a recharge request as public fields mapped to JSON keys by Gson, with the
 * amount kept as a string.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AddRecharge implements Serializable {
@SerializedName("UserID")
public int UserID;

@SerializedName("SysType")
public int SysType;

@SerializedName("Timestamp")
public long Timestamp;

@SerializedName("PayType")
public int PayType;

@SerializedName("Money")
public String Money;

/**
 * The JSON key ends in a space, so Gson reads and writes "MobilePhone " with that trailing space.
 */
@SerializedName("MobilePhone ")
public String MobilePhone;

@SerializedName("Email")
public String Email;

@SerializedName("BankCard")
public String BankCard;

}
