package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChartByTime implements Serializable{

//    Code：合约代码 | SB,Silver,Copper,Coffee
//    Range： 时间范围 | M1, M5, M15, M30, 1M
//            Time: 秒 | 默认为0
//    Timestamp: 时间错 |为0

    public static final  String RANGE_M="M1";//1分钟
    /**
     * Each range value is sent verbatim; the server matches the exact text.
     */
    public static final String RANGE_5="M5";//5分钟
    public static final String RANGE_15="M15";//15分钟
    public static final String RANGE_30="M30";//30分钟
    /**
     * "1M" is the one-day range, not one minute. One minute is "M1" in RANGE_M, and swapping the
     * characters changes the meaning.
     */
    public static final String RANGE_1="1M";//一天

    public String toString() {
        return "ChartByTime{" +
                "Code='" + Code + '\'' +
                ", Range='" + Range + '\'' +
                ", Time=" + Time +
                ", Timestamp=" + Timestamp +
                '}';
    }

    @SerializedName("Code")
    public String Code;
    @SerializedName("Range")
    public String Range;
    /**
     * Time is in seconds and defaults to 0 when left unset.
     */
    @SerializedName("Time")
    public long Time;
    @SerializedName("Timestamp")
    public long Timestamp;

}
