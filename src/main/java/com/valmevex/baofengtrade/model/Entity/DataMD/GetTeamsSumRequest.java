/*
 * Team summary body: a member count, a total reward, a share link and a list of members, each with
 * a name, a reward amount and a trading flag.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class GetTeamsSumRequest implements Serializable{

    /**
     * TeamCount : 0
     * RewardAmount : 0.0
     * ShareUrl :
     * TeamList : [{"UserName":"","RewardAmount":0,"IsTrading":false}]
     */

    @SerializedName("TeamCount")
    public int TeamCount;
    @SerializedName("RewardAmount")
    public BigDecimal RewardAmount;
    @SerializedName("ShareUrl")
    public String ShareUrl;
    @SerializedName("TeamList")
    public List<SubMemberInfo> TeamList;


    public class SubMemberInfo implements Serializable{

        /**
         * When its key is missing, IsTrading defaults to false while RewardAmount stays null.
         */
        @SerializedName("IsTrading")
        public boolean IsTrading;
        @SerializedName("UserName")
        public  String UserName;
        @SerializedName("RewardAmount")
        public BigDecimal RewardAmount;
    }
}
