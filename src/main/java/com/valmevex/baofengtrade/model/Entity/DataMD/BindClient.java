/*
 * Request body pairing a user id with a client id string and a timestamp.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BindClient implements Serializable{
    /**
     * A fixed serialVersionUID keeps Java serialization stable when fields change.
     * CheckCodeAloneRequest uses the same value.
     */
    private static final long serialVersionUID=6507530573419801475L;
    /**
     * UserID : 55
     * ClientID :
     * Timestamp :
     */

    @SerializedName("UserID")
    public int UserID;
    @SerializedName("ClientID")
    public String ClientID;
    @SerializedName("Timestamp")
    public long Timestamp;

}
