package com.valmevex.baofengtrade.appbase.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.crush.crushTool.LogUtils;
import com.valmevex.baofengtrade.appbase.manager.ManagerServiceData;
import com.valmevex.baofengtrade.appbase.utils.GetDeviceId;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.AddOrder;
import com.valmevex.baofengtrade.model.Entity.DataMD.AddRecharge;
import com.valmevex.baofengtrade.model.Entity.DataMD.AddWithdraw;
import com.valmevex.baofengtrade.model.Entity.DataMD.AddressGetChinaAreaRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.AddressGetChinaAreaResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppCouponInfoRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppCouponInfoResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppMyMessageListRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppMyMessageListResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppPayCallBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppTransactionInfoRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppTransactionInfoResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.BaseRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.BindBankCard;
import com.valmevex.baofengtrade.model.Entity.DataMD.BindClient;
import com.valmevex.baofengtrade.model.Entity.DataMD.BirthdayRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.BirthdayResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.ChartByTime;
import com.valmevex.baofengtrade.model.Entity.DataMD.CheckCodeAloneRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.CheckCodeResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.CheckMaJia;
import com.valmevex.baofengtrade.model.Entity.DataMD.CommissionInfoRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.CommissionInfoResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.CommissionRankingRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.CommissionRankingResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.DayProfitRankingBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.DelQuickPayBankCard;
import com.valmevex.baofengtrade.model.Entity.DataMD.DeleteAddressRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.DeleteAddressResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.ForgetPasswordRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.ForgetPasswordResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetAddressListRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetAddressListResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetBannerRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetBannerResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetFeeWithdrawBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetFeeWithdrawReques;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetPromptMsgRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetPromptResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetQuickPayBankCard;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetRedPackTaskBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetTeamsSumRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetUserRedPackBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetUserRedPackRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.GlobalShareRecordBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.GlobalShareRecordRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.HistoryOrderListRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.HistoryOrderListResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.HistoryQuotes;
import com.valmevex.baofengtrade.model.Entity.DataMD.InitLotteryRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.InitLotteryResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.JackpotBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.JackpotRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.JoinTeamRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.JoinTeamResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryConfigResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryFriendRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryFriendResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryLogRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryLogResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryMarqueeRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryMarqueeResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryPhoneRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryPhoneResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.LsAppTradingLimitedSettings;
import com.valmevex.baofengtrade.model.Entity.DataMD.LsSymbolTranTime;
import com.valmevex.baofengtrade.model.Entity.DataMD.LsTradingLimited;
import com.valmevex.baofengtrade.model.Entity.DataMD.LsTranTime;
import com.valmevex.baofengtrade.model.Entity.DataMD.LsTranTimeLW;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesLevelReceiptsDetailsRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesLevelReceiptsDetailsResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesPeopleCountRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesPeopleCountResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesReceiptsDetailsRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesReceiptsDetailsResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesReceiptsRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesReceiptsResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.MessageDetailsRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.MessageDetailsResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.MessageNotReadRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.MessageNotReadResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.MyBankCardRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.MyBankCardResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.PhoneSys;
import com.valmevex.baofengtrade.model.Entity.DataMD.QrCode;
import com.valmevex.baofengtrade.model.Entity.DataMD.ReadMessageRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.ReadMessageResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.RechargeWithDrawRecordsRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.RechargeWithDrawRecordsResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.Register;
import com.valmevex.baofengtrade.model.Entity.DataMD.RequestListCommon;
import com.valmevex.baofengtrade.model.Entity.DataMD.RequestLoginForSocial;
import com.valmevex.baofengtrade.model.Entity.DataMD.RequestLoginIn;
import com.valmevex.baofengtrade.model.Entity.DataMD.RequestNewsDetail;
import com.valmevex.baofengtrade.model.Entity.DataMD.RespTradingLimitedHistory;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseAddOrder;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseAddRecharge;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseEntity;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseHistoryQuotes;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseLoginEntity;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseLsAppTradingLimitedSettings;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseLsTradingLimited;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseNews;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseNewsUnReadCount;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseQrCode;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseQuickPayBankCard;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseSysInitialize;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseTranTime;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseUserBalance;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseUserCouponLs;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseUserCouponNumber;
import com.valmevex.baofengtrade.model.Entity.DataMD.SaveAddressRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.SaveAddressResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.SendSms;
import com.valmevex.baofengtrade.model.Entity.DataMD.SetDefaultAddressRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.SetDefaultAddressResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.SettingPasswordRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.SettingPasswordResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.ShareLogRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.ShareLogResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.SysInitialize;
import com.valmevex.baofengtrade.model.Entity.DataMD.TaskRecordByRedPackLogBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.TaskWithdrawRecordRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.TaskWithdrawRecordResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.Token;
import com.valmevex.baofengtrade.model.Entity.DataMD.TopUpStatusResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.TradingLimitedHistory;
import com.valmevex.baofengtrade.model.Entity.DataMD.UnBank;
import com.valmevex.baofengtrade.model.Entity.DataMD.UnBindClient;
import com.valmevex.baofengtrade.model.Entity.DataMD.UpdatePasswordRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.UpdatePasswordResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.UserBalance;
import com.valmevex.baofengtrade.model.Entity.DataMD.UserCouponLs;
import com.valmevex.baofengtrade.model.Entity.DataMD.UserCouponNumber;
import com.valmevex.baofengtrade.model.Entity.DataMD.UserDoTaskBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.UserDoTaskRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.WithdrawalDateBean;
import com.valmevex.baofengtrade.model.Entity.LotteryConfigRequest;
import com.valmevex.baofengtrade.model.Entity.Req.ReqBase;
import com.valmevex.baofengtrade.model.Interface.PresenterData;
import com.valmevex.baofengtrade.model.InterfaceImpl.NetworkDataSourceImpl;
import com.valmevex.baofengtrade.model.Utils.EncryptUtil;

