/*
 * Unread-message count reply; Number holds the count and stays 0 when the key is absent from the
 * JSON.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *
 * 获取未读消息个数
 */
public class MessageNotReadResponse implements Serializable{

    @SerializedName("Number")
    public int Number;
    @SerializedName("Message")
    public String Message;// 请求提示
    @SerializedName("Status")
    public int Status;// 请求状态
}
