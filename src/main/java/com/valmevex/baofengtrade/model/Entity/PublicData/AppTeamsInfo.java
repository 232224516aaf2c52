/*
 * Gson-bound row pairing a user id and name with an int depth and an int count in Number.
 */
package com.valmevex.baofengtrade.model.Entity.PublicData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *会员等级人数
 */

public class AppTeamsInfo implements Serializable{

    @SerializedName("UserID")
    public int UserID;
    @SerializedName("Name")
    public String Name;
    @SerializedName("Depth")
    public int Depth;
    @SerializedName("Number")
    public int Number;
}
