/*
 * Drives a red-pack task screen. It loads the user's red pack, task list, reward log, withdrawal
 * records, team join and lottery settings, creating one new PresenterServiceData per request with
 * this fragment as its view, and handles replies in onDataLoaded and onResult by switching on a
 * numeric code. Tapping a task opens a video, trading, share or completion dialog. A finished
 * share only sets pendingShare in onShared; the next onResume then calls doTask, whose
 * UserDoTaskBean reply either reopens the invite dialog for another forced share or shows
 * ShareSuccessDialog, which calls back into onShareAction. The red-pack reply chains the task-list
 * and log requests and starts the countdown, three tabs switch on tabState with the withdrawal tab
 * auto-scrolling through scrollTimer, and all presenters are kept in presenters so onDestroy can
 * detach each one.
 */
package com.valmevex.baofengtrade.baofengtrade.task.ui;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.adapter.RedPackTaskAdapter;
import com.valmevex.baofengtrade.baofengtrade.adapter.TaskRecordByRedPackAdapter;
import com.valmevex.baofengtrade.baofengtrade.adapter.TaskWithdrawRecordAdapter;
import com.valmevex.baofengtrade.baofengtrade.base.BaseDialog;
import com.valmevex.baofengtrade.baofengtrade.base.BaseFragment;
import com.valmevex.baofengtrade.baofengtrade.task.dialog.CanMeetDialog;
import com.valmevex.baofengtrade.baofengtrade.task.dialog.ShareSuccessDialog;
import com.valmevex.baofengtrade.baofengtrade.task.dialog.TaskCompleteDialog;
import com.valmevex.baofengtrade.baofengtrade.task.dialog.TaskEndDialog;
import com.valmevex.baofengtrade.baofengtrade.task.dialog.TaskToInviteDialog;
import com.valmevex.baofengtrade.baofengtrade.task.dialog.TaskTradingDialog;
import com.valmevex.baofengtrade.baofengtrade.task.dialog.VideoDialog;
import com.valmevex.baofengtrade.baofengtrade.utils.Device;
import com.valmevex.baofengtrade.baofengtrade.utils.TimeUtils;
import com.valmevex.baofengtrade.baofengtrade.utils.ToastUtil;
import com.valmevex.baofengtrade.baofengtrade.view.InviteFriendsDialog;
import com.valmevex.baofengtrade.baofengtrade.view.InviteRulesDialog;
import com.valmevex.baofengtrade.baofengtrade.view.LoadingDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.BaseRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetRedPackTaskBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetUserRedPackBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetUserRedPackRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.JoinTeamRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.JoinTeamResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryConfigResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.TaskRecordByRedPackLogBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.TaskWithdrawRecordRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.TaskWithdrawRecordResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.UserDoTaskBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.UserDoTaskRequest;
import com.valmevex.baofengtrade.model.Entity.LotteryConfigRequest;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fragment that is itself the listener for its own clicks, its network replies, and the share,
 * continue-share and trade callbacks of its dialogs.
 */
public class TaskFragment extends BaseFragment implements View.OnClickListener, NetworkView, InviteFriendsDialog.ShareSuccessListener, ShareSuccessDialog.ContinueShareListener, TaskTradingDialog.ToDealListener {

    private View rootView;

    /**
     * Read once when the fragment is constructed, 0 if no user id was stored; every request method
     * sends this value.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);
    private TextView topTitleText, howMuchAvailableText, currentAmountText, giveOutCashTodayText, noValueText;
    private TextView hoursText, minutesText, secondsText, strategyTradeText;
    private TextView withdrawalCompletedText, withdrawalText, taskCashRecordsText;
    private TextView withdrawalStrategyText, withdrawRecordText, strategyShareText;
    private RecyclerView taskList, taskLogList, withdrawRecordList;
    private TextView runAnimationText;
    private ConstraintLayout withdrawalCompletedLayout, tabBackgroundLayout;
    private ConstraintLayout strategyLayout;

    private LoadingDialog loadingDialog;
    private MainActivity mainActivity;
    private InviteFriendsDialog inviteFriendsDialog;
    private InviteRulesDialog inviteRulesDialog;
    private View blockView;
    private int tabState = 1;  //1为红包奖励记录, 2提现策略, 3提现记录
    /**
     * Mirrors Data.Status of the last GetUserRedPackBean, and 0, 1 and 2 pick what the withdraw
     * controls do; it starts at 0, but that branch also needs redPackBean, so clicks do nothing
     * until the first reply.
     */
    private int redPackStatus = 0;
    /**
     * Pack id from the last red-pack reply, sent by the withdraw request and when the reward-log
     * tab is reopened.
     */
    private int redPackId;

    /**
     * Most recently created presenter; each request replaces it, so the list below is what keeps
     * every one reachable for onDestroy.
     */
    private PresenterServiceData presenter;
    private final List<PresenterServiceData> presenters = new ArrayList<>();
    /**
     * Null until the first red-pack reply; the share entry points check it before offering the
     * forced-share amount.
     */
    private GetUserRedPackBean redPackBean;

    /**
     * Task code of the last doTask call, read by the code-44 handler and by onShareAction type 1.
     */
    private String currentTaskCode;

