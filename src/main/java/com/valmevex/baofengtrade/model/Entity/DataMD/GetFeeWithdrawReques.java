package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

/**
 * 提现费用查询
 */
public class GetFeeWithdrawReques extends BaseRequest {

    /**
     * UserID : ASDWQ
     * Money : 2223
     * Timestamp : 201313
     */


    @SerializedName("Money")
    public Double Money;
}
