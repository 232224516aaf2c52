package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

/**
 * 全球分红历史纪录
 */
public class GlobalShareRecordRequest extends BaseRequest {

    /**
     * UserID :   |  用户id
     * PageSize: 10(int)默认为30
     * StartIndex: 0（int）
     * Timestamp :     |  时间戳
     */

    @SerializedName("PageSize")
    public int PageSize;
    /**
     * Unset paging ints go out as 0, not omitted. UserId and Timestamp come from BaseRequest.
     */
    @SerializedName("StartIndex")
    public int StartIndex;
}
