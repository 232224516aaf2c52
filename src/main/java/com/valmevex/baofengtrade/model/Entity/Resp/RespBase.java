package com.valmevex.baofengtrade.model.Entity.Resp;

import com.google.gson.annotations.SerializedName;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseEntity;

import java.io.Serializable;

/**
 * Envelope of every reply: Res carries the server's Status (100 = success) and Message, BizData
 * the encrypted reply bean.
 */
public class RespBase implements Serializable {
    @SerializedName("Res")
    public ResponseEntity Res;
    @SerializedName("BizData")
    public String BizData;
}
