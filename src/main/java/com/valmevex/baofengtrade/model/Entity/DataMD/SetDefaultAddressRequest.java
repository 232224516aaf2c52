/*
 * Request naming address ID as the default for UserID, with a long Timestamp.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SetDefaultAddressRequest implements Serializable{
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("Timestamp")
    public long Timestamp;
    @SerializedName("ID")
    public int ID;
}
