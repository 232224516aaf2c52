/*
 * Gson-bound row pairing an int level with a commission kept as text and a double reward;
 * Commission must be parsed before any arithmetic.
 */
package com.valmevex.baofengtrade.model.Entity.PublicData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 提成设置
 */

public class AppCommissionInfo implements Serializable {

    @SerializedName("Level")
    public int Level;
    @SerializedName("Commission")
    public String Commission;
    @SerializedName("Reward")
    public double Reward;
}
