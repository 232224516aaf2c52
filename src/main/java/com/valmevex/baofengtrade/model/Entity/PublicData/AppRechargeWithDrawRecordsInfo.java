/*
 * Gson-bound money transfer record with an id, an int transfer type, a double amount and fee, the
 * user id, an int state and a long submit time.
 */
package com.valmevex.baofengtrade.model.Entity.PublicData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *充值提现记录
 */

public class AppRechargeWithDrawRecordsInfo implements Serializable{

    @SerializedName("ID")
    public int ID;
    @SerializedName("TransferType")
    public int TransferType;
    @SerializedName("Money")
    public double Money;
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("Fee")
    public double Fee;
    @SerializedName("State")
    public int State;
    @SerializedName("Subtime")
    public long Subtime;
}
