package com.valmevex.baofengtrade.baofengtrade.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.Message.MyMessageActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.adapter.PersonalCenterAdapter;
import com.valmevex.baofengtrade.baofengtrade.invited.CompanyIntroductionActivity;
import com.valmevex.baofengtrade.baofengtrade.invited.InviteHomePageActivity;
import com.valmevex.baofengtrade.baofengtrade.task.ui.PuzzleWinsPhoneActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.BillDetailActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.CouponActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.HistoricalRecordActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.MyTeamLevelActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.SettingActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.TopUpActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.TransactionRecordsActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.WaiterActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.WithdrawalActivity;
import com.valmevex.baofengtrade.baofengtrade.user.LoginNewActivity;
import com.valmevex.baofengtrade.baofengtrade.view.BasisDialog;
import com.valmevex.baofengtrade.baofengtrade.view.WarmTipsDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppCouponInfoRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppCouponInfoResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.CommissionInfoRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryConfigResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.LsTradingLimited;
import com.valmevex.baofengtrade.model.Entity.DataMD.MessageNotReadRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.MessageNotReadResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.PersonalCenterData;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseLsTradingLimited;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseUserBalance;
import com.valmevex.baofengtrade.model.Entity.DataMD.UnBindClient;
import com.valmevex.baofengtrade.model.Entity.DataMD.UserBalance;
import com.valmevex.baofengtrade.model.Entity.LotteryConfigRequest;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppCouponInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTradingLimitedInfo;
import com.valmevex.baofengtrade.model.Utils.PicassoUtils;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心页面 fragment_person_center
 */
public class PersonalCenterFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        NetworkView, BasisDialog.BasisDialogListener {

