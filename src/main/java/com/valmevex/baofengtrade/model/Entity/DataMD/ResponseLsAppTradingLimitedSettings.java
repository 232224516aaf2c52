/*
 * List of tradable products as a raw String under DataList, with TotalsNumber giving the product
 * count.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseLsAppTradingLimitedSettings implements Serializable{

    @SerializedName("DataList")
    public String DataList;//品种列表
    @SerializedName("TotalsNumber")
    public int TotalsNumber;//品种总数 
    @SerializedName("Message")
    public String Message;// 请求提示
    @SerializedName("Status")
    public int Status;// 请求状态
}
