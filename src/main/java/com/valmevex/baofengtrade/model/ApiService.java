/*
 * Declares the server's endpoints for Retrofit, which builds the implementation. Each method takes
 * the ReqBase envelope and returns an unsent Call whose reply body is decoded as RespBase, except
 * requestCode0, whose reply is decoded as RespTest. Each method maps to its own route under api/,
 * so a new endpoint needs a new method with its own @POST path.
 */
package com.valmevex.baofengtrade.model;

import com.valmevex.baofengtrade.model.Entity.Req.ReqBase;
import com.valmevex.baofengtrade.model.Entity.Resp.RespBase;
import com.valmevex.baofengtrade.model.Entity.Resp.RespTest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The server API: every request is POST api/<method name> with the ReqBase envelope as its JSON
 * body, and the reply is a RespBase envelope.
 */
public interface ApiService {
    /**
     * The paths have no leading slash, so Retrofit resolves them against the path of the base URL
     * rather than the host root. Each returned Call runs once, through execute or enqueue; a retry
     * needs clone() or a fresh call to the method.
     */
    @POST("api/requestCode22")
    Call<RespBase> requestCode22(@Body ReqBase reqBase);

    @POST("api/requestCode78")
    Call<RespBase> requestCode78(@Body ReqBase reqBase);

    @POST("api/requestCode23")
    Call<RespBase> requestCode23(@Body ReqBase reqBase);

    @POST("api/getUserCouponNumber")
    Call<RespBase> getUserCouponNumber(@Body ReqBase reqBase);

    @POST("api/requestCode21")
    Call<RespBase> requestCode21(@Body ReqBase reqBase);

    @POST("api/requestCode82")
    Call<RespBase> requestCode82(@Body ReqBase reqBase);

    @POST("api/requestCode14")
    Call<RespBase> requestCode14(@Body ReqBase reqBase);

    @POST("api/requestCode33")
    Call<RespBase> requestCode33(@Body ReqBase reqBase);

    @POST("api/getLsOrderUserCoupon")
    Call<RespBase> getLsOrderUserCoupon(@Body ReqBase reqBase);

    @POST("api/requestCode43")
    Call<RespBase> requestCode43(@Body ReqBase reqBase);

    @POST("api/requestCode12")
    Call<RespBase> requestCode12(@Body ReqBase reqBase);

    @POST("api/getLsAdvertising")
    Call<RespBase> getLsAdvertising(@Body ReqBase reqBase);

    @POST("api/requestCode4")
    Call<RespBase> requestCode4(@Body ReqBase reqBase);

    @POST("api/requestCode20")
    Call<RespBase> requestCode20(@Body ReqBase reqBase);

    @POST("api/requestCode77")
    Call<RespBase> requestCode77(@Body ReqBase reqBase);

    @POST("api/requestCode47")
    Call<RespBase> requestCode47(@Body ReqBase reqBase);

    @POST("api/requestCode81")
    Call<RespBase> requestCode81(@Body ReqBase reqBase);

    @POST("api/getLsTranTimeLW")
    Call<RespBase> getLsTranTimeLW(@Body ReqBase reqBase);

    @POST("api/requestCode74")
    Call<RespBase> requestCode74(@Body ReqBase reqBase);

    @POST("api/getTradingLimitedHistory")
    Call<RespBase> getTradingLimitedHistory(@Body ReqBase reqBase);

    @POST("api/requestCode42")
    Call<RespBase> requestCode42(@Body ReqBase reqBase);

    @POST("api/getAddWithdraw")
    Call<RespBase> getAddWithdraw(@Body ReqBase reqBase);

    @POST("api/getUserBalance")
    Call<RespBase> getUserBalance(@Body ReqBase reqBase);

    @POST("api/requestCode5")
    Call<RespBase> requestCode5(@Body ReqBase reqBase);

    @POST("api/getSysInitialize")
    Call<RespBase> getSysInitialize(@Body ReqBase reqBase);

    @POST("api/requestCode9")
    Call<RespBase> requestCode9(@Body ReqBase reqBase);

    @POST("api/requestCode40")
    Call<RespBase> requestCode40(@Body ReqBase reqBase);

    @POST("api/bindClient")
    Call<RespBase> bindClient(@Body ReqBase reqBase);

    @POST("api/requestCode75")
    Call<RespBase> requestCode75(@Body ReqBase reqBase);

    /**
     * requestCode3b and requestCode3 are separate routes, because the suffix is part of the path.
     */
    @POST("api/requestCode3b")
    Call<RespBase> requestCode3b(@Body ReqBase reqBase);

    @POST("api/getLsAppTradingLimitedSettings")
    Call<RespBase> getLsAppTradingLimitedSettings(@Body ReqBase reqBase);

    @POST("api/requestCode35")
    Call<RespBase> requestCode35(@Body ReqBase reqBase);

    @POST("api/requestCode41")
    Call<RespBase> requestCode41(@Body ReqBase reqBase);

    @POST("api/requestCode32")
    Call<RespBase> requestCode32(@Body ReqBase reqBase);

    @POST("api/requestCode10")
    Call<RespBase> requestCode10(@Body ReqBase reqBase);

