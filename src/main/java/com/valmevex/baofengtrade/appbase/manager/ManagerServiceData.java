/*
 * Routes presenter requests to the network layer: each submit method wraps the calling
 * PresenterData in a fresh ManagerData adapter and passes it, with the ReqBase, to one
 * NetworkDataSource method. The data source reports success or failure on that adapter, which
 * forwards the result string or the error message and status, with the request id, to that same
 * presenter. The class keeps no per-request state; its only field is the data source given at
 * construction, so each reply finds its caller only through the adapter passed with that call and
 * the requestId it carries.
 */
package com.valmevex.baofengtrade.appbase.manager;

import com.valmevex.baofengtrade.model.Entity.Req.ReqBase;
import com.valmevex.baofengtrade.model.Interface.ManagerData;
import com.valmevex.baofengtrade.model.Interface.NetworkDataSource;
import com.valmevex.baofengtrade.model.Interface.PresenterData;

/**
 * Model-side manager of the presenter: each submit method hands the request to its
 * NetworkDataSource method and the reply back to the presenter under the request id.
 */
public class ManagerServiceData {

    /**
     * The single data source every submit method calls; it is set once in the constructor and
     * never replaced here.
     */
    private NetworkDataSource networkDataSource;

    /**
     * There is no null check: a null source shows up as a NullPointerException on the first submit
     * call, not here.
     */
    public ManagerServiceData(NetworkDataSource networkDataSource) {
        this.networkDataSource = networkDataSource;
    }

    /**
     * Passes the data source's success and error reports on to the presenter.
     */
    private static ManagerData replyTo(final PresenterData presenter) {
        // Each call builds a new anonymous adapter that captures only presenter; since replyTo is
        // static it holds no reference to this manager, and two requests in flight each carry
        // their own adapter.
        return new ManagerData() {
            @Override
            public void onSuccess(String bizData, int requestId) {
                // bizData and requestId are passed through untouched; no parsing happens at this
                // layer.
                presenter.onResponse(bizData, requestId);
            }

            @Override
            public void onError(String message, int requestId, int status) {
                // The message, request id and status are forwarded unchanged, in the same order as
                // this method's own parameters.
                presenter.onError(message, requestId, status);
            }
        };
    }

    /**
     * Every submit method has this shape: wrap presenter with replyTo, then hand that adapter and
     * reqBase, unchanged, to exactly one NetworkDataSource method; none returns a value, so
     * results reach the caller only through the adapter.
     */
    public void submitAddOrder(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.getAddOrder(replyTo(presenter), reqBase);
    }

    public void submitAddRecharge(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.getAddRecharge(replyTo(presenter), reqBase);
    }

    public void submitAddWithdraw(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.getAddWithdraw(replyTo(presenter), reqBase);
    }

    public void submitBaseRequest(PresenterData presenter, ReqBase reqBase) {
        // The data source method names often differ from the submit names, as here with
        // requestCode47, so trace a request by the method called, not by the submit name.
        networkDataSource.requestCode47(replyTo(presenter), reqBase);
    }

    public void submitSaveAddress(PresenterData presenter, ReqBase reqBase) {
        // The address requests use requestCode22 for save, 23 for the list, 24 for delete and 25
        // for the default; the area lookup below uses requestCode19.
        networkDataSource.requestCode22(replyTo(presenter), reqBase);
    }

    public void submitGetAddressList(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode23(replyTo(presenter), reqBase);
    }

    public void submitDeleteAddress(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode24(replyTo(presenter), reqBase);
    }

    public void submitSetDefaultAddress(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode25(replyTo(presenter), reqBase);
    }

    public void submitAddressGetChinaArea(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode19(replyTo(presenter), reqBase);
    }

    public void submitMarinesReceipts(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode8(replyTo(presenter), reqBase);
    }

    public void submitGetMarinesReceiptsDetails(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode13(replyTo(presenter), reqBase);
    }

    public void submitGetMarinesTeamPeopleCount(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode11(replyTo(presenter), reqBase);
    }

    public void submitGetMarinesLevelReceiptsDetails(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode12(replyTo(presenter), reqBase);
    }

    public void submitGetAppRechargeWithDrawRecordsOfMine(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode14(replyTo(presenter), reqBase);
    }

    public void submitGetAppHistoryOrderList(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode15(replyTo(presenter), reqBase);
    }

    public void submitGetAppCouponInfo(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode16(replyTo(presenter), reqBase);
    }

    public void submitGetAppMyMessageList(PresenterData presenter, ReqBase reqBase) {
        // This method and the next share their names with the presenter calls MyMessageActivity
        // makes for its list pages and message details, whose replies it handles as requests 17
        // and 18.
        networkDataSource.requestCode17(replyTo(presenter), reqBase);
    }

    public void submitGetAppMessageDetails(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode18(replyTo(presenter), reqBase);
    }

    public void submitGetAppMessageNotRead(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode26(replyTo(presenter), reqBase);
    }

    public void submitReadMessage(PresenterData presenter, ReqBase reqBase) {
        // Shares its name with the presenter call behind MyMessageActivity's read-all action,
        // whose reply that screen handles as request 27.
        networkDataSource.readMessage(replyTo(presenter), reqBase);
    }

    public void submitTransactionInfo(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode6(replyTo(presenter), reqBase);
    }

    public void submitPayCallback(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode38(replyTo(presenter), reqBase);
    }

    public void submitWithdrawalData(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode72(replyTo(presenter), reqBase);
    }

    public void submitForgetPassword(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode4(replyTo(presenter), reqBase);
    }

