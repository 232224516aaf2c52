/*
 * Adds Data to ResponseEntity: a list of LotteryPhoneData entries, each pairing a LotteryPrizeCode
 * with an int Num; a row without Num reads as 0.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Describe: 奖池列表
 */
public class LotteryPhoneResponse extends ResponseEntity {

    @SerializedName("Data")
    public List<LotteryPhoneData> Data;

    public static class LotteryPhoneData implements Serializable {


        @SerializedName("LotteryPrizeCode")
        public String LotteryPrizeCode;
        @SerializedName("Num")
        public  int Num;

    }
}
