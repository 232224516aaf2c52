/*
 * Reply to a paged query: Status, Message, a TotalsNumber count, and DataList as one raw String
 * for the caller to parse.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseTranTime implements Serializable{
    @SerializedName("Status")
    public int Status;
    @SerializedName("Message")
    public String Message;
    @SerializedName("TotalsNumber")
    public int TotalsNumber;
    @SerializedName("DataList")
    public String DataList;
}
