/*
 * Bare reply to an address save, holding only the Status code and Message text.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveAddressResponse implements Serializable{
    @SerializedName("Status")
    public int Status;
    @SerializedName("Message")
    public String Message;
}
