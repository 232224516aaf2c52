/*
 * Page of history quotes as a raw String under DataList, with TotalsNumber counting all rows for
 * paging.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 历史行情列表
 */
public class ResponseHistoryQuotes implements Serializable{

    @SerializedName("DataList")
    public String DataList;//实体行情
    @SerializedName("TotalsNumber")
    public int TotalsNumber;//数据总条数
    @SerializedName("Message")
    public String Message;// 请求提示
    @SerializedName("Status")
    public int Status;// 请求状态
}
