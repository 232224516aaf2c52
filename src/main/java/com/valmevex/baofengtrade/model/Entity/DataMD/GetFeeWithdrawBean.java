package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * 提现费用
 */
public class GetFeeWithdrawBean extends ResponseEntity {

    /**
     * WithdrawFee : 13.00
     */

    @SerializedName("WithdrawFee")
    public BigDecimal WithdrawFee;

}
