/*
 * Trading history reply holding its payload under the key Data as a raw String, plus message and
 * status.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RespTradingLimitedHistory implements Serializable{

    @SerializedName("Data")
    public String Data;
    @SerializedName("Message")
    public String Message;// 请求提示
    @SerializedName("Status")
    public int Status;// 请求状态
}
