/*
 * Request body for a paged history order list: Gson writes each public field under its annotated
 * key, and any int or long left unset goes out as 0.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Describe: 历史订单列表
 */
public class HistoryOrderListRequest implements Serializable {

    @SerializedName("UserID")
    public        int UserID;
    @SerializedName("StartIndex")
    public        int StartIndex;
    @SerializedName("PageSize")
    public        int PageSize;
    @SerializedName("DateType")
    public        int DateType;
    @SerializedName("Timestamp")
    public        long Timestamp;

}
