/*
 * Every method takes the same pair: a ReqBase envelope and the ManagerData that hears the outcome.
 * The outcome is either onSuccess with the still encrypted BizData, or onError with a message and
 * a status, and both carry an int request id. That id is the only thing that tells the caller
 * which request a reply belongs to, so one ManagerData can serve many requests at once. In the
 * RespBase callbacks shown, a server Status of 100 means success. A reply without a message is
 * reported as -101, and a transport failure as -100. Because the status shares one int with the
 * server's own codes, the negative values mark failures that happened on the client side.
 */
package com.valmevex.baofengtrade.model.Interface;

import com.valmevex.baofengtrade.model.Entity.Req.ReqBase;

/**
 * One method per server request; each reports its reply to the ManagerData under the request id.
 */
public interface NetworkDataSource {
    void requestCode22(ManagerData manager, ReqBase reqBase);

    void requestCode78(ManagerData manager, ReqBase reqBase);

    void requestCode23(ManagerData manager, ReqBase reqBase);

    void getUserCouponNumber(ManagerData manager, ReqBase reqBase);

    void requestCode21(ManagerData manager, ReqBase reqBase);

    void requestCode82(ManagerData manager, ReqBase reqBase);

    void requestCode14(ManagerData manager, ReqBase reqBase);

    void requestCode33(ManagerData manager, ReqBase reqBase);

    void getLsOrderUserCoupon(ManagerData manager, ReqBase reqBase);

    void requestCode43(ManagerData manager, ReqBase reqBase);

    void requestCode12(ManagerData manager, ReqBase reqBase);

    void getLsAdvertising(ManagerData manager, ReqBase reqBase);

    void requestCode4(ManagerData manager, ReqBase reqBase);

    void requestCode20(ManagerData manager, ReqBase reqBase);

    void requestCode77(ManagerData manager, ReqBase reqBase);

    void requestCode47(ManagerData manager, ReqBase reqBase);

    void requestCode81(ManagerData manager, ReqBase reqBase);

    void getLsTranTimeLW(ManagerData manager, ReqBase reqBase);

    void requestCode74(ManagerData manager, ReqBase reqBase);

    void getTradingLimitedHistory(ManagerData manager, ReqBase reqBase);

    void requestCode42(ManagerData manager, ReqBase reqBase);

    void getAddWithdraw(ManagerData manager, ReqBase reqBase);

    void getUserBalance(ManagerData manager, ReqBase reqBase);

    void requestCode5(ManagerData manager, ReqBase reqBase);

    void getSysInitialize(ManagerData manager, ReqBase reqBase);

    void requestCode9(ManagerData manager, ReqBase reqBase);

    void requestCode40(ManagerData manager, ReqBase reqBase);

    void bindClient(ManagerData manager, ReqBase reqBase);

    void requestCode75(ManagerData manager, ReqBase reqBase);

    void requestCode3b(ManagerData manager, ReqBase reqBase);

    void getLsAppTradingLimitedSettings(ManagerData manager, ReqBase reqBase);

    void requestCode35(ManagerData manager, ReqBase reqBase);

    void requestCode41(ManagerData manager, ReqBase reqBase);

    void requestCode32(ManagerData manager, ReqBase reqBase);

    void requestCode10(ManagerData manager, ReqBase reqBase);

    void requestCode76(ManagerData manager, ReqBase reqBase);

    void getSendSms(ManagerData manager, ReqBase reqBase);

    void requestCode16(ManagerData manager, ReqBase reqBase);

    void getHistoryQuotes(ManagerData manager, ReqBase reqBase);

    void requestCode25(ManagerData manager, ReqBase reqBase);

    void requestCode44(ManagerData manager, ReqBase reqBase);

    void getAddRecharge(ManagerData manager, ReqBase reqBase);

    void requestCode3(ManagerData manager, ReqBase reqBase);

    void requestCode71(ManagerData manager, ReqBase reqBase);

    void getAddOrder(ManagerData manager, ReqBase reqBase);

    void requestCode46(ManagerData manager, ReqBase reqBase);

    void requestCode48(ManagerData manager, ReqBase reqBase);

    void requestCode24(ManagerData manager, ReqBase reqBase);

    void register(ManagerData manager, ReqBase reqBase);

    void requestCode8(ManagerData manager, ReqBase reqBase);

    void requestCode34(ManagerData manager, ReqBase reqBase);

    void requestCode18(ManagerData manager, ReqBase reqBase);

    void unBindClient(ManagerData manager, ReqBase reqBase);

    void requestCode45(ManagerData manager, ReqBase reqBase);

    void getLsTranTime(ManagerData manager, ReqBase reqBase);

    void requestCode49(ManagerData manager, ReqBase reqBase);

    void requestCode37(ManagerData manager, ReqBase reqBase);

    void requestCode17(ManagerData manager, ReqBase reqBase);

    void requestCode19(ManagerData manager, ReqBase reqBase);

    void getQrCode(ManagerData manager, ReqBase reqBase);

    void requestCode11(ManagerData manager, ReqBase reqBase);

    void requestCode7(ManagerData manager, ReqBase reqBase);

    void getLsTradingLimited(ManagerData manager, ReqBase reqBase);

    void requestCode6(ManagerData manager, ReqBase reqBase);

    void requestCode31(ManagerData manager, ReqBase reqBase);

    void readMessage(ManagerData manager, ReqBase reqBase);

    void getLsAdvertisingList(ManagerData manager, ReqBase reqBase);

    void requestCode62(ManagerData manager, ReqBase reqBase);

    /**
     * ChartApiService declares a getChartByTime endpoint that takes this same ReqBase envelope and
     * returns a RespBase reply.
     */
    void getChartByTime(ManagerData manager, ReqBase reqBase);

    void getBindBankCard(ManagerData manager, ReqBase reqBase);

    void requestCode36(ManagerData manager, ReqBase reqBase);

    void getLsSymbolTranTime(ManagerData manager, ReqBase reqBase);

    void requestCode26(ManagerData manager, ReqBase reqBase);

    void requestCode79(ManagerData manager, ReqBase reqBase);

    void requestCode13(ManagerData manager, ReqBase reqBase);

    void requestCode15(ManagerData manager, ReqBase reqBase);

    void requestCode80(ManagerData manager, ReqBase reqBase);

    /**
     * RespTest replies follow different rules from the RespBase ones. In RequestCode0Callback,
     * errno 0 is success and only data.link is passed on, under id 0. A success whose link is
     * null, and any transport failure, both end with no call to the manager at all, so a caller
     * waiting on id 0 can wait forever.
     */
    void requestCode0(ManagerData manager, ReqBase reqBase);

    /**
     * RequestCode38Callback and RequestCode39Callback report a transport failure with the fixed
     * text "Network anomaly" and status -100, tagged with their own id.
     */
    void requestCode38(ManagerData manager, ReqBase reqBase);

    void requestCode39(ManagerData manager, ReqBase reqBase);

    /**
     * RequestCode72Callback differs on transport failure: it reports the Throwable's toString as
     * the message, still with status -100 and id 72.
     */
    void requestCode72(ManagerData manager, ReqBase reqBase);
}
