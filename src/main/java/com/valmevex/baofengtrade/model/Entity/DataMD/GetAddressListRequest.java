/*
 * Paged list request made of a user id, a page size, a start index and a timestamp; toString
 * prints all four.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetAddressListRequest implements Serializable {

    @Override
    public String toString() {
        return "GetAddressListRequest{" +
                "UserID=" + UserID +
                ", PageSize=" + PageSize +
                ", StartIndex=" + StartIndex +
                ", Timestamp=" + Timestamp +
                '}';
    }

    /**
     * UserID : 10
     * PageSize :
     * StartIndex :
     * Timestamp :
     */

    @SerializedName("UserID")
    public int UserID;
    /**
     * PageSize and StartIndex default to 0, so an untouched request sends PageSize 0 and
     * StartIndex 0.
     */
    @SerializedName("PageSize")
    public int PageSize;
    @SerializedName("StartIndex")
    public int StartIndex;
    @SerializedName("Timestamp")
    public long Timestamp;
}
