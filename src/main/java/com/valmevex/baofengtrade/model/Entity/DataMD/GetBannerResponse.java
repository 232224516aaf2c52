/*
 * Reply holding a list payload as a raw string, a message, a status and a total count, which is 3
 * in the sample.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetBannerResponse implements Serializable{

    /**
     * DataList :
     * Message : 成功返回数据
     * Status : 200
     * TotalsNumber : 3
     */

    @SerializedName("DataList")
    public String DataList;
    @SerializedName("Message")
    public String Message;
    @SerializedName("Status")
    public int Status;
    @SerializedName("TotalsNumber")
    public int TotalsNumber;

}
