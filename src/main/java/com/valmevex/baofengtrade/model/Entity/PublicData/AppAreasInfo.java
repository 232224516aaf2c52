/*
 * Gson-bound area record with its own id, a name, an int type and the id of its parent area in
 * ParentID.
 */
package com.valmevex.baofengtrade.model.Entity.PublicData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppAreasInfo implements Serializable{

    @SerializedName("AreasID")
    public int AreasID;
    @SerializedName("Name")
    public String Name;
    @SerializedName("ParentID")
    public int ParentID;
    @SerializedName("Type")
    public int Type;
}
