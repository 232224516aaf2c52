/*
 * Request for historical quotes made of a Code, a Range code, a Count and a Timestamp, which Gson
 * writes under their keys. With default Gson settings, a null Code or Range is left out of the
 * JSON.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *  获取历史单线
 */
public class HistoryQuotes implements Serializable {

    /**
     * RANGE_1 holds "1M", a different string from RANGE_M's "M1"; any equals() comparison treats
     * them as unrelated codes.
     */
    public static final String RANGE_1 = "1M";
    public static final String RANGE_M = "M1";  // one minute candlestick
    public static final String RANGE_5 = "M5";  // five minutes candlestick
    public static final String RANGE_15 = "M15";  // fifteen minutes candlestick
    public static final String RANGE_30 = "M30";  // thirty minutes candlestick

    @SerializedName("Code")
    public String Code;
    @SerializedName("Range")
    public String Range;
    @SerializedName("Count")
    public int Count;
    @SerializedName("Timestamp")
    public long Timestamp;

    @Override
    public String toString() {
        return "HistoryQuotes{" +
                "Code='" + Code + '\'' +
                ", Range='" + Range + '\'' +
                ", Count=" + Count +
                ", Timestamp=" + Timestamp +
                '}';
    }
}
