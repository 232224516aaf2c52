/*
 * Recharge reply carrying an ID, an SDK flag, the pay type, a service name, a token and a payload,
 * plus message and status.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseAddRecharge implements Serializable{

    @SerializedName("ID")
    public int ID;
    @SerializedName("IsSdkPay")
    public boolean IsSdkPay;
    @SerializedName("PayType")
    public int PayType;//1：web 支付 2：支付宝 3：微信4：微信扫码(默认值) 6:银联扫码 7封装 8TM开源支付(极速印度卢比) 9封装开源(极速马来西亚林吉特)
    @SerializedName("Service")
    public String Service;//原生sdk支付 调用
    /**
     * Gson fills an Object field with whatever shape the JSON has: a String, a number, or a map or
     * list. Callers must therefore check the type before using it.
     */
    @SerializedName("Data")
    public Object Data;// 如果是WEB支付则是一个包含账号跟订单号参数的字符串
    @SerializedName("Message")
    public String Message;// 请求提示
    @SerializedName("Status")
    public int Status;// 请求状态
    @SerializedName("TokenID")
    public String TokenID;// 为原生sdk提供的TokenID
}
