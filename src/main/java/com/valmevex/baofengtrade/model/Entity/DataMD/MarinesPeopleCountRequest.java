/*
 * Paged request with UserID, Timestamp, StartIndex and PageSize, which Gson serializes under the
 * annotated keys; any field left unset goes out as 0.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarinesPeopleCountRequest implements Serializable {


    @SerializedName("UserID")
    public  int           UserID;
    @SerializedName("Timestamp")
    public long           Timestamp;
    @SerializedName("StartIndex")
    public  int          StartIndex;

    @SerializedName("PageSize")
    public  int          PageSize;

}
