/*
 * Reply carrying one message's details as a raw String under key Data, plus message and status.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *
 * 我的消息
 */
public class MessageDetailsResponse implements Serializable {
    @SerializedName("Data")
    public String MyMessageDetails;
    @SerializedName("Message")
    public String Message;// 请求提示
    @SerializedName("Status")
    public int Status;// 请求状态

    /**
     * Labels the output AppMyMessageListResponse and MyMessageList, so log lines carry neither
     * this class name nor this field name.
     */
    @Override
    public String toString() {
        return "AppMyMessageListResponse{" +
                "MyMessageList='" + MyMessageDetails + '\'' +
                ", Message='" + Message + '\'' +
                ", Status=" + Status +
                '}';
    }
}
