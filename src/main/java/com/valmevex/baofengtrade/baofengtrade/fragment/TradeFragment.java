/*
 * Runs the trading screen: it loads trading settings from the service, turns them into product
 * tabs and a cover flow of time rules, and draws a time-line or K-line chart from history quotes.
 * Every service reply comes back through onDataLoaded under a numeric code. The settings reply
 * (53) must arrive before price pushes are used, which the settingsLoaded flag enforces. After
 * each history reply (58) the fragment connects a SignalR hub over long polling. Its price pushes
 * extend the last candle, relabel the product tabs and feed an open pay dialog, while profit
 * pushes are queued and drained by a timer into a floating winner animation. A userId of 0 blocks
 * account actions and sends the user to login.
 */
package com.valmevex.baofengtrade.baofengtrade.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.OperationApplicationException;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.adapter.ViewPagerAdapter;
import com.valmevex.baofengtrade.baofengtrade.application.MyApplication;
import com.valmevex.baofengtrade.baofengtrade.base.BaseFragment;
import com.valmevex.baofengtrade.baofengtrade.broadcastreceiver0.NetworkReceiver;
import com.valmevex.baofengtrade.baofengtrade.task.dialog.InThePopUpDialog;
import com.valmevex.baofengtrade.baofengtrade.trade.BannerActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.CouponActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.GuideActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.TopUpActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.WithdrawalActivity;
import com.valmevex.baofengtrade.baofengtrade.user.LoginNewActivity;
import com.valmevex.baofengtrade.baofengtrade.utils.GlideUtils;
import com.valmevex.baofengtrade.baofengtrade.utils.ListUtils;
import com.valmevex.baofengtrade.baofengtrade.utils.SpannableStringUtil;
import com.valmevex.baofengtrade.baofengtrade.utils.TimeUtils;
import com.valmevex.baofengtrade.baofengtrade.utils.UiUtil;
import com.valmevex.baofengtrade.baofengtrade.view.CoverFlowAdapter;
import com.valmevex.baofengtrade.baofengtrade.view.CoverFlowView;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.baofengtrade.view.PayDialog;
import com.valmevex.baofengtrade.baofengtrade.view.chart.KLineView;
import com.valmevex.baofengtrade.baofengtrade.view.chart.LineView;
import com.valmevex.baofengtrade.baofengtrade.view.chart.TimeLineView;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppCouponInfoRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppCouponInfoResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppHistoryQuotesInfo;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppTradingLimitedSettingsInfo;
import com.valmevex.baofengtrade.model.Entity.DataMD.BaseRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.ChartByTime;
import com.valmevex.baofengtrade.model.Entity.DataMD.DayProfitRankingBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetBannerRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetBannerResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.HistoryOrderListRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.HistoryOrderListResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.HistoryQuotes;
import com.valmevex.baofengtrade.model.Entity.DataMD.LsAppTradingLimitedSettings;
import com.valmevex.baofengtrade.model.Entity.DataMD.ReceiveUserProfit;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseHistoryQuotes;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseLsAppTradingLimitedSettings;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseUserBalance;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseUserCouponNumber;
import com.valmevex.baofengtrade.model.Entity.DataMD.TheLatestDeal;
import com.valmevex.baofengtrade.model.Entity.DataMD.UserBalance;
import com.valmevex.baofengtrade.model.Entity.DataMD.UserCouponNumber;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppAdvertisingInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppCouponInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTradingLimitedSettingsRateListInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTradingLimitedSettingsTimeListInfo;
import com.valmevex.baofengtrade.model.EventBus.ConnectSignalREvent;
import com.valmevex.baofengtrade.model.EventBus.GetHistoryQuotes;
import com.valmevex.baofengtrade.model.EventBus.HideNewcomerEvent;
import com.valmevex.baofengtrade.model.EventBus.LoginSuccessEvent;
import com.valmevex.baofengtrade.model.EventBus.SocketEvent;
import com.valmevex.baofengtrade.model.Utils.EncryptUtil;
import com.valmevex.baofengtrade.model.Utils.NetWorkUtils;
import com.valmevex.baofengtrade.model.Utils.PicassoUtils;
import com.valmevex.baofengtrade.model.Utils.StringUtils;
import com.valmevex.baofengtrade.model.Utils.TimeUtil;
import com.valmevex.baofengtrade.model.bean.Quote;
import com.zsoft.signala.ConnectionState;
import com.zsoft.signala.hubs.HubConnection;
import com.zsoft.signala.hubs.HubInvokeCallback;
import com.zsoft.signala.hubs.HubOnDataCallback;
import com.zsoft.signala.hubs.IHubProxy;
import com.zsoft.signala.transport.StateBase;
import com.zsoft.signala.transport.longpolling.LongPollingTransport;

import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements the click, network-result and touch interfaces and the gesture listener itself. The
 * gesture detector created in onCreate calls back into this class for touches on the K-line view
 * only.
 */
public class TradeFragment extends BaseFragment implements View.OnClickListener, NetworkView, View.OnTouchListener, GestureDetector.OnGestureListener {
    private ConstraintLayout rootLayout;
    private ImageView withdrawalArrowView;

    private RadioGroup productGroup;
    private MarqueeView<ConstraintLayout, DayProfitRankingBean.DayProfitRankingInfo> marqueeView;
    private TimeLineView timeLineView;
    private KLineView kLineView;
    private RadioGroup chartsGroup;
    private ViewPager viewPager;

    private MainActivity mainActivity;

    private ImageView dismissBannerView;
    private TextView highestPriceView, lowestPriceView, tradeTimeView;
    private ComplexViewMF marqueeFactory;
    /**
     * Last ask price per product, using the same indexes as settingsList. It is reallocated, all
     * zeros, on each settings reply, so the first push for a product always counts as a rise.
     */
    private double[] askPrices;
    private PayDialog payDialog;