    /**
     * Video address from the task-list reply, null until that reply arrives.
     */
    private String videoUrl;

    /**
     * References to this fragment kept in fields so anonymous listeners, where this means the
     * listener itself, can still pass the fragment on.
     */
    private InviteFriendsDialog.ShareSuccessListener shareSuccessListener;
    private TaskTradingDialog.ToDealListener toDealListener;
    private TaskTradingDialog tradingDialog;
    /**
     * Both null until the task-list reply; passed to the trading and can-meet dialogs as progress
     * values.
     */
    private BigDecimal minWithdrawMoney, tradeAmount;
    private CanMeetDialog canMeetDialog;

    /**
     * Set by onShared and consumed exactly once by the next onResume, after the user
     * returns from sharing.
     */
    private boolean pendingShare = false;
    private TaskEndDialog taskEndDialog;
    private TaskCompleteDialog taskCompleteDialog;
    private TaskToInviteDialog taskToInviteDialog;
    private ShareSuccessDialog shareSuccessDialog;
    /**
     * Chosen by each share entry point just before setShareInfo, then read by onResume and the
     * code-44 handler to decide what follows the share.
     */
    private int shareMode = 1; //1:普通模式，2：邀请弹窗 5、6:强制分享
    /**
     * Tasks shown by redPackTaskAdapter, replaced by the list from each task-list reply.
     */
    public List<GetRedPackTaskBean.GetRedPackTaskInfo> redPackTasks = new ArrayList<>();
    private RedPackTaskAdapter redPackTaskAdapter;
    private CountDownTimer countDownTimer;
    /**
     * Task code reported by the last onShared and submitted by onResume.
     */
    private String sharedTaskCode;
    private TaskRecordByRedPackAdapter taskRecordAdapter;
    private TaskWithdrawRecordAdapter withdrawRecordAdapter = new TaskWithdrawRecordAdapter();
    /**
     * Runs only while the withdrawal-record tab is open; each tab switch and onDestroy cancel it.
     */
    private CountDownTimer scrollTimer;
    /**
     * Forced shares already done, persisted under ForceShareNum; the share paths offer forced mode
     * only while it is below 4.
     */
    private int forceShareNum = SharedPreferencesUserMgr.getInt("ForceShareNum", 0);
    private TextView lotteryNumText;
    private ImageView lotteryEntrance;

    private void initData() {

    }


