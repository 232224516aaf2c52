/*
 * Gson-bound news entry with a push record id, a boolean read flag, a title, a description and
 * content, and its time kept as text in CTime, so nothing parses it.
 */
package com.valmevex.baofengtrade.model.Entity.PublicData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppNewsList implements Serializable{

    @SerializedName("AppPushMsgRecordId")
    public int AppPushMsgRecordId;
    @SerializedName("IsRead")
    public boolean IsRead;
    @SerializedName("Title")
    public String Title;
    @SerializedName("Description")
    public String Description;
    @SerializedName("Content")
    public String Content;
    @SerializedName("CTime")
    public String CTime;
}
