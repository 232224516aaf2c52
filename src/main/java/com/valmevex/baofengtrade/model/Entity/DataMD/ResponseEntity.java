/*
 * Minimal reply holding only Message and Status.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response Entity 建议提供的Entity的基类
 */
public class ResponseEntity  implements Serializable {

    /**
     * Pins the Java serialization identity, so saved instances can still be read after field
     * changes.
     */
    private static final long serialVersionUID = -6030067674863401701L;

    @SerializedName("Message")
    public String Message;// 请求提示
    @SerializedName("Status")
    public int Status;// 请求状态
}
