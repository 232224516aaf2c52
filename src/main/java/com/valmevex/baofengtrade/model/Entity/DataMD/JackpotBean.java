/*
 * Gson model of the jackpot reply. GlobalVipShareRed sits directly on this ResponseEntity
 * subclass, not under a Data key. It holds a UserBean, lists of UserShufsBean, ExpectShareBean and
 * VipLevelsBean entries, and money totals and URLs. Money amounts use BigDecimal, which Gson
 * builds from the JSON number text without going through double, so a value such as 0.1 keeps its
 * exact digits.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class JackpotBean extends ResponseEntity {

    /**
     * Null when the reply lacks this key, so code that reads the nested beans must check it first
     * or hit a NullPointerException.
     */
    @SerializedName("GlobalVipShareRed")
    public GlobalVipShareRedBean GlobalVipShareRed;

    public static class GlobalVipShareRedBean implements Serializable {

        @SerializedName("User")
        public UserBean User;
        @SerializedName("YTDShareRedMoney")
        public BigDecimal YTDShareRedMoney;
        @SerializedName("RuleVideoUrl")
        public String RuleVideoUrl;
        @SerializedName("ToDayExpectShareRedMoney")
        public BigDecimal ToDayExpectShareRedMoney;
        @SerializedName("YTDShareRedTime")
        public String YTDShareRedTime;
        @SerializedName("TotalShareRedMoney")
        public BigDecimal TotalShareRedMoney;
        @SerializedName("VipLevelRuleUrl")
        public String VipLevelRuleUrl;
        @SerializedName("ShareUrl")
        public String ShareUrl;
        @SerializedName("YTDJackpot")
        public BigDecimal YTDJackpot;
        @SerializedName("UserShufs")
        public List<UserShufsBean> UserShufs;
        @SerializedName("ExpectShareReds")
        public List<ExpectShareBean> ExpectShareReds;
        /**
         * Bound as an int, so the JSON number must fit in 32 bits, at most 2147483647; a larger
         * value makes Gson throw rather than truncate.
         */
        @SerializedName("YTDShareRedTimestamp")
        public int YTDShareRedTimestamp;
        @SerializedName("VipLevels")
        public List<VipLevelsBean> VipLevels;

        /**
         * Pairs a numeric VipLevel with the text VipLevelStr. Gson fills each from its own key, so
         * nothing in this class keeps the two consistent.
         */
        public static class ExpectShareBean implements Serializable {

            @SerializedName("DividendAmount")
            public BigDecimal DividendAmount;
            @SerializedName("VipLevel")
            public int VipLevel;
            @SerializedName("VipLevelStr")
            public String VipLevelStr;
        }

        public static class VipLevelsBean implements Serializable {

            @SerializedName("InviteAndTransactionNum")
            public int InviteAndTransactionNum;
            @SerializedName("VipLevel")
            public int VipLevel;
        }

        public static class UserShufsBean implements Serializable {

            @SerializedName("AvatarImg")
            public String AvatarImg;
            @SerializedName("TotalShareRedMoney")
            public BigDecimal TotalShareRedMoney;
            @SerializedName("UserID")
            public String UserID;
            @SerializedName("VipLevelStr")
            public String VipLevelStr;
            @SerializedName("VipLevelValue")
            public int VipLevelValue;
        }

        /**
         * UserBean and UserShufsBean carry UserID as a String, while the request classes in this
         * package use an int UserID, so comparing the two needs a conversion.
         */
        public static class UserBean implements Serializable {

            @SerializedName("NowTradeMoney")
            public BigDecimal NowTradeMoney;
            @SerializedName("NextLevelNum")
            public int NextLevelNum;
            @SerializedName("AvatarImg")
            public String AvatarImg;
            @SerializedName("VipLevelStr")
            public String VipLevelStr;
            @SerializedName("VipLevelShareRedBili")
            public BigDecimal VipLevelShareRedBili;
            @SerializedName("UserID")
            public String UserID;
            @SerializedName("NextLevelBili")
            public BigDecimal NextLevelBili;
            @SerializedName("VipLevelValue")
            public int VipLevelValue;
            @SerializedName("VipLevelTradeMoney")
            public BigDecimal VipLevelTradeMoney;

        }
    }
}
