/*
 * One bank or payment entry of a user, with its card number, name, int BankType, Id and BankID.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserBankInfo implements Serializable{

    @SerializedName("BankCard")
    public String BankCard;//银行卡号
    @SerializedName("BankName")
    public String BankName;//持卡人姓名
    @SerializedName("BankType")//卡类型，"0":银行卡、"1":银行账户、"2":微信、"3":支付宝
    public int BankType;
    @SerializedName("Id")
    public int Id;//ID
    @SerializedName("BankID")
    public int BankID;//银行ID


    /**
     * It has no annotation, so Gson maps it under its own field name; when the key is absent it
     * stays false.
     */
    public boolean selectStatus;
}
