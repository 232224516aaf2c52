/*
 * Reply holding a DataList string, two double totals, a Message and a Status. It does not extend
 * ResponseEntity, so it declares its own status fields.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarinesLevelReceiptsDetailsResponse implements Serializable {

    @SerializedName("DataList")
    public String DataList;
    /**
     * CumulativeGain and UnsettledEarnings are doubles, so toString prints them with
     * Double.toString; for example, 12.5 prints as 12.5 and 3 prints as 3.0.
     */
    @SerializedName("CumulativeGain")
    public double CumulativeGain;
    @SerializedName("UnsettledEarnings")
    public double UnsettledEarnings;
    @SerializedName("Message")
    public String Message;
    @SerializedName("Status")
    public int    Status;


    @Override
    public String toString() {
        return "MarinesLevelReceiptsDetailsResponse{" +
                "DataList='" + DataList + '\'' +
                ", CumulativeGain=" + CumulativeGain +
                ", UnsettledEarnings=" + UnsettledEarnings +
                ", Message='" + Message + '\'' +
                ", Status=" + Status +
                '}';
    }
}
