/*
 * Gson-bound coupon record with symbol and coupon names, an int type and amount, a double
 * threshold, an int expiry time, remark, count, an int add time and a text time-type field.
 */
package com.valmevex.baofengtrade.model.Entity.PublicData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 优惠券
 */

public class AppCouponInfo implements Serializable{

    @SerializedName("SymbolName")
    public String SymbolName;
    @SerializedName("CouponName")
    public String CouponName;
    @SerializedName("CouponType")
    public int CouponType;
    /**
     * CouponAmount is an int, so Gson fails on a fractional JSON value such as 5.5, while
     * SatisfyAmount accepts one.
     */
    @SerializedName("CouponAmount")
    public int CouponAmount;
    @SerializedName("SatisfyAmount")
    public double SatisfyAmount;
    @SerializedName("OverdueTime")
    public int OverdueTime;
    @SerializedName("Remark")
    public String Remark;
    @SerializedName("Number")
    public int Number;
    @SerializedName("AddTime")
    public int AddTime;
    @SerializedName("TimeTypes")
    public String TimeTypes;
}
