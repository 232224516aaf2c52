/*
 * Request to unbind ClientID from UserID, with a Timestamp.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnBindClient implements Serializable{
    /**
     * Shares its serialVersionUID value with SendSms and SysInitialize.
     */
    private static final long serialVersionUID = 6507530573419801475L;
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("ClientID")
    public String ClientID;
    @SerializedName("Timestamp")
    public long Timestamp;
}
