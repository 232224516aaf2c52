/*
 * Device registration body with app ID, client and device type, IMEI, current version and a
 * first-install flag.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 注册设备信息提交
 */
public class PhoneSys implements Serializable {

    /**
     * Fixes the Java serialization identity across field changes.
     */
    private static final long serialVersionUID = -2259407118414405114L;

    /**
     * Sent as 24 unless a caller overwrites it.
     */
    @SerializedName("AppID")
    public int AppID = 24;
    @SerializedName("ClientType")
    public String ClientType;
    @SerializedName("DeviceType")
    public String DeviceType;
    @SerializedName("Imei")
    public String Imei;
    @SerializedName("CurVersion")
    public String CurVersion;
    @SerializedName("IsFirstInstall")
    public String IsFirstInstall;


}
