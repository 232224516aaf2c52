/*
 * Request body marking a user's messages as read, sent with UserID and Timestamp; it carries no
 * message ID.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 消息已读
 */
public class ReadMessageRequest implements Serializable {
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("Timestamp")
    public long Timestamp;
}
