/*
 * Gson model of the lottery init reply: it adds Data to the ResponseEntity fields, and Data nests
 * one LotteryUserInfo record, a list of LotteryPrizeInfo entries and a share URL. The nested
 * classes are static, so Gson can build them without an outer instance. All of them are
 * Serializable, so the whole tree can be passed on as one object.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InitLotteryResponse extends ResponseEntity {

    @SerializedName("Data")
    public InitLotteryData Data;

    public static class InitLotteryData implements Serializable{

        @SerializedName("lotteryUserActivity")
        public   LotteryUserInfo lotteryUserActivity;
        /**
         * Null, not an empty list, when the key is absent from the reply.
         */
        @SerializedName("lotteryPrizes")
        public   List<LotteryPrizeInfo> lotteryPrizes;
        @SerializedName("ShareUrl")
        public  String ShareUrl;


    }

    public static class LotteryUserInfo implements Serializable{

        @SerializedName("Id")
        public   long Id;
        @SerializedName("UserId")
        public  int UserId;
        /**
         * The expiry comes in two forms, ExpiredTime as text and ExpiredTimeNum as a long. Gson
         * fills each from its own key, so one can be set while the other is missing.
         */
        @SerializedName("ExpiredTime")
        public String ExpiredTime;
        @SerializedName("ExpiredTimeNum")
        public long ExpiredTimeNum;
        @SerializedName("TotalLotteryNum")
        public  int TotalLotteryNum;
        @SerializedName("HasLotteryNum")
        public int HasLotteryNum;
        @SerializedName("CreateTime")
        public  String CreateTime;
        @SerializedName("UnablePrizeCode")
        public  String UnablePrizeCode;
        @SerializedName("Status")
        public  int Status;
    }

    public static class LotteryPrizeInfo implements Serializable{

        @SerializedName("Id")
        public   long Id;
        @SerializedName("Name")
        public  String Name;
        @SerializedName("CnName")
        public String CnName;
        @SerializedName("Icon")
        public String Icon;
        @SerializedName("Code")
        public  String Code;
        @SerializedName("WinNum")
        public  int WinNum;
        @SerializedName("ShowNum")
        public  int ShowNum;
        @SerializedName("Sort")
        public int Sort;
        @SerializedName("CreateTime")
        public  String CreateTime;
        @SerializedName("UpdateTime")
        public  String UpdateTime;
        @SerializedName("Status")
        public  int Status;
        @SerializedName("WinRate")
        public  double WinRate;
    }
}
