/*
 * Reply to marking messages as read.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 消息已读
 */

public class ReadMessageResponse implements Serializable {
    /**
     * Mapped from the lowercase key state, unlike the Status key that other replies use.
     */
    @SerializedName("state")
    public int state;
    @SerializedName("Message")
    public String Message;// 请求提示

}
