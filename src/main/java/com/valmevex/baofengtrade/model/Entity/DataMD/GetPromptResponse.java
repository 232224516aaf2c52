/*
 * Reply holding a message, a prompt text and a numeric status.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetPromptResponse implements Serializable {

    /**
     * Message : 成功返回数据
     * PromptMsg :
     * Status : 200
     *
     * 201(测试交易结束)
     * 0(系统繁忙) 非0(true为成功，false为失败))
     */

    @SerializedName("Message")
    public String Message;
    /**
     * A reply without the PromptMsg key leaves this field null.
     */
    @SerializedName("PromptMsg")
    public String PromptMsg;
    @SerializedName("Status")
    public int Status;

}
