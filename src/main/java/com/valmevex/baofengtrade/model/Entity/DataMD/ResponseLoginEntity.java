/*
 * Login reply that Gson fills from JSON with user identity, account type and balance, profile
 * data, permission and setup flags, bank card details, service links and a login token, plus
 * message and status. Most flags are ints whose values are set out in their comments, and each
 * stays 0 when its key is absent. toString renders the whole reply for logs.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 登陆返回的类
 */
public class ResponseLoginEntity implements Serializable {
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("TrueName")
    public String TrueName;
    @SerializedName("Phone")
    public String Phone;
    @SerializedName("Login")
    public int Login;
    @SerializedName("AccountType")
    public int AccountType;//1实战，2体验
    /**
     * Balance arrives as a String, so callers must parse it before doing arithmetic.
     */
    @SerializedName("Balance")
    public String Balance;
    @SerializedName("Avatar")
    public String Avatar;
    @SerializedName("NickName")
    public String NickName;
    @SerializedName("Sex")
    public int Sex;//1男，2女
    @SerializedName("Birthday")
    public int Birthday;
    @SerializedName("IsReadOnly")
    public int IsReadOnly;//0可用 1禁用
    @SerializedName("IsTransfer")
    public int IsTransfer;//0可用 1禁用
    @SerializedName("IsSendReport")
    public int IsSendReport;//0不接收 1接收
    @SerializedName("IsSetMobilePhone")
    public int IsSetMobilePhone;//0是未设置手机号 1是已设



    /**
     * Uses the same values 0, 1 and 2 as the IsBindBankCard field of MyBankCardResponse.
     */
    @SerializedName("IsBindBankCard")
    public int IsBindBankCard;//0是正常状态，1是绑定银行卡，2是正在审核中"
    @SerializedName("IsSetPassWord")
    public int IsSetPassWord;//0未设置 1已设置
    @SerializedName("BankID")
    public int BankID;
    @SerializedName("AccountName")
    public String AccountName;
    @SerializedName("AccountNumber")
    public String AccountNumber;
    @SerializedName("DocumenCode")
    public String DocumenCode;


    @SerializedName("Message")
    public String Message;// 请求提示
    @SerializedName("Status")
    public int Status;// 请求状态
    @SerializedName("LiveRoomUrl")
    public String LiveRoomUrl;// 直播间地址
    @SerializedName("CustomerServiceUrl")
    public String CustomerServiceUrl; //客服地址
    /**
     * Null when the reply lacks the key.
     */
    @SerializedName("LoginToken")
    public String LoginToken;


    /**
     * Lists the fields in declaration order but leaves out IsSetPassWord. The output includes
     * LoginToken and the card details, so any log line that prints it holds them too.
     */
    @Override
    public String toString() {
        return "ResponseLoginEntity{" +
                "UserID=" + UserID +
                ", TrueName='" + TrueName + '\'' +
                ", Phone='" + Phone + '\'' +
                ", Login=" + Login +
                ", AccountType=" + AccountType +
                ", Balance='" + Balance + '\'' +
                ", Avatar='" + Avatar + '\'' +
                ", NickName='" + NickName + '\'' +
                ", Sex=" + Sex +
                ", Birthday=" + Birthday +

                ", IsReadOnly=" + IsReadOnly +
                ", IsTransfer=" + IsTransfer +
                ", IsSendReport=" + IsSendReport +
                ", IsSetMobilePhone=" + IsSetMobilePhone +

                ", IsBindBankCard=" + IsBindBankCard +
                ", BankID=" + BankID +
                ", AccountName='" + AccountName + '\'' +
                ", AccountNumber='" + AccountNumber + '\'' +
                ", DocumenCode='" + DocumenCode + '\'' +
                ", Message='" + Message + '\'' +
                ", Status=" + Status +
                ", LiveRoomUrl='" + LiveRoomUrl + '\'' +
                ", CustomerServiceUrl='" + CustomerServiceUrl + '\'' +
                ", LoginToken='" + LoginToken + '\'' +
                '}';
    }
}
