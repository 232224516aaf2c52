/*
 * Request with a user id, a numeric type selector and a timestamp.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetPromptMsgRequest implements Serializable{

    /**
     * UserID : 10
     * type : 11
     * Timestamp : 0
     */

    @SerializedName("UserID")
    public int UserID;
    /**
     * The JSON key here is lower-case type, unlike the capitalised keys around it.
     */
    @SerializedName("type")
    public int type;
    @SerializedName("Timestamp")
    public long Timestamp;
}
