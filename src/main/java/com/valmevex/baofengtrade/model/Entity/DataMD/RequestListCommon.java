/*
 * Shared paged-list request: UserID and Timestamp, with StartIndex and PageSize choosing the page.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 获取历史信息列表
 */
public class RequestListCommon implements Serializable {

    @SerializedName("UserID")
    public int UserID;
    @SerializedName("Timestamp")
    public long Timestamp;
    /**
     * Sent as set, and 0 unless assigned.
     */
    @SerializedName("StartIndex")
    public int StartIndex;
    @SerializedName("PageSize")
    public int PageSize;
}