import java.util.logging.Logger;

/**
 * Presenter that sits between screens and the network layer. Each submit method serialises a
 * request bean to JSON, wraps it in a signed and encrypted ReqBase, and hands it to the manager
 * with this object as the callback. Results come back through onResponse or onError and are
 * forwarded to the attached NetworkView.
 */
public class PresenterServiceData implements PresenterData {

    private ManagerServiceData manager;
    private NetworkView view;

    /**
     * Public and mutable. onError builds the login-dialog intent action from it, so changing it
     * changes which activity that action can reach.
     */
    public static String packageName = "com.valmevex.baofengtrade";
    /**
     * 是否登录异常有弹窗
     */
    public static boolean loginAlertEnabled = true;

    private Context context;

    /**
     * Each presenter gets its own ManagerServiceData and NetworkDataSourceImpl. The context is
     * kept for the device id and for starting the login dialog from onError.
     */
    public PresenterServiceData(Context context) {
        this.context = context;
        manager = new ManagerServiceData(new NetworkDataSourceImpl());
    }

    /**
     * Returns this so creation and view attachment can be chained. Until a view is set, onResponse
     * and onError drop every result without notifying anyone.
     */
    public PresenterServiceData setView(NetworkView view) {
        this.view = view;
        return this;
    }

    /**
     * 构建调用的Bean
     */
    private ReqBase buildReqBase(String gsonStr) throws Exception {
        // Sign and Data are both derived from the same plain JSON string, so they must stay
        // computed from one gsonStr. Serialising the bean twice could give a different string and
        // a signature that no longer matches the payload.
        ReqBase reqBase = new ReqBase();
        // The signature covers the plain JSON with the key appended, not the encrypted Data. The
        // receiver can only check it after decrypting.
        reqBase.Sign = EncryptUtil.sign(gsonStr + "YOUR_SIGN_KEY");
        reqBase.Data = EncryptUtil.encrypt(gsonStr);
        LogUtils.debug("PresenterServiceData", "getReqBase");
        Logger.getLogger("getReqBase");
        // Sys is rebuilt for every request, so every submit call runs the first-install check in
        // buildSysInfo.
        reqBase.Sys = buildSysInfo();
        reqBase.Token = buildLoginToken();
        return reqBase;
    }

    /**
     * Collects the device fields sent with each request. This has a side effect: the first call
     * after install writes the IsFirstInstall preference.
     */
    public PhoneSys buildSysInfo() {
        PhoneSys phoneSys = new PhoneSys();
        phoneSys.ClientType = "android";
        phoneSys.CurVersion = "3.2.13";
        // Build.PRODUCT is used when it is non-empty; a null or empty value is reported as
        // "google".
        String deviceType = android.os.Build.PRODUCT;
        if (deviceType == null || deviceType.equals("")) {
            deviceType = "google";
        } else {
            deviceType = Build.PRODUCT;
        }
        phoneSys.DeviceType = deviceType;
        // The stored value starts at the default "0". The first call reports "1" and stores "1".
        // Every later call reads "1" and reports "0". The first request of any kind after install
        // is the only one flagged as a first install, and a request that is built but never sent
        // still consumes the flag.
        String isFirst = SharedPreferencesTradeMgr.getString("IsFirstInstall", "0");
        if ("0".equals(isFirst)) {
            isFirst = "1";
            SharedPreferencesTradeMgr.putString("IsFirstInstall", isFirst);
        } else {
            isFirst = "0";
        }
        phoneSys.IsFirstInstall = isFirst;
        // GetDeviceId needs the context passed to the constructor.
        phoneSys.Imei = GetDeviceId.getDeviceId(context);
        return phoneSys;
    }

    /**
     * When no login token is stored, the token is the empty string rather than null.
     */
    private Token buildLoginToken() {
        String strToken = SharedPreferencesUserMgr.getString("LoginToken", "");
        Token token = new Token();
        token.LoginToken = strToken;
        return token;
    }

