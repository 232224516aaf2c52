/*
 * Payment reply read from JSON with order IDs, amount and currency, a transaction token, merchant
 * fields, and the callback and web view URLs.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class ResponsePayTm implements Serializable {

    /**
     * The two keys order_id and orderid map to separate fields, and each stays null if its key is
     * absent.
     */
    @SerializedName("order_id")
    public String order_id;
    @SerializedName("orderid")
    public String orderid;
    /**
     * BigDecimal keeps the amount's decimal digits exactly, so 10.10 stays 10.10 instead of
     * becoming the nearest double.
     */
    @SerializedName("amount")
    public BigDecimal amount;
    @SerializedName("currency")
    public String currency;
    @SerializedName("txnToken")
    public String txnToken;
    @SerializedName("mid")
    public String mid;
    @SerializedName("key")
    public String key;
    @SerializedName("image")
    public String image;
    @SerializedName("name")
    public String name;
    @SerializedName("tradeId")
    public int tradeId;
    @SerializedName("description")
    public String description;
    @SerializedName("callbackurl")
    public String callbackurl;
    @SerializedName("webViewUrl")
    public String webViewUrl;

}
