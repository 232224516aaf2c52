/*
 * Request holding only a user id and a timestamp, which Gson writes under the keys UserID and
 * Timestamp.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommissionRankingRequest implements Serializable {

    /**
     * UserID :    |  用户id
     * Timestamp :     |   时间错
     */

    @SerializedName("UserID")
    public int UserID;
    @SerializedName("Timestamp")
    public long Timestamp;
}
