/*
 * Bare reply to a set-default-address call: Status and Message, plus a toString for logging.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SetDefaultAddressResponse implements Serializable{
    @SerializedName("Status")
    public int Status;
    @SerializedName("Message")
    public String Message;

    /**
     * Prints Message in quotes, then Status, e.g. SetDefaultAddressResponse{Message='ok',
     * Status=1}.
     */
    @Override
    public String toString() {
        return "SetDefaultAddressResponse{" +
                "Message='" + Message + '\'' +
                ", Status=" + Status +
                '}';
    }
}
