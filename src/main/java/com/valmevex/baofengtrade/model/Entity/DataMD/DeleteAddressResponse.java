/*
 * Reply holding a message and a numeric status, with toString for logging.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeleteAddressResponse implements Serializable {

    /**
     * The message is printed in quotes and the status bare, so the sample renders as a quoted text
     * followed by Status=200.
     */
    @Override
    public String toString() {
        return "DeleteAddressResponse{" +
                "Message='" + Message + '\'' +
                ", Status=" + Status +
                '}';
    }

    /**
     * Message : 成功返回数据
     * Status : 200
     *
     * 201(测试交易结束)
     * 0(系统繁忙) 非0(true为成功，false为失败))
     */

    @SerializedName("Message")
    public String Message;
    @SerializedName("Status")
    public int Status;

}
