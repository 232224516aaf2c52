/*
 * Shared request base whose user id and timestamp Gson writes under the keys UserId and Timestamp,
 * together with any subclass fields.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseRequest implements Serializable {
    @SerializedName("UserId")
    public int UserId;
    @SerializedName("Timestamp")
    public long Timestamp;
}
