/*
 * Groups English, user-facing error messages as public string constants. Nothing inside the class
 * reads them, and it has no instance state.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import java.io.Serializable;

public class AllErrorString implements Serializable {
	/**
	 * Uses the same value as the serialVersionUID in AllRequestName. It never matters here,
	 * because the class has no fields to serialize.
	 */
	private static final long serialVersionUID = 1052964224824609861L;
	
	public static final String LOGIN_OTHER_PLACE = "Your account has been logged in to another location and you are forced to be offline. If it is not your operation, please change the password in time."+
			"Please ask for our customer service if you need for help.";
	
	public static final String LOGIN_NOT_EFFECT = "Login is invalid, please log in again";
	
	public static final String NO_ORDER_MSG = "Order information not found";

	public static final String CONNECTION_ERROR = "Network anomaly";
	
	/**
	 * Differs from CONNECTION_ERROR only in that it also tells the user to log in again.
	 */
	public static final String CONNECTION_ERROR2 = "The network is abnormal, please log in again";
	
	public static final String NOT_AUTHENTICATE = "Non-brokered members cannot generate QR codes";
	
	public static final String NULL_MESSAGE = "Failed to get data, please try again";

	public static final String BIND_BANK_CARD_FAIL = "Fail to edit";

	public static final String SIGN_ERROR = "Signature exception";

}
