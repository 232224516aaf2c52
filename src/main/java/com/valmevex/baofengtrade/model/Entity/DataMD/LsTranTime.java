/*
 * Request with UserID, Type, Cycle and Timestamp; Gson writes each under its annotated key, and an
 * unset int goes out as 0.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LsTranTime
implements Serializable
{
  @SerializedName("UserID")
  public int UserID;
  @SerializedName("Type")
  public int Type;
  @SerializedName("Cycle")
  public int Cycle;
  @SerializedName("Timestamp")
  public long Timestamp;
}
