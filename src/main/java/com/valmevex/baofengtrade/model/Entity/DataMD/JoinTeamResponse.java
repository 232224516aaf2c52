/*
 * Minimal reply with a Message and an int Status; a missing Status key leaves the field at 0.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JoinTeamResponse implements Serializable {

    @SerializedName("Message")
    public String Message;
    @SerializedName("Status")
    public int    Status;

}