    // 以userID=0作为未登录的状态
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);
    private RelativeLayout bannerLayout;
    private BGABanner bannerView;

    // 处理接收的用户收益数据
    private LinkedList<ReceiveUserProfit> profitQueue = new LinkedList<>();

    private TextView balanceView;
    private CoverFlowView<MyCoverFlowAdapter> coverFlowView;
    private ArrayList<AppTradingLimitedSettingsInfo> settingsList;
    private String hubUrl;
    private HubConnection hubConnection;
    private IHubProxy hubProxy;
    private PresenterServiceData presenter;
    /**
     * Registered on the activity in onCreateView and unregistered in onDestroy; it refreshes
     * balance and coupon count when the balance action is broadcast.
     */
    private BroadcastReceiver balanceReceiver = null;
    private boolean hubConnected;
    private boolean settingsLoaded = false;
    private ArrayList<Fragment> fragments;
    private InThePopUpDialog popUpDialog;

    /**
     * Package-visible so the two carousel listener classes can write it. showPayDialog passes it
     * on as the index of the chosen time rule.
     */
    int coverFlowPosition = 0;
    private ArrayList<AppTradingLimitedSettingsTimeListInfo> timeRules = new ArrayList<>();
    private ArrayList<AppTradingLimitedSettingsRateListInfo> rateRules = new ArrayList<>();
    private ArrayList<Bitmap> coverBitmaps;
    private TextView winnerView;
    private FrameLayout winnerWrapper;
    private AnimatorSet winnerAnimator;
    private Timer pollTimer;
    /**
     * The same list object becomes coverBitmaps after a build, so each rebuild clears and refills
     * the list the adapter reads.
     */
    private ArrayList<Bitmap> coverBitmapBuffer = new ArrayList<>();
    /**
     * True while a pay dialog is open; handlePriceUpdate only forwards prices to the dialog while
     * this is set.
     */
    private boolean payDialogShowing = false;
    /**
     * While paused, onResult shows no toasts.
     */
    private boolean paused = false;
    private int selectedIndex = 0;
    // 忽略收到的第一个 SocketEvent
    private boolean skipFirstSocketEvent = true;
    /**
     * Set when the selected product index changes. It forces buildCoverFlow to render the new
     * product's time rules even though an adapter already exists.
     */
    private boolean coverFlowStale = true;
    private int lastSelectedIndex = 0;

    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }

    private GestureDetector gestureDetector;
    /**
     * Screen position of the K-line view, read again before every cross-line or scroll call
     * because the view can move on screen.
     */
    private float chartX;
    private float chartY;

    /**
     * 0 at start and 2 after checkFirstLaunch opened the guide. The next resume then runs the
     * daily coupon check once and moves it to 6, so the check does not repeat.
     */
    private int guideState = 0;
    /**
     * Time of the previous onDown, used to drop touches that follow each other within 200 ms.
     */
    private long lastTouchTime = 0;
    private long currentTouchTime = 0;


    private ImageView newcomerButton, newcomerTopUpView;
    private ImageView tradeStartView;
    private ImageView tradeCloseView;
    /**
     * Candles of the current product and range. Each history reply (58) replaces it, and
     * handlePriceUpdate appends a candle when a new time slot starts.
     */
    private List<Quote> quoteList;


    /**
     * Feeds the cover flow one prerendered bitmap per time rule. It is only attached by
     * buildCoverFlow, which loadRulesAt reaches only with a non-empty rule list.
     */
    private class MyCoverFlowAdapter extends CoverFlowAdapter {
        @Override
        public int getCount() {
            return timeRules.size();
        }

        @Override
        public Bitmap getImage(int position) {
            // Wraps any position into the rule list and records it as the chosen rule, e.g. 3
            // rules and position 7 give index 1. The last image requested therefore decides
            // coverFlowPosition.
            coverFlowPosition = position % timeRules.size();
            return coverBitmaps.get(coverFlowPosition);
        }
    }

    /**
     * On a range change both charts are hidden and history is requested again. The 58 reply makes
     * the active chart visible in updateChart.
     */
    private class OnChatChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            kLineView.setVisibility(View.GONE);
            kLineView.setRange(chartIntervalMillis());
            timeLineView.setVisibility(View.GONE);
            requestHistory(currentProductType());
        }
    }

    /**
     * Gson fills these fields by name from the price push, so the names must match the server's
     * keys. ctm holds a "yyyy-MM-dd'T'HH:mm:ss" timestamp.
     */
    private class NewTradeData {
        double High;
        double Low;
        double ask;
        double bid;
        String TypeName;
        String ctm;

        /**
         * Builds a Quote from the tick, passing ask before High and Low and bid last.
         * handlePriceUpdate treats getClose() of the result as the tick's latest price.
         */
        Quote toQuote() {
            return new Quote(TimeUtil.parseDate(ctm).getTime(), ask, High, Low, bid);
        }
    }

    /**
     * Marquee factory that turns each day-profit ranking entry into an inflated row view with the
     * user's display name and profit.
     */
    public class ComplexViewMF extends MarqueeFactory<ConstraintLayout, DayProfitRankingBean.DayProfitRankingInfo> {
        private LayoutInflater inflater;

        public ComplexViewMF(Context context) {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        // 将实体数据转换为View
        @Override
        public ConstraintLayout generateMarqueeItemView(DayProfitRankingBean.DayProfitRankingInfo data) {
            ConstraintLayout mView = (ConstraintLayout) inflater.inflate(R.layout.item_complex_view, null);

            TextView tv_user_name = (TextView) mView.findViewById(R.id.tv_user_name);
            tv_user_name.setText(data.DisplayName);

            TextView tv_profit = (TextView) mView.findViewById(R.id.tv_profit);
            // The profit is cut, not rounded, to two decimals and follows the rupee sign, e.g.
            // 12.349 shows as 12.34.
            tv_profit.setText("\"Profit" + "  " + '\u20b9' + " " + data.Profit.setScale(2, RoundingMode.DOWN).toString());
            return mView;
        }
    }

    /**
     * Asks for trading settings first. The product tabs, the time rules and the first history
     * request are all built from the 53 reply.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestSettings();
    }

    /**
     * Routes every click registered in bindClickListeners and initViews. Account actions open
     * login while userId is 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_latest_trade:
                viewPager.setCurrentItem(0);
                break;
            case R.id.button_keeping_order:
                if (userId == 0) {
                    // Checking the latest-trade tab again keeps the pager on page 0 while the
                    // login screen opens instead of the protected page.
                    rootLayout.findViewById(R.id.button_latest_trade).performClick();
                    LoginNewActivity.start(mainActivity);
                    break;
                }
                viewPager.setCurrentItem(1);
                break;
            case R.id.button_trade_record:
                if (userId == 0) {
                    rootLayout.findViewById(R.id.button_latest_trade).performClick();
                    LoginNewActivity.start(mainActivity);
                    break;
                }
                viewPager.setCurrentItem(2);
                break;
            case R.id.rlyTradeTopUp:
            case R.id.newcomer_utoppt:
                if (userId == 0) {
                    LoginNewActivity.start(mainActivity);
                } else {
                    TopUpActivity.start2(getContext());
                }
                break;
            case R.id.rlyTradeWithdrawal:
                if (userId == 0) {
                    LoginNewActivity.start(mainActivity);
                } else {
                    // 调用提现界面
                    WithdrawalActivity.start3(getContext());
                }
                break;
            case R.id.rlyTradeVoucher:
                if (userId == 0) {
                    LoginNewActivity.start(mainActivity);
                } else {
                    CouponActivity.start(getContext());
                }
                break;
            case R.id.rlyBookUp:
                if (userId == 0) {
                    LoginNewActivity.start(mainActivity);
                } else {
                    showPayDialog(1);
                }
                break;
            case R.id.rlyBookDown:
                if (userId == 0) {
                    LoginNewActivity.start(mainActivity);
                } else {
                    // Direction 2 is the down trade, matching 1 for up above; showPayDialog passes
                    // it to the dialog unchanged.
                    showPayDialog(2);
                }
                break;
            case R.id.ivDismissBanner:
                bannerLayout.setVisibility(View.GONE);
                break;
            case R.id.flyTradeAvatar:
                if (userId == 0) {
                    LoginNewActivity.start(mainActivity);
                } else {
                    mainActivity.showPersonalCenterFragment();
                }
                break;
            case R.id.newcomer_button:
                Intent guide = new Intent(mainActivity, GuideActivity.class);
                startActivity(guide);
                break;
            case R.id.img_trade_close:
            case R.id.img_trade_start:
                // Closing either trade hint image hides both; the case then falls into default,
                // which does nothing.
                tradeStartView.setVisibility(View.GONE);
                tradeCloseView.setVisibility(View.GONE);
            default:
                break;
        }
    }

    /**
     * mainActivity is taken before super so it is set before anything else runs. The map is
     * created here so it exists before any price push, and the EventBus registration is paired
     * with the unregister in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mainActivity = (MainActivity) getActivity();
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
        gestureDetector = new GestureDetector(getContext(), this);
        gestureDetector.setIsLongpressEnabled(true);
        tradeDataMap = new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The fields found by initViews must be set before
        // refreshBanner, the pager setup and bindClickListeners use them.
        rootLayout = (ConstraintLayout) inflater.inflate(R.layout.fragment_trade_2, null);

        initViews();
        refreshBanner();
        initViewPager();
        bindClickListeners();

        // 注册网络监听器
        registerNetworkReceiver();

        // 动态注册余额刷新广播
        balanceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (TextUtils.equals(action, "com.valmevex.baofengtrade.GET_BALANCE")) {
                    requestBalance();
                    requestCouponNumber();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valmevex.baofengtrade.GET_BALANCE");
        // The receiver is registered on the activity, so it is removed in onDestroy through the
        // same activity.
        mainActivity.registerReceiver(balanceReceiver, intentFilter);
        return rootLayout;
    }

    /**
     * 获得用户历史订单数量
     */
    public void requestOrderList() {
        HistoryOrderListRequest _req = new HistoryOrderListRequest();
        _req.PageSize = 1;
        _req.StartIndex = 1;
        _req.Timestamp = BaseTools.getTimestamp();
        _req.DateType = -1;
        _req.UserID = userId;
        // Each request makes a new presenter and binds it to this fragment, so replies arrive in
        // onDataLoaded and errors in onResult.
        presenter = new PresenterServiceData(mainActivity);
        presenter.setView(this);
        try {
            presenter.submitGetAppHistoryOrderList(_req);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Without a URL, replies that arrive later cannot connect the hub again.
        hubUrl = null;
        // Cancels the polling timer and drops the connection and proxy, so late hub callbacks have
        // nothing to send through.
        stopSignalR();
        if (networkReceiver != null) {
            mainActivity.unregisterReceiver(networkReceiver);
        }

        if (balanceReceiver != null) {
            mainActivity.unregisterReceiver(balanceReceiver);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        currentTouchTime = System.currentTimeMillis();
        if (currentTouchTime - lastTouchTime > 200) {
            int[] location = new int[2];
            kLineView.getLocationOnScreen(location);
            chartX = location[0];
            chartY = location[1];
            kLineView.showCrossLine(e.getX(), e.getY(), chartX, chartY);
        }
        lastTouchTime = currentTouchTime;
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectSignalREvent event) {
    }

    /**
     * Reloads history for whichever product tab is checked; with none checked the product type is
     * empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetHistoryQuotes quotes) {
        requestHistory(currentProductType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideNewcomerEvent event) {
        if (SharedPreferencesTradeMgr.getInt("TotalsNumber", 0) >= 1) {
            if ("1".equals(SharedPreferencesTradeMgr.getString("IsDayCashBack", "1"))) {
                newcomerTopUpView.setVisibility(View.VISIBLE);
            }
            newcomerButton.setVisibility(View.GONE);
            SharedPreferencesUserMgr.putBoolean3("NEWCOMER_BUTTON_HIDE", true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        userId = SharedPreferencesUserMgr.getInt("UserID", 0);
        sendAuth();
        requestOrderList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketEvent event) {
        if (skipFirstSocketEvent) {
            skipFirstSocketEvent = false;
            return;
        }
        if (event.connected) {
            requestSettings();
            selectProduct(0);
            refreshBanner();
        } else {
            stopSignalR();
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int[] location = new int[2];
        kLineView.getLocationOnScreen(location);
        chartX = location[0];
        chartY = location[1];
        kLineView.showCrossLine(e.getX(), e.getY(), chartX, chartY);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public synchronized void onResume() {
        super.onResume();
        paused = false;
        requestBalance();
        requestCouponNumber();
        requestDayProfitRanking();
        if (!TextUtils.isEmpty(hubUrl)) {
            connectSignalR();
        }
        if (startMode != 1) {
            userId = SharedPreferencesUserMgr.getInt("UserID", 0);
            // Not a first run: the daily coupon check runs only on the resume that follows the
            // guide (guideState 2), then guideState becomes 6.
            if (!SharedPreferencesTradeMgr.getBoolean("isFirst2", true)) {
                if (guideState == 2) {
                    checkDailyCoupon();
                    guideState = 6;
                }
                return;
            }
            if (userId == 0) {
                if (popUpDialog == null) {
                    popUpDialog = new InThePopUpDialog(getContext());
                }
                // onConfirm reads userId when tapped, so a user who logged in while the popup was
                // open goes to the task screen. Otherwise, in start mode 2, TaskDialog is stored
                // as 1 before login opens.
                popUpDialog.setListener(new InThePopUpDialog.InThePopUpDialogListener() {
                    @Override
                    public void onConfirm() {
                        if (userId != 0) {
                            mainActivity.showTaskFragment(); // 我的任务
                            popUpDialog.dismiss();
                        } else {
                            if (startMode == 2) {
                                SharedPreferencesTradeMgr.putInt2("TaskDialog", 1);
                            }
                            LoginNewActivity.start(getContext());
                        }
                        popUpDialog.dismiss();
                    }
                });
                popUpDialog.show();
                return;
            }
            // Always true here, since this block is only entered when startMode is not 1, so
            // checkFirstLaunch is skipped.
            if (startMode != 1) {
                return;
            }
        }
        checkFirstLaunch();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float dY = Math.abs(e2.getY() - e1.getY());
        float dX = Math.abs(e2.getX() - e1.getX());
        if (Math.abs(distanceX) <= Math.abs(distanceY)) {
            return false;
        }
        int[] location = new int[2];
        kLineView.getLocationOnScreen(location);
        chartX = location[0];
        chartY = location[1];
        kLineView.scrollChart(e1, e2, chartX, chartY);
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 历史行情返回处理
     */
    private void handleHistoryQuotes(Object o) {
        ResponseHistoryQuotes historyQuotes = (ResponseHistoryQuotes) o;
        if (historyQuotes.TotalsNumber == 0) return;
        Gson gson = new Gson();
        List<Quote> quoteList = gson.fromJson(historyQuotes.DataList, AppHistoryQuotesInfo.class).getQuoteList();
        if (!ListUtils.isEmpty(quoteList)) {
            Logger.d("---==父类LineView:重绘背景及标尺");
            activeChartView().updateLastQuote(quoteList.get(0));

        }
    }

    /*
     * 获得历史订单数量处理
     */
    private void handleOrderCount(Object data) {
        HistoryOrderListResponse response = (HistoryOrderListResponse) data;

        // 有订单时,隐藏新手标签
        int orderCount = response.TotalsNumber;
        if (orderCount != 0) {
            SharedPreferencesTradeMgr.putInt2("TotalsNumber", orderCount);
            EventBus.getDefault().post(new HideNewcomerEvent());
        }
    }

    /*
     * 填充符码
     */
    private void populateProducts(List<AppTradingLimitedSettingsInfo> ruleList) {
        productGroup.removeAllViews();
        for (AppTradingLimitedSettingsInfo info : ruleList) {
            RadioButton button = (RadioButton) mainActivity.getLayoutInflater().inflate(R.layout.radio_button_product, null);
            button.setText(formatPriceLabel(info.SymbolName, info.Ask, true));
            button.setTag(info);
            RadioGroup.LayoutParams param = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            productGroup.addView(button, param);
            if (productGroup.getChildCount() == 1) {
                button.setChecked(true);
            }
        }
        // The tag is the element taken from ruleList, which is settingsList itself in the 53
        // reply, so indexOf finds its index.
        productGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                RadioButton button = group.findViewById(checkedId);
                // A cleared check passes an id that matches no view.
                if (button == null) {
                    return;
                }
                AppTradingLimitedSettingsInfo info = (AppTradingLimitedSettingsInfo) button.getTag();
                selectProduct(settingsList.indexOf(info));
            }
        });
    }

    /**
     * Banner data is only fetched for logged-in users; the reply is code 28.
     */
    private void refreshBanner() {
        // 登陆了就刷新
        if (userId == 0) {
            return;
        }
        requestBanner();
    }

    /*
     * 绑定监听器
     */
    private void bindClickListeners() {
        rootLayout.findViewById(R.id.rlyTradeTopUp).setOnClickListener(this);
        rootLayout.findViewById(R.id.rlyTradeWithdrawal).setOnClickListener(this);
        rootLayout.findViewById(R.id.rlyTradeVoucher).setOnClickListener(this);
        rootLayout.findViewById(R.id.rlyBookUp).setOnClickListener(this);
        rootLayout.findViewById(R.id.rlyBookDown).setOnClickListener(this);
        rootLayout.findViewById(R.id.button_latest_trade).setOnClickListener(this);
        rootLayout.findViewById(R.id.button_keeping_order).setOnClickListener(this);
        rootLayout.findViewById(R.id.button_trade_record).setOnClickListener(this);
        rootLayout.findViewById(R.id.flyTradeAvatar).setOnClickListener(this);
        dismissBannerView.setOnClickListener(this);
        newcomerButton.setOnClickListener(this);
        // The fragment's onTouch forwards the K-line view's touches to the gesture detector.
        kLineView.setOnTouchListener(this);
    }

    /*
     * 重置价格标签
     */
    private void resetPriceLabels() {
        highestPriceView.setText(getString(R.string.yd_maximum) + "：0" + ".00");
        lowestPriceView.setText(getString(R.string.yd_minimum) + "：0" + ".00");
        tradeTimeView.setText(getString(R.string.yd_timme) + "：");
    }

    /*
     * 初始化视图
     */
    private void initViews() {
        timeLineView = rootLayout.findViewById(R.id.time_line_view);
        kLineView = rootLayout.findViewById(R.id.k_line_view);
        productGroup = rootLayout.findViewById(R.id.product_group);
        chartsGroup = rootLayout.findViewById(R.id.charts_group);
        chartsGroup.setOnCheckedChangeListener(new OnChatChangeListener());
        balanceView = rootLayout.findViewById(R.id.tvUserBalance);
        coverFlowView = rootLayout.findViewById(R.id.coverFlow);
        bannerLayout = rootLayout.findViewById(R.id.banner_layout);
        bannerView = rootLayout.findViewById(R.id.banner_main_accordion);
        dismissBannerView = rootLayout.findViewById(R.id.ivDismissBanner);
        marqueeView = rootLayout.findViewById(R.id.marqueeView);
        highestPriceView = rootLayout.findViewById(R.id.tvHighestPrice);
        lowestPriceView = rootLayout.findViewById(R.id.tvLowestPrice);
        tradeTimeView = rootLayout.findViewById(R.id.tvTradeTime);
        withdrawalArrowView = rootLayout.findViewById(R.id.img_rlyTradeWithdrawal);
        GlideUtils.loadGif(getContext(), R.mipmap.draw_arrow_animation, withdrawalArrowView);

        ImageView avatarView = rootLayout.findViewById(R.id.avatar);
        RecyclerView coverFlowLayout = rootLayout.findViewById(R.id.rl_coverFlow);
        tradeStartView = rootLayout.findViewById(R.id.img_trade_start);
        tradeCloseView = rootLayout.findViewById(R.id.img_trade_close);

        newcomerButton = rootLayout.findViewById(R.id.newcomer_button);
        newcomerTopUpView = rootLayout.findViewById(R.id.newcomer_utoppt);

        // 首次存款奖励隐藏
        boolean newcomerHidden = SharedPreferencesUserMgr.getBoolean("NEWCOMER_BUTTON_HIDE", false);
        newcomerButton.setVisibility(newcomerHidden ? View.GONE : View.VISIBLE);
        // 显示首存文字
        boolean supportTopup = "1".equals(SharedPreferencesTradeMgr.getString("IsDayCashBack", "1"));
        if (supportTopup) {
            // When the hide flag is false the top-up hint stays hidden; when it is true the hint
            // shows, but only if IsDayCashBack is "1".
            newcomerTopUpView.setVisibility(newcomerHidden ? View.VISIBLE : View.GONE);
        }
        newcomerTopUpView.setOnClickListener(this);
        tradeStartView.setOnClickListener(this);
        tradeCloseView.setOnClickListener(this);

        // The avatar image is loaded only when a stored avatar value exists; otherwise the
        // layout's default image stays.
        if (!SharedPreferencesUserMgr.getString("Avatar", "").equals("")) {
            PicassoUtils.loadWithPlaceholder(getContext(), SharedPreferencesUserMgr.getString("Avatar", ""), R.drawable.default_avatar, avatarView);
        }
    }

    /*
     * 初始化ViewPager
     */
    private void initViewPager() {
        viewPager = rootLayout.findViewById(R.id.vpTradeList);
        RadioButton latestTradeButton = rootLayout.findViewById(R.id.button_latest_trade);
        RadioButton keepingOrderButton = rootLayout.findViewById(R.id.button_keeping_order);
        RadioButton tradeRecordButton = rootLayout.findViewById(R.id.button_trade_record);

        final List<RadioButton> leftButtons = new ArrayList<>(3);
        leftButtons.add(latestTradeButton);
        leftButtons.add(keepingOrderButton);
        leftButtons.add(tradeRecordButton);

        fragments = new ArrayList<>(3);
        fragments.add(new TheLatestDealFragment());
        fragments.add(new OrderFragment());
        fragments.add(new HistoricalRecordFragment());
        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
        ViewPagerAdapter adapter = new ViewPagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(adapter);

        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }


            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Checking the matching tab keeps the tab row in step when the user swipes between
            // pages.
            @Override
            public void onPageSelected(int i) {
                ((RadioButton) leftButtons.get(i)).setChecked(true);
            }
        });
    }

    /*
     * 时间拆分
     */
    private int[] splitTime(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int[] ints = {c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
        return ints;
    }

    /*
     * 时间格式化
     */
    private String formatTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String format = dateFormat.format(date);
        return format;
    }


    /*
     * 处理价格更新
     */
    private void handlePriceUpdate(Object o) {
        if (settingsLoaded == false) {
            return;
        }
        ArrayList<NewTradeData> dataSocket = (ArrayList<NewTradeData>) o;
        if (dataSocket == null || dataSocket.isEmpty()) {
            return;
        }
        for (int i = 0; i < dataSocket.size(); i++) {
            NewTradeData data = dataSocket.get(i);
            NewTradeData lastData = tradeDataMap.get(data.TypeName);
            if (lastData == null) {
                lastData = data;
            }

            // 更新K线数据
            if (TextUtils.equals(data.TypeName, currentProductType())) {
                int[] now = splitTime(parseTime(data.ctm));
                int[] last = splitTime(parseTime(lastData.ctm));
                // Hour and minute are joined only to test whether the minute changed between the
                // two ticks.
                String active = "" + now[0] + now[1];
                String previous = "" + last[0] + last[1];

                boolean slotChange;
                // One-minute range: any change of minute starts a slot, e.g. a previous tick at
                // 14:05:59 and this one at 14:06:00.
                int interval = (int) chartIntervalMillis();
                if (interval == DateUtils.MINUTE_IN_MILLIS) {
                    slotChange = !active.equals(previous);
                } else {
                    // Longer ranges start a slot when this tick's minute is a multiple of the
                    // range and the previous one's is not. With 5 minutes, 14:04:58 then 14:05:01
                    // starts a slot; a later 14:05:30 does not, because the previous minute was
                    // already 5.
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(parseTime(data.ctm));
                    int intervalMinutes = (int) (interval / DateUtils.MINUTE_IN_MILLIS);

                    slotChange = c.get(Calendar.MINUTE) % intervalMinutes == 0 &&
                            last[1] % intervalMinutes != 0 && !active.equals(previous);
                }
                Quote current = null;
                if (quoteList != null && !quoteList.isEmpty()) {
                    int size = quoteList.size();
                    current = quoteList.get(size - 1);
                }
                // The finished minute is requested from the server (parseTimeMinute drops the
                // seconds). A flat candle at this tick's time and price is then appended and the
                // chart redrawn.
                if (slotChange) {
                    requestQuotes(parseTimeMinute(lastData.ctm));
                    current = new Quote(parseTime(data.ctm), data.toQuote().getClose(), data.toQuote().getClose(), data.toQuote().getClose(), data.toQuote().getClose());
                    if (quoteList != null) {
                        quoteList.add(current);
                        updateChart(quoteList);
                    }
                }
                // Widens the running candle's low and high with the latest price.
                if (current != null) {
                    current.setLow(Math.min(current.getLow(), data.toQuote().getClose()));
                    current.setHigh(Math.max(current.getHigh(), data.toQuote().getClose()));
                }
                // The stored tick becomes the "previous" tick for the next push of this product.
                activeChartView().setCurrentQuote(data.toQuote());
                tradeDataMap.put(currentProductType(), data);
            }

            // 处理标签价格的变化，并发送广播
            for (int j = 0; j < settingsList.size(); j++) {
                AppTradingLimitedSettingsInfo info = settingsList.get(j);
                // 更新最高、最低价与时间
                if (data.TypeName.equals(info.TypeName) && currentProductIndex() == j) {
                    highestPriceView.setText(String.format(getString(R.string.yd_maximum) + "：%s", data.High));
                    lowestPriceView.setText(String.format(getString(R.string.yd_minimum) + "：%s", data.Low));
                    String time = data.ctm.substring(11);
                    tradeTimeView.setText(String.format(getString(R.string.yd_timme) + "：%s", time));
                }

                // 更新标签与价格
                if (data.TypeName.equals(info.TypeName)) {
                    RadioButton button = (RadioButton) productGroup.getChildAt(j);
                    // Other screens receive the price through this broadcast only while the stored
                    // sendBR flag is true.
                    boolean sendBroadcast = SharedPreferencesTradeMgr.getBoolean("sendBR", false);
                    if (sendBroadcast) {
                        Intent intent = new Intent();
                        intent.setAction("com.valmevex.baofengtrade.GET_PRICE");
                        intent.putExtra("price", data.ask);
                        intent.putExtra("symbolName", info.SymbolName);
                        MyApplication.getInstance().sendBroadcast(intent);
                    }
                    // A price that is not higher than the previous ask is sent to the open dialog
                    // as 2, a higher one as 1, and only for the product the dialog was opened on.
                    // For example, 101.5 then 101.2 sends 2 and shows a down arrow.
                    if (askPrices[j] >= data.ask) {
                        if (payDialog != null && payDialogShowing && selectedIndex == j) {
                            payDialog.updatePrice(data.ask, 2, j);
                        }
                    } else {
                        if (payDialog != null && payDialogShowing && selectedIndex == j) {
                            payDialog.updatePrice(data.ask, 1, j);
                        }
                    }
                    button.setText(formatPriceLabel(info.SymbolName, data.ask, askPrices[j] < data.ask));
                    // The tag keeps the latest ask, which showPayDialog reads as the opening
                    // price.
                    info.Ask = data.ask;
                    button.setTag(info);
                    askPrices[j] = data.ask;
                }
            }
        }
    }

    /*
     * 网络状态
     */
    private NetworkReceiver networkReceiver;

    /**
     * Listens for connectivity changes on the activity; onDestroy unregisters it.
     */
    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkReceiver();
        mainActivity.registerReceiver(networkReceiver, intentFilter);
    }

    /*
     * 授权
     */
    private void sendAuth() {
        long now = TimeUtil.currentTime();

        List<String> list = new ArrayList<>();
        list.add(String.valueOf(userId));
        list.add(String.valueOf(now));

        String token = String.format("%d%d%s", userId, now, "YOUR_SIGN_KEY");
        list.add(EncryptUtil.encrypt(token));

        if (hubProxy != null) {
            hubProxy.Invoke("send", list, new HubInvokeCallback() {
                @Override
                public void OnResult(boolean b, String s) {
                }
            });
        }
    }

    /*
     * 显示所有的banner
     */
    private void showBanner(final ArrayList<AppAdvertisingInfo> banners) {
        bannerLayout.setVisibility(View.VISIBLE);
        bannerView.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                PicassoUtils.loadImage(banner.getContext(), (String) model, (ImageView) itemView);
            }
        });
        // 添加数据源：List<Model>, List<模版中的所有控件>
        ArrayList list = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            list.add(i, banners.get(i).ImgUrl);
        }
        bannerView.setData(list, null);
        bannerView.setOnItemClickListener(new BGABanner.OnItemClickListener() {
            @Override
            public void a(BGABanner banner, View itemView, Object model, int position) {
                BannerActivity.start(mainActivity, banners.get(position).AddressUrl);
            }
        });
    }

    /*
     * 获得当前币种对应的规则
     */
    private void loadRulesAt(int index) {
        if (settingsList.get(index).LsSetting == null || settingsList.get(index).LsSetting.size() == 0) {
            return;
        }
        timeRules = settingsList.get(index).LsSetting;
        buildCoverFlow();
        rateRules = settingsList.get(index).LsSettingProfitRate;
    }

    /*
     * 创建滚动视图
     */
    private void buildCoverFlow() {
        if (coverFlowView.getAdapter() == null || coverFlowStale) {

            coverFlowStale = false;
            coverBitmapBuffer.clear();
            for (int i = 0; i < timeRules.size(); i++) {
                LinearLayout coverFlowItem = (LinearLayout) mainActivity.getLayoutInflater().inflate(R.layout.item_trade_time, null);
                TextView timeTextView = coverFlowItem.findViewById(R.id.tvTTTime);
                TextView ruleTextView = coverFlowItem.findViewById(R.id.tvTTRule);
                timeTextView.setText(String.format("%d s", timeRules.get(i).TimeType));
                // The server's ProfitRateMsg is shown when present; otherwise a return-rate line
                // such as "…：85%" is built from ProfitRate.
                ruleTextView.setText(timeRules.get(i).ProfitRateMsg == null ? getString(R.string.rate_of_return) + "：" + timeRules.get(i).ProfitRate + "%" : timeRules.get(i).ProfitRateMsg);

                coverFlowItem.setDrawingCacheEnabled(true);
                coverFlowItem.measure(
                        View.MeasureSpec.makeMeasureSpec(UiUtil.dp2px(getContext(), 256.0F), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(UiUtil.dp2px(getContext(), 256.0F), View.MeasureSpec.EXACTLY));
                coverFlowItem.layout(0, 0, coverFlowWidth(), coverFlowHeight());
                coverFlowItem.buildDrawingCache();

                Bitmap viewBitmap = coverFlowItem.getDrawingCache();
                coverBitmapBuffer.add(viewBitmap);
            }
            // The adapter is recreated so the cover flow reads the new bitmaps and rule count.
            coverBitmaps = coverBitmapBuffer;
            MyCoverFlowAdapter coverFlowAdapter = new MyCoverFlowAdapter();
            coverFlowView.setAdapter(coverFlowAdapter);
            coverFlowView.setVisibility(View.VISIBLE);
        }
    }

    /*
     * 选择币种
     */
    private void selectProduct(int index) {
        if (settingsList != null && index < settingsList.size()) {
            selectedIndex = index;
            if (lastSelectedIndex != index) {
                // 刷新滚动视图
                coverFlowStale = true;
            }
            lastSelectedIndex = index;
            // 重设标签
            resetPriceLabels();
            // 更新规则视图
            loadRulesAt(index);
            requestHistory(settingsList.get(index).TypeName);
        }
    }

    /*
     * 更新滚动通知
     */
    private void updateMarquee(DayProfitRankingBean rankingBean) {
        if (marqueeFactory == null) {
            marqueeFactory = new ComplexViewMF(getContext());
            marqueeFactory.setData(rankingBean.Data);    // 新增用户日赢取金额通知
            marqueeView.setMarqueeFactory(marqueeFactory);
        } else {
            marqueeFactory.setData(rankingBean.Data);    // 新增用户日赢取金额通知
        }
        marqueeView.startFlipping();
    }

    /**
     * Only logged-in users whose newcomer button is still shown get coupons requested, at most
     * once per day. DateOfDay is written by the 16 reply when a daily coupon dialog is shown, and
     * its default "0" means never.
     */
    private void checkDailyCoupon() {
        if (userId == 0) {
            return;
        }
        if (!SharedPreferencesUserMgr.getBoolean("NEWCOMER_BUTTON_HIDE", false)) {
            String setData = SharedPreferencesTradeMgr.getString("DateOfDay", "0");
            String nowData = TimeUtils.formatNow("yyyy-MM-dd");
            if ("0".equals(setData) || !nowData.equals(setData)) {
                requestCoupons();
            }
        }
    }

    /*
     * 更新图标
     */
    private void updateChart(List<Quote> quoteList) {
        activeChartView().setVisibility(View.VISIBLE);
        activeChartView().setDataList(quoteList);
        if (!ListUtils.isEmpty(quoteList)) {
            quoteList.get(quoteList.size() - 1).getTime();
        }
    }

    /*
     * 开始轮询
     */
    private void startPolling() {
        // 使用轮询方式进行访问
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        pollTimer = new Timer();
        final TimerTask tickTask = new TimerTask() {
            @Override
            public void run() {
                if (profitQueue.size() != 0) {
                    Message msg = new Message();
                    msg.what = 3;
                    messageHandler.sendMessage(msg);
                }
            }
        };
        pollTimer.schedule(tickTask, 150, 300);
    }

    /*
     * 创建Hub连接
     */
    private void createHubConnection() {
        Logger.i("TradeFragment", "createConnectionAndHubProxy: ");
        hubConnection = new HubConnection(hubUrl, mainActivity, new LongPollingTransport()) {
            private int retryCount = 0;

            @Override
            public void OnError(Exception exception) {
                // 错误处理
                Logger.e(exception, "HubConnection");
            }

            @Override
            public void OnMessage(String s) {
            }

            @Override
            public void OnStateChanged(StateBase oldState, StateBase newState) {
                // Without network the connection is torn down instead of retried.
                if (!NetWorkUtils.isConnected(mainActivity)) {
                    stopSignalR();
                    return;
                }

                Logger.i("TradeFragment", "OnStateChanged: oldState:" + oldState.getState());
                Logger.i("TradeFragment", "OnStateChanged: newState.getState():" + newState.getState());
                Logger.i("TradeFragment", "OnStateChanged: this.getConnectionToken():" + getConnectionToken());
                Logger.i("TradeFragment", "OnStateChanged: this.getConnectionId():" + getConnectionId());
                Logger.i("TradeFragment", "OnStateChanged: retryCount:" + retryCount);
                Log.e("TradeFragment", "OnStateChanged: oldState:" + oldState.getState());
                Log.e("TradeFragment", "OnStateChanged: newState.getState():" + newState.getState());
                // Each disconnect reconnects at once. Disconnects 1 to 4 reuse this connection;
                // from the fifth on the field is cleared, so connectSignalR builds a new
                // connection whose counter starts again at 0.
                if (newState.getState() == ConnectionState.Disconnected) {
                    // 重试超过 3 次后重新创建连接
                    if (retryCount > 3) {
                        hubConnection = null;
                    }
                    retryCount++;
                    connectSignalR();
                }
                if (newState.getState() == ConnectionState.Connected) {
                    hubConnected = true;
                    if (userId != 0) {
                        sendAuth();
                    }
                }
            }
        };

        Gson gson = new Gson();

        try {
            // If proxy creation throws, the error is only printed and hubProxy stays unassigned
            // for the registrations that follow.
            hubProxy = hubConnection.CreateHubProxy("ChatHub");
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        hubProxy.On("ReceiveSymbolPrice", new HubOnDataCallback() {
            @Override
            public void OnReceived(final JSONArray _args) {
                if (_args == null) return;
                Logger.d("ReceiveSymbolPrice=======: " + _args.toString());
                // The price payload is an array of tick lists, and each inner list goes through
                // handlePriceUpdate in order.
                ArrayList<ArrayList<NewTradeData>> modelList = gson.fromJson(
                        _args.toString(),
                        new TypeToken<ArrayList<ArrayList<NewTradeData>>>() {
                        }.getType());
                if (modelList == null) return;
                for (int i = 0; i < modelList.size(); i++) {
                    handlePriceUpdate(modelList.get(i));
                }
            }
        });
        hubProxy.On("ReceiveTransaction", new HubOnDataCallback() {
            @Override
            public void OnReceived(final JSONArray _args) {
                if (_args == null) return;
                // 消息为：最新成交记录
                Logger.d("ReceiveTransaction=======: " + _args.toString());
                try {
                    if (_args.toString() != null) {
                        // The first argument holds the deal as JSON; its Timestamp is replaced
                        // with the local time before page 0 shows it.
                        String _json = _args.getString(0);
                        if (_json == null) return;
                        TheLatestDeal latestDeal = gson.fromJson(_json, TheLatestDeal.class);
                        latestDeal.Timestamp = BaseTools.getTimestamp();
                        if (fragments.get(0) != null) {
                            ((TheLatestDealFragment) fragments.get(0)).showLatestDeal(latestDeal);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        hubProxy.On("ReceiveUserProfit", new HubOnDataCallback() {
            @Override
            public void OnReceived(final JSONArray _args) {
                if (_args == null) return;
                Logger.d("ReceiveUserProfit=======: " + _args.toString());
                // handleMessage is called directly instead of sending, so the batch joins the
                // queue at once on the hub's callback thread.
                List<ReceiveUserProfit> quoteList = gson.fromJson(
                        _args.toString(),
                        new TypeToken<ArrayList<ReceiveUserProfit>>() {
                        }.getType());
                if (quoteList != null) {
                    android.os.Message msg = new android.os.Message();
                    msg.what = 4;
                    msg.obj = quoteList;
                    messageHandler.handleMessage(msg);
                    Logger.i("TradeFragment", "OnReceived: quoteList: " + _args.toString());
                }
            }
        });
        hubProxy.On("ReceiveTradeClosing", new HubOnDataCallback() {
            @Override
            public void OnReceived(final JSONArray _args) {
            }
        });
    }

    /**
     * Created as a field on the main thread, so posted messages run there. Message 4 appends a
     * batch, first emptying the queue if it holds more than 50, e.g. 51 queued plus 3 new leaves
     * 3. Message 3 takes the newest entry off the tail and animates it.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    if (profitQueue.size() != 0) {
                        ReceiveUserProfit info = profitQueue.getLast();
                        profitQueue.removeLast();
                        showWinnerAnimation(info.Profit, info.UserDisplayName);
                    }
                    break;
                case 4:
                    List<ReceiveUserProfit> temp = (List) msg.obj;
                    if (profitQueue.size() > 50) {
                        profitQueue.clear();
                    }
                    profitQueue.addAll(temp);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /*
     * 显示钱动画
     */
    private void showWinnerAnimation(String price, String user) {
        try {
            if (winnerAnimator != null && winnerAnimator.isRunning()) {
                return;
            }
            if (winnerView == null) {
                if (mainActivity == null) {
                    return;
                }
                winnerWrapper = rootLayout.findViewById(R.id.fl_winner_wrapper);
                winnerView = (TextView) mainActivity.getLayoutInflater().inflate(R.layout.item_new_winner, null);
                FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                layout.gravity = Gravity.BOTTOM;
                layout.gravity = Gravity.BOTTOM | Gravity.CENTER;
                winnerView.setLayoutParams(layout);
            }
            // A view still attached from an earlier run is removed first, because addView fails on
            // a view that already has a parent.
            if (winnerWrapper.findViewById(R.id.winner_view) != null) {
                winnerWrapper.removeView(winnerView);
            }

            if (winnerAnimator == null) {
                winnerAnimator = new AnimatorSet();

                Logger.i("TradeFragment", "displayWinner: winnerView.getTranslationX(): " + winnerView.getTranslationX());
                float originY = winnerView.getTranslationX();
                ObjectAnimator tranX = ObjectAnimator.ofFloat(winnerView, "translationY", originY, originY - 150, originY - 220);

                ObjectAnimator leftX = ObjectAnimator.ofFloat(winnerView, "alpha", 0.0f, 0.8f, 0.0f);
                winnerAnimator.playTogether(tranX, leftX);
                leftX.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        winnerWrapper.removeView(winnerView);
                        animation.cancel();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                winnerAnimator.setDuration(3000);
            }
            winnerView.setText(winnerMessage(user, price));
            winnerWrapper.addView(winnerView);
            winnerAnimator.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     * 请求报价数据
     */
    private void requestQuotes(long time) {
        ChartByTime _req = new ChartByTime();
        _req.Code = currentProductType();
        _req.Range = currentRange();
        _req.Time = TimeUtil.convertTime(time) / 1000;
        _req.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(mainActivity);
        presenter.setView(this);
        try {
            presenter.submitChartByTime(_req);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Range对照表
     */
    private String rangeFromId(int checkId) {
        String range;
        switch (checkId) {
            case R.id.k_line_one:
                range = "M1";
                break;
            case R.id.k_line_five:
                range = "M5";
                break;
            case R.id.k_line_thirteen:
                range = "M30";
                break;
            case R.id.time_line:
                range = "M1";
                break;
            case R.id.k_line_fifteen:
                range = "M15";
                break;
            default:
                range = "M1";
                break;
        }
        return range;
    }

    /**
     * @return Range 当前
     */
    private String currentRange() {
        return rangeFromId(chartsGroup.getCheckedRadioButtonId());
    }

    /**
     * @return 当前选中的产品标签
     */
    private RadioButton currentProductButton() {
        return productGroup.findViewById(productGroup.getCheckedRadioButtonId());
    }

    /**
     * @return 当前产品的索引
     */
    private int currentProductIndex() {
        RadioButton button = currentProductButton();
        AppTradingLimitedSettingsInfo info = (AppTradingLimitedSettingsInfo) button.getTag();
        int index = settingsList.indexOf(info);
        return index;
    }

    /**
     * @return 当前产品代码
     */
    private String currentProductType() {
        RadioButton button = currentProductButton();
        if (button != null) {
            AppTradingLimitedSettingsInfo info = (AppTradingLimitedSettingsInfo) button.getTag();
            if (info != null) {
                return info.TypeName;
            }
        }
        return "";
    }

    /**
     * @return 滚动视图的高度
     */
    private int coverFlowHeight() {
        int height = BaseTools.getScreenHeight(mainActivity);
        return height < 1000 ? 150 : height > 1280 && height < 2560 ? 300 : height > 1920 ? 360 : 200;
    }

    /**
     * @return 滚动视图的宽度
     */
    private int coverFlowWidth() {
        int width = BaseTools.getScreenWidth(mainActivity);
        return width >= 1080 && width < 1440 ? 550 : width >= 1440 ? 700 : 440;
    }

    /**
     * 请求历史行情统计数据
     */
    private void requestHistory(String productType) {
        HistoryQuotes _req = new HistoryQuotes();
        int count = TextUtils.equals(currentRange(), "M1") ? 90 : 90;
        _req.Count = count;
        _req.Code = productType;
        _req.Range = currentRange();
        _req.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(mainActivity);
        presenter.setView(this);
        try {
            presenter.submitHistoryQuotes(_req);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获得当前正在显示的 LineView
     *
     * @return 当前正在显示的 LineView
     */
    private LineView activeChartView() {
        int i = chartsGroup.getCheckedRadioButtonId();
        LineView lineView;
        if (i == R.id.time_line) {
            lineView = timeLineView;
        } else {
            lineView = kLineView;
        }
        return lineView;
    }

    /*
    时间字符串转换为时间戳
     */
    public static long parseTime(String createTime) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = null;
        try {
            date = df.parse(createTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /*
    时间字符串转换为时间戳
     */
    public static long parseTimeMinute(String createTime) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        Date date = null;
        try {
            date = df.parse(createTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 请求 banner 数据
     */
    private void requestBanner() {
        if (userId == 0) {
            return;
        }
        GetBannerRequest _req = new GetBannerRequest();
        _req.UserID = userId;
        _req.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(mainActivity);
        presenter.setView(this);
        try {
            presenter.submitGetBanner(_req);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 请求交易价格
     */
    private void requestSettings() {
        LsAppTradingLimitedSettings _req = new LsAppTradingLimitedSettings();
        _req.UserID = userId;
        _req.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(mainActivity);
        presenter.setView(this);
        try {
            presenter.submitTradingLimitedSettings(_req);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * @return 当前K线数据时间区间
     */
    private long chartIntervalMillis() {
        int id = chartsGroup.getCheckedRadioButtonId();
        switch (id) {
            case R.id.k_line_five:
                return 5 * DateUtils.MINUTE_IN_MILLIS;
            case R.id.k_line_fifteen:
                return 15 * DateUtils.MINUTE_IN_MILLIS;
            case R.id.k_line_thirteen:
                return 30 * DateUtils.MINUTE_IN_MILLIS;
            default:
                return DateUtils.MINUTE_IN_MILLIS;
        }
    }

    /*
     * 格式化价格标签
     */
    private SpannableString formatPriceLabel(String type, double ask, boolean isHigher) {
        try {
            String price = String.format("%.2f", ask);
            String arrow = isHigher ? " ▲" : " ▼";
            price += arrow;
            if (isHigher) {
                return SpannableStringUtil.riseSpan(String.format("%s\n%s", type, price), price);
            } else {
                return SpannableStringUtil.fallSpan(String.format("%s\n%s", type, price), price);
            }
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 获取用户余额：
     * UserBalance 用户余额通知
     */
    private void requestBalance() {
        if (userId == 0) return;
        UserBalance _req = new UserBalance();
        _req.UserID = userId;
        _req.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(mainActivity);
        presenter.setView(this);
        try {
            presenter.submitUserBalance(_req);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取赠金券个数：
     * UserCouponNumber 获取用户赠金券个数
     */
    private void requestCouponNumber() {
        if (userId == 0) return;

        UserCouponNumber _req = new UserCouponNumber();
        _req.UserID = userId;
        _req.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(mainActivity);
        presenter.setView(this);
        try {
            presenter.submitUserCouponNumber(_req);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取用户日收益排行：
     * asked on every resume; the reply is code 47, which fills the marquee
     */
    private void requestDayProfitRanking() {
        // Sent with userId as it stands, so it also runs for users who are not logged in.
        BaseRequest _req = new BaseRequest();
        _req.UserId = userId;
        _req.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(mainActivity);
        presenter.setView(this);
        try {
            presenter.submitBaseRequest(_req);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 生成赢得消息
     *
     * @param user  用户
     * @param price 盈利的余额
     */
    private SpannableString winnerMessage(String user, String price) {
        SpannableString label;
        try {
            label = SpannableStringUtil.highlightSpan(
                    getString(R.string.yd_just_profit, user, price),
                    getString(R.string.yd_profit_com, price));
        } catch (Exception ex) {
            label = null;
        }
        return label;
    }


    /**
     * In start mode 2 the guide opens on the first run only for a logged-in user. The first-run
     * flag is then cleared and guideState set to 2, so the next resume runs the coupon check; a
     * logged-out first run does nothing. Start mode 1 shows the guide to anyone on the first run.
     * Later runs in either mode go straight to the daily coupon check.
     */
    public void checkFirstLaunch() {
        if (startMode == 2) {
            // 跳转引导页
            userId = SharedPreferencesUserMgr.getInt("UserID", 0);
            if (SharedPreferencesTradeMgr.getBoolean("isFirst2", true)) {
                if (userId != 0) {
                    Intent guide = new Intent(mainActivity, GuideActivity.class);
                    startActivity(guide);
                    SharedPreferencesTradeMgr.putBoolean("isFirst2", false);
                    guideState = 2;
                }
            } else {
                checkDailyCoupon();
            }
        } else if (startMode == 1) {
            if (SharedPreferencesTradeMgr.getBoolean("isFirst2", true)) {
                Intent guide = new Intent(mainActivity, GuideActivity.class);
                startActivity(guide);
                SharedPreferencesTradeMgr.putBoolean("isFirst2", false);
            } else checkDailyCoupon();
        }
    }

    /**
     * The hub path is appended when missing, e.g. base "X" becomes "X/SignalR/signalr". Only the
     * first value is kept until onDestroy clears it.
     */
    public void setHubUrl(String baseURL) {
        if (baseURL == null) {
            return;
        }
        if (!baseURL.endsWith("/SignalR/signalr")) {
            baseURL += "/SignalR/signalr";
        }
        // 只在尚未设置时保存网址
        if (TextUtils.isEmpty(hubUrl)) {
            hubUrl = baseURL;
        }
    }

    /**
     * Confirming shows the trade-start image and hides the close image; cancelling only dismisses
     * the dialog.
     */
    protected void showHintDialog5(String title, String message, String confirmText) {
        HintDialog dialog = new HintDialog(getContext(), title, message, confirmText);

        dialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                tradeStartView.setVisibility(View.VISIBLE);
                tradeCloseView.setVisibility(View.GONE);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Selects between the two launch flows in onResume and checkFirstLaunch.
     */
    private int startMode = 2;
    /**
     * The last tick per product type name; handlePriceUpdate compares each new tick with it to
     * detect a new candle slot.
     */
    private HashMap<String, NewTradeData> tradeDataMap;

    /**
     * A new dialog is built on each call with the chosen direction, the centered time rule, the
     * selected product and that product's latest ask. Nothing opens without settings or when the
     * selected setting has no InvestmentAmount. After a successful order the balance is requested
     * again.
     */
    public void showPayDialog(final int tradeAction) {
        if (mainActivity == null || mainActivity.isFinishing()) {
            return;
        }
        if (settingsList != null) {
            if (settingsList.get(selectedIndex).InvestmentAmount == null) {
                return;
            }
            double ask = ((AppTradingLimitedSettingsInfo) currentProductButton().getTag()).Ask;
            payDialog = new PayDialog(tradeAction, mainActivity, coverFlowPosition,
                    timeRules, rateRules, selectedIndex, settingsList, ask);
            payDialogShowing = true;
            payDialog.setOnPayDialogListener(new PayDialog.OnPayDialogListener() {
                @Override
                public void onClose() {
                    payDialog.dismiss();
                    payDialogShowing = false;
                }

                @Override
                public void onOrderSuccess() {
                    payDialog.dismiss();
                    payDialogShowing = false;
                    requestBalance();
                }
            });
            payDialog.show();
        }
    }

    /**
     * Dropping both references lets the next connectSignalR create a new connection instead of
     * restarting this one.
     */
    public void stopSignalR() {
        // 停止 SignalR 连接
        Logger.i("TradeFragment", "stopSignalA: ");
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (hubConnection != null) {
            // 关闭连接
            hubConnection.Stop();
        }
        hubProxy = null;
        hubConnection = null;

    }

    /**
     * The two session-ended messages and any message while the fragment container is visible show
     * nothing. While paused nothing shows either. Otherwise the message is shown as a toast,
     * except signature and network errors.
     */
    @Override
    public void onResult(String action, int result, int index) {
        super.onResult(action, result, index);
        if (action == null) {
            return;
        }
        if (action.equals("Your account has been logged in to another location and you are forced to be offline. If it is not your operation, please change the password in time.Please ask for our customer service if you need for help.")
                || action.equals("Login is invalid, please log in again") || mainActivity.fragmentContainer.getVisibility() == View.VISIBLE) {

        } else if (paused) {
            return;
        } else {
            if (!"Signature exception".equals(action) && !"Network anomaly".equals(action)) {
                Toast.makeText(MyApplication.getInstance(), action, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Needs a stored URL and a working network. An existing connection object is reused and
     * started again, and the polling timer is restarted. It is reached after each 58 reply, on
     * resume, and from the Disconnected state.
     */
    public synchronized void connectSignalR() {
        // 连接 SignalR 并为数据插入做准备
        if (TextUtils.isEmpty(hubUrl)) {
            return;
        }
        if (!NetWorkUtils.isConnected(mainActivity)) {
            return;
        }
        Logger.i("TradeFragment", "connectSignalR: ");
        Thread.dumpStack();
        if (hubConnection == null) {
            createHubConnection();
        }
        hubConnection.Start();
        startPolling();
    }

    /**
     * 请求[每日赠金]数据
     */
    public void requestCoupons() {
        if (userId == 0) {
            return;
        }
        AppCouponInfoRequest request = new AppCouponInfoRequest();
        request.PageSize = 10;
        request.StartIndex = 1;
        request.UserID = userId;
        request.Timestamp = BaseTools.getTimestamp();
        request.Type = 1;
        presenter = new PresenterServiceData(getContext());
        presenter.setView(this);
        try {
            presenter.submitGetAppCouponInfo(request);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 处理加载的数据
     *
     * @param data    加载的数据
     * @param tradeId 请求代码
     */
    @Override
    public void onDataLoaded(Object data, int tradeId) {
        switch (tradeId) {
            case 15: // 获取历史订单数量
                handleOrderCount(data);
                break;
            case 28: // 获取加载Banner数据
                GetBannerResponse bannerResponse = (GetBannerResponse) data;
                if (bannerResponse.TotalsNumber != 0) {
                    Gson gson = new Gson();
                    ArrayList<AppAdvertisingInfo> bannerBeans = gson.fromJson(
                            bannerResponse.DataList,
                            new TypeToken<ArrayList<AppAdvertisingInfo>>() {
                            }.getType());
                    if (bannerBeans != null && bannerBeans.size() > 0) {
                        showBanner(bannerBeans);
                    }
                } else {
                    bannerLayout.setVisibility(View.GONE);
                }
                break;
            case 47: // 获取用户日收益排行
                try {
                    DayProfitRankingBean rankingBean = (DayProfitRankingBean) data;
                    updateMarquee(rankingBean);
                } catch (Exception ex) {
                }
                break;
            case 51:
                ResponseUserCouponNumber couponResponse = (ResponseUserCouponNumber) data;
                break;
            case 50: // 获取用户余额
                ResponseUserBalance balance = (ResponseUserBalance) data;
                balanceView.setText(StringUtils.formatAmount(balance.Balance));
                break;
            case 58: // 获取历史行情统计
                ResponseHistoryQuotes historyQuotes = (ResponseHistoryQuotes) data;
                // An empty history returns before connectSignalR, so no hub connection starts from
                // this reply.
                if (historyQuotes.TotalsNumber == 0) return;
                quoteList = new Gson().fromJson(historyQuotes.DataList, AppHistoryQuotesInfo.class).getQuoteList();
                if (quoteList != null && !quoteList.isEmpty()) {
                    // 更新最后的数据
                    Quote last = quoteList.get(quoteList.size() - 1);
                    // The last candle becomes the product's previous tick, with open as ask and
                    // close as bid, so the first push after loading compares its time with the
                    // last candle's time.
                    NewTradeData tradeData = new NewTradeData();
                    tradeData.TypeName = currentProductType();
                    tradeData.ask = last.getOpen();
                    tradeData.bid = last.getClose();
                    tradeData.High = last.getHigh();
                    tradeData.Low = last.getLow();
                    tradeData.ctm = formatTime(last.getTime());
                    tradeDataMap.put(currentProductType(), tradeData);
                    // 更新图表
                    updateChart(quoteList);
                }
                connectSignalR();
                break;
            case 53: // 获取交易规则设置
                ResponseLsAppTradingLimitedSettings response = (ResponseLsAppTradingLimitedSettings) data;
                if (response == null || response.TotalsNumber == 0) return;
                Gson _gson = new Gson();
                settingsList = _gson.fromJson(
                        response.DataList,
                        new TypeToken<ArrayList<AppTradingLimitedSettingsInfo>>() {
                        }.getType());
                // The tabs are built before loading history so later replies can find the checked
                // product. askPrices is allocated before settingsLoaded is set, so pushes never
                // index a missing array.
                populateProducts(settingsList);
                requestHistory(settingsList.get(0).TypeName);
                loadRulesAt(0);
                askPrices = new double[settingsList.size()];
                settingsLoaded = true;
                break;
            case 16: // 获取每日赠金
                try {
                    AppCouponInfoResponse responseCoupon = (AppCouponInfoResponse) data;
                    Log.d("TradeFragment", responseCoupon.toString());
                    Gson newgson = new Gson();
                    List<AppCouponInfo> couponInfo = newgson.fromJson(responseCoupon.mAppCouponInfo, new TypeToken<List<AppCouponInfo>>() {
                    }.getType());
                    int index = 0;
                    // Each coupon of type 1 records today's date and opens its own dialog, so
                    // several matches open several dialogs.
                    while (index < couponInfo.size()) {
                        if (couponInfo.get(index).CouponType == 1) {
                            String day = TimeUtils.formatNow("yyyy-MM-dd");
                            SharedPreferencesTradeMgr.putString("DateOfDay", day);
                            showHintDialog5(getString(R.string.yd_prompt), getContext().getString(R.string.yd_novice_red_envelope_reward), getString(R.string.yd_confirm));
                        }
                        index++;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 70: // 获取历史K线数据
                handleHistoryQuotes(data);
                break;
            default:
                break;
        }
    }
}
