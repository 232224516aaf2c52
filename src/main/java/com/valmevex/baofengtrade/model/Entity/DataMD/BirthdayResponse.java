/*
 * Reply holding a message and a numeric status. toString prints both, quoting only the message.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BirthdayResponse implements Serializable {
    private static final long serialVersionUID=-6030067674863401701L;

    @Override
    public String toString() {
        return "BirthdayResponse{" +
                "Message='" + Message + '\'' +
                ", Status=" + Status +
                '}';
    }

    /**
     * Message : 性别成功！
     * Status : 200
     *
     * 201(测试交易结束)
     * 0(系统繁忙) 非0(true为成功，false为失败))
     */

    @SerializedName("Message")
    public String Message;
    /**
     * The sample's 200 marks success. The notes above also list 201 and 0 as codes this same int
     * can carry.
     */
    @SerializedName("Status")
    public int Status;

}
