/*
 * Gson-bound reply for the history order list, holding a list carried as a string, a total count
 * and a status pair, with a toString that prints all four fields.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Describe: 历史订单列表
 */
public class HistoryOrderListResponse implements Serializable {

    @SerializedName("DataList")
    public String DataList;
    @SerializedName("TotalsNumber")
    public int    TotalsNumber;
    @SerializedName("Message")
    public String Message;
    @SerializedName("Status")
    public int    Status;

    @Override
    public String toString() {
        // String fields are quoted in the output, so a null DataList prints as DataList='null'.
        return "HistoryOrderListResponse{" +
                "DataList='" + DataList + '\'' +
                ", TotalsNumber=" + TotalsNumber +
                ", Message='" + Message + '\'' +
                ", Status=" + Status +
                '}';
    }
}
