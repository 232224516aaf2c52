/*
 * Request setting PassWord for UserID; unlike UpdatePasswordRequest, it sends no old password.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SettingPasswordRequest implements Serializable{
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("PassWord")
    public String PassWord;
    @SerializedName("Timestamp")
    public long Timestamp;
}
