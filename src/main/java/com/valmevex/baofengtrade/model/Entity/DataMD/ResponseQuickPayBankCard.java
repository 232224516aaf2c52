/*
 * Reply listing bank cards as a raw String under DataList, with TotalsNumber as their count.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *
 * 获取银行卡号
 */
public class ResponseQuickPayBankCard implements Serializable{

    @SerializedName("DataList")
    public String DataList;
    @SerializedName("TotalsNumber")
    public int TotalsNumber;
    @SerializedName("Message")
    public String Message;// 请求提示
    @SerializedName("Status")
    public int Status;// 请求状态
}
