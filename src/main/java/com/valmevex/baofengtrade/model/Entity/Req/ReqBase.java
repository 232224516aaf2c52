package com.valmevex.baofengtrade.model.Entity.Req;

import com.google.gson.annotations.SerializedName;
import com.valmevex.baofengtrade.model.Entity.DataMD.PhoneSys;
import com.valmevex.baofengtrade.model.Entity.DataMD.Token;

import java.io.Serializable;

/**
 * Envelope of every request: Data is the encrypted request bean, Sign the digest of its plain
 * JSON followed by the sign key.
 */
public class ReqBase implements Serializable {
    @SerializedName("Sign")
    public String Sign;
    @SerializedName("Data")
    public String Data;
    @SerializedName("Sys")
    public PhoneSys Sys;
    @SerializedName("Token")
    public Token Token;
}
