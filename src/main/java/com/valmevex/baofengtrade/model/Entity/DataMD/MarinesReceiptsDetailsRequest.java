/*
 * Paged request with UserID, Timestamp, StartIndex, PageSize, an int DataType and an int Depth;
 * Gson writes all six under their keys and sends 0 for any left unset.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarinesReceiptsDetailsRequest implements Serializable{

    @SerializedName("UserID")
    public  int           UserID;
    @SerializedName("Timestamp")
    public long           Timestamp;
    @SerializedName("StartIndex")
    public  int          StartIndex;

    @SerializedName("PageSize")
    public  int          PageSize;
    @SerializedName("DataType")
    public  int          DataType;
    @SerializedName("Depth")
    public  int          Depth;
}
