/*
 * Adds Data to ResponseEntity: a list of LotteryMarqueeData rows of three Strings. ResValue is a
 * String, so Gson also accepts a JSON number there and keeps its text.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Describe: 跑马灯
 */
public class LotteryMarqueeResponse extends ResponseEntity {

    @SerializedName("Data")
    public List<LotteryMarqueeData> Data;

    public static class LotteryMarqueeData implements Serializable {

        @SerializedName("Login")
        public String Login;
        @SerializedName("LotteryName")
        public String LotteryName;
        @SerializedName("ResValue")
        public String ResValue;

    }
}
