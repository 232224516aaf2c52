/*
 * One page of recharge and withdrawal records as a raw String, with the total count used for
 * paging.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 充值提现记录列表
 */
public class RechargeWithDrawRecordsResponse implements Serializable {
    /**
     * Read from the key DataList; the field name differs from the key.
     */
    @SerializedName("DataList")
    public String AppRechargeWithDrawRecordsInfo;//充值提现记录列表
    /**
     * Total across all pages; for example, 45 records with a page size of 20 gives three pages.
     */
    @SerializedName("TotalsNumber")
    public int TotalsNumber;//总条数
    @SerializedName("Message")
    public String Message;// 请求提示
    @SerializedName("Status")
    public int Status;// 请求状态

    @Override
    public String toString() {
        return "RechargeWithDrawRecordsResponse{" +
                "AppRechargeWithDrawRecordsInfo='" + AppRechargeWithDrawRecordsInfo + '\'' +
                ", TotalsNumber=" + TotalsNumber +
                ", Message='" + Message + '\'' +
                ", Status=" + Status +
                '}';
    }
}
