/*
 * Holds a Google account's sign-in details in public fields that Gson maps to and from JSON by
 * their @SerializedName keys. Being Serializable, the object can be passed between components as a
 * single value.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GoogleBean implements Serializable {

    @SerializedName("id")//用户的GoogleId
    public String               id;
    @SerializedName("tokenId")//用户的GoogleToken
    public String               tokenId;
    @SerializedName("displayName")//用户的全名
    public String               displayName;
    @SerializedName("givenName")//给用户的名字
    public String               givenName;
    @SerializedName("familyName")//用户的姓
    public String               familyName;
    @SerializedName("email")//用户的电子邮箱
    public String               email;
    @SerializedName("photoUrl")//用户的图片网址
    public String               photoUrl;
    @SerializedName("grantedScopes")//已授予的权限范围
    public ArrayList<String>    grantedScopes;
    @SerializedName("obfuscatedIdentifier") //内部使用的匿名ID
    public String               obfuscatedIdentifier;
    @SerializedName("expirationTime")//令牌过期的时间
    public long                 expirationTime;

}
