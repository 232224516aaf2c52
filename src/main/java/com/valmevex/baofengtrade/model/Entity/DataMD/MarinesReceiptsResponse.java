/*
 * Holds a team earnings reply that Gson fills from JSON: the user, accumulated and unsettled
 * earnings, team size, raw team and income lists, and the request's message and status.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarinesReceiptsResponse implements Serializable {
    @SerializedName("UserID")
    public int UserID;//用户ID
    @SerializedName("CumulativeGain")
    public double CumulativeGain;//累计收益
    @SerializedName("UnsettledEarnings")
    public double UnsettledEarnings;//未结算收益
    @SerializedName("Number")
    public int Number;//团队人数
    /**
     * Mapped from the JSON key DataPeopleList rather than a key matching the field name, and held
     * as a raw String that the caller parses itself.
     */
    @SerializedName("DataPeopleList")
    public String AppTeamsInfo;//团队列表
    /**
     * Likewise read from the key DataIncomeList.
     */
    @SerializedName("DataIncomeList")
    public String AppTeamsIncomeInfo;//收益列表
    @SerializedName("Message")
    public String Message;// 请求提示
    @SerializedName("Status")
    public int Status;// 请求状态

    /**
     * Prints the Java field names, so logs show AppTeamsInfo rather than the JSON key.
     */
    @Override
    public String toString() {
        return "MarinesReceiptsResponse{" +
                "UserID=" + UserID +
                ", CumulativeGain=" + CumulativeGain +
                ", UnsettledEarnings=" + UnsettledEarnings +
                ", Number=" + Number +
                ", AppTeamsInfo='" + AppTeamsInfo + '\'' +
                ", AppTeamsIncomeInfo='" + AppTeamsIncomeInfo + '\'' +
                ", Message='" + Message + '\'' +
                ", Status=" + Status +
                '}';
    }
}