    /**
     * Binds views, loads the rules page, starts the pulse animation on the withdraw card and wires
     * the task, log and withdrawal-record lists; it must run after rootView is inflated, because
     * every lookup goes through it.
     */
    private void initViews() {
        lotteryEntrance = rootView.findViewById(R.id.iv_lottery_entrance);
        lotteryNumText = rootView.findViewById(R.id.tv_lottery_num);
        giveOutCashTodayText = rootView.findViewById(R.id.tv_give_out_cash_today);
        currentAmountText = rootView.findViewById(R.id.tv_current_amount);
        hoursText = rootView.findViewById(R.id.tv_hours);
        minutesText = rootView.findViewById(R.id.tv_minutes);
        secondsText = rootView.findViewById(R.id.tv_seconds);
        withdrawalCompletedText = rootView.findViewById(R.id.tv_withdrawal_has_been_completed);
        howMuchAvailableText = rootView.findViewById(R.id.tv_how_much_available);
        taskList = rootView.findViewById(R.id.rl_task);
        taskCashRecordsText = rootView.findViewById(R.id.tv_task_cash_records);
        withdrawalStrategyText = rootView.findViewById(R.id.tv_withdrawal_strategy);
        taskLogList = rootView.findViewById(R.id.rl_task_log);
        // The rules WebView loads the TaskRuleUrl stored in preferences, with an empty default if
        // none was saved.
        WebView strategyWebView = rootView.findViewById(R.id.wv_strategy);
        strategyWebView.setWebViewClient(new TaskFragmentWebViewClient());
        strategyWebView.setWebChromeClient(new TaskFragmentWebChromeClient());
        strategyWebView.loadUrl(SharedPreferencesTradeMgr.getString("TaskRuleUrl", ""));
        topTitleText = rootView.findViewById(R.id.tv_task_top_title);
        noValueText = rootView.findViewById(R.id.tv_no_value);
        runAnimationText = rootView.findViewById(R.id.tv_run_the_animation);
        withdrawalCompletedLayout = rootView.findViewById(R.id.cl_withdrawal_has_been_completed);
        strategyLayout = rootView.findViewById(R.id.cl_strategy);
        withdrawRecordList = rootView.findViewById(R.id.rcv_withdraw_record);
        blockView = rootView.findViewById(R.id.block_view);
        withdrawRecordText = rootView.findViewById(R.id.tv_withdraw_record);
        tabBackgroundLayout = rootView.findViewById(R.id.ly_com);
        strategyShareText = rootView.findViewById(R.id.tv_strategy_share);
        strategyTradeText = rootView.findViewById(R.id.tv_strategy_trade);

        // Scale animation from resources on the withdraw card, with a linear interpolator so it
        // runs at an even rate.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.guide_anim_scale);
        anim.setInterpolator(new LinearInterpolator());
        withdrawalCompletedLayout.startAnimation(anim);
        shareSuccessListener = this;
        toDealListener = this;

        rootView.findViewById(R.id.img_task_rules).setOnClickListener(this);
        // Turns off nested scrolling for the log list so it takes no part in nested scrolling with
        // an enclosing scrolling parent.
        taskLogList.setNestedScrollingEnabled(false);
        rootView.findViewById(R.id.cl_withdrawal_has_been_completed).setOnClickListener(this);
        LinearLayoutManager taskLinearLayoutManager = new LinearLayoutManager(getContext());
        // Task cards scroll sideways.
        taskLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        taskList.setLayoutManager(taskLinearLayoutManager);
        redPackTaskAdapter = new RedPackTaskAdapter(getContext());
        taskList.setAdapter(redPackTaskAdapter);
        redPackTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Maps the tapped task's code to an action; an unknown code keeps -1, and the
                // second switch then does nothing.
                int actionId = -1;
                GetRedPackTaskBean.GetRedPackTaskInfo redPackTaskInfo = (GetRedPackTaskBean.GetRedPackTaskInfo) adapter.getItem(position);
                switch (redPackTaskInfo.TaskCode) {
                    case "RedTask_Video":
                        actionId = 0;
                        break;
                    case "RedTask_Trade":
                        actionId = 1;
                        break;
                    case "RedTask_Invite":
                        actionId = 2;
                        break;
                    case "RedTask_Share":
                        actionId = 3;
                        break;
                    case "RedTask_Withdraw":
                        actionId = 4;
                        break;

                }

                switch (actionId) {
                    case 0:
                        showVideoDialog(redPackTaskInfo.TaskCode);
                        break;
                    case 1:
                        Gson gson = new Gson();
                        try {
                            // An empty ConstraintAtrr opens no dialog; otherwise the text is
                            // parsed as a JSON array and re-serialized for Gson, so text that is
                            // not an array throws JSONException, which is printed and the tap
                            // ignored.
                            if (!"".equals(redPackTaskInfo.ConstraintAtrr)) {
                                List<GetRedPackTaskBean.ConstraintInfo> constraintInfos = gson.fromJson(new JSONArray(redPackTaskInfo.ConstraintAtrr).toString(), new TypeToken<List<GetRedPackTaskBean.ConstraintInfo>>() {
                                }.getType());
                                // The trading dialog is created once and reused, refreshed with
                                // the current trade amount, minimum and constraints before each
                                // show.
                                if (tradingDialog == null) {
                                    tradingDialog = new TaskTradingDialog(getContext());
                                }
                                tradingDialog.setProgressData(tradeAmount, minWithdrawMoney, constraintInfos, toDealListener);
                                tradingDialog.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                    case 3:
                        // Forced-share mode 5 is offered only while fewer than 4 forced shares are
                        // done and the red pack is loaded, with the pack amount and zero as dialog
                        // amounts; for example, forceShareNum 3 gives mode 5 and 4 gives mode 1.
                        if (forceShareNum < 4 && redPackBean != null) {
                            shareMode = 5;
                            inviteFriendsDialog.setAmount(redPackBean.Data.Amount, BigDecimal.ZERO);
                        } else {
                            shareMode = 1;
                        }
                        if (inviteFriendsDialog == null) {
                            inviteFriendsDialog = new InviteFriendsDialog(mainActivity);
                        }
                        // Invite and share tasks both open the invite dialog, tagged with the
                        // tapped task code so that onShared reports it back.
                        inviteFriendsDialog.setShareUrl(SharedPreferencesTradeMgr.getString("ShareUrl", ""));
                        inviteFriendsDialog.setShareInfo(shareSuccessListener, redPackTaskInfo.TaskCode, shareMode);
                        inviteFriendsDialog.show();
                        break;
                    case 4:
                        // Any earlier completion dialog is cancelled, and a fresh one is made for
                        // each tap.
                        if (taskCompleteDialog != null) {
                            taskCompleteDialog.cancel();
                        }
                        taskCompleteDialog = new TaskCompleteDialog(getContext());
                        taskCompleteDialog.show();
                        break;
                }
            }
        });

        LinearLayoutManager taskLogLinearLayoutManager = new LinearLayoutManager(getContext());
        taskLogLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        taskLogList.setLayoutManager(taskLogLinearLayoutManager);
        taskRecordAdapter = new TaskRecordByRedPackAdapter(getContext());
        taskLogList.setAdapter(taskRecordAdapter);

        // The withdraw texts, tab titles, strategy buttons and lottery entrance all go to onClick.
        withdrawalText = rootView.findViewById(R.id.tv_withdrawal);
        rootView.findViewById(R.id.tv_withdrawal).setOnClickListener(this);
        withdrawalCompletedText.setOnClickListener(this);
        taskCashRecordsText.setOnClickListener(this);
        withdrawalStrategyText.setOnClickListener(this);
        withdrawRecordText.setOnClickListener(this);
        strategyShareText.setOnClickListener(this);
        strategyTradeText.setOnClickListener(this);
        withdrawRecordList.setLayoutManager(new LinearLayoutManager(getContext()));
        withdrawRecordList.setAdapter(withdrawRecordAdapter);
        lotteryEntrance.setOnClickListener(this);

