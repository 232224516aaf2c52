/*
 * Request naming a user and an address record by its ID, with a timestamp. Unset ints go out as 0.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeleteAddressRequest implements Serializable {

    /**
     * UserID : 10  |  用户ID
     * ID :     |  地址ID
     * Timestamp :     |  时间错
     */

    @SerializedName("UserID")
    public int UserID;
    @SerializedName("ID")
    public int ID;
    @SerializedName("Timestamp")
    public long Timestamp;
}
