/*
 * Request with a user id and a timestamp; same shape as BaseRequest, but written under the key
 * UserID instead of UserId.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommissionInfoRequest implements Serializable{
    /**
     * UserID : 214
     * Timestamp :
     */

    @SerializedName("UserID")
    public int UserID;
    @SerializedName("Timestamp")
    public long Timestamp;
}
