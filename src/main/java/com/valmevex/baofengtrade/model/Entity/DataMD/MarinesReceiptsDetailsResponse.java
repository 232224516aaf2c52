/*
 * Same shape as MarinesPeopleCountResponse, except TotalsNumber is an int, so a count above
 * 2147483647 fails to bind here.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarinesReceiptsDetailsResponse implements Serializable {

    /**
     * Gson fills this field from the DataList key, but toString labels it
     * AppTeamsIncomeDetailsInfo, so log output and JSON use different names.
     */
    @SerializedName("DataList")
    public String AppTeamsIncomeDetailsInfo;
    @SerializedName("TotalsNumber")
    public int    TotalsNumber;
    @SerializedName("Message")
    public String Message;
    @SerializedName("Status")
    public int    Status;


    @Override
    public String toString() {
        return "MarinesReceiptsDetailsResponse{" +
                "AppTeamsIncomeDetailsInfo='" + AppTeamsIncomeDetailsInfo + '\'' +
                ", TotalsNumber=" + TotalsNumber +
                ", Message='" + Message + '\'' +
                ", Status=" + Status +
                '}';
    }
}
