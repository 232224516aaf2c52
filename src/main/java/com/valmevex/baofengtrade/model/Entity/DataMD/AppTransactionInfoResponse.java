/*
 * Gson-mapped reply that keeps a transaction list payload as a raw string, next to a total count,
 * a message and a numeric status. toString renders all four for logging.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppTransactionInfoResponse implements Serializable{

    /**
     * Only the two String fields are quoted. A null DataList therefore prints as 'null', while the
     * ints print bare, e.g. TotalsNumber=1, Status=200.
     */
    public String toString() {
        return "AppTransactionInfoResponse{" +
                "DataList='" + DataList + '\'' +
                ", TotalsNumber=" + TotalsNumber +
                ", Message='" + Message + '\'' +
                ", Status=" + Status +
                '}';
    }

    /**
     * DataList : {"CommissionID":3,"FundID":0,"CommissionUserID":0,"CommissionPrice":2,"OpenTradeTime":1505375690,"UserID":55,"ReceivableAmount":0,"TotalChargePrice":0,"AddLTradePrice":0,"PayTradePrice":0,"BuyLevel":3,"CheckTotalNumber":0,"OpenTradePrice":2.04205,"NowUnitPrice":2.03832,"InstrumentID":"SB","TradeTypeID":1,"TotalNumber":1,"FairTradeRate":2,"OpenTradeRate":0,"Deposit":66.834}
     * TotalsNumber : 1
     * Message : 成功返回数据
     * Status : 200
     */

    @SerializedName("DataList")
    public String DataList;
    @SerializedName("TotalsNumber")
    public int TotalsNumber;
    @SerializedName("Message")
    public String Message;
    @SerializedName("Status")
    public int Status;

}
