/*
 * Request shaped like LsTranTime, with ContractTypeID in place of Type, plus UserID, Cycle and
 * Timestamp, all serialized by Gson under their keys.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Describe:区别于普通线 字段不同而已
 */
public class LsSymbolTranTime implements Serializable {

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("ContractTypeID")
    public int ContractTypeID;

    @SerializedName("Cycle")
    public int Cycle;

    @SerializedName("Timestamp")
    public long Timestamp;

}
