/*
 * Pairs a display name with a profit; both are Strings, so the profit is not parsed as a number
 * here.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 领取用户收益
 */
public class ReceiveUserProfit implements Serializable{

    @SerializedName("UserDisplayName")
    public String UserDisplayName;
    @SerializedName("Profit")
    public String Profit;
}
