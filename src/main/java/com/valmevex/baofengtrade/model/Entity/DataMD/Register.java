/*
 * Registration body with phone, code, invite code, pasted text and a timestamp in seconds.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 向服务器发起注册请求
 */
public class Register implements Serializable{

    @SerializedName("Phone")
    public String Phone;
    @SerializedName("Code")
    public String Code;
    @SerializedName("InviteCode")
    public String InviteCode;
    @SerializedName("PasteText")
    public String PasteText;
    /**
     * An int can hold a count in seconds, but a millisecond epoch value would not fit.
     */
    @SerializedName("Timestamp")
    public int Timestamp;//秒数



}
