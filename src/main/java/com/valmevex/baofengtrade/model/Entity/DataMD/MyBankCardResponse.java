/*
 * Bank card reply with the binding state, bank, holder, card number, bank ID and an edit flag,
 * plus message and status.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyBankCardResponse implements Serializable {
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("IsBindBankCard")
    public int IsBindBankCard;//是否绑定银行卡：0未绑定，1已绑定，2正在审核中
    @SerializedName("BankName")
    public String BankName;//银行名称
    @SerializedName("AccountName")
    public String AccountName;//银行卡户主名
    @SerializedName("AccountNumber")
    public String AccountNumber;//银行卡卡号
    /**
     * The key and the field are both spelled DocumenCode; a rename must keep the annotation value
     * so it still matches the JSON.
     */
    @SerializedName("DocumenCode")
    public String DocumenCode;
    //IsBindBankCard=0可以修改，IsBindBankCard=1、2就都不能修改了
    @SerializedName("IsAllowEdit")
    public boolean IsAllowEdit;//是否允许操作修改按钮
    @SerializedName("BankID")
    public int BankID;//银行Id
    @SerializedName("Message")
    public String Message;// 请求提示
    @SerializedName("Status")
    public int Status;// 请求状态
}
