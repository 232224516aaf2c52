/*
 * Adds Data to ResponseEntity, holding one lottery result: an int Num, PrizeCode, PrizeId, Icon
 * and PrizeName. PrizeId is an int, while LotteryPrizeInfo.Id is a long, so matching the two needs
 * a widening.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LotteryResponse extends ResponseEntity {
    @SerializedName("Data")
    public LotteryData Data;

    public static class LotteryData implements Serializable {

        @SerializedName("Num")
        public int Num;
        @SerializedName("PrizeCode")
        public String PrizeCode;
        @SerializedName("PrizeId")
        public  int PrizeId;
        @SerializedName("Icon")
        public String Icon;
        @SerializedName("PrizeName")
        public   String PrizeName;
    }
}
