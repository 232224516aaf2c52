/*
 * Ranking reply carrying a message, a status, a list payload and a Model payload, the last two
 * kept as raw strings. A nested Model class mirrors the keys of the sample Model object, binding
 * lower-case Java fields to the capitalised JSON keys. Both toString methods print their values
 * for logging.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommissionRankingResponse implements Serializable {

    @Override
    public String toString() {
        // AppCommissionInfo and Model print inside quotes, so an empty list shows as '[]' and a
        // missing payload as 'null'.
        return "CommissionRankingResponse{" +
                "Message='" + Message + '\'' +
                ", Status=" + Status +
                ", AppCommissionInfo='" + AppCommissionInfo + '\'' +
                ", Model='" + Model + '\'' +
                '}';
    }

    /**
     * Message : ok
     * Status : 200
     * AppCommissionInfo : []
     * Model : {"Level":1,"CommissionTitle":"佣金奖励","BeginTime":"1504922622","RewardTitle":"实时分红","EndTime":"1506060444","ActivityTitle":"(分分钱，大奖在等你来拿)","LevelTitle":"身份等级"}
     * 0(系统繁忙) 非0(true为成功，false为失败))
     */

    @SerializedName("Message")
    public String Message;
    @SerializedName("Status")
    public int Status;
    /**
     * The JSON key is DataList, not AppCommissionInfo. The annotation alone connects the two.
     */
    @SerializedName("DataList")
    public String AppCommissionInfo;
    /**
     * The field Model and the nested class Model share one name. In an expression, a bare Model
     * resolves to this field rather than to the class.
     */
    @SerializedName("Model")
    public String Model;

    public static class Model{
        /**
         * Level : 1
         * CommissionTitle : 佣金奖励
         * BeginTime : 1504922622
         * RewardTitle : 实时分红
         * EndTime : 1506060444
         * ActivityTitle : (分分钱，大奖在等你来拿)
         * LevelTitle : 身份等级
         */

        @SerializedName("Level")
        public int level;
        @SerializedName("CommissionTitle")
        public String commissionTitle;
        /**
         * BeginTime and EndTime are strings, so digit values such as 1504922622 arrive as text and
         * need parsing before any arithmetic.
         */
        @SerializedName("BeginTime")
        public String beginTime;
        @SerializedName("RewardTitle")
        public String rewardTitle;
        @SerializedName("EndTime")
        public String endTime;
        @SerializedName("ActivityTitle")
        public String activityTitle;
        @SerializedName("LevelTitle")
        public String levelTitle;

        @Override
        public String toString() {
            return "Model{" +
                    "Level=" + level +
                    ", BeginTime='" + beginTime + '\'' +
                    ", EndTime='" + endTime + '\'' +
                    ", LevelTitle='" + levelTitle + '\'' +
                    ", CommissionTitle='" + commissionTitle + '\'' +
                    ", RewardTitle='" + rewardTitle + '\'' +
                    ", ActivityTitle='" + activityTitle + '\'' +
                    '}';
        }
    }

}
