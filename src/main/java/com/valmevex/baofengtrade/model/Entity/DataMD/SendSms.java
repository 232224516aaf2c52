/*
 * Request for an SMS to Phone, with an int Type and a long Timestamp.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendSms implements Serializable{
    /**
     * SysInitialize and UnBindClient use this same value; changing it stops earlier serialized
     * instances from being read back.
     */
    private static final long serialVersionUID = 6507530573419801475L;
    @SerializedName("Phone")
    public String Phone;
    @SerializedName("Type")
    public int Type;
    @SerializedName("Timestamp")
    public long Timestamp;
}
