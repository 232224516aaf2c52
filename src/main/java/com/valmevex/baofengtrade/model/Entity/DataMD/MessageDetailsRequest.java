/*
 * Request body naming one message by ID and MsgType for a user, stamped with Timestamp and written
 * by Gson under the listed keys.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageDetailsRequest implements Serializable {

    @SerializedName("UserID")
    public int UserID;
    @SerializedName("ID")
    public int ID;
    @SerializedName("Timestamp")
    public long Timestamp;
    @SerializedName("MsgType")
    public int MsgType;//消息类型
}
