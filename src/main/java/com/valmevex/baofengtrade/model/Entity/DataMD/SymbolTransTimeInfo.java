package com.valmevex.baofengtrade.model.Entity.DataMD;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valmevex.baofengtrade.model.Utils.TimeUtil;

import java.io.Serializable;

public class SymbolTransTimeInfo implements Serializable{
    @SerializedName("ID")
    public int ID;
    @SerializedName("ContractTypeID")
    public int ContractTypeID;
    /**
     * StartTime1/EndTime1 and StartTime2/EndTime2 form two optional trading windows.
     */
    @SerializedName("Cycle")
    public int Cycle;
    @SerializedName("StartTime1")
    public String StartTime1;
    @SerializedName("EndTime1")
    public String EndTime1;
    @SerializedName("StartTime2")
    public String StartTime2;
    @SerializedName("EndTime2")
    public String EndTime2;

    /*
    是否开盘，zeroState为true且时间都为空时则认为是一直开着的
    * */
    public boolean isBetweenTransTime(boolean zeroState){
        // Open when zeroState is set and neither window has both ends. Otherwise each complete
        // window goes to TimeUtil.isNowBetween, and the first true wins. A window with one end empty is
        // skipped. With zeroState false and no complete window, the result is false.
        boolean isBetween = false;
        if(zeroState && (TextUtils.isEmpty(StartTime1)||TextUtils.isEmpty(EndTime1))
                && (TextUtils.isEmpty(StartTime2)||TextUtils.isEmpty(EndTime2))){
            return true;
        }
        if(!isBetween&&!TextUtils.isEmpty(StartTime1)&&!TextUtils.isEmpty(EndTime1)){
            isBetween = TimeUtil.isNowBetween(StartTime1,EndTime1);
        }
        if(!isBetween&&!TextUtils.isEmpty(StartTime2)&&!TextUtils.isEmpty(EndTime2)){
            isBetween = TimeUtil.isNowBetween(StartTime2,EndTime2);
        }
        return isBetween;
    }
}
