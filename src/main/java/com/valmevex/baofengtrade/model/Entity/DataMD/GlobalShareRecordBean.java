/*
 * Paged history reply that adds a total count and a raw-string list payload to whatever it
 * inherits from ResponseEntity. A nested class mirrors one entry of that list.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class GlobalShareRecordBean extends ResponseEntity{


    /**
     * DataList : [{"DividendDateStr":"2023-07","DividendAmount":43912.52,"DividendDate":"2023-07-31 23:59:59","VipLevelStr":"舞者","UserId":71}]
     * TotalsNumber : 3
     */


    @SerializedName("TotalsNumber")
    public int TotalsNumber;
    @SerializedName("DataList")
    public String DataList;


    /**
     * Each entry pairs a month label with a full date-time string, both kept as text, alongside an
     * exact BigDecimal amount, a level label and a user id.
     */
    public static class DataBean implements Serializable {
        /**
         * DividendDateStr : 2023-07
         * DividendAmount : 43912.52
         * DividendDate : 2023-07-31 23:59:59
         * VipLevelStr : 舞者
         * UserId : 71
         */


        @SerializedName("DividendDateStr")
        public String DividendDateStr;
        /**
         * BigDecimal keeps an amount such as 43912.52 exact.
         */
        @SerializedName("DividendAmount")
        public BigDecimal DividendAmount;
        @SerializedName("DividendDate")
        public String DividendDate;
        @SerializedName("VipLevelStr")
        public String VipLevelStr;
        @SerializedName("UserId")
        public int UserId;

    }
}
