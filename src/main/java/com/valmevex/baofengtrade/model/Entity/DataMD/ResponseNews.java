/*
 * News list reply holding the entries as a raw String under DataList, plus the total entry count.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *
 * 获取资讯列表
 */

public class ResponseNews implements Serializable {

    @SerializedName("DataList")
    public String DataList;
    @SerializedName("TotalsNumber")
    public int TotalsNumber;
    @SerializedName("Message")
    public String Message;// 请求提示
    @SerializedName("Status")
    public int Status;// 请求状态

    /**
     * Prints TotalsNumber last, after Message and Status, rather than in declaration order.
     */
    @Override
    public String toString() {
        return "ResponseNews{" +
                "DataList='" + DataList + '\'' +
                ", Message='" + Message + '\'' +
                ", Status=" + Status +
                ", TotalsNumber=" + TotalsNumber +
                '}';
    }
}
