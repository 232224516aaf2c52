/*
 * Request changing the password of UserID: it sends the new PassWord along with OldPassWord and a
 * Timestamp.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdatePasswordRequest implements Serializable{
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("PassWord")
    public String PassWord;
    @SerializedName("Timestamp")
    public long Timestamp;
    @SerializedName("OldPassWord")
    public String OldPassWord;
}
