/*
 * Adds Data to ResponseEntity: a list of LotteryFriendData rows, each with a UserId, Login, Code,
 * Message and two creation-time strings.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Describe: 好友助力
 */
public class LotteryFriendResponse extends ResponseEntity {

    @SerializedName("Data")
    public List<LotteryFriendData> Data;

    public static class LotteryFriendData implements Serializable {

        @SerializedName("UserId")
        public int UserId;
        @SerializedName("Login")
        public String Login;
        @SerializedName("Code")
        public String Code;
        @SerializedName("Message")
        public String Message;
        /**
         * CreateTime and CreateTimeStr are both Strings read from separate keys; Gson does not
         * derive one from the other.
         */
        @SerializedName("CreateTime")
        public String CreateTime;
        @SerializedName("CreateTimeStr")
        public String CreateTimeStr;

    }
}
