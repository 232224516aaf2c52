/*
 * Request naming order OrderID of user UserID, stamped with a long Timestamp.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TradingLimitedHistory implements Serializable{
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("OrderID")
    public int OrderID;
    @SerializedName("Timestamp")
    public long Timestamp;
}
