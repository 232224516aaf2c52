/*
 * Gson-bound team member record with a real name, a long creation time, an avatar, an int depth
 * and a name; toString prints all five.
 */
package com.valmevex.baofengtrade.model.Entity.PublicData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppTeamsDetailsInfo implements Serializable{

    @SerializedName("TrueName")
    public String TrueName;
    @SerializedName("CreateTime")
    public long CreateTime;
    @SerializedName("Avatar")
    public String Avatar;
    @SerializedName("Depth")
    public int Depth;
    @SerializedName("Name")
    public String Name;

    @Override
    public String toString() {
        // Null String fields show as 'null' inside single quotes, as Avatar='null', which reads
        // the same as the text null.
        return "AppTeamsDetailsInfo{" +
                "TrueName='" + TrueName + '\'' +
                ", CreateTime=" + CreateTime +
                ", Avatar='" + Avatar + '\'' +
                ", Depth=" + Depth +
                ", Name='" + Name + '\'' +
                '}';
    }
}
