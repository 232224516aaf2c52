/*
 * Request for one news item, chosen by AppPushMsgRecordId and stamped with Timestamp; it carries
 * no UserID.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *
 * 查看资讯详情参数
 */

public class RequestNewsDetail implements Serializable {
    @SerializedName("Timestamp")
    public long Timestamp;
    @SerializedName("AppPushMsgRecordId")
    public int AppPushMsgRecordId;
}