    private GridView gridView;
    private ImageView lotteryEntrance;
    private TextView lotteryNumText;
    private PresenterServiceData presenter;
    private final List<PresenterServiceData> presenters = new ArrayList<>();
    private TextView moneyText, countText, balanceText;
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);
    public View rootView;
    private MainActivity mainActivity;
    private RecyclerView recyclerView;
    private PersonalCenterAdapter adapter;
    private BasisDialog logoutDialog;
    private BasisDialog.BasisDialogListener dialogListener;
    private WarmTipsDialog warmTipsDialog;
    private String cid = SharedPreferencesTradeMgr.getString("Cid", "");
    private String unreadCount = "";
    private int couponCount;

    private List<PersonalCenterData> menuItems;

    //获取用户每个账户下成交数据
    private void loadTradingLimit() {
        LsTradingLimited lsDeposit = new LsTradingLimited();
        lsDeposit.UserID = userId;
        lsDeposit.Login = SharedPreferencesUserMgr.getInt("Login", 0);
        lsDeposit.Timestamp = BaseTools.getTimestamp();

        presenter = new PresenterServiceData(mainActivity);
        presenter.setView(this);
        try {
            presenters.add(presenter);
            presenter.submitTradingLimited(lsDeposit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadCommissionInfo() {
        CommissionInfoRequest commissionInfoRequest = new CommissionInfoRequest();
        commissionInfoRequest.UserID = SharedPreferencesUserMgr.getInt("UserID", 0);
        commissionInfoRequest.Timestamp = BaseTools.getTimestamp();

        presenter = new PresenterServiceData(mainActivity);
        presenter.setView(this);
        try {
            presenters.add(presenter);
            presenter.submitGetCommissionInfo(commissionInfoRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadUserBalance() {
        UserBalance userBalance = new UserBalance();
        userBalance.UserID = userId;
        userBalance.Timestamp = BaseTools.getTimestamp();

        presenter = new PresenterServiceData(mainActivity);
        presenter.setView(this);
        try {
            presenters.add(presenter);
            presenter.submitUserBalance(userBalance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的菜单栏数据
     */
    private void initMenu() {
        menuItems = new ArrayList<PersonalCenterData>();
        menuItems.add(new PersonalCenterData(getResources().getString(R.string.personal_center_invitation),
                R.mipmap.personal_invitation, "0"));
        menuItems.add(new PersonalCenterData(getResources().getString(R.string.global_bonus_plan),
                R.mipmap.personal_jackpot, "0"));
        menuItems.add(new PersonalCenterData(getResources().getString(R.string.recharge_recode),
                R.drawable.icon_personal_recharge, "0"));
        menuItems.add(new PersonalCenterData(getResources().getString(R.string.history),
                R.drawable.icon_personal_history, "0"));
        menuItems.add(new PersonalCenterData(getResources().getString(R.string.personal_center_bill),
                R.drawable.icon_personal_bill, "0"));
        menuItems.add(new PersonalCenterData(getResources().getString(R.string.coupon_voucher),
                R.drawable.icon_personal_coupon, String.valueOf(couponCount)));
        menuItems.add(new PersonalCenterData(getResources().getString(R.string.message),
                R.drawable.icon_personal_message, "0"));
        menuItems.add(new PersonalCenterData(getResources().getString(R.string.fragment_mine_about_us),
                R.drawable.yd_platform_introduction, "0"));
        menuItems.add(new PersonalCenterData(getResources().getString(R.string.personal_center_version),
                R.mipmap.icon_personal_update_icn, "0"));
        menuItems.add(new PersonalCenterData(getResources().getString(R.string.service),
                R.drawable.icon_personal_service, "0"));
        menuItems.add(new PersonalCenterData(getResources().getString(R.string.yd_exit),
                R.mipmap.icon_personal_exit_icn, "0"));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PersonalCenterAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setNewData(menuItems);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PersonalCenterData data = (PersonalCenterData) adapter.getItem(position);
                switch (data.getIconRes()) {
                    case R.mipmap.personal_invitation:
                        MyTeamLevelActivity.start(getContext());
                        break;
                    case R.drawable.icon_personal_recharge:
                        TransactionRecordsActivity.start(getContext());
                        break;
                    case R.drawable.icon_personal_history:
                        HistoricalRecordActivity.start(getContext());
                        break;
                    case R.drawable.icon_personal_bill:
                        BillDetailActivity.start(getContext());
                        break;
                    case R.drawable.icon_personal_coupon:
                        CouponActivity.start(getContext());
                        break;
                    case R.drawable.icon_personal_message:
                        MyMessageActivity.start(getContext(), unreadCount);
                        break;
                    case R.mipmap.icon_personal_exit_icn:
                        if (logoutDialog == null) {
                            logoutDialog = new BasisDialog(getContext());
                        }
                        logoutDialog.setContent(dialogListener, "Do you want to log out ?");
                        logoutDialog.show();
                        break;
                    case R.drawable.yd_platform_introduction:
                        CompanyIntroductionActivity.start(getContext());
                        break;
                    case R.mipmap.icon_personal_update_icn:
                        mainActivity.skipAdvertAndInit();
                        break;
                    case R.drawable.icon_personal_service:
                        WaiterActivity.start(getContext());
                        break;
                    case R.mipmap.personal_jackpot:
                        InviteHomePageActivity.start(getContext());
                        break;
                }
            }
        });
    }

    private void initViews() {

        ImageView imgSet = (ImageView) rootView.findViewById(R.id.imgSet);
        ImageView imgHead = (ImageView) rootView.findViewById(R.id.imgHead);

        gridView = (GridView) rootView.findViewById(R.id.gridView);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rl_com);
        dialogListener = this;
        ConstraintLayout cl_btnPay = (ConstraintLayout) rootView.findViewById(R.id.cl_btnPay);
        ConstraintLayout cl_getmoney = (ConstraintLayout) rootView.findViewById(R.id.cl_getmoney);
        moneyText = (TextView) rootView.findViewById(R.id.txtMoney);
        balanceText = (TextView) rootView.findViewById(R.id.txtBalance);
        countText = (TextView) rootView.findViewById(R.id.txtCount);

        TextView txtAccount = (TextView) rootView.findViewById(R.id.txtAccount);
        lotteryEntrance = (ImageView) rootView.findViewById(R.id.iv_lottery_entrance);
        lotteryNumText = (TextView) rootView.findViewById(R.id.tv_lottery_num);
        txtAccount.setText(getString(R.string.trading_account) + StringUtils.formatInteger(SharedPreferencesUserMgr.getInt("Login", 0)));

        if (SharedPreferencesUserMgr.getString("Avatar", "").length() != 0) {
            PicassoUtils.loadImage(getContext(), SharedPreferencesUserMgr.getString("Avatar", ""),
                    R.drawable.default_avatar, imgHead);
        }
        imgSet.setOnClickListener(this);
        imgHead.setOnClickListener(this);
        cl_btnPay.setOnClickListener(this);
        cl_getmoney.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
        lotteryEntrance.setOnClickListener(this);
        initMenu();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
    }

    private void logout() {
        String psw = SharedPreferencesUserMgr.getString(SharedPreferencesUserMgr.savePswKey, "");
        String name = SharedPreferencesUserMgr.getString(SharedPreferencesUserMgr.saveUsernameKey, "");

        SharedPreferencesUserMgr.clear();
        SharedPreferencesTradeMgr.putBoolean("isFirst", false);

        // 清除后保留已保存的账号信息
        if (psw == null || "".equals(psw)) {
        } else {
            SharedPreferencesUserMgr.putString3(SharedPreferencesUserMgr.savePswKey, psw);
            SharedPreferencesUserMgr.putString3(SharedPreferencesUserMgr.saveUsernameKey, name);
        }
        LoginManager.getInstance().logOut();
        LoginNewActivity.start(mainActivity);
    }

    //解绑Client
    private void unbindClient() {
        UnBindClient unBindClient = new UnBindClient();
        unBindClient.ClientID = cid;
        unBindClient.UserID = userId;
        unBindClient.Timestamp = BaseTools.getTimestamp();

        presenter = new PresenterServiceData(mainActivity);
        presenter.setView(this);
        try {
            presenters.add(presenter);
            presenter.submitUnBindClient(unBindClient);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadLotteryConfig() {
        LotteryConfigRequest lotteryConfigRequest = new LotteryConfigRequest();
        lotteryConfigRequest.UserID = userId;
        lotteryConfigRequest.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(getContext());
        presenter.setView(this);
        try {
            presenters.add(presenter);
            presenter.submitLotteryConfig(lotteryConfigRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 消息未读
     */
    public void loadUnreadMessageCount() {
        MessageNotReadRequest messageNotReadRequest = new MessageNotReadRequest();
        messageNotReadRequest.UserID = userId;
        messageNotReadRequest.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(mainActivity);
        presenter.setView(this);
        try {
            presenters.add(presenter);
            presenter.submitGetAppMessageNotRead(messageNotReadRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResult(String msg, int flag, int headFlag) {
        String mesMail = "Your account has been logged in to another location and you are forced to be offline. If it is not your operation, please change the password in time.Please ask for our customer service if you need for help.";
        String mesOther = "Login is invalid, please log in again";
        if (!msg.equals(mesMail) && !msg.equals(mesOther)) {
            if (flag == 69) {
                if (headFlag == 1) {
                    unbindClient();
                }
            }
        }
    }

    @Override
    public void onDataLoaded(Object dmd, int type) {
        if (type == 64) {    //获取成交
            ResponseLsTradingLimited limited = (ResponseLsTradingLimited) dmd;
            ArrayList<AppTradingLimitedInfo> appTradingLimitedInfos = new Gson().fromJson(limited.DataList, new TypeToken<ArrayList<AppTradingLimitedInfo>>() {
            }.getType());
            double amount = 0;
            if (appTradingLimitedInfos.size() != 0) {
                countText.setText(StringUtils.formatInteger(limited.TotalsNumber));
                //成交金额合计
                for (int i = 0; i < appTradingLimitedInfos.size(); i++) {
                    amount += Double.valueOf(appTradingLimitedInfos.get(i).Amount);
                }
                moneyText.setText(StringUtils.formatMoney(amount));
            } else {
                countText.setText("0");
                moneyText.setText("0.00");
            }
        } else if (type == 50) {    //用户余额
            ResponseUserBalance balance = (ResponseUserBalance) dmd;
            balanceText.setText(StringUtils.formatMoney(balance.Balance) + "Rs");
        } else if (type == 26) {    //未读消息条数
            try {
                MessageNotReadResponse messageNotReadResponse = (MessageNotReadResponse) dmd;
                if (messageNotReadResponse != null) {
                    unreadCount = messageNotReadResponse.Number + "";
                    for (int i = 0; i < menuItems.size(); i++) {
                        if (menuItems.get(i).getTitle().equals
                                (getContext().getString(R.string.message))) {
                            menuItems.get(i).setCount(unreadCount);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        } else if (type == 69) {    //解绑Client
            logout();
        } else if (type == 16) {    //优惠券
            try {
                AppCouponInfoResponse couponInfoResponse = (AppCouponInfoResponse) dmd;
                Gson gson = new Gson();
                couponCount = 0;
                List<AppCouponInfo> appCouponInfos = gson.fromJson(couponInfoResponse.mAppCouponInfo,
                        new TypeToken<List<AppCouponInfo>>() {
                        }.getType());
                for (int i = 0; i < appCouponInfos.size(); i++) {
                    couponCount += appCouponInfos.get(i).Number;
                }
                if (menuItems != null) {
                    for (int i = 0; i < menuItems.size(); i++) {
                        if (menuItems.get(i).getTitle().equals(getResources().getString(R.string.coupon_voucher))) {
                            menuItems.get(i).setCount(String.valueOf(couponCount));
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 80) {    //抽奖配置
            try {
                LotteryConfigResponse lotteryConfigResponse = (LotteryConfigResponse) dmd;
                lotteryEntrance.setVisibility(lotteryConfigResponse.Data.IsOpen ? View.VISIBLE : View.GONE);
                lotteryNumText.setText(String.valueOf(lotteryConfigResponse.Data.Num));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSet:
                SettingActivity.launch(getContext());
                break;
            case R.id.cl_btnPay:
                TopUpActivity.start2(getContext());
                break;
            case R.id.cl_getmoney:
                //Withdrawal 提币
                WithdrawalActivity.start3(getContext());
                break;
            case R.id.iv_lottery_entrance:
                startActivity(new Intent(mainActivity, PuzzleWinsPhoneActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_person_center, null);
        mainActivity = (MainActivity) getActivity();
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.setView(null);
        }
        for (PresenterServiceData p : presenters) {
            p.setView(null);
        }
        presenters.clear();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userId == 0) {
            LoginNewActivity.start(getContext());
        }
        if (SharedPreferencesTradeMgr.getInt("WarmTips", 0) == 0) {
            warmTipsDialog = new WarmTipsDialog(getContext());
            warmTipsDialog.show();
            SharedPreferencesTradeMgr.putInt2("WarmTips", 1);
        }
        loadUserBalance();      //用户余额
        loadTradingLimit();     //成交数据
        loadUnreadMessageCount();   //未读消息条数
        loadCommissionInfo();       //佣金
        loadCouponInfo();       //优惠券
        loadLotteryConfig();
    }

    @Override
    public void onConfirm() {
        //      有Cid时先解除绑定client,否则直接退出登录
        if (logoutDialog != null)
            logoutDialog.dismiss();

        PresenterServiceData.loginAlertEnabled = false;

        if (!TextUtils.isEmpty(cid)) {
            unbindClient();
        } else {
            logout();
        }
    }

    //优惠卷信息
    public void loadCouponInfo() {
        AppCouponInfoRequest couponInfoRequest = new AppCouponInfoRequest();
        couponInfoRequest.PageSize = 10;
        couponInfoRequest.StartIndex = 1;
        couponInfoRequest.UserID = userId;
        couponInfoRequest.Timestamp = BaseTools.getTimestamp();
        couponInfoRequest.Type = 1;
        presenter = new PresenterServiceData(getContext());
        presenter.setView(this);
        try {
            presenters.add(presenter);
            presenter.submitGetAppCouponInfo(couponInfoRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
