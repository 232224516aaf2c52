/*
 * Gson-bound address record whose province, city and area arrive both as int codes and as names,
 * followed by detail text, contact name, phone, an int default flag and a long creation time.
 * toString prints every field, quoting the String ones.
 */
package com.valmevex.baofengtrade.model.Entity.PublicData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppDetailsAddressInfo implements Serializable{

    @SerializedName("ID")
    public int ID;
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("Province")
    public int Province;
    @SerializedName("City")
    public int City;
    @SerializedName("Area")
    public int Area;
    @SerializedName("ProvinceName")
    public String ProvinceName;
    @SerializedName("CityName")
    public String CityName;
    @SerializedName("AreaName")
    public String AreaName;
    @SerializedName("DetailAddress")
    public String DetailAddress;
    @SerializedName("ContactName")
    public String ContactName;
    @SerializedName("MobilePhone")
    public String MobilePhone;
    /**
     * IsDefault is an int rather than a boolean, so Gson fills it only from a JSON number and
     * fails on true or false.
     */
    @SerializedName("IsDefault")
    public int IsDefault;
    @SerializedName("CreateTime")
    public long CreateTime;

    @Override
    public String toString() {
        // A null String field prints inside the quotes, as ContactName='null', so the output
        // cannot tell null from the text null; MobilePhone appears in full.
        return "AppDetailsAddressInfo{" +
                "ID=" + ID +
                ", UserID=" + UserID +
                ", Province=" + Province +
                ", City=" + City +
                ", Area=" + Area +
                ", ProvinceName='" + ProvinceName + '\'' +
                ", CityName='" + CityName + '\'' +
                ", AreaName='" + AreaName + '\'' +
                ", DetailAddress='" + DetailAddress + '\'' +
                ", ContactName='" + ContactName + '\'' +
                ", MobilePhone='" + MobilePhone + '\'' +
                ", IsDefault=" + IsDefault +
                ", CreateTime=" + CreateTime +
                '}';
    }
}
