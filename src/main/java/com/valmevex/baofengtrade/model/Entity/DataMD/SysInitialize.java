/*
 * Startup request body carrying a long Timestamp and the app Version string.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SysInitialize implements Serializable{
    /**
     * Shares its serialVersionUID value with SendSms and UnBindClient.
     */
    private static final long serialVersionUID = 6507530573419801475L;
    @SerializedName("Timestamp")
    public long Timestamp;
    @SerializedName("Version")
    public String Version;
}
