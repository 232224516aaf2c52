/*
 * Request carrying a phone number, a verification code, a new password and a timestamp.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForgetPasswordRequest implements Serializable{
    /**
     * Phone :     |  手机号
     * Code : 1234    |验证码字符串
     * Password :     |用户逇密码
     * Timestamp :     | 时间戳
     */

    @SerializedName("Phone")
    public String Phone;
    @SerializedName("Code")
    public String Code;
    @SerializedName("Password")
    public String Password;
    /**
     * Timestamp is an int here rather than a long, so only values up to 2147483647 fit.
     */
    @SerializedName("Timestamp")
    public int Timestamp;
}
