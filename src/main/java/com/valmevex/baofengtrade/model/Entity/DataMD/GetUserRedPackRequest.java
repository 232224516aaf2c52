/*
 * Request adding a red packet id to the inherited UserId and Timestamp fields.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

public class GetUserRedPackRequest extends BaseRequest {

    @SerializedName("RedPackId")
    public int RedPackId;

}
