/*
 * Task request that adds a TaskCode string to BaseRequest's fields.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

public class UserDoTaskRequest extends BaseRequest{
    //任务编码
    @SerializedName("TaskCode")
    public String TaskCode;
}