    public void submitShareLog(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode82(replyTo(presenter), reqBase);
    }

    public void submitCheckCodeAlone(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode5(replyTo(presenter), reqBase);
    }

    public void submitSettingPassword(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode9(replyTo(presenter), reqBase);
    }

    public void submitTeamJoin(PresenterData presenter, ReqBase reqBase) {
        // submitTeamJoin goes through requestCode20, while submitJoinTeam further down goes
        // through requestCode40; they are separate routes despite the similar names.
        networkDataSource.requestCode20(replyTo(presenter), reqBase);
    }

    public void submitBirthday(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode21(replyTo(presenter), reqBase);
    }

    public void submitUpdatePassword(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode10(replyTo(presenter), reqBase);
    }

    public void submitMyBankCard(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode7(replyTo(presenter), reqBase);
    }

    public void submitBindBankCard(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.getBindBankCard(replyTo(presenter), reqBase);
    }

    public void submitBindClient(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.bindClient(replyTo(presenter), reqBase);
    }

    public void submitUnBindClient(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.unBindClient(replyTo(presenter), reqBase);
    }

    public void submitGetQuickPayBankCard(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode33(replyTo(presenter), reqBase);
    }

    public void submitDelQuickPayBankCard(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode34(replyTo(presenter), reqBase);
    }

    public void submitUnBank(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode62(replyTo(presenter), reqBase);
    }

    public void submitLotteryConfig(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode80(replyTo(presenter), reqBase);
    }

    public void submitGlobalShareRecord(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode71(replyTo(presenter), reqBase);
    }

    public void submitJackpot(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode49(replyTo(presenter), reqBase);
    }

    public void submitUserBalance(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.getUserBalance(replyTo(presenter), reqBase);
    }

    public void submitGetBanner(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.getLsAdvertising(replyTo(presenter), reqBase);
    }

    public void submitGetTradingLimitedHistory(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.getTradingLimitedHistory(replyTo(presenter), reqBase);
    }

    public void submitJoinTeam(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode40(replyTo(presenter), reqBase);
    }

    public void submitChartByTime(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.getChartByTime(replyTo(presenter), reqBase);
    }

    public void submitHistoryQuotes(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.getHistoryQuotes(replyTo(presenter), reqBase);
    }

    public void submitRegister(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.register(replyTo(presenter), reqBase);
    }

    public void submitLoginIn(PresenterData presenter, ReqBase reqBase) {
        // Password login uses requestCode3, while submitLoginForSocial below uses the separate
        // method requestCode3b.
        networkDataSource.requestCode3(replyTo(presenter), reqBase);
    }

    public void submitSysInitialize(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.getSysInitialize(replyTo(presenter), reqBase);
    }

    public void submitBaseQuery(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode41(replyTo(presenter), reqBase);
    }

    public void submitNewsDetail(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode36(replyTo(presenter), reqBase);
    }

    public void submitTradingLimitedSettings(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.getLsAppTradingLimitedSettings(replyTo(presenter), reqBase);
    }

    public void submitTradingLimited(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.getLsTradingLimited(replyTo(presenter), reqBase);
    }

    public void submitTranTime(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.getLsTranTime(replyTo(presenter), reqBase);
    }

    public void submitSymbolTranTime(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.getLsSymbolTranTime(replyTo(presenter), reqBase);
    }

    public void submitTranTimeLW(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.getLsTranTimeLW(replyTo(presenter), reqBase);
    }

    public void submitUserCouponNumber(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.getUserCouponNumber(replyTo(presenter), reqBase);
    }

    public void submitUserCouponLs(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.getLsOrderUserCoupon(replyTo(presenter), reqBase);
    }

    public void submitQrCode(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.getQrCode(replyTo(presenter), reqBase);
    }

    public void submitListCommon(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode35(replyTo(presenter), reqBase);
    }

    public void submitLoginForSocial(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode3b(replyTo(presenter), reqBase);
    }

    public void submitCommissionDetail(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode32(replyTo(presenter), reqBase);
    }

    public void submitBaseAction(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode43(replyTo(presenter), reqBase);
    }

    public void submitGetCommissionInfo(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode37(replyTo(presenter), reqBase);
    }

    public void submitCommissionRanking(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode31(replyTo(presenter), reqBase);
    }

    public void submitSendSms(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.getSendSms(replyTo(presenter), reqBase);
    }

    public void submitGetPromptMsg(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.getLsAdvertisingList(replyTo(presenter), reqBase);
    }

    public void submitInitLottery(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode75(replyTo(presenter), reqBase);
    }

    public void submitLotteryLog(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode76(replyTo(presenter), reqBase);
    }

    public void submitLottery(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode77(replyTo(presenter), reqBase);
    }

    public void submitTaskWithdrawRecord(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode74(replyTo(presenter), reqBase);
    }

    public void submitLotteryFriend(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode78(replyTo(presenter), reqBase);
    }

    public void submitLotteryMarquee(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode79(replyTo(presenter), reqBase);
    }

    public void submitLotteryPhone(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode81(replyTo(presenter), reqBase);
    }

    public void submitUserDoTask(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode44(replyTo(presenter), reqBase);
    }

    public void submitUserRedPack(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode45(replyTo(presenter), reqBase);
    }

    public void submitUserRedPackList(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode42(replyTo(presenter), reqBase);
    }

    public void submitFeeWithdraw(PresenterData presenter, ReqBase reqBase) {
        networkDataSource.requestCode46(replyTo(presenter), reqBase);
    }
}
