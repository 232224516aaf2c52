/*
 * Adds Data, holding IsOpen and Num, to ResponseEntity. When those keys are omitted, Gson leaves
 * IsOpen false and Num 0, and a missing Data stays null.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LotteryConfigResponse extends ResponseEntity {
    @SerializedName("Data")
    public LotteryConfigData Data;

    public static class LotteryConfigData implements Serializable {
        @SerializedName("IsOpen")
        public boolean IsOpen;
        @SerializedName("Num")
        public  int Num;
    }
}
