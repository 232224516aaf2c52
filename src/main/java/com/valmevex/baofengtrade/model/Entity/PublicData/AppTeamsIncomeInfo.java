/*
 * Gson-bound income summary for one user at a given depth, holding a proportion, total
 * transactions and deserved income as doubles.
 */
package com.valmevex.baofengtrade.model.Entity.PublicData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppTeamsIncomeInfo implements Serializable{

    @SerializedName("UserID")
    public int UserID;
    @SerializedName("Name")
    public String Name;
    @SerializedName("Depth")
    public int Depth;
    @SerializedName("Proportion")
    public double Proportion;
    @SerializedName("TotalTransactions")
    public double TotalTransactions;
    @SerializedName("DeservedIncome")
    public double DeservedIncome;
}