    @POST("api/requestCode76")
    Call<RespBase> requestCode76(@Body ReqBase reqBase);

    @POST("api/getSendSms")
    Call<RespBase> getSendSms(@Body ReqBase reqBase);

    @POST("api/requestCode16")
    Call<RespBase> requestCode16(@Body ReqBase reqBase);

    @POST("api/getHistoryQuotes")
    Call<RespBase> getHistoryQuotes(@Body ReqBase reqBase);

    @POST("api/requestCode25")
    Call<RespBase> requestCode25(@Body ReqBase reqBase);

    @POST("api/requestCode44")
    Call<RespBase> requestCode44(@Body ReqBase reqBase);

    @POST("api/getAddRecharge")
    Call<RespBase> getAddRecharge(@Body ReqBase reqBase);

    @POST("api/requestCode3")
    Call<RespBase> requestCode3(@Body ReqBase reqBase);

    @POST("api/requestCode71")
    Call<RespBase> requestCode71(@Body ReqBase reqBase);

    @POST("api/getAddOrder")
    Call<RespBase> getAddOrder(@Body ReqBase reqBase);

    @POST("api/requestCode46")
    Call<RespBase> requestCode46(@Body ReqBase reqBase);

    @POST("api/requestCode48")
    Call<RespBase> requestCode48(@Body ReqBase reqBase);

    @POST("api/requestCode24")
    Call<RespBase> requestCode24(@Body ReqBase reqBase);

    @POST("api/register")
    Call<RespBase> register(@Body ReqBase reqBase);

    @POST("api/requestCode8")
    Call<RespBase> requestCode8(@Body ReqBase reqBase);

    @POST("api/requestCode34")
    Call<RespBase> requestCode34(@Body ReqBase reqBase);

    @POST("api/requestCode18")
    Call<RespBase> requestCode18(@Body ReqBase reqBase);

    @POST("api/unBindClient")
    Call<RespBase> unBindClient(@Body ReqBase reqBase);

    @POST("api/requestCode45")
    Call<RespBase> requestCode45(@Body ReqBase reqBase);

    @POST("api/getLsTranTime")
    Call<RespBase> getLsTranTime(@Body ReqBase reqBase);

    @POST("api/requestCode49")
    Call<RespBase> requestCode49(@Body ReqBase reqBase);

    @POST("api/requestCode37")
    Call<RespBase> requestCode37(@Body ReqBase reqBase);

    @POST("api/requestCode17")
    Call<RespBase> requestCode17(@Body ReqBase reqBase);

    @POST("api/requestCode19")
    Call<RespBase> requestCode19(@Body ReqBase reqBase);

    @POST("api/getQrCode")
    Call<RespBase> getQrCode(@Body ReqBase reqBase);

    @POST("api/requestCode11")
    Call<RespBase> requestCode11(@Body ReqBase reqBase);

    @POST("api/requestCode7")
    Call<RespBase> requestCode7(@Body ReqBase reqBase);

    @POST("api/getLsTradingLimited")
    Call<RespBase> getLsTradingLimited(@Body ReqBase reqBase);

    @POST("api/requestCode6")
    Call<RespBase> requestCode6(@Body ReqBase reqBase);

    @POST("api/requestCode31")
    Call<RespBase> requestCode31(@Body ReqBase reqBase);

    @POST("api/readMessage")
    Call<RespBase> readMessage(@Body ReqBase reqBase);

    @POST("api/getLsAdvertisingList")
    Call<RespBase> getLsAdvertisingList(@Body ReqBase reqBase);

    @POST("api/requestCode62")
    Call<RespBase> requestCode62(@Body ReqBase reqBase);

    @POST("api/getBindBankCard")
    Call<RespBase> getBindBankCard(@Body ReqBase reqBase);

    @POST("api/requestCode36")
    Call<RespBase> requestCode36(@Body ReqBase reqBase);

    @POST("api/getLsSymbolTranTime")
    Call<RespBase> getLsSymbolTranTime(@Body ReqBase reqBase);

    @POST("api/requestCode26")
    Call<RespBase> requestCode26(@Body ReqBase reqBase);

    @POST("api/requestCode79")
    Call<RespBase> requestCode79(@Body ReqBase reqBase);

    @POST("api/requestCode13")
    Call<RespBase> requestCode13(@Body ReqBase reqBase);

    @POST("api/requestCode15")
    Call<RespBase> requestCode15(@Body ReqBase reqBase);

    @POST("api/requestCode80")
    Call<RespBase> requestCode80(@Body ReqBase reqBase);

    /**
     * This is the only endpoint whose reply is read as RespTest, so its Call type differs from
     * every other method here and code written for Call<RespBase> cannot take it.
     */
    @POST("api/requestCode0")
    Call<RespTest> requestCode0(@Body ReqBase reqBase);

    @POST("api/requestCode38")
    Call<RespBase> requestCode38(@Body ReqBase reqBase);

    @POST("api/requestCode39")
    Call<RespBase> requestCode39(@Body ReqBase reqBase);

    @POST("api/requestCode72")
    Call<RespBase> requestCode72(@Body ReqBase reqBase);
}
