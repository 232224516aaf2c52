/*
 * Assigns an integer code to each kind of request, as public static final int constants. The codes
 * run from TEST at 0 up to GET_SHARE_LOG at 82. Two irregularities: 73 is never assigned, and
 * Get_QuickPay_BankCard (33) is declared after Del_QuickPay_BankCard (34). Because these are
 * compile-time constants, Java copies their values into the code that uses them. Renumbering one
 * therefore requires recompiling every user, and any new code must avoid the values already taken.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import java.io.Serializable;

public class AllRequestName implements Serializable {
	/**
	 * Uses the same value as the serialVersionUID in AllErrorString. The class has no instance
	 * fields, so the value has no effect on any serialized data.
	 */
	private static final long serialVersionUID = 1052964224824609861L;
	public static final int TEST = 0;
	
	public static final int SENDSMS = 1;

	public static final int REGISTER = 2;

	public static final int LoginIn = 3;
	
	public static final int FORGET_PASSWORD = 4;

	public static final int CHECK_SEND_SMS = 5;

	public static final int GET_LS_TRANSFOMATION = 6;

	public static final int GET_MY_BANK_CARD = 7;

	public static final int GET_MARINES_ALL_RECEIPTS = 8;
	
	public static final int SETTING_PASSWORD = 9;
	
	public static final int UPDATE_PASSWORD = 10;
	
	public static final int GET_MARINES_ALL_PEOPLE_COUNT = 11;
	
	public static final int GET_MARINES_LEVEL_RECEIPTS = 12;
	
	public static final int GET_MARINES_RECEIPTS_LAST = 13;
	
	public static final int GET_RECHARGE_AND_WITHDRAW_RECORDER = 14;
	
	public static final int GET_HISTORY_ORDER_LIST = 15;
	
	public static final int GET_COUPON_RECORD = 16;
	
	public static final int GET_MY_MESSAGE_LIST = 17;
	
	public static final int GET_MESSAGE_DETAIL = 18;
	
	public static final int GET_CHINA_AREA = 19;
	
	public static final int JOIN_TEAM = 20;
	
	public static final int GET_BIRTHDAY = 21;
	
	public static final int SAVE_ADDRESS = 22;
	
	public static final int GET_ADDRESS_LIST = 23;
	
	public static final int DELETE_ADDRESS = 24;
	
	public static final int SET_DEFAULT_ADDRESS = 25;
	
	public static final int GET_MESSAGE_NOT_READ = 26;
	
	public static final int READ_MESSAGE = 27;
	
	public static final int GET_LS_ADVERTISE = 28;
	
	public static final int GET_PROMPT_MSG = 29;
	
	public static final int NewTradeData = 30;
	
	public static final int GET_COMMISSION_LIST = 31;
	
	public static final int GET_USER_COMMISSION_INFO = 32;
	
	/**
	 * Declared ahead of Get_QuickPay_BankCard even though its value is one higher, so the
	 * declaration order here does not follow the numbers.
	 */
	public static final int Del_QuickPay_BankCard = 34;
	
	public static final int Get_QuickPay_BankCard = 33;
	
	public static final int Get_User_App_PushMsg = 35;
	
	public static final int Update_User_App_PushMsg_Status = 36;
	
	public static final int AppPushMsg_User_NoReadCount = 37;
	
	public static final int GET_TOPUP_STATUS = 38;
	public static final int Check_Targeting = 39;
	public static final int INVITATION_FRIEND = 40;
	
	public static final int GET_RED_PACK_TASK_LIST = 41;
	public static final int GET_TASK_RECORD_BYPACKLOG = 42;
	public static final int GET_USER_REDPACK = 43;
	public static final int USER_DO_TASK = 44;
	public static final int USER_REDPACK_WITHDRAW = 45;
	public static final int GET_FEE_WITHDRAW = 46;

	public static final int DAY_PROFIT_RANKING_LIST = 47;
	public static final int APP_PAY_CALL = 48;
	
	public static final int GET_JACKPOT_INFO = 49;
	public static final int GET_USER_BALANCE = 50;
	public static final int GET_USER_COUPON_NUMBER = 51;
	public static final int GETUSERCOUPONLIST = 52;
	public static final int GetLsAppTradingLimitedSettings = 53;
	public static final int GetLsTranTime = 54;
	public static final int GetLsTranTimeLW = 55;
	public static final int GetLsSymbolTranTime = 56;
	/**
	 * Shares its name with the AddOrder class in this package. Inside this class, an unqualified
	 * AddOrder used as an expression refers to this int.
	 */
	public static final int AddOrder = 57;
	public static final int GetHistoryQuotes = 58;
	public static final int GetAddRecharge = 59;
	public static final int GetAddWithdraw = 60;
	public static final int BindBankCard = 61;//绑定银行卡
	public static final int UnBank = 62;//解绑银行卡
	public static final int GetTradingLimitedHistory = 63;
	public static final int GetLsTradingLimited = 64;
	public static final int GetQrCode = 65;
	public static final int GetLocalUrl = 66;
	public static final int GetSysInitialize = 67;
	public static final int BindClient = 68;
	public static final int UnBindClient = 69;
	public static final int GetChartByTime = 70;
	public static final int GET_GLOBAL_SHARE_RECORD = 71;
	public static final int GET_WITHDRAWAL_DATA = 72;

	/**
	 * Code 73 is skipped: GET_WITHDRAWAL_DATA is 72 and this constant is 74.
	 */
	public static final int GET_TASK_WITHDRAWAL_RECORD = 74;

	public static final int GET_LOTTERY_INIT = 75;//抽奖初始信息
	public static final int GET_LOTTERY_LOG= 76;//中奖记录
	public static final int GET_LOTTERY = 77;
	public static final int GET_LOTTERY_FRIEND = 78;
	public static final int GET_LOTTERY_MARQUEE = 79;
	public static final int GET_LOTTERY_CONFIG= 80;
	public static final int GET_LOTTERY_PHONE = 81;
	public static final int GET_SHARE_LOG = 82;//分享记录

}
