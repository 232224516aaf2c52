/*
 * Password login body with phone, password, login type and a timestamp.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 登陆请求类
 */
public class RequestLoginIn implements Serializable{

    @SerializedName("Phone")
    public String Phone;
    @SerializedName("Password")
    public String Password;
    @SerializedName("LoginType")
    public int LoginType;
    /**
     * An int can carry seconds, but a millisecond epoch value would not fit.
     */
    @SerializedName("Timestamp")
    public int Timestamp;


}
