/*
 * Paged request for recharge and withdrawal records, where StartIndex and PageSize pick the page
 * and Action filters the kind.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 充值提现记录列表
 */
public class RechargeWithDrawRecordsRequest implements Serializable {

    @SerializedName("UserID")
    public int UserID;
    @SerializedName("Timestamp")
    public long Timestamp;
    /**
     * Sent as set; nothing here checks it against PageSize or the total count.
     */
    @SerializedName("StartIndex")
    public int StartIndex;
    @SerializedName("PageSize")
    public int PageSize;
    @SerializedName("Action")
    public int Action;//{ 0:全部 1 ：充值 2：支出}

}
