/*
 * Request with only a user id and a timestamp, written under the keys UserID and Timestamp.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetBannerRequest implements Serializable{

    /**
     * UserID : 25
     * Timestamp : 0
     */

    @SerializedName("UserID")
    public int UserID;
    @SerializedName("Timestamp")
    public long Timestamp;
}
