/*
 * Request to unbind a bank entry for UserID, carrying a Code string and a Timestamp.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnBank implements Serializable{
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("Code")
    public String Code;
    @SerializedName("Timestamp")
    public long Timestamp;
}
