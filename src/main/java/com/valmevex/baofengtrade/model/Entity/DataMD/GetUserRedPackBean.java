/*
 * Red packet reply holding a message, a numeric status and a Data object. Gson decodes Data
 * straight into the nested info class instead of keeping it as a string.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class GetUserRedPackBean implements Serializable{

    /**
     * Message : 查询成功
     * Data : {"CurrentAmount":0.00,"RedPackStatus":1,"ExpiredTime":"2023-08-25 16:00:03"}
     * Status : 1

     */

    @SerializedName("Message")
    public String Message;
    @SerializedName("Data")
    public GetUserRedPackInfo Data;

    @SerializedName("Status")
    public int Status;


    public class GetUserRedPackInfo implements Serializable{

        /**
         * CurrentAmount : 0.00
         * RedPackStatus : 1
         * ExpiredTime : 2023-08-25 16:00:03
         */
        @SerializedName("CurrentAmount")
        public BigDecimal Amount;
        /**
         * Java names differ from the JSON keys: CurrentAmount fills Amount, RedPackStatus fills
         * Status and ExpiredTime fills EndTime.
         */
        @SerializedName("RedPackStatus")
        public int Status;
        /**
         * The expiry stays the formatted date-time text exactly as sent.
         */
        @SerializedName("ExpiredTime")
        public String EndTime;

        /**
         * Not in the sample; a missing key leaves ShareUrl null and RedPackId 0.
         */
        @SerializedName("ShareUrl")
        public String ShareUrl;

        @SerializedName("RedPackId")
        public int RedPackId;

    }



}
