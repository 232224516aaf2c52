/*
 * Reply holding a message and a numeric status: 200 in the sample, with 201 and 0 among the listed
 * codes.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForgetPasswordResponse implements Serializable{

    /**
     * Message : 用户密码已经重置成功！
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
