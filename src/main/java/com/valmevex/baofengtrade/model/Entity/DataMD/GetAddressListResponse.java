/*
 * Reply whose address payload is kept as a raw string next to a message and a numeric status.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetAddressListResponse implements Serializable {

    @Override
    public String toString() {
        // The label AppDetailsAddressInfo is the Java field name, but the value comes from the
        // DataList key. Per the sample, that string holds both the list and a TotalsNumber.
        return "GetAddressListResponse{" +
                "AppDetailsAddressInfo='" + AppDetailsAddressInfo + '\'' +
                ", Message='" + Message + '\'' +
                ", Status=" + Status +
                '}';
    }

    /**
     * DataList : {"AppDetailsAddressInfo":[],"TotalsNumber":0}
     * Message : 成功返回数据
     * Status : 200
     *
     * 201(测试交易结束)
     * 0(系统繁忙) 非0(true为成功，false为失败))
     */

    @SerializedName("DataList")
    public String AppDetailsAddressInfo;
    @SerializedName("Message")
    public String Message;
    @SerializedName("Status")
    public int Status;


}
