/*
 * Reply for a code check, holding only a message and a numeric status.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckCodeResponse implements Serializable{
    /**
     * Fixed serialVersionUID, shared in value with BirthdayResponse.
     */
    private static final long serialVersionUID=-6030067674863401701L;
    @SerializedName("Message")
    public String Message;
    @SerializedName("Status")
    public int Status;
}
