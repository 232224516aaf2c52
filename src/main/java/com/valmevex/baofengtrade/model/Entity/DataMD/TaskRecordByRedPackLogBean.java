/*
 * Reply listing red-pack task income records under the Data key, next to Status and Message.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class TaskRecordByRedPackLogBean implements Serializable{


    @SerializedName("Status")
    public int Status;
    @SerializedName("Message")
    public String Message;
    @SerializedName("Data")
    public List<TaskRecordByRedPackLog> Data;

    /**
     * One record: its creation time, task name and icon, red-pack id, owner and income.
     */
    public class TaskRecordByRedPackLog implements Serializable{
        @SerializedName("CreateTime")
        public String CreateTime;
        /**
         * BigDecimal keeps the decimal digits of the amount exactly, so 0.10 is not turned into a
         * binary double approximation.
         */
        @SerializedName("Income")
        public BigDecimal Income;
        @SerializedName("LogTaskIcon")
        public String LogTaskIcon;
        @SerializedName("RedPackId")
        public int RedPackId;
        @SerializedName("TaskName")
        public String TaskName;
        /**
         * A boxed Long, so it stays null, not 0, when the key is missing.
         */
        @SerializedName("UserId")
        public Long UserId;

    }
}
