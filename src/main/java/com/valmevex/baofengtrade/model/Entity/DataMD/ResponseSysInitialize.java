/*
 * Holds the server's reply to the startup call, filled by Gson through each @SerializedName key.
 * Keys missing from the reply leave the int fields at 0 and the String and List fields null.
 * Besides Status and Message, it carries the version and download data, the update prompt mode,
 * many page and service URLs, and two nested lists: country codes and social platforms. Java
 * serialization of the whole object walks into those lists, so both nested element types implement
 * Serializable too.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseSysInitialize implements Serializable{
    @SerializedName("Status")
    public int Status;
    @SerializedName("Message")
    public String Message;
    @SerializedName("Version")//app版本号
    public String Version;
    @SerializedName("DownloadLink")//app下载地址
    public String DownloadLink;
    @SerializedName("CountryCodeList")
    public List<CountryCodeInfo> CountryCodeList;
    @SerializedName("IsNew")
    public int IsNew;//信用额度提现类型确认，0：旧，1：新
    @SerializedName("IsCommion")
    public int IsCommion;//0：没邀请，1：有邀请
    @SerializedName("PassWord")
    public String PassWord;
    @SerializedName("UserName")
    public String UserName;
    @SerializedName("IsUpload")
    public int IsUpload;//更新弹窗提示，2：强制，1：普通，0：关闭
    @SerializedName("PrivacyAgreementUrl")
    public String PrivacyAgreementUrl;//隐私协议
    @SerializedName("TermsofServiceUrl")
    public String TermsofServiceUrl;//服务条款
    @SerializedName("LogUrl")
    public String LogUrl;//logo地址
    @SerializedName("IsDayCashBack")
    public String IsDayCashBack;//日市是否存在返佣
    @SerializedName("IsDayCashBackMsg")
    public String IsDayCashBackMsg;//日市存在返佣时提示语
    @SerializedName("SystemRevenueModel")
    public int SystemRevenueModel;//盈亏计算：0代表内盘，1代表外盘
    @SerializedName("TaskRuleUrl")
    public String TaskRuleUrl;//任务奖规则
    @SerializedName("InviteUrl")
    public String InviteUrl;//邀请链接地址
    @SerializedName("CustomerServiceUrl")
    public String CustomerServiceUrl;//客服链接地址
    @SerializedName("VipLevelRuleUrl")
    public String VipLevelRuleUrl;//Vip等级规则

    @SerializedName("ShareUrl")
    public String ShareUrl;//分享链接地址
    @SerializedName("AdverImgUrl")
    public String AdverImgUrl;//广告图片地址
    @SerializedName("PlatformIntroductionUrl")
    public String PlatformIntroductionUrl;//平台介绍

    @SerializedName("PointsMallUrl")
    public String PointsMallUrl;//积分商城地址
    @SerializedName("VersionMinAndroid")
    public String VersionMinAndroid;//Android最低版本
    /**
     * Arrives as one String rather than a list, so any splitting into separate pay types happens
     * wherever it is read.
     */
    @SerializedName("PayTypeList")
    public String PayTypeList;//支付类型
    @SerializedName("SignalRServerDomain")
    public String SignalRServerDomain;//行情建立连接地址
    @SerializedName("AppWxPayAppId")
    public String AppWxPayAppId;//微信支付AppId


    @SerializedName("SocialPlatformList")
    public List<SocialPlatformInfo> SocialPlatformList;

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing
     * ResponseSysInitialize.
     */
    public class SocialPlatformInfo  implements Serializable{
        @SerializedName("PlatformName")
        public String PlatformName;//社交平台名称
        @SerializedName("IsOpen")
        public String IsOpen;//是否开启",1:开启，0：关闭


    }
    /**
     * One country entry: a Code string with its CN and EN labels, also a non-static inner class.
     */
    public class CountryCodeInfo implements Serializable{
        @SerializedName("Code")
        public String Code;
        @SerializedName("CN")
        public String CN;
        @SerializedName("EN")
        public String EN;


    }
}
