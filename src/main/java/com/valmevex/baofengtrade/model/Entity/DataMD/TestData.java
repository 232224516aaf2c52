/*
 * Holds an int isOpen flag and a link string, mapped from lower-case JSON keys.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TestData implements Serializable {
    /**
     * Serialization version id; changing it stops earlier serialized instances from being read
     * back.
     */
    private static final long serialVersionUID = 7268492670695636872L;

    @SerializedName("isOpen")
    public int isOpen;

    @SerializedName("link")
    public String link;
}
