/*
 * Gson-bound advertising entry with an image URL, a target URL, a title and an int sort key; it is
 * Serializable.
 */
package com.valmevex.baofengtrade.model.Entity.PublicData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppAdvertisingInfo implements Serializable{

    @SerializedName("ImgUrl")
    public String ImgUrl;
    @SerializedName("AddressUrl")
    public String AddressUrl;
    @SerializedName("Title")
    public String Title;
    @SerializedName("Sort")
    public int Sort;
}
