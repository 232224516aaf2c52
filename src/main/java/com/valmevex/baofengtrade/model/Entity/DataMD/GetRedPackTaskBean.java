/*
 * Task list reply made of a message, a status kept as text, several money amounts as BigDecimal, a
 * video link and a list of task entries. A static nested class mirrors a constraint record with a
 * trade amount, an action type and a reward. Each task entry, by contrast, keeps its
 * ConstraintAtrr as a raw string.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class GetRedPackTaskBean implements Serializable{

    /**
     * Data : [{"ConstraintAtrr":null,"TaskDes":"模拟盘首次交易","TaskId":2,"TaskName":"模拟盘首次交易","TaskCode":"101","TaskIcon":null,"LogTaskIcon":null}]
     * Message : 成功
     * Status : true
     * TradeAmount : 0.00
     */

    @SerializedName("Message")
    public String Message;
    /**
     * Status is a String here. Gson reads the sample's JSON true as the text "true", so compare it
     * as text, not against 200.
     */
    @SerializedName("Status")
    public String Status;
    @SerializedName("TradeAmount")
    public BigDecimal TradeAmount;
    /**
     * SendTodayMoney and MinWithdrawMoney are absent from the sample. A missing key leaves them
     * null, not zero, so null-check before calling compareTo.
     */
    @SerializedName("SendTodayMoney")
    public BigDecimal SendTodayMoney;
    @SerializedName("MinWithdrawMoney")
    public BigDecimal MinWithdrawMoney;
    @SerializedName("VideoUrl")
    public String VideoUrl;

    @SerializedName("Data")
    public List<GetRedPackTaskInfo> Data;

    /**
     * TradeAmount : 0.0
     * ActionType : 2
     * Reward : 0
     */

    public static class ConstraintInfo implements Serializable{


        /**
         * BigDecimal keeps a trade amount such as 0.0 exact; ActionType and Reward default to 0
         * when absent.
         */
        @SerializedName("TradeAmount")
        public BigDecimal TradeAmount;
        @SerializedName("ActionType")
        public int ActionType;
        @SerializedName("Reward")
        public int Reward;
    }

    /**
     * ConstraintAtrr : null
     * TaskDes : 模拟盘首次交易
     * TaskId : 2
     * TaskName : 模拟盘首次交易
     * TaskCode : 101
     * TaskIcon : null
     * LogTaskIcon : null
     */

    public class GetRedPackTaskInfo implements Serializable{


        @SerializedName("TaskId")
        public int TaskId;
        @SerializedName("ConstraintAtrr")
        public String ConstraintAtrr;
        @SerializedName("TaskDes")
        public String TaskDes;
        @SerializedName("TaskName")
        public String TaskName;
        @SerializedName("TaskCode")
        public String TaskCode;
        @SerializedName("TaskIcon")
        public String TaskIcon;
        @SerializedName("LogTaskIcon")
        public String LogTaskIcon;
    }
}
