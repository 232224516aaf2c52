/*
 * Gson-bound ledger entry with transaction and user ids, an int creation time, the balance before,
 * the amount changed, the balance after and an int action code; toString prints every field.
 */
package com.valmevex.baofengtrade.model.Entity.PublicData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 流水
 */

public class AppTransactionInfo implements Serializable{

    @SerializedName("TransactionID")
    public int TransactionID;
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("CreateTime")
    public int CreateTime;
    @SerializedName("ChangeFrontBalance")
    public double ChangeFrontBalance;
    /**
     * ChangeMoney and both balances are doubles, so summing them can drift, as 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    @SerializedName("ChangeMoney")
    public double ChangeMoney;
    @SerializedName("ChangeLastBalance")
    public double ChangeLastBalance;
    @SerializedName("Action")
    public int Action;

    @Override
    public String toString() {
        return "AppTransactionInfo{" +
                "TransactionID=" + TransactionID +
                ", UserID=" + UserID +
                ", CreateTime=" + CreateTime +
                ", ChangeFrontBalance=" + ChangeFrontBalance +
                ", ChangeMoney=" + ChangeMoney +
                ", ChangeLastBalance=" + ChangeLastBalance +
                ", Action=" + Action +
                '}';
    }
}