    @Override
    public void onResponse(String obj, int networkActionCode) {

        // With no view attached, the response is dropped before any decryption or parsing.
        if (view == null) {
            return;
        }

        // If decryption throws, strObj stays null. Gson returns null for a null JSON string, so
        // the cases that break out of the switch then pass a null entity to the view. Case 38
        // delivers nothing in that situation.
        String strObj = null;
        try {
            strObj = EncryptUtil.decrypt(obj);
            LogUtils.debug("PresenterServiceData", "sendPresenterData: getStrObj");
            Logger.getLogger("sendPresenterData: getStrObj");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Object responseEntity;
        Gson gson = new Gson();
        // There are two dispatch styles. Cases that break parse without catching, and the single
        // onDataLoaded call after the switch delivers the result. Cases that return parse and
        // deliver inside their own try block, so a failure there is swallowed and the view gets no
        // callback.
        switch (networkActionCode) {
            // These action codes all reply with the plain ResponseEntity shape.
            case 1:
            case 34:
            case 36:
            case 60:
            case 62:
            case 68:
            case 69:
                responseEntity = gson.fromJson(strObj, ResponseEntity.class);
                break;
            // Both codes reply with the login entity shape.
            case 2:
            case 3:
                responseEntity = gson.fromJson(strObj, ResponseLoginEntity.class);
                break;
            case 4:
                responseEntity = gson.fromJson(strObj, ForgetPasswordResponse.class);
                break;
            case 5:
                responseEntity = gson.fromJson(strObj, CheckCodeResponse.class);
                break;
            case 6:
                responseEntity = gson.fromJson(strObj, AppTransactionInfoResponse.class);
                break;
            case 7:
                responseEntity = gson.fromJson(strObj, MyBankCardResponse.class);
                break;
            case 8:
                responseEntity = gson.fromJson(strObj, MarinesReceiptsResponse.class);
                break;
            case 9:
                responseEntity = gson.fromJson(strObj, SettingPasswordResponse.class);
                break;
            case 10:
                responseEntity = gson.fromJson(strObj, UpdatePasswordResponse.class);
                break;
            case 11:
                responseEntity = gson.fromJson(strObj, MarinesPeopleCountResponse.class);
                break;
            case 12:
                responseEntity = gson.fromJson(strObj, MarinesLevelReceiptsDetailsResponse.class);
                break;
            case 13:
                responseEntity = gson.fromJson(strObj, MarinesReceiptsDetailsResponse.class);
                break;
            case 14:
                responseEntity = gson.fromJson(strObj, RechargeWithDrawRecordsResponse.class);
                break;
            case 15:
                responseEntity = gson.fromJson(strObj, HistoryOrderListResponse.class);
                break;
            case 16:
                responseEntity = gson.fromJson(strObj, AppCouponInfoResponse.class);
                break;
            case 17:
                responseEntity = gson.fromJson(strObj, AppMyMessageListResponse.class);
                break;
            case 18:
                responseEntity = gson.fromJson(strObj, MessageDetailsResponse.class);
                break;
            case 19:
                responseEntity = gson.fromJson(strObj, AddressGetChinaAreaResponse.class);
                break;
            case 20:
                responseEntity = gson.fromJson(strObj, JoinTeamResponse.class);
                break;
            case 21:
                responseEntity = gson.fromJson(strObj, BirthdayResponse.class);
                break;
            case 22:
                responseEntity = gson.fromJson(strObj, SaveAddressResponse.class);
                break;
            case 23:
                responseEntity = gson.fromJson(strObj, GetAddressListResponse.class);
                break;
            case 24:
                responseEntity = gson.fromJson(strObj, DeleteAddressResponse.class);
                break;
            case 25:
                responseEntity = gson.fromJson(strObj, SetDefaultAddressResponse.class);
                break;
            case 26:
                responseEntity = gson.fromJson(strObj, MessageNotReadResponse.class);
                break;
            case 27:
                responseEntity = gson.fromJson(strObj, ReadMessageResponse.class);
                break;
            case 28:
                responseEntity = gson.fromJson(strObj, GetBannerResponse.class);
                break;
            case 29:
                responseEntity = gson.fromJson(strObj, GetPromptResponse.class);
                break;
            case 31:
                responseEntity = gson.fromJson(strObj, CommissionRankingResponse.class);
                break;
            case 32:
                responseEntity = gson.fromJson(strObj, CommissionInfoResponse.class);
                break;
            case 33:
                responseEntity = gson.fromJson(strObj, ResponseQuickPayBankCard.class);
                break;
            case 35:
                responseEntity = gson.fromJson(strObj, ResponseNews.class);
                break;
            case 37:
                responseEntity = gson.fromJson(strObj, ResponseNewsUnReadCount.class);
                break;
            case 38:
                // the plain response body is the top-up status code
                try {
                    TopUpStatusResponse topUpStatusResponse = new TopUpStatusResponse();
                    // parseInt throws on a null or non-numeric body. The exception is caught
                    // below, so the view receives no callback for this code.
                    topUpStatusResponse.BizData = Integer.parseInt(strObj);
                    view.onDataLoaded(topUpStatusResponse, networkActionCode);
                } catch (Exception e) {
                    // ignored
                }
                return;
            case 39:
                responseEntity = gson.fromJson(strObj, CheckMaJia.class);
                break;
            case 40:
                // The catch-all also swallows exceptions thrown by view.onDataLoaded itself, not
                // just parse errors. The same holds for every case with a catch on Exception.
                try {
                    GetTeamsSumRequest getTeamsSumRequest = gson.fromJson(strObj, GetTeamsSumRequest.class);
                    view.onDataLoaded(getTeamsSumRequest, networkActionCode);
                } catch (Exception e) {
                    // ignored
                }
                return;
            case 41:
                try {
                    GetRedPackTaskBean getRedPackTaskBean = gson.fromJson(strObj, GetRedPackTaskBean.class);
                    view.onDataLoaded(getRedPackTaskBean, networkActionCode);
                } catch (Exception e) {
                    // ignored
                }
                return;
            case 42:
                try {
                    TaskRecordByRedPackLogBean taskRecordBean = gson.fromJson(strObj, TaskRecordByRedPackLogBean.class);
                    view.onDataLoaded(taskRecordBean, networkActionCode);
                } catch (Exception e) {
                    // ignored
                }
                return;
            case 43:
                // Only JsonSyntaxException is caught here. Any other exception, including one
                // thrown from view.onDataLoaded, propagates to the caller of onResponse.
                try {
                    GetUserRedPackBean getUserRedPackBean = gson.fromJson(strObj, GetUserRedPackBean.class);
                    view.onDataLoaded(getUserRedPackBean, networkActionCode);
                } catch (JsonSyntaxException e) {
                    // ignored
                }
                return;
            case 44:
                try {
                    UserDoTaskBean userDoTaskBean = gson.fromJson(strObj, UserDoTaskBean.class);
                    view.onDataLoaded(userDoTaskBean, networkActionCode);
                } catch (Exception e) {
                    // ignored
                }
                return;
            case 45:
                ResponseEntity responseEntity2;
                // As in case 43, only parse errors are caught. Exceptions from the view propagate.
                try {
                    responseEntity2 = gson.fromJson(strObj, ResponseEntity.class);
                    view.onDataLoaded(responseEntity2, networkActionCode);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                return;
            case 46:
                try {
                    GetFeeWithdrawBean getFeeWithdrawBean = gson.fromJson(strObj, GetFeeWithdrawBean.class);
                    view.onDataLoaded(getFeeWithdrawBean, networkActionCode);
                } catch (Exception e) {
                    // ignored
                }
                return;
            case 47:
                try {
                    DayProfitRankingBean dayProfitRankingBean = gson.fromJson(strObj, DayProfitRankingBean.class);
                    view.onDataLoaded(dayProfitRankingBean, networkActionCode);
                } catch (Exception e) {
                    // ignored
                }
                return;
            case 49:
                try {
                    JackpotBean jackpotBean = gson.fromJson(strObj, JackpotBean.class);
                    view.onDataLoaded(jackpotBean, networkActionCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 50:
                responseEntity = gson.fromJson(strObj, ResponseUserBalance.class);
                break;
            case 51:
                responseEntity = gson.fromJson(strObj, ResponseUserCouponNumber.class);
                break;
            case 52:
                responseEntity = gson.fromJson(strObj, ResponseUserCouponLs.class);
                break;
            case 53:
                responseEntity = gson.fromJson(strObj, ResponseLsAppTradingLimitedSettings.class);
                break;
            // Three action codes share the ResponseTranTime shape.
            case 54:
            case 55:
            case 56:
                responseEntity = gson.fromJson(strObj, ResponseTranTime.class);
                break;
            case 57:
                responseEntity = gson.fromJson(strObj, ResponseAddOrder.class);
                break;
            // Codes 58 and 70 both reply with ResponseHistoryQuotes.
            case 58:
            case 70:
                responseEntity = gson.fromJson(strObj, ResponseHistoryQuotes.class);
                break;
            case 59:
                responseEntity = gson.fromJson(strObj, ResponseAddRecharge.class);
                break;
            case 61:
                responseEntity = gson.fromJson(strObj, ResponseEntity.class);
                break;
            case 63:
                responseEntity = gson.fromJson(strObj, RespTradingLimitedHistory.class);
                break;
            case 64:
                responseEntity = gson.fromJson(strObj, ResponseLsTradingLimited.class);
                break;
            case 65:
                responseEntity = gson.fromJson(strObj, ResponseQrCode.class);
                break;
            case 67:
                responseEntity = gson.fromJson(strObj, ResponseSysInitialize.class);
                break;
            case 71:
                try {
                    GlobalShareRecordBean bean = gson.fromJson(strObj, GlobalShareRecordBean.class);
                    view.onDataLoaded(bean, networkActionCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 72:
                try {
                    WithdrawalDateBean withdrawalDateBean = gson.fromJson(strObj, WithdrawalDateBean.class);
                    view.onDataLoaded(withdrawalDateBean, networkActionCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 74:
                try {
                    TaskWithdrawRecordResponse response = gson.fromJson(strObj, TaskWithdrawRecordResponse.class);
                    view.onDataLoaded(response, networkActionCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 75:
                try {
                    InitLotteryResponse response = gson.fromJson(strObj, InitLotteryResponse.class);
                    view.onDataLoaded(response, networkActionCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 76:
                try {
                    LotteryLogResponse response = gson.fromJson(strObj, LotteryLogResponse.class);
                    view.onDataLoaded(response, networkActionCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 77:
                try {
                    LotteryResponse response = gson.fromJson(strObj, LotteryResponse.class);
                    view.onDataLoaded(response, networkActionCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 78:
                try {
                    LotteryFriendResponse response = gson.fromJson(strObj, LotteryFriendResponse.class);
                    view.onDataLoaded(response, networkActionCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 79:
                try {
                    LotteryMarqueeResponse response = gson.fromJson(strObj, LotteryMarqueeResponse.class);
                    view.onDataLoaded(response, networkActionCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 80:
                try {
                    LotteryConfigResponse response = gson.fromJson(strObj, LotteryConfigResponse.class);
                    view.onDataLoaded(response, networkActionCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 81:
                try {
                    LotteryPhoneResponse response = gson.fromJson(strObj, LotteryPhoneResponse.class);
                    view.onDataLoaded(response, networkActionCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 82:
                try {
                    ShareLogResponse response = gson.fromJson(strObj, ShareLogResponse.class);
                    view.onDataLoaded(response, networkActionCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Codes not listed, for example 30, 48, 66 or 73, are dropped without calling the
            // view.
            default:
                return;
        }
        // Only cases that break reach this line. A JsonSyntaxException from their fromJson calls
        // is not caught in this method and propagates to the caller.
        view.onDataLoaded(responseEntity, networkActionCode);
    }

    @Override
    public void onError(String trim, int networkActionCode, int msgTimes) {
        // A null message or a missing view ends the call with no callback.
        if (trim != null && view != null) {
            // Matching uses exact string equality against server text. Any change in the wording
            // makes the message fall through to view.onResult as an ordinary error.
            if (trim.equals("Login is invalid, please log in again") || trim.equals("Your account has been logged in to another location and you are forced to be offline. If it is not your operation, please change the password in time.Please ask for our customer service if you need for help.")) {
                // loginAlertEnabled is static, so it is shared by every presenter instance. Once
                // set to false, it stays false until code elsewhere sets it back to true, and no
                // later message opens the dialog.
                if (loginAlertEnabled) {
                    loginAlertEnabled = false;
                    if (trim.equals("Login is invalid, please log in again")) {
                        SharedPreferencesUserMgr.clear();
                    }
                    // startActivity throws when no activity handles the action. The catch keeps
                    // that failure from ending onError.
                    try {
                        {
                            Intent intent = new Intent();
                            // With the default packageName, the action is
                            // "com.valmevex.baofengtrade.user.logindialog".
                            intent.setAction(packageName + ".user.logindialog");
                            intent.setFlags(272629760);
                            // The dialog receives the server message under the "loginAlert" extra.
                            intent.putExtra("loginAlert", trim);
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // When the dialog is launched, the view is not told about the error.
                    return;
                }
            }
            // Every other message, and a repeat login message after the flag is off, goes to the
            // view.
            view.onResult(trim, networkActionCode, msgTimes);
        }
    }

    /**
     * Pattern shared by all submit methods. Serialise the bean, build the ReqBase, then send it
     * with this presenter as the callback. If encryption throws, buildReqBase throws before the
     * manager is called, so nothing is sent.
     */
    public void submitAddOrder(AddOrder addOrder) throws Exception {
        ReqBase reqBase = buildReqBase(new Gson().toJson(addOrder));//Req
        manager.submitAddOrder(this, reqBase);
    }

    public void submitAddRecharge(AddRecharge addRecharge) throws Exception {
        ReqBase reqBase = buildReqBase(new Gson().toJson(addRecharge));//Req
        manager.submitAddRecharge(this, reqBase);
    }

    public void submitAddWithdraw(AddWithdraw addWithdraw) throws Exception {
        ReqBase reqBase = buildReqBase(new Gson().toJson(addWithdraw));//Req
        manager.submitAddWithdraw(this, reqBase);
    }

    public void submitBaseRequest(Object obj) throws Exception {
        // Methods that take Object cast to one fixed request type. Passing any other type throws
        // ClassCastException before a request is built or sent.
        BaseRequest baseRequest = (BaseRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(baseRequest));//Req
        // submitBaseRequest, submitBaseQuery and submitBaseAction all accept a BaseRequest. They
        // differ only in the manager method they call.
        manager.submitBaseRequest(this, reqBase);
    }

    public void submitSaveAddress(Object obj) throws Exception {
        SaveAddressRequest saveAddress = (SaveAddressRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(saveAddress));//Req
        // Address requests follow the same pattern. The matching replies arrive as action codes 22
        // to 25 in onResponse.
        manager.submitSaveAddress(this, reqBase);
    }

    public void submitGetAddressList(Object obj) throws Exception {
        GetAddressListRequest getAddressListRequest = (GetAddressListRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(getAddressListRequest));//Req
        manager.submitGetAddressList(this, reqBase);
    }

    public void submitDeleteAddress(Object obj) throws Exception {
        DeleteAddressRequest deleteAddressRequest = (DeleteAddressRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(deleteAddressRequest));//Req
        manager.submitDeleteAddress(this, reqBase);
    }

    public void submitSetDefaultAddress(Object obj) throws Exception {
        SetDefaultAddressRequest setDefaultAddressRequest = (SetDefaultAddressRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(setDefaultAddressRequest));//Req
        manager.submitSetDefaultAddress(this, reqBase);
    }

    public void submitAddressGetChinaArea(Object obj) throws Exception {
        AddressGetChinaAreaRequest addressGetChinaArea = (AddressGetChinaAreaRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(addressGetChinaArea));//Req
        manager.submitAddressGetChinaArea(this, reqBase);
    }

    public void submitMarinesReceipts(Object obj) throws Exception {
        MarinesReceiptsRequest marinesReceiptRequest = (MarinesReceiptsRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(marinesReceiptRequest));//Req
        // The three Marines detail methods differ only in request type and manager call. Their
        // replies are parsed by codes 8, 11, 12 and 13 in onResponse.
        manager.submitMarinesReceipts(this, reqBase);
    }

    public void submitGetMarinesReceiptsDetails(Object obj) throws Exception {
        MarinesReceiptsDetailsRequest marinesReceiptRequest = (MarinesReceiptsDetailsRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(marinesReceiptRequest));//Req
        manager.submitGetMarinesReceiptsDetails(this, reqBase);
    }

    public void submitGetMarinesTeamPeopleCount(Object obj) throws Exception {
        MarinesPeopleCountRequest marinesPeopleCountRequests = (MarinesPeopleCountRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(marinesPeopleCountRequests));//Req
        manager.submitGetMarinesTeamPeopleCount(this, reqBase);
    }

    public void submitGetMarinesLevelReceiptsDetails(Object obj) throws Exception {
        MarinesLevelReceiptsDetailsRequest marinesReceiptRequest = (MarinesLevelReceiptsDetailsRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(marinesReceiptRequest));//Req
        manager.submitGetMarinesLevelReceiptsDetails(this, reqBase);
    }

    public void submitGetAppRechargeWithDrawRecordsOfMine(Object obj) throws Exception {
        RechargeWithDrawRecordsRequest getRechargeWithDrawRecordsOfMine = (RechargeWithDrawRecordsRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(getRechargeWithDrawRecordsOfMine));//Req
        manager.submitGetAppRechargeWithDrawRecordsOfMine(this, reqBase);
    }

    public void submitGetAppHistoryOrderList(Object obj) throws Exception {
        HistoryOrderListRequest getAppHistoryListBean = (HistoryOrderListRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(getAppHistoryListBean));//Req
        manager.submitGetAppHistoryOrderList(this, reqBase);
    }

    public void submitGetAppCouponInfo(Object obj) throws Exception {
        AppCouponInfoRequest getAppCouponInfo = (AppCouponInfoRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(getAppCouponInfo));//Req
        manager.submitGetAppCouponInfo(this, reqBase);
    }

    public void submitGetAppMyMessageList(Object obj) throws Exception {
        AppMyMessageListRequest appMessageListBean = (AppMyMessageListRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(appMessageListBean));//Req
        manager.submitGetAppMyMessageList(this, reqBase);
    }

    public void submitGetAppMessageDetails(Object obj) throws Exception {
        MessageDetailsRequest appMessagesDetail = (MessageDetailsRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(appMessagesDetail));//Req
        // Message list, detail, not-read and read requests map to reply codes 17, 18, 26 and 27.
        manager.submitGetAppMessageDetails(this, reqBase);
    }

    public void submitGetAppMessageNotRead(Object obj) throws Exception {
        MessageNotReadRequest appMessageNotRead = (MessageNotReadRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(appMessageNotRead));//Req
        manager.submitGetAppMessageNotRead(this, reqBase);
    }

    public void submitReadMessage(Object obj) throws Exception {
        ReadMessageRequest appReadMessage = (ReadMessageRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(appReadMessage));//Req
        manager.submitReadMessage(this, reqBase);
    }

    public void submitTransactionInfo(Object obj) throws Exception {
        AppTransactionInfoRequest getAppTransactionInfo = (AppTransactionInfoRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(getAppTransactionInfo));//Req
        manager.submitTransactionInfo(this, reqBase);
    }

    public void submitPayCallback(Object obj) throws Exception {
        AppPayCallBean appPayCallBean = (AppPayCallBean) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(appPayCallBean));//Req
        // The pay callback is serialised like every other request, so it carries the same Sys
        // block and first-install flag.
        manager.submitPayCallback(this, reqBase);
    }

    public void submitForgetPassword(Object obj) throws Exception {
        ForgetPasswordRequest forgetPassword = (ForgetPasswordRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(forgetPassword));//Req
        manager.submitForgetPassword(this, reqBase);
    }

    public void submitShareLog(Object obj) throws Exception {
        ShareLogRequest shareLogRequest = (ShareLogRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(shareLogRequest));//Req
        manager.submitShareLog(this, reqBase);
    }

    public void submitCheckCodeAlone(Object obj) throws Exception {
        CheckCodeAloneRequest apiServiceBaseRequest = (CheckCodeAloneRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(apiServiceBaseRequest));//Req
        manager.submitCheckCodeAlone(this, reqBase);
    }

    public void submitSettingPassword(Object obj) throws Exception {
        SettingPasswordRequest apiServiceBaseRequest = (SettingPasswordRequest) obj;

        ReqBase reqBase = buildReqBase(new Gson().toJson(apiServiceBaseRequest));//Req
        manager.submitSettingPassword(this, reqBase);
    }

    /**
     * submitTeamJoin and submitJoinTeam take the same JoinTeamRequest but call different manager
     * methods. Choose by the endpoint needed, not by the request type.
     */
    public void submitTeamJoin(Object obj) throws Exception {
        JoinTeamRequest joinTeamRequest = (JoinTeamRequest) obj;

        ReqBase reqBase = buildReqBase(new Gson().toJson(joinTeamRequest));//Req
        manager.submitTeamJoin(this, reqBase);
    }

    public void submitBirthday(Object obj) throws Exception {

        BirthdayRequest apiServiceBaseRequest = (BirthdayRequest) obj;

        ReqBase reqBase = buildReqBase(new Gson().toJson(apiServiceBaseRequest));//Req
        manager.submitBirthday(this, reqBase);
    }

    public void submitUpdatePassword(Object obj) throws Exception {
        UpdatePasswordRequest apiServiceBaseRequest = (UpdatePasswordRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(apiServiceBaseRequest));//Req
        manager.submitUpdatePassword(this, reqBase);
    }

    public void submitMyBankCard(Object obj) throws Exception {
        MyBankCardRequest apiServiceBaseRequest = (MyBankCardRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(apiServiceBaseRequest));//Req
        manager.submitMyBankCard(this, reqBase);
    }

    public void submitBindBankCard(BindBankCard bindBankCard) throws Exception {
        ReqBase reqBase = buildReqBase(new Gson().toJson(bindBankCard));//Req
        manager.submitBindBankCard(this, reqBase);
    }

    public void submitBindClient(BindClient bindClient) throws Exception {
        ReqBase reqBase = buildReqBase(new Gson().toJson(bindClient));//Req
        // The ReqBase is built before this check, so the first-install flag is read and possibly
        // consumed even when the token is empty and nothing is sent. The request goes out only
        // when LoginToken is non-empty.
        if (!TextUtils.isEmpty(reqBase.Token.LoginToken)) {
            manager.submitBindClient(this, reqBase);
        }
    }

    public void submitUnBindClient(UnBindClient unBindClient) throws Exception {
        ReqBase reqBase = buildReqBase(new Gson().toJson(unBindClient));//Req
        // Unbinding is sent without the login-token check that binding uses.
        manager.submitUnBindClient(this, reqBase);
    }

    public void submitGetQuickPayBankCard(GetQuickPayBankCard getQuickPayBankCard) throws Exception {
        ReqBase reqBase = buildReqBase(new Gson().toJson(getQuickPayBankCard));//Req
        manager.submitGetQuickPayBankCard(this, reqBase);
    }

    public void submitDelQuickPayBankCard(DelQuickPayBankCard delQuickPayBankCard) throws Exception {
        ReqBase reqBase = buildReqBase(new Gson().toJson(delQuickPayBankCard));//Req
        manager.submitDelQuickPayBankCard(this, reqBase);
    }

    public void submitUnBank(UnBank unBank) throws Exception {
        ReqBase reqBase = buildReqBase(new Gson().toJson(unBank));//Req
        manager.submitUnBank(this, reqBase);
    }

    public void submitLotteryConfig(Object obj) throws Exception {
        // LotteryConfigRequest lives in the Entity package rather than DataMD. Its reply is parsed
        // by code 80.
        LotteryConfigRequest apiServiceBaseRequest = (LotteryConfigRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(apiServiceBaseRequest));//Req
        manager.submitLotteryConfig(this, reqBase);
    }

    public void submitGlobalShareRecord(Object obj) throws Exception {
        GlobalShareRecordRequest apiServiceBaseRequest = (GlobalShareRecordRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(apiServiceBaseRequest));//Req
        manager.submitGlobalShareRecord(this, reqBase);
    }

    public void submitJackpot(Object obj) throws Exception {
        JackpotRequest apiServiceBaseRequest = (JackpotRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(apiServiceBaseRequest));//Req
        manager.submitJackpot(this, reqBase);
    }

    public void submitUserBalance(UserBalance userBalance) throws Exception {
        ReqBase reqBase = buildReqBase(new Gson().toJson(userBalance));//Req
        manager.submitUserBalance(this, reqBase);
    }

    public void submitGetBanner(Object obj) throws Exception {
        GetBannerRequest getBannerRequest = (GetBannerRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(getBannerRequest));//Req
        manager.submitGetBanner(this, reqBase);
    }

    public void submitGetTradingLimitedHistory(TradingLimitedHistory indexSynopsis) throws Exception {
        ReqBase reqBase = buildReqBase(new Gson().toJson(indexSynopsis));//Req
        manager.submitGetTradingLimitedHistory(this, reqBase);
    }

    public void submitJoinTeam(Object obj) throws Exception {
        JoinTeamRequest joinTeamRequest = (JoinTeamRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(joinTeamRequest));//Req
        manager.submitJoinTeam(this, reqBase);
    }

    public void submitChartByTime(ChartByTime chartByTime) throws Exception {
        ReqBase reqBase = buildReqBase(new Gson().toJson(chartByTime));//Req
        manager.submitChartByTime(this, reqBase);
    }

    public void submitHistoryQuotes(HistoryQuotes historyQuotes) throws Exception {
        ReqBase reqBase = buildReqBase(new Gson().toJson(historyQuotes));//Req
        manager.submitHistoryQuotes(this, reqBase);
    }

    public void submitRegister(Object obj) throws Exception {
        Register onLine = (Register) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(onLine));//Req
        // Register and login requests carry the stored LoginToken like any other request. Before
        // login that token is the empty string.
        manager.submitRegister(this, reqBase);
    }

    public void submitLoginIn(Object obj) throws Exception {
        RequestLoginIn requestLoginIn = (RequestLoginIn) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(requestLoginIn));//Req
        manager.submitLoginIn(this, reqBase);
    }

    public void submitSysInitialize(SysInitialize sysInitialize) throws Exception {
        ReqBase reqBase = buildReqBase(new Gson().toJson(sysInitialize));//Req
        // System initialisation replies are parsed by code 67.
        manager.submitSysInitialize(this, reqBase);
    }

    public void submitBaseQuery(Object obj) throws Exception {
        BaseRequest baseRequest = (BaseRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(baseRequest));//Req
        manager.submitBaseQuery(this, reqBase);
    }

    public void submitNewsDetail(Object obj) throws Exception {
        RequestNewsDetail requestNewsDetail = (RequestNewsDetail) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(requestNewsDetail));//Req
        manager.submitNewsDetail(this, reqBase);
    }

    public void submitTradingLimitedSettings(LsAppTradingLimitedSettings lsAppTradingLimitedSettings) throws Exception {
        ReqBase reqBase = buildReqBase(new Gson().toJson(lsAppTradingLimitedSettings));//Req
        manager.submitTradingLimitedSettings(this, reqBase);
    }

    public void submitTradingLimited(LsTradingLimited lsTradingLimited) throws Exception {
        ReqBase reqBase = buildReqBase(new Gson().toJson(lsTradingLimited));//Req
        manager.submitTradingLimited(this, reqBase);
    }

    public void submitTranTime(LsTranTime lsTranTime) throws Exception {
        ReqBase reqBase = buildReqBase(new Gson().toJson(lsTranTime));//Req
        manager.submitTranTime(this, reqBase);
    }

    public void submitSymbolTranTime(LsSymbolTranTime lsSymbolTranTime) throws Exception {
        ReqBase reqBase = buildReqBase(new Gson().toJson(lsSymbolTranTime));//Req
        manager.submitSymbolTranTime(this, reqBase);
    }

    public void submitTranTimeLW(LsTranTimeLW lsTranTimeLW) throws Exception {
        ReqBase reqBase = buildReqBase(new Gson().toJson(lsTranTimeLW));//Req
        manager.submitTranTimeLW(this, reqBase);
    }

    public void submitUserCouponNumber(UserCouponNumber lsUserCouponNumber) throws Exception {
        ReqBase reqBase = buildReqBase(new Gson().toJson(lsUserCouponNumber));//Req
        manager.submitUserCouponNumber(this, reqBase);
    }

    public void submitUserCouponLs(UserCouponLs lsUserCouponLs) throws Exception {
        ReqBase reqBase = buildReqBase(new Gson().toJson(lsUserCouponLs));//Req
        manager.submitUserCouponLs(this, reqBase);
    }

    public void submitQrCode(QrCode qrCode) throws Exception {
        ReqBase reqBase = buildReqBase(new Gson().toJson(qrCode));//Req
        manager.submitQrCode(this, reqBase);
    }

    public void submitListCommon(Object obj) throws Exception {
        RequestListCommon requestListCommon = (RequestListCommon) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(requestListCommon));//Req
        // RequestListCommon is serialised as-is. Paging and filtering fields come entirely from
        // the caller.
        manager.submitListCommon(this, reqBase);
    }

    public void submitLoginForSocial(Object obj) throws Exception {
        RequestLoginForSocial requestLoginForSocial = (RequestLoginForSocial) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(requestLoginForSocial));//Req
        manager.submitLoginForSocial(this, reqBase);
    }

    /**
     * submitCommissionDetail and submitGetCommissionInfo take the same CommissionInfoRequest and
     * differ only in the manager method.
     */
    public void submitCommissionDetail(Object o) throws Exception {
        CommissionInfoRequest commissionInfoRequest = (CommissionInfoRequest) o;
        ReqBase reqBase = buildReqBase(new Gson().toJson(commissionInfoRequest));//Req
        manager.submitCommissionDetail(this, reqBase);

    }

    public void submitBaseAction(Object o) throws Exception {
        BaseRequest baseRequest = (BaseRequest) o;
        ReqBase reqBase = buildReqBase(new Gson().toJson(baseRequest));//Req
        manager.submitBaseAction(this, reqBase);

    }

    public void submitGetCommissionInfo(Object o) throws Exception {
        CommissionInfoRequest commissionInfoRequest = (CommissionInfoRequest) o;
        ReqBase reqBase = buildReqBase(new Gson().toJson(commissionInfoRequest));//Req
        manager.submitGetCommissionInfo(this, reqBase);
    }

    public void submitCommissionRanking(Object o) throws Exception {
        CommissionRankingRequest commissionRankingRequestBean = (CommissionRankingRequest) o;
        ReqBase reqBase = buildReqBase(new Gson().toJson(commissionRankingRequestBean));//Req
        manager.submitCommissionRanking(this, reqBase);
    }

    public void submitSendSms(Object o) throws Exception {
        SendSms sendSms = (SendSms) o;
        ReqBase reqBase = buildReqBase(new Gson().toJson(sendSms));//Req
        manager.submitSendSms(this, reqBase);
    }

    public void submitGetPromptMsg(Object obj) throws Exception {
        GetPromptMsgRequest getPromptMsgRequest = (GetPromptMsgRequest) obj;
        ReqBase reqBase = buildReqBase(new Gson().toJson(getPromptMsgRequest));//Req
        manager.submitGetPromptMsg(this, reqBase);
    }

    /**
     * The lottery methods map to reply codes 75, 76 and 77. Those cases catch every exception, so
     * a malformed reply produces no callback.
     */
    public void submitInitLottery(Object o) throws Exception {
        InitLotteryRequest getPromptMsgRequest = (InitLotteryRequest) o;
        ReqBase reqBase = buildReqBase(new Gson().toJson(getPromptMsgRequest));//Req
        manager.submitInitLottery(this, reqBase);
    }

    public void submitLotteryLog(Object o) throws Exception {
        LotteryLogRequest getPromptMsgRequest = (LotteryLogRequest) o;
        ReqBase reqBase = buildReqBase(new Gson().toJson(getPromptMsgRequest));//Req
        manager.submitLotteryLog(this, reqBase);
    }

    public void submitLottery(Object o) throws Exception {
        LotteryRequest getPromptMsgRequest = (LotteryRequest) o;
        ReqBase reqBase = buildReqBase(new Gson().toJson(getPromptMsgRequest));//Req
        manager.submitLottery(this, reqBase);
    }

    public void submitTaskWithdrawRecord(Object o) throws Exception {
        TaskWithdrawRecordRequest requestBase = (TaskWithdrawRecordRequest) o;
        ReqBase reqBase = buildReqBase(new Gson().toJson(requestBase));//Req
        manager.submitTaskWithdrawRecord(this, reqBase);
    }

    /**
     * Friend, marquee and phone lottery requests map to reply codes 78, 79 and 81.
     */
    public void submitLotteryFriend(Object o) throws Exception {
        LotteryFriendRequest requestBase = (LotteryFriendRequest) o;
        ReqBase reqBase = buildReqBase(new Gson().toJson(requestBase));//Req
        manager.submitLotteryFriend(this, reqBase);
    }

    public void submitLotteryMarquee(Object o) throws Exception {
        LotteryMarqueeRequest requestBase = (LotteryMarqueeRequest) o;
        ReqBase reqBase = buildReqBase(new Gson().toJson(requestBase));//Req
        manager.submitLotteryMarquee(this, reqBase);
    }

    public void submitLotteryPhone(Object o) throws Exception {
        LotteryPhoneRequest requestBase = (LotteryPhoneRequest) o;
        ReqBase reqBase = buildReqBase(new Gson().toJson(requestBase));//Req
        manager.submitLotteryPhone(this, reqBase);
    }


    public void submitUserDoTask(Object o) throws Exception {
        UserDoTaskRequest requestBase = (UserDoTaskRequest) o;
        ReqBase reqBase = buildReqBase(new Gson().toJson(requestBase));//Req
        manager.submitUserDoTask(this, reqBase);
    }

    /**
     * submitUserRedPack and submitUserRedPackList take the same GetUserRedPackRequest and differ
     * only in the manager method.
     */
    public void submitUserRedPack(Object o) throws Exception {
        GetUserRedPackRequest requestBase = (GetUserRedPackRequest) o;
        ReqBase reqBase = buildReqBase(new Gson().toJson(requestBase));//Req
        manager.submitUserRedPack(this, reqBase);
    }

    public void submitUserRedPackList(Object o) throws Exception {
        GetUserRedPackRequest requestBase = (GetUserRedPackRequest) o;
        ReqBase reqBase = buildReqBase(new Gson().toJson(requestBase));//Req
        manager.submitUserRedPackList(this, reqBase);
    }

    /**
     * The parameter is declared as Object and cast to GetFeeWithdrawReques. The reply is parsed by
     * code 46, where any failure is swallowed.
     */
    public void submitFeeWithdraw(Object requestBase) throws Exception {
        GetFeeWithdrawReques requestBase1 = (GetFeeWithdrawReques) requestBase;
        ReqBase reqBase = buildReqBase(new Gson().toJson(requestBase1));//Req
        manager.submitFeeWithdraw(this, reqBase);
    }
}
