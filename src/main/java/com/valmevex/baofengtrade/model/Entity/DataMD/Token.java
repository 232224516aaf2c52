/*
 * Wraps the single LoginToken string from the JSON reply.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Token implements Serializable{
    @SerializedName("LoginToken")
    public String LoginToken;
}
