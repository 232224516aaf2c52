package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BindBankCard implements Serializable {

    /**
     * UserID : 28    |  用户ID
     * DocumenCode : "" |  身份证号码
     * AccountName : "" |  开户人名称
     * AccountNumber : "" |  银行账号 (银行卡号)
     * BankID : 140 |  银行ID   128: 工商，  129: 建设，  130: 农业，  131: 光大， 132: 邮政。 从个人资料中获取银行ID
     * Timestamp :   |  时间错
     */

    @SerializedName("UserID")
    public int UserID;
    /**
     * The wire key is spelled "DocumenCode"; changing the annotation changes what the server
     * receives.
     */
    @SerializedName("DocumenCode")
    public String DocumenCode;
    @SerializedName("AccountName")
    public String AccountName;
    @SerializedName("AccountNumber")
    public String AccountNumber;
    /**
     * A primitive int, so an unset bank goes out as 0, not as a missing key.
     */
    @SerializedName("BankID")
    public int BankID;
    @SerializedName("Timestamp")
    public long Timestamp;
}
