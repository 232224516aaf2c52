/*
 * Request naming a user and a record ID with a timestamp; toString prints all three.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DelQuickPayBankCard implements Serializable{

    /**
     * UserID : 56
     * ID : 1
     * Timestamp :
     */

    @SerializedName("UserID")
    public int UserID;
    @SerializedName("ID")
    public int ID;
    @SerializedName("Timestamp")
    public long Timestamp;

    /**
     * For the sample values this prints DelQuickPayBankCard{UserID=56ID=1, Timestamp=0}.
     */
    public String toString() {
        return "DelQuickPayBankCard{" +
                "UserID=" + UserID +
                "ID=" + ID +
                ", Timestamp=" + Timestamp +
                '}';
    }

}