        // Built up front so that later share paths and the red-pack handler reuse one invite
        // dialog instance.
        if (inviteFriendsDialog == null) {
            inviteFriendsDialog = new InviteFriendsDialog(mainActivity);
        }
    }

    /**
     * Shows the invite dialog for the share task with the current shareMode; callers set
     * shareMode, and any amounts, first.
     */
    private void showInviteDialog() {
        inviteFriendsDialog.setShareUrl(SharedPreferencesTradeMgr.getString("ShareUrl", ""));
        inviteFriendsDialog.setShareInfo(shareSuccessListener, "RedTask_Share", shareMode);
        inviteFriendsDialog.show();
    }

    /**
     * 去交易
     */
    @Override
    public void onDeal() {
        if (tradingDialog != null) {
            tradingDialog.dismiss();
        }
        // Sends the user to MainActivity's trade tab after closing the trading dialog, if one was
        // made.
        mainActivity.showTradeTabSelected();
    }

    /**
     * Follow-up chosen in ShareSuccessDialog, after closing it: type 1 reopens the invite dialog
     * in plain mode 1 for currentTaskCode, type 2 plays the money animation for amount, and type 3
     * refreshes the task list and balance; other types do nothing.
     */
    @Override
    public void onShareAction(int type, BigDecimal amount) {
        switch (type) {
            case 1:
                if (shareSuccessDialog != null) {
                    shareSuccessDialog.dismiss();
                }

                if (inviteFriendsDialog == null) {
                    inviteFriendsDialog = new InviteFriendsDialog(mainActivity);
                }
                // Sets a fixed share text along with the URL, unlike the other share paths, which
                // set only the URL.
                inviteFriendsDialog.setShareContent(SharedPreferencesTradeMgr.getString("ShareUrl", ""), "ExampleTrade platform gives you money! Download app and get 1000 Rs in cash! Limited places, first come first served! Download app to get ");
                inviteFriendsDialog.setShareInfo(shareSuccessListener, currentTaskCode, 1);
                inviteFriendsDialog.show();
                break;
            case 2:  //弹收益动画
                if (shareSuccessDialog != null) {
                    shareSuccessDialog.dismiss();
                }

                showMoneyAnimation(amount);
                break;
            case 3:
                if (shareSuccessDialog != null) {
                    shareSuccessDialog.dismiss();
                }
                requestTaskInfo();
                requestBalance();
                break;
        }

    }

    /**
     * Closes the invite dialog and stores the reported code; the task is submitted by the next
     * onResume rather than here.
     */
    @Override
    public void onShared(String taskCode) {
        if (inviteFriendsDialog != null) {
            inviteFriendsDialog.dismiss();
        }
        this.sharedTaskCode = taskCode;
        pendingShare = true;
    }


    /**
     * First load through BaseFragment fetches the balance, joins the team and fetches withdrawal
     * records; the task list and reward log follow from the red-pack reply handler.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        requestBalance();
        joinTeam();
        requestWithdrawRecord();
    }

    /**
     * Lazy loading is started through the base-class helper only once the host activity exists.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoadIfVisible();
    }

    /**
     * The host is cast to MainActivity before super.onCreate, so any other host throws
     * ClassCastException here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mainActivity = (MainActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params from container are applied; views are
        // bound before the root is returned.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_task, null);
        initViews();
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Every presenter created here is detached, and both timers are cancelled.
        for (PresenterServiceData p : presenters) {
            p.setView(null);
        }
        if (presenter != null) {
            presenter.setView(null);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (scrollTimer != null) {
            scrollTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Modes 1, 5 and 6 submit the task code kept by onShared and record one
        // more forced share. Mode 2 shows the invite dialog instead.
        if (pendingShare) {
            switch (shareMode) {
                case 1:
                case 5:
                case 6:
                    doTask(sharedTaskCode);
                    // The pre-increment stores the new count, for example 0 becomes 1 in both the
                    // field and preferences, before the doTask reply is handled, so the code-44
                    // check sees the raised count.
                    SharedPreferencesUserMgr.putInt3("ForceShareNum", ++forceShareNum);
                    break;
                case 2:
                    if (taskToInviteDialog == null) {
                        taskToInviteDialog = new TaskToInviteDialog(getContext());
                    }
                    taskToInviteDialog.show();
                    break;
            }

            // Cleared whatever the mode, even a mode with no case.
            pendingShare = false;
        }
        // Lottery settings are fetched again on every resume, not only on first load.
        requestLotteryConfig();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Closes the loading dialog for any reply, then casts obj to the response type that belongs to
     * the code and updates the matching views.
     */
    @Override
    public void onDataLoaded(Object obj, int code) {
        super.onDataLoaded(obj, code);
        hideLoading();
        switch (code) {
            case 20:
                JoinTeamResponse baseResponse = (JoinTeamResponse) obj;
                // Join-team statuses 100 and 3 both store AccountType 2 in preferences; any other
                // status changes nothing.
                if (baseResponse.Status == 100 || baseResponse.Status == 3) {
                    SharedPreferencesUserMgr.putInt3("AccountType", 2);
                }
                break;
            case 41:
                try {
                    GetRedPackTaskBean redPackTaskBean = (GetRedPackTaskBean) obj;
                    // Limits and the video address are kept for the trading, can-meet and video
                    // dialogs.
                    minWithdrawMoney = redPackTaskBean.MinWithdrawMoney;
                    tradeAmount = redPackTaskBean.TradeAmount;
                    videoUrl = redPackTaskBean.VideoUrl;
                    redPackTasks.clear();
                    redPackTasks = redPackTaskBean.Data;
                    redPackTaskAdapter.setNewData(redPackTasks);
                    // ROUND_DOWN at scale 2 truncates, so 12.349 shows as 12.34; if any value is
                    // null, the exception is swallowed and the later texts keep their old values.
                    topTitleText.setText(getContext().getString(R.string.yd_task_top_title, redPackTaskBean.MinWithdrawMoney.setScale(2, BigDecimal.ROUND_DOWN)));
                    giveOutCashTodayText.setText(getContext().getString(R.string.give_out_cash_today, redPackTaskBean.SendTodayMoney.setScale(2, BigDecimal.ROUND_DOWN)));
                    howMuchAvailableText.setText(getContext().getString(R.string.how_much_available, redPackTaskBean.MinWithdrawMoney.setScale(2, BigDecimal.ROUND_DOWN)));
                } catch (Exception e) {

                }
                break;
            case 80:
                try {
                    LotteryConfigResponse response = (LotteryConfigResponse) obj;
                    // The entrance is shown only when the config says it is open, and Num is shown
                    // as plain text.
                    lotteryEntrance.setVisibility(response.Data.IsOpen ? View.VISIBLE : View.GONE);
                    lotteryNumText.setText(String.valueOf(response.Data.Num));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 43:
                try {
                    redPackBean = (GetUserRedPackBean) obj;
                    // A null ShareUrl keeps the previously saved URL.
                    if (redPackBean.Data.ShareUrl != null) {
                        SharedPreferencesTradeMgr.putString("ShareUrl", redPackBean.Data.ShareUrl);
                    }
                    // Each red-pack reply chains the reward-log request for this pack and a
                    // task-list refresh.
                    requestRedPackDetail(redPackBean.Data.RedPackId);
                    requestTaskInfo();
                    redPackId = redPackBean.Data.RedPackId;
                    redPackStatus = redPackBean.Data.Status;
                    // Status 0 shows the amount to two decimals with a live countdown; 1 and 2
                    // show a whole-number amount, a zeroed clock and different labels; any other
                    // status only updates the stored fields.
                    if (redPackBean.Data.Status == 0) {
                        currentAmountText.setText(redPackBean.Data.Amount.setScale(2, RoundingMode.DOWN).toString());
                        // Time left is the difference between now and EndTime, both parsed as
                        // yyyy-MM-dd HH:mm:ss.
                        long leftTime = TimeUtils.getTimeDifference(TimeUtils.parseTime(TimeUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"),
                                TimeUtils.parseTime(redPackBean.Data.EndTime, "yyyy-MM-dd HH:mm:ss")
                        );
                        // Only one countdown runs, because the previous one is cancelled before
                        // the new one starts.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        countDownTimer = TimeUtils.createCountDownTimer(hoursText, minutesText, secondsText, leftTime);
                        countDownTimer.start();
                        withdrawalCompletedText.setText(getString(R.string.yd_to_do_the_task));

                        // On a first visit with no forced shares done, the invite dialog opens at
                        // once in mode 5 with the pack amount.
                        if (forceShareNum == 0) {
                            shareMode = 5;
                            inviteFriendsDialog.setAmount(redPackBean.Data.Amount, BigDecimal.ZERO);
                            showInviteDialog();
                        }
                    } else if (redPackBean.Data.Status == 1) {
                        // RoundingMode.DOWN at scale 0 drops the decimals, so 99.90 shows as 99.
                        currentAmountText.setText(redPackBean.Data.Amount.setScale(0, RoundingMode.DOWN).toString());
                        hoursText.setText("00");
                        minutesText.setText("00");
                        secondsText.setText("00");
                        withdrawalCompletedText.setText(getContext().getString(R.string.withdrawal_has_been_completed));
                    } else if (redPackBean.Data.Status == 2) {
                        currentAmountText.setText(redPackBean.Data.Amount.setScale(0, RoundingMode.DOWN).toString());
                        hoursText.setText("00");
                        minutesText.setText("00");
                        secondsText.setText("00");
                        withdrawalCompletedText.setText(getContext().getString(R.string.yd_red_pack_have_withdrawal));
                        withdrawalText.setText(getContext().getString(R.string.yd_red_pack_have_withdrawal));
                    }
                } catch (Exception e) {

                }
                break;
            case 42:
                try {
                    TaskRecordByRedPackLogBean taskRecordByRedPackLogBean = (TaskRecordByRedPackLogBean) obj;
                    // Log replies are applied only while the reward-log tab is selected, so a late
                    // reply cannot show the list over another tab; an empty list shows the
                    // no-value text instead.
                    if (tabState == 1) {
                        if (taskRecordByRedPackLogBean.Data.size() > 0) {
                            noValueText.setVisibility(View.GONE);
                            taskLogList.setVisibility(View.VISIBLE);
                            taskRecordAdapter.setNewData(taskRecordByRedPackLogBean.Data);
                        } else {
                            taskLogList.setVisibility(View.GONE);
                            noValueText.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {

                }
                break;
            case 44:
                try {
                    UserDoTaskBean taskBean = (UserDoTaskBean) obj;
                    int actionId = -1;
                    // currentTaskCode comes from the last doTask call; if it is null, the switch
                    // throws inside the try, so neither a dialog nor the refresh follows.
                    switch (currentTaskCode) {
                        case "RedTask_Video":
                            actionId = 0;
                            break;
                        case "RedTask_Trade":
                            actionId = 1;
                            break;
                        case "RedTask_Invite":
                            actionId = 2;
                            break;
                        case "RedTask_Share":
                            actionId = 3;
                            break;
                        case "RedTask_Withdraw":
                            actionId = 4;
                            break;

                    }

                    switch (actionId) {
                        case 0:
                            if (shareSuccessDialog == null) {
                                shareSuccessDialog = new ShareSuccessDialog(getContext());
                            }
                            // Video tasks show the success dialog as type 2.
                            shareSuccessDialog.showShareState(this, taskBean, 2);
                            shareSuccessDialog.show();
                            break;
                        case 2:
                        case 3:
                            // Forced sharing continues while the mode is 5 or 6 and fewer than 4
                            // shares are done; onResume has already raised the count, so starting
                            // from 0 the first share leaves 1 and reopens the dialog in mode 6
                            // with old and new amounts, while the fourth leaves 4 and falls
                            // through to success dialog type 1.
                            if ((shareMode == 5 || shareMode == 6) && forceShareNum < 4) {
                                shareMode = 6;
                                inviteFriendsDialog.setAmount(taskBean.CurrentAmount, taskBean.NewAmount);
                                showInviteDialog();
                            } else {
                                if (shareSuccessDialog == null) {
                                    shareSuccessDialog = new ShareSuccessDialog(getContext());
                                }
                                shareSuccessDialog.showShareState(this, taskBean, 1);
                                shareSuccessDialog.show();
                            }
                            break;

                    }

                    // The task list and balance are refreshed after every handled task reply,
                    // whatever the task.
                    requestTaskInfo();
                    requestBalance();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 45:
                // Reply with no payload: the success dialog is shown as type 3 with a null bean.
                if (shareSuccessDialog == null) {
                    shareSuccessDialog = new ShareSuccessDialog(getContext());
                }
                shareSuccessDialog.showShareState(this, null, 3);
                shareSuccessDialog.show();
                break;
            case 74:
                TaskWithdrawRecordResponse taskWithdrawRecordResponse = (TaskWithdrawRecordResponse) obj;
                // Withdrawal records replace the list only on status 100.
                if (taskWithdrawRecordResponse.Status == 100) {
                    withdrawRecordAdapter.setNewData(taskWithdrawRecordResponse.Data);
                }
                break;
        }
    }

    /**
     * Status 44 shows a fixed completion toast and 45 shows the message itself, both before the
     * null check; for other statuses, a null message ends handling here.
     */
    @Override
    public void onResult(String str, int status, int code) {
        super.onResult(str, status, code);
        hideLoading();
        if (44 == status) {
            ToastUtil.show("Task completed");
            return;
        }
        if (45 == status) {
            ToastUtil.show(str);
            return;
        }
        if (str == null) {
            return;
        }
        if (str.equals("Your account has been logged in to another location and you are forced to be offline. If it is not your operation, please change the password in time." +
                "Please ask for our customer service if you need for help.")) {
        } else if (str.equals("Login is invalid, please log in again")) {
        }
    }

    /**
     * Handles the share and trade shortcuts, the three record tabs, the lottery entrance, the
     * withdraw controls and the rules icon; any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        BaseDialog mShareDialog;
        switch (v.getId()) {
            // Same mode choice as the share-task tap: mode 5 with the pack amount while fewer than
            // 4 forced shares are done, otherwise mode 1.
            case R.id.tv_strategy_share:
                if (forceShareNum < 4 && redPackBean != null) {
                    shareMode = 5;
                    inviteFriendsDialog.setAmount(redPackBean.Data.Amount, BigDecimal.ZERO);
                } else {
                    shareMode = 1;
                }
                if (inviteFriendsDialog == null) {
                    inviteFriendsDialog = new InviteFriendsDialog(mainActivity);
                }
                inviteFriendsDialog.setShareUrl(SharedPreferencesTradeMgr.getString("ShareUrl", ""));
                inviteFriendsDialog.setShareInfo(shareSuccessListener, "RedTask_Share", shareMode);
                inviteFriendsDialog.show();
                break;
            case R.id.tv_strategy_trade:
                mainActivity.showTradeTabSelected();
                break;
            case R.id.tv_task_cash_records:
                // Each tab returns at once if it is already selected; switching cancels the
                // auto-scroll timer and recolours the three titles and the background.
                if (tabState == 1) {
                    return;
                }
                // The reward-log tab requests the log for the current pack again, and the code-42
                // handler then chooses between the list and the no-value text, so neither is shown
                // here.
                showLoading();
                strategyLayout.setVisibility(View.GONE);
                withdrawRecordList.setVisibility(View.GONE);
                blockView.setVisibility(View.GONE);
                taskCashRecordsText.setTextColor(getContext().getResources().getColor(R.color.white));
                withdrawalStrategyText.setTextColor(getContext().getResources().getColor(R.color.color_B29BFF));
                withdrawRecordText.setTextColor(getContext().getResources().getColor(R.color.color_B29BFF));
                tabBackgroundLayout.setBackgroundResource(R.mipmap.task_top_bg_left);
                requestRedPackDetail(redPackId);
                if (scrollTimer != null) {
                    scrollTimer.cancel();
                }
                tabState = 1;
                break;
            case R.id.tv_withdrawal_strategy:
                if (tabState == 2) {
                    return;
                }
                noValueText.setVisibility(View.GONE);
                taskLogList.setVisibility(View.GONE);
                strategyLayout.setVisibility(View.VISIBLE);
                withdrawRecordList.setVisibility(View.GONE);
                blockView.setVisibility(View.GONE);
                taskCashRecordsText.setTextColor(getContext().getResources().getColor(R.color.color_B29BFF));
                withdrawalStrategyText.setTextColor(getContext().getResources().getColor(R.color.white));
                withdrawRecordText.setTextColor(getContext().getResources().getColor(R.color.color_B29BFF));
                tabBackgroundLayout.setBackgroundResource(R.mipmap.task_top_bg_mid);
                if (scrollTimer != null) {
                    scrollTimer.cancel();
                }
                tabState = 2;
                break;
            case R.id.tv_withdraw_record:
                if (tabState == 3) {
                    return;
                }
                noValueText.setVisibility(View.GONE);
                taskLogList.setVisibility(View.GONE);
                strategyLayout.setVisibility(View.GONE);
                withdrawRecordList.setVisibility(View.VISIBLE);
                blockView.setVisibility(View.VISIBLE);
                taskCashRecordsText.setTextColor(getContext().getResources().getColor(R.color.color_B29BFF));
                withdrawalStrategyText.setTextColor(getContext().getResources().getColor(R.color.color_B29BFF));
                withdrawRecordText.setTextColor(getContext().getResources().getColor(R.color.white));
                tabBackgroundLayout.setBackgroundResource(R.mipmap.task_top_bg_right);
                if (scrollTimer != null) {
                    scrollTimer.cancel();
                }
                // The withdrawal tab starts from the top and then scrolls 72 dp every 3000 ms;
                // Integer.MAX_VALUE ms is about 24.8 days, so the timer in effect runs until
                // cancelled.
                withdrawRecordList.scrollTo(0, 0);
                scrollTimer = new CountDownTimer(Integer.MAX_VALUE, 3000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        withdrawRecordList.smoothScrollBy(0, Device.dp2px(withdrawRecordList.getContext(), 72));
                    }

                    @Override
                    public void onFinish() {
                        scrollTimer.cancel();
                    }
                };
                scrollTimer.start();
                tabState = 3;
                break;
            case R.id.iv_lottery_entrance:
                startActivity(new Intent(mainActivity, PuzzleWinsPhoneActivity.class));
                break;
            case R.id.tv_withdrawal:
            case R.id.tv_withdrawal_has_been_completed:
            case R.id.cl_withdrawal_has_been_completed:
                // Withdraw controls act on redPackStatus: 1 requests the withdrawal behind a
                // loading dialog, 0 with a loaded pack shows progress toward minWithdrawMoney, and
                // 2 shows the ended dialog.
                if (redPackStatus == 1) {  //可提现
                    showLoading();
                    requestUserRedPack();
                } else if (redPackStatus == 0 && redPackBean != null) { //进行中
                    if (canMeetDialog == null) {
                        canMeetDialog = new CanMeetDialog(getContext());
                    }
                    // The can-meet dialog's task button opens the share dialog with the same mode
                    // choice as the other share entry points, then closes the can-meet dialog.
                    canMeetDialog.updateProgress(new CanMeetDialog.CanMeetDialogListener() {
                        @Override
                        public void onTaskClick() {
                            if (forceShareNum < 4 && redPackBean != null) {
                                shareMode = 5;
                                inviteFriendsDialog.setAmount(redPackBean.Data.Amount, BigDecimal.ZERO);
                            } else {
                                shareMode = 1;
                            }
                            if (inviteFriendsDialog == null) {
                                inviteFriendsDialog = new InviteFriendsDialog(mainActivity);
                            }
                            inviteFriendsDialog.setShareContent(SharedPreferencesTradeMgr.getString("ShareUrl", ""), getContext().getString(R.string.invitation_link));
                            inviteFriendsDialog.setShareInfo(shareSuccessListener, "RedTask_Share", shareMode);
                            inviteFriendsDialog.show();
                            canMeetDialog.dismiss();
                        }
                    }, minWithdrawMoney, redPackBean.Data.Amount);
                    mShareDialog = canMeetDialog;
                    mShareDialog.show();
                } else if (redPackStatus == 2) {
                    if (taskEndDialog == null) {
                        taskEndDialog = new TaskEndDialog(getContext());
                    }
                    mShareDialog = taskEndDialog;
                    mShareDialog.show();
                }
                break;
            case R.id.img_task_rules:
                if (inviteRulesDialog == null) {
                    inviteRulesDialog = new InviteRulesDialog(mainActivity);
                }
                // The rules dialog is reused and set to rule type 2 before each show.
                inviteRulesDialog.setRuleType(2);
                mShareDialog = inviteRulesDialog;
                mShareDialog.show();
                break;
            default:
        }
    }

    /**
     * Submits completion of one task and records its code in currentTaskCode, so the reply handler
     * knows which task it was.
     */
    private void doTask(String taskCode) {
        currentTaskCode = taskCode;
        UserDoTaskRequest request = new UserDoTaskRequest();
        request.UserId = userId;
        request.Timestamp = BaseTools.getTimestamp();
        request.TaskCode = taskCode;
        // As in every request method here, a new presenter is made, attached to this fragment and
        // added to presenters so that onDestroy can detach it.
        presenter = new PresenterServiceData(mainActivity);
        presenter.setView(this);
        try {
            presenters.add(presenter);
            presenter.submitUserDoTask(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks to withdraw the pack identified by redPackId.
     */
    private void requestUserRedPack() {
        GetUserRedPackRequest request = new GetUserRedPackRequest();
        request.UserId = userId;
        request.Timestamp = BaseTools.getTimestamp();
        request.RedPackId = redPackId;
        presenter = new PresenterServiceData(mainActivity);
        presenter.setView(this);
        try {
            presenters.add(presenter);
            presenter.submitUserRedPack(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no loading dialog has been created.
     */
    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends only the user id and a timestamp, through submitBaseQuery.
     */
    private void requestTaskInfo() {
        BaseRequest request = new BaseRequest();
        request.UserId = userId;
        request.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(mainActivity);
        presenter.setView(this);
        try {
            presenters.add(presenter);
            presenter.submitBaseQuery(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the pack id as a parameter rather than reading redPackId, because the red-pack handler
     * calls it before storing the id.
     */
    private void requestRedPackDetail(int redPackId) {
        GetUserRedPackRequest request = new GetUserRedPackRequest();
        request.UserId = userId;
        request.Timestamp = BaseTools.getTimestamp();
        request.RedPackId = redPackId;
        presenter = new PresenterServiceData(mainActivity);
        presenter.setView(this);
        try {
            presenters.add(presenter);
            presenter.submitUserRedPackList(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single loading dialog is created lazily and reused.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext(), R.style.CommProgressDialog);
        }
        loadingDialog.show();
    }

    /**
     * Makes a new video dialog for each tap, playing videoUrl from the last task-list reply; when
     * the video finishes, it closes and submits the task.
     */
    private void showVideoDialog(String taskCode) {
        VideoDialog dialog = new VideoDialog(getContext());
        dialog.bindData(videoUrl);
        dialog.setCrashListener(new VideoDialog.OnCrashGetRedEnvelopeListenner() {
            @Override
            public void onVideoFinished() {
                dialog.dismiss();
                doTask(taskCode);
            }
        });
        dialog.show();
    }


    /**
     * Builds its presenter from getContext(), while the other requests use mainActivity.
     */
    private void requestLotteryConfig() {
        LotteryConfigRequest request = new LotteryConfigRequest();
        request.UserID = userId;
        request.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(getContext());
        presenter.setView(this);
        try {
            presenters.add(presenter);
            presenter.submitLotteryConfig(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once, from lazyLoad.
     */
    private void requestWithdrawRecord() {
        TaskWithdrawRecordRequest request = new TaskWithdrawRecordRequest();
        request.UserID = userId;
        request.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(mainActivity);
        presenter.setView(this);
        try {
            presenters.add(presenter);
            presenter.submitTaskWithdrawRecord(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent from lazyLoad, after each task reply, from share follow-up type 3 and when the money
     * animation ends.
     */
    private void requestBalance() {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.UserId = userId;
        baseRequest.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(mainActivity);
        presenter.setView(this);
        try {
            presenters.add(presenter);
            presenter.submitBaseAction(baseRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public, unlike the other request methods, and presenter creation sits inside the try as
     * well.
     */
    public void joinTeam() {
        JoinTeamRequest request = new JoinTeamRequest();
        request.Timestamp = BaseTools.getTimestamp();
        request.UserID = userId;
        try {
            presenter = new PresenterServiceData(mainActivity);
            presenter.setView(this);
            presenters.add(presenter);
            presenter.submitTeamJoin(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Animator moneyAnimator;

    /**
     * Shows the amount truncated to a whole number, so 12.7 shows as 12, then runs the add_money
     * animator on it after a 2000 ms delay; a new animator is loaded for each call.
     */
    public void showMoneyAnimation(BigDecimal score) {
        runAnimationText.setText(score.setScale(0, BigDecimal.ROUND_DOWN).toString());
        moneyAnimator = AnimatorInflater.loadAnimator(getActivity(), R.animator.add_money);
        moneyAnimator.setStartDelay(2000);
        moneyAnimator.setTarget(runAnimationText);
        moneyAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The task list and balance are refreshed only after the animation ends.
                requestTaskInfo();
                requestBalance();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        moneyAnimator.start();
    }


}
