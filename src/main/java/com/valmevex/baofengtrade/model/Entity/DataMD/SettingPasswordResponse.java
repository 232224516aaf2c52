/*
 * Bare reply to a password set: only the Status code and Message text.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SettingPasswordResponse implements Serializable{
    @SerializedName("Status")
    public int Status;
    @SerializedName("Message")
    public String Message;
}
