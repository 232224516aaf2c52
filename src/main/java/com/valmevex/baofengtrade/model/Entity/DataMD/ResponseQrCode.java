/*
 * QR code reply with a share title, message, image and URL, plus the QR code address, message and
 * status.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseQrCode implements Serializable{



    @SerializedName("Message")
    public String Message;// 请求提示
    @SerializedName("Status")
    public int Status;// 请求状态
    @SerializedName("ShareTitle")
    public String ShareTitle;
    @SerializedName("ShareMsg")
    public String ShareMsg;
    @SerializedName("ShareImg")
    public String ShareImg;

    @SerializedName("ShareUrl")
    public String ShareUrl;
    /**
     * Null when the key is missing, so check it before loading.
     */
    @SerializedName("QrCodeUrl")
    public String QrCodeUrl;//二维码地址
}
