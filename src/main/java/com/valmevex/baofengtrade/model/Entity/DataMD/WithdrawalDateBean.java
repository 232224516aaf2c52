/*
 * Withdrawal response decoded by Gson: a BigDecimal total plus a list of entries, each holding a
 * user id, a BigDecimal amount and an int time. The nested entry class is Serializable on its own.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class WithdrawalDateBean extends ResponseEntity {

    @SerializedName("TotalMoney")
    public BigDecimal TotalMoney;
    @SerializedName("WithdrawalModels")
    public List<WithdrawalMarqueeBean> WithdrawalModels;

    public static class WithdrawalMarqueeBean implements Serializable {

        @SerializedName("UserId")
        public String UserId;
        @SerializedName("Money")
        public BigDecimal Money;
        @SerializedName("Time")
        public int Time;

    }
}
