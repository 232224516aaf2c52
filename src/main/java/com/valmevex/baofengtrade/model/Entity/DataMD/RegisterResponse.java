/*
 * Registration reply carrying the new UserID, a Login value and a LoginToken, plus message and
 * status.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 注册返回的类
 */
public class RegisterResponse implements Serializable {
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("Login")
    public int Login;
    @SerializedName("Message")
    public String Message;// 请求提示
    @SerializedName("Status")
    public int Status;// 请求状态
    /**
     * Null when the reply has no such key.
     */
    @SerializedName("LoginToken")
    public String LoginToken;



}
