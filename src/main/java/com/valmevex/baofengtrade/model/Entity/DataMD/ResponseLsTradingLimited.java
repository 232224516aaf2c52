/*
 * Page of purchase history positions as a raw String under DataList, with TotalsNumber counting
 * all positions.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *
 * 获取购买历史列表
 */
public class ResponseLsTradingLimited implements Serializable{

    @SerializedName("DataList")
    public String DataList;//持仓实体
    @SerializedName("TotalsNumber")
    public int TotalsNumber;//持仓总数
    @SerializedName("Message")
    public String Message;// 请求提示
    @SerializedName("Status")
    public int Status;// 请求状态

}
