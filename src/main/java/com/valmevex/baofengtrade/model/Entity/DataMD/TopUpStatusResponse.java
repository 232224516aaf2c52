/*
 * Top-up status reply whose BizData int tells callers which branch to take, next to Status and
 * Message.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopUpStatusResponse implements Serializable{
    @SerializedName("Status")
    public int Status;
    @SerializedName("Message")
    public String Message;
    @SerializedName("BizData")
    public int BizData;//0代表扫码，1代表异步通知
}
