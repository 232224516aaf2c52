/*
 * Request submitting a phone number and a verification code string, plus a user id and a
 * timestamp.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckCodeAloneRequest implements Serializable{
    /**
     * Same fixed serialVersionUID value as BindClient; it only governs this class's own serialized
     * form.
     */
    private static final long serialVersionUID=6507530573419801475L;
    @SerializedName("Phone")
    public String Phone;
    @SerializedName("Code")
    public String Code;
    @SerializedName("UserId")
    public int UserId;
    @SerializedName("Timestamp")
    public long Timestamp;
}
