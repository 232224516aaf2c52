/*
 * Gson-bound message with an id, int send and read times, the owning user id, an int message type,
 * a title and content.
 */
package com.valmevex.baofengtrade.model.Entity.PublicData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *个人 消息推送
 */

public class AppMyMessageList implements Serializable{

    @SerializedName("ID")
    public int ID;
    @SerializedName("SendTime")
    public int SendTime;
    @SerializedName("ReadTime")
    public int ReadTime;
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("MsgType")
    public int MsgType;
    @SerializedName("Title")
    public String Title;
    @SerializedName("Content")
    public String Content;
}
