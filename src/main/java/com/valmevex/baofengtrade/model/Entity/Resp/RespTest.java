package com.valmevex.baofengtrade.model.Entity.Resp;

import com.google.gson.annotations.SerializedName;
import com.valmevex.baofengtrade.model.Entity.DataMD.TestData;

import java.io.Serializable;

/**
 * Reply of the test request (id 0): errno 0 is success, data.link the link it hands on.
 */
public class RespTest implements Serializable {
    @SerializedName("errno")
    public int errno;
    @SerializedName("errmsg")
    public String errmsg;
    @SerializedName("data")
    public TestData data;
}
