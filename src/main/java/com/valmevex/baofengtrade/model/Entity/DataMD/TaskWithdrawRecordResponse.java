/*
 * Withdrawal record reply, adding a Data list to ResponseEntity's fields.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TaskWithdrawRecordResponse extends ResponseEntity {
    @SerializedName("Data")
    public List<TaskWithdrawRecordData> Data;

    /**
     * A static nested class, so an entry can be created without an enclosing response instance.
     */
    public static class TaskWithdrawRecordData implements Serializable{

        @SerializedName("UserName")
        public String UserName;//用户的真实名称
        @SerializedName("CreateTime")
        public String CreateTime;//提现时间
        /**
         * Held as an int, so only whole-number amounts fit this field.
         */
        @SerializedName("Money")
        public int Money;//提现金额
        @SerializedName("Remark")
        public String Remark;//备注

    }
}
