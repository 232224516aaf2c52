/*
 * Order placement reply with open and close times, order amount, price at placement, server time,
 * balance after the order and the order ID.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 下单返回的类
 */
public class ResponseAddOrder implements Serializable{


    @SerializedName("OpenTime")
    public long OpenTime;//开仓时间
    @SerializedName("CloseTime")
    public long CloseTime;//关仓时间
    @SerializedName("OrderMoney")
    public double OrderMoney;//订单金额
    @SerializedName("CurrentPrice")
    public double CurrentPrice;//下单时的价格
    @SerializedName("CurrentTime")
    public long CurrentTime;
    /**
     * The balance after the order, as a double; any rounding for display is left to the caller.
     */
    @SerializedName("Balance")
    public double Balance;//下单后的余额
    @SerializedName("TradingLimitedID")
    public int TradingLimitedID;// 订单id
    @SerializedName("Message")
    public String Message;// 请求提示
    @SerializedName("Status")
    public int Status;// 请求状态
}
