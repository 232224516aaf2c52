/*
 * Paged coupon reply: Status, Message, a TotalsNumber count, and DataList kept as one unparsed
 * String.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseUserCouponLs implements Serializable{
    @SerializedName("Status")
    public int Status;
    @SerializedName("Message")
    public String Message;
    @SerializedName("TotalsNumber")
    public int TotalsNumber;
    @SerializedName("DataList")
    public String DataList;
}
