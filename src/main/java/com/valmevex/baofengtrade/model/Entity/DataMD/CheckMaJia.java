/*
 * Request body holding a system type number, sent as a long, and a version string; unset, they
 * default to 0 and null.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckMaJia  implements Serializable{
    /**
     * SysType : 0
     * Version :
     */

    @SerializedName("SysType")
    public long SysType;
    @SerializedName("Version")
    public String Version;

}
