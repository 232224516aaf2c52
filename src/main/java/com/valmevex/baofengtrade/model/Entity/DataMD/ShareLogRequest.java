/*
 * Request logging a share: the UserID, an int ActivityType, the PasteText and Url shared, and a
 * Timestamp.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareLogRequest implements Serializable{
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("ActivityType")
    public int ActivityType;
    @SerializedName("PasteText")
    public String PasteText;
    @SerializedName("Url")
    public String Url;
    @SerializedName("Timestamp")
    public long Timestamp;
}
