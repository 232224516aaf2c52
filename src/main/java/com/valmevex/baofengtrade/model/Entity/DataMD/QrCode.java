/*
 * Request body for fetching a user's QR code, sent with UserID and Timestamp.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 获取二维码请求类
 */
public class QrCode implements Serializable {
	
	/**
	 * Pins the Java serialization identity.
	 */
	private static final long serialVersionUID = 6507530573419801475L;
	@SerializedName("UserID")
    public int UserID;
	@SerializedName("Timestamp")
	public long Timestamp;
}
