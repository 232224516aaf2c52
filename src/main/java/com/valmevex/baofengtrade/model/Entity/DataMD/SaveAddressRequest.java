/*
 * Request body for saving an address, written to JSON by Gson under the shown keys. The region
 * goes out twice: once as int codes in Province, City and Area, and once as text in ProvinceName,
 * CityName and AreaName. ID names the address and UserID its owner.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveAddressRequest implements Serializable{
    @SerializedName("ID")
    public int ID;
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("Timestamp")
    public long Timestamp;
    @SerializedName("AreaName")
    public String AreaName;
    @SerializedName("ProvinceName")
    public String ProvinceName;
    @SerializedName("DetailAddress")
    public String DetailAddress;
    @SerializedName("ContactName")
    public String ContactName;
    @SerializedName("MobilePhone")
    public String MobilePhone;
    @SerializedName("Province")
    public int Province;
    @SerializedName("City")
    public int City;
    @SerializedName("Area")
    public int Area;
    /**
     * An int flag rather than a boolean, sent as a number in the JSON.
     */
    @SerializedName("IsDefault")
    public int IsDefault;
    @SerializedName("CityName")
    public String CityName;
}
