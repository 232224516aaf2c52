/*
 * Paged request holding StartIndex, PageSize, UserID and Timestamp, which Gson writes under the
 * annotated keys; any field left unset goes out as 0.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Describe: 活动奖励日志
 */
public class LotteryLogRequest implements Serializable {

    @SerializedName("StartIndex")
    public int StartIndex;
    @SerializedName("PageSize")
    public int PageSize;
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("Timestamp")
    public long Timestamp;

}
