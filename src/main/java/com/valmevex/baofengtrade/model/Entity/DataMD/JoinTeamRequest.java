/*
 * Request carrying only UserID and Timestamp, which Gson writes under the annotated keys.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JoinTeamRequest implements Serializable {

    @SerializedName("UserID")
    public  int           UserID;
    @SerializedName("Timestamp")
    public long           Timestamp;

}
