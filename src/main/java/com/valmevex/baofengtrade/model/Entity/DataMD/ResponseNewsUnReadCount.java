/*
 * Reply giving the unread news count in TotalsNumber.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseNewsUnReadCount implements Serializable{

    /**
     * 0 both when nothing is unread and when the key is missing.
     */
    @SerializedName("TotalsNumber")
    public int TotalsNumber;//总条数
    @SerializedName("Message")
    public String Message;// 请求提示
    @SerializedName("Status")
    public int Status;// 请求状态

    /**
     * Prints Message and Status before the count.
     */
    @Override
    public String toString() {
        return "ResponseNewsUnReadCount{" +
                "Message='" + Message + '\'' +
                ", Status=" + Status +
                ", TotalsNumber=" + TotalsNumber +
                '}';
    }
}
