/*
 * Reply holding a list carried as one string, a long TotalsNumber, a Message and a Status, with a
 * toString that prints all four.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarinesPeopleCountResponse implements Serializable {

    /**
     * The Java field is AppTeamsDetailsInfo but the JSON key is DataList. Renaming the field
     * leaves binding intact, changing the key string does not, and toString shows the Java name.
     */
    @SerializedName("DataList")
    public String AppTeamsDetailsInfo;
    @SerializedName("TotalsNumber")
    public long    TotalsNumber;
    @SerializedName("Message")
    public String Message;
    @SerializedName("Status")
    public int    Status;


    @Override
    public String toString() {
        return "MarinesPeopleCountResponse{" +
                "AppTeamsDetailsInfo='" + AppTeamsDetailsInfo + '\'' +
                ", TotalsNumber=" + TotalsNumber +
                ", Message='" + Message + '\'' +
                ", Status=" + Status +
                '}';
    }
}
