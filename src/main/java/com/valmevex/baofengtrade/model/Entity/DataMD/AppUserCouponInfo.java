/*
 * Gson-mapped coupon entry for one user, with names, amounts and counts from the server plus a
 * selection flag that its accessor pair reads and toggles.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppUserCouponInfo implements Serializable{

    /**
     * CouponTotalsAmount : 59
     * CouponName : 交易送金
     * ActivityID : 12
     * CouponType : 1
     * NumberTotals : 1
     * CouponAmount : 10
     * UserID : 57
     * Number : 1
     * Message : null
     */

    @SerializedName("CouponTotalsAmount")
    public int CouponTotalsAmount;
    @SerializedName("CouponName")
    public String CouponName;
    @SerializedName("ActivityID")
    public int ActivityID;
    @SerializedName("CouponType")
    public int CouponType;
    @SerializedName("NumberTotals")
    public int NumberTotals;
    @SerializedName("CouponAmount")
    public int CouponAmount;
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("Number")
    public int Number;
    @SerializedName("Message")
    public String Message;
    /**
     * Bound to the JSON key isSelected and absent from the sample. A missing key leaves it false
     * until setSelected or a direct write changes it.
     */
    @SerializedName("isSelected")
    public boolean isSelected;

    /**
     * The getter has the same name as the field, which Java allows because methods and fields live
     * in separate namespaces.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
