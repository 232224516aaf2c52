/*
 * Reply to doing a task: Status, Message, UserId, the current and new amounts, and a red-pack
 * flag.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class UserDoTaskBean implements Serializable {

    //状态码
    @SerializedName("Status")
    public int Status;
    @SerializedName("Message")
    public String Message;
    @SerializedName("UserId")
    public int UserId;
    /**
     * BigDecimal keeps both amounts exact to the digits sent, so comparing them avoids double
     * rounding.
     */
    @SerializedName("CurrentAmount")
    public BigDecimal CurrentAmount;
    @SerializedName("NewAmount")
    public BigDecimal NewAmount;
    //是否有红包，0：无，1:有
    @SerializedName("RedStatus")
    public int RedStatus;
}
