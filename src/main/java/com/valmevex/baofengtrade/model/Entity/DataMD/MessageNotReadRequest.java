/*
 * Request body asking for a user's unread-message count, keyed by UserID and Timestamp.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *
 * 获取未读消息个数
 */
public class MessageNotReadRequest implements Serializable {

    @SerializedName("UserID")
    public int UserID;
    @SerializedName("Timestamp")
    public long Timestamp;
}
