/*
 * Reply whose Data payload stays a raw string beside a message and a numeric status.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommissionInfoResponse implements Serializable{

    /**
     * The Data string is printed unquoted, so its nested text appears exactly as received.
     */
    @Override
    public String toString() {
        return "CommissionInfoResponse{" +
                "Message='" + Message + '\'' +
                ", Status=" + Status +
                ", Data=" + Data +
                '}';
    }

    /**
     * Data : {"LevelNumber":1,"UserID":214,"Status":0,"Balance":0,"FrozenFunds":0}
     * Message : 成功返回数据
     * Status : 200
     *
     * 201(测试交易结束)
     * 0(系统繁忙) 非0(true为成功，false为失败))
     */

    @SerializedName("Data")
    public String Data;
    @SerializedName("Message")
    public String Message;
    /**
     * The sample's 200 means data was returned; the notes also list 201 and 0.
     */
    @SerializedName("Status")
    public int Status;

}
