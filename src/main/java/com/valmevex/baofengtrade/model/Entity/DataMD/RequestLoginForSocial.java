/*
 * Social login body carrying the platform type, the user's identity on that platform and an access
 * token, plus invite code, pasted text and profile fields.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 使用微信登陆
 */
public class RequestLoginForSocial implements Serializable{
    /**
     * Kept as a String, so the JSON carries the platform code quoted, for example "1" rather than
     * a bare number.
     */
    @SerializedName("SocialPlatformType")
    public String SocialPlatformType; // 社交平台类型 1 2 3 4代表微信 QQ 微博 FB
    @SerializedName("SocialPlatformUserIdentity")
    public String SocialPlatformUserIdentity;//是微信openId
    @SerializedName("AccessToken")
    public String AccessToken; // 访问授权码
    @SerializedName("Timestamp")
    public long Timestamp; //访问时时间戳 秒
    @SerializedName("InviteCode")
    public String InviteCode;//邀请码
    @SerializedName("PasteText")
    public String PasteText;
    @SerializedName("Avatar")
    public String Avatar;
    @SerializedName("UserNick")
    public String UserNick;
    @SerializedName("Email")
    public String Email;
}
