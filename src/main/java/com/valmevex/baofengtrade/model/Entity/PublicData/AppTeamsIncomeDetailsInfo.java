/*
 * Gson-bound income record for one team member with real name, phone, amount, avatar, an int close
 * time, depth, commissions and name; toString prints every field.
 */
package com.valmevex.baofengtrade.model.Entity.PublicData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppTeamsIncomeDetailsInfo implements Serializable{

    @SerializedName("TrueName")
    public String TrueName;
    @SerializedName("MobilePhone")
    public String MobilePhone;
    @SerializedName("Amount")
    public double Amount;
    @SerializedName("Avatar")
    public String Avatar;
    /**
     * CloseTime is an int, while CreateTime in AppTeamsDetailsInfo is a long.
     */
    @SerializedName("CloseTime")
    public int CloseTime;
    @SerializedName("Depth")
    public int Depth;
    @SerializedName("Commissions")
    public double Commissions;
    @SerializedName("Name")
    public String Name;

    @Override
    public String toString() {
        // MobilePhone is printed in full; doubles go through Double.toString, so 10000000.0 shows
        // as 1.0E7.
        return "AppTeamsIncomeDetailsInfo{" +
                "TrueName='" + TrueName + '\'' +
                ", MobilePhone='" + MobilePhone + '\'' +
                ", Amount=" + Amount +
                ", Avatar='" + Avatar + '\'' +
                ", CloseTime=" + CloseTime +
                ", Depth=" + Depth +
                ", Commissions=" + Commissions +
                ", Name='" + Name + '\'' +
                '}';
    }
}
