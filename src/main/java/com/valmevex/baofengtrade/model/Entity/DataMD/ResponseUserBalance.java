/*
 * Balance reply holding Status, Message and a double Balance, with a toString for logging.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseUserBalance implements Serializable{
    @SerializedName("Status")
    public int Status;
    @SerializedName("Message")
    public String Message;
    @SerializedName("Balance")
    public double Balance;

    /**
     * Balance is quoted even though it is a double, so a balance of 12.5 prints as Balance='12.5',
     * followed by Message and Status.
     */
    @Override
    public String toString() {
        return "ResponseUserBalance{" +
                "Balance='" + Balance + '\'' +
                ", Message='" + Message + '\'' +
                ", Status=" + Status +
                '}';
    }
}
