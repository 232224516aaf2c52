/*
 * Reply giving a coupon count next to Status and Message; if the key is absent, CouponNumber stays
 * 0.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseUserCouponNumber implements Serializable{
    @SerializedName("Status")
    public int Status;
    @SerializedName("Message")
    public String Message;
    @SerializedName("CouponNumber")
    public int CouponNumber;
}
