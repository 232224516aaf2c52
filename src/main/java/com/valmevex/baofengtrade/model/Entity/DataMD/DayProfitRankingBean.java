/*
 * Ranking reply holding a message, a status, the caller's own rank and a list of ranked entries,
 * each with a position, an avatar path, a display name and a profit.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class DayProfitRankingBean implements Serializable{

    /**
     * Data : [{"RankingNumber":1,"UserID":205,"Avatar":"/file/user/a 8.jpg","DisplayName":"***","Profit":0.19}]
     * Message : 成功
     * MyRankingNum : 2
     * Status : 200
     */

    @SerializedName("Message")
    public String Message;
    /**
     * The caller's rank is kept apart from the list; in the sample it is 2 while the list holds
     * only rank 1.
     */
    @SerializedName("MyRankingNum")
    public int MyRankingNum;
    @SerializedName("Status")
    public int Status;
    @SerializedName("Data")
    public List<DayProfitRankingInfo> Data;

    public class DayProfitRankingInfo implements Serializable{
        @SerializedName("RankingNumber")
        public int RankingNumber;
        @SerializedName("Avatar")
        public String Avatar;
        @SerializedName("DisplayName")
        public  String  DisplayName;
        /**
         * BigDecimal keeps a profit such as 0.19 exact instead of a binary double approximation.
         */
        @SerializedName("Profit")
        public  BigDecimal Profit;
    }

}
