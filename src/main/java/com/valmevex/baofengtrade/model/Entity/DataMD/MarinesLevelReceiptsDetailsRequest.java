/*
 * Request with UserID, Timestamp and an int DataType; unlike MarinesReceiptsDetailsRequest, it has
 * no paging or Depth fields.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarinesLevelReceiptsDetailsRequest implements Serializable{

    @SerializedName("UserID")
    public  int           UserID;
    @SerializedName("Timestamp")
    public long           Timestamp;
    @SerializedName("DataType")
    public  int          DataType;

}
