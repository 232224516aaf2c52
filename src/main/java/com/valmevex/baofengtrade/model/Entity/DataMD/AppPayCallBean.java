/*
 * Adds a Result string and an integer TradeId to the fields inherited from BaseRequest.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

public class AppPayCallBean extends BaseRequest{

	@SerializedName("Result")
    public String Result;

    @SerializedName("TradeId")
    public int TradeId;

}
