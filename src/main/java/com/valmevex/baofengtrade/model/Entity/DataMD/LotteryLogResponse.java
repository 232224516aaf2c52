/*
 * Adds a TotalsNumber count and Data to ResponseEntity; Data is a list of LotteryLogData rows made
 * of six Strings that Gson fills from the reply's keys.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Describe: 活动奖励日志
 */
public class LotteryLogResponse extends ResponseEntity {

    @SerializedName("TotalsNumber")
    public int TotalsNumber;
    @SerializedName("Data")
    public List<LotteryLogData> Data;

    public static class LotteryLogData implements Serializable {

        @SerializedName("Name")
        public String Name;
        @SerializedName("CnName")
        public String CnName;
        @SerializedName("Code")
        public String Code;
        @SerializedName("MinIcon")
        public String MinIcon;
        @SerializedName("Message")
        public String Message;
        /**
         * The key string must match the reply's JSON exactly, letter for letter. If it differs,
         * Gson leaves CreatetTimeStr null and reports no error.
         */
        @SerializedName("CreatetTimeStr")
        public String CreatetTimeStr;

    }
}
