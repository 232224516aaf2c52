/*
 * Shows the team page for the account. On every resume it checks the stored AccountType: 1 sends a
 * join request, and any other value loads team income (type 8) and commission info (type 32).
 * onDataLoaded parses each reply into fields, then fills the summary texts, the two RecyclerView
 * adapters and the commission card. onResult hides the progress bars and also marks the request as
 * finished. The flags receiptsReady and commissionReady are shared between both callbacks.
 * showContentIfReady reveals the scroll view and closes MainActivity's loading dialog only once
 * both flags are set. Clicks switch tabs, open detail activities, or show the rule, hint or invite
 * dialogs.
 */
package com.valmevex.baofengtrade.baofengtrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.crush.crushTool.LogUtils;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.appbase.view.CircleSImageView;
import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.adapter.MyteamLever2RecycleAdapter;
import com.valmevex.baofengtrade.baofengtrade.adapter.MyteamLever2TeamDetailRecycleAdapter;
import com.valmevex.baofengtrade.baofengtrade.base.BaseFragment;
import com.valmevex.baofengtrade.baofengtrade.fragment.layoutmanager0.LinearLayoutManagerWrapper;
import com.valmevex.baofengtrade.baofengtrade.trade.TeamEarningDetailActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.TeamLevelDetailActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.TeamWeekRewardActivity;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.baofengtrade.view.InviteFriendsDialog;
import com.valmevex.baofengtrade.baofengtrade.view.MyTeamRuleDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.CommissionInfoRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.CommissionInfoResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.JoinTeamRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.JoinTeamResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesReceiptsRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesReceiptsResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.UserCommissionActivityInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTeamsIncomeInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTeamsInfo;
import com.valmevex.baofengtrade.model.Utils.PicassoUtils;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

import java.util.List;

public class MyTeamLevel2Fragment extends BaseFragment implements View.OnClickListener, NetworkView {
    /**
     * Log tag passed to LogUtils.debug when the commission data is parsed.
     */
    private String tag = "MyTeamLevel2Fragment";
    private TextView allReceiptsView;//累计收益
    private TextView notGetReceiptsView;//未结算收益
    private TextView teamCountView;//团队人数

    private ImageView myImageView;
    private TextView trueNameView;

    /**
     * Latest type 8 reply, null until one arrives. refreshTeamData checks it before filling views,
     * and the earnings-detail click falls back to 0 when it is null.
     */
    private MarinesReceiptsResponse receiptsResponse;
    /**
     * Decoded from the reply's AppTeamsInfo JSON and handed to teamNameAdapter.
     */
    private List<AppTeamsInfo> teamsInfo;
    private PresenterServiceData presenter;
    private View rootView;
    private MainActivity mainActivity;
    /**
     * 团队名称显示的RecycleList和adapter
     */
    private RecyclerView teamNameList;
    private MyteamLever2RecycleAdapter teamNameAdapter;
    /**
     * 团队明细显示的RecycleList和adapter
     **/
    private RecyclerView teamDetailList;
    private MyteamLever2TeamDetailRecycleAdapter teamDetailAdapter;
    /**
     * Decoded from the reply's AppTeamsIncomeInfo JSON and handed to teamDetailAdapter.
     */
    private List<AppTeamsIncomeInfo> teamsIncome;
    private ProgressBar progressBar1;
    private ProgressBar progressBar2;
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);; //用户ID
    /**
     * Set true by either callback for type 8. showContentIfReady needs this flag and
     * commissionReady both true.
     */
    private boolean receiptsReady = false;
    private boolean commissionReady = false;
    private ScrollView scrollView;

    //团队佣金
    private CircleSImageView avatarView;
    private TextView nameView;
    private TextView weekRewardView;
    private TextView levelView;
    private TextView expectRewardView;
    private TextView progressText;
    private ProgressBar myTeamProgressBar;
    private TextView inviteButton;

    /**
     * Shown when the commission data reports isExist true. oldTeamLayout is shown otherwise, so
     * after a type 32 reply exactly one of the two is visible.
     */
    private RelativeLayout newTeamLayout;
    private LinearLayout oldTeamLayout;
    /**
     * 分享url
     */
    private String shareUrl;
    /**
     * 邀请好友页面
     */
    private InviteFriendsDialog inviteDialog;

    /**
     * Fragment创建回调，初始化UI
     *
     **/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_team_level_2, null);
        initViews();
        // Runs after initViews, so any views it touches are already bound.
        initExtras();
        setupClickListeners();

        return rootView;
    }

    /**
     * Fragment显示的时候刷新数据
     **/
    @Override
    public void onResume() {
        super.onResume();

        // The fallback passed here is 1, so an account with no stored type goes through the join
        // request first.
        if (SharedPreferencesUserMgr.getInt("AccountType", 1) == 1) {
            joinTeam();
        } else {
            // Both loads run on every resume, so returning to the fragment fetches fresh data each
            // time.
            loadReceipts();//获取团队创富榜
            loadCommissionInfo();

        }
    }

    /**
     * 添加团队列表
     **/
    private void setupTeamLists() {
        //使用GridLayoutManager是因为可以设置有多少列
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mainActivity, 3);
        // Three columns, so team names flow in rows of three.
        teamNameList.setLayoutManager(gridLayoutManager);
        teamNameAdapter = new MyteamLever2RecycleAdapter(mainActivity);
        teamNameList.setAdapter(teamNameAdapter);

        teamDetailAdapter = new MyteamLever2TeamDetailRecycleAdapter(mainActivity);
        teamDetailList.setAdapter(teamDetailAdapter);
        // Detail rows are stacked vertically in a single column.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManagerWrapper(mainActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        teamDetailList.setLayoutManager(linearLayoutManager);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // The host is fetched here and not in onCreate. It must be set before setupTeamLists at
        // the end of this method, which passes it to both adapters.
        mainActivity = (MainActivity) getActivity();
        scrollView = (ScrollView) rootView.findViewById(R.id.sclMyteam);
        allReceiptsView = (TextView) rootView.findViewById(R.id.tvAllReceipts);
        notGetReceiptsView = (TextView) rootView.findViewById(R.id.tvNotGetReceipts);
        teamCountView = (TextView) rootView.findViewById(R.id.tvTeamPeopleCount);

        avatarView = (CircleSImageView) rootView.findViewById(R.id.civMyIcon);
        nameView = (TextView) rootView.findViewById(R.id.tvName);
        weekRewardView = (TextView) rootView.findViewById(R.id.tvThisWeekReward);
        levelView = (TextView) rootView.findViewById(R.id.tvCcommitionLevel);
        expectRewardView = (TextView) rootView.findViewById(R.id.tvExpectReward);
        inviteButton = (TextView) rootView.findViewById(R.id.tv_immediately_invited);
        progressText = (TextView) rootView.findViewById(R.id.tvPbText);
        myTeamProgressBar = (ProgressBar) rootView.findViewById(R.id.pbMyteam);
        newTeamLayout = (RelativeLayout) rootView.findViewById(R.id.rlTeamNew);
        oldTeamLayout = (LinearLayout) rootView.findViewById(R.id.llOldTeam);

        myImageView = (ImageView) rootView.findViewById(R.id.civMyImg);
        trueNameView = (TextView) rootView.findViewById(R.id.trueName);
        teamNameList = (RecyclerView) rootView.findViewById(R.id.rvTeamName);
        teamDetailList = (RecyclerView) rootView.findViewById(R.id.rvTeamDetail);
        progressBar1 = (ProgressBar) rootView.findViewById(R.id.teamProgressBar1);
        progressBar2 = (ProgressBar) rootView.findViewById(R.id.teamProgressBar2);
        setupTeamLists();
        String trueName = SharedPreferencesUserMgr.getString("TrueName", "");
        // When no true name is stored, the stored Login number is shown through
        // StringUtils.toText.
        if (trueName.length() != 0) {
            trueNameView.setText(trueName);
        } else {
            trueNameView.setText(StringUtils.toText(SharedPreferencesUserMgr.getInt("Login", 0)));
        }
        String avatar = SharedPreferencesUserMgr.getString("Avatar", "");
        if (avatar.length() != 0) {
            // Only loads when an avatar string is stored, with default_avatar as the placeholder;
            // otherwise the image from the layout stays.
            PicassoUtils.load(getContext(), SharedPreferencesUserMgr.getString("Avatar", ""), R.drawable.default_avatar, myImageView);
        }

    }

    /**
     * 刷新团队数据
     **/
    private void refreshTeamData() {
        // Does nothing until a type 8 reply has been stored. Both adapters are reloaded in full
        // with notifyDataSetChanged.
        if (receiptsResponse != null) {
            allReceiptsView.setText(StringUtils.formatMoney(receiptsResponse.CumulativeGain));
            notGetReceiptsView.setText(StringUtils.formatMoney(receiptsResponse.UnsettledEarnings));
            teamCountView.setText(receiptsResponse.Number + "");
            teamNameAdapter.setTeams(teamsInfo);
            teamNameAdapter.notifyDataSetChanged();
            teamDetailAdapter.setTeams(teamsIncome);
            teamDetailAdapter.notifyDataSetChanged();
        }

    }


    /**
     * 团队佣金刷新数据
     **/
    private void showCommissionInfo(UserCommissionActivityInfo userCommissionInfo) {

        // Repeats the avatar and name fallback from initViews, but for the commission card's own
        // views.
        String myAvatar = SharedPreferencesUserMgr.getString("Avatar", "");

        if (myAvatar.length() != 0) {
            PicassoUtils.load(getContext(), SharedPreferencesUserMgr.getString("Avatar", ""), R.drawable.default_avatar, avatarView);
        }

        String trueName = SharedPreferencesUserMgr.getString("TrueName", "");
        if (trueName.length() != 0) {
            nameView.setText(trueName);
        } else {
            nameView.setText(StringUtils.toText(SharedPreferencesUserMgr.getInt("Login", 0)));
        }
        // Level and RewardAmount pass through StringUtils.toText. Progress goes to the bar
        // unchanged, and its scale comes from the bar's max in the layout.
        levelView.setText(StringUtils.toText(userCommissionInfo.Level));
        expectRewardView.setText(StringUtils.toText(userCommissionInfo.RewardAmount));
        progressText.setText(userCommissionInfo.ProgressText);
        myTeamProgressBar.setProgress(userCommissionInfo.Progress);
    }

    /**
     * 设置点击监听器
     **/
    private void setupClickListeners() {
        rootView.findViewById(R.id.tvTeamLevel).setOnClickListener(this);
        rootView.findViewById(R.id.tvTeamEarning).setOnClickListener(this);
        rootView.findViewById(R.id.tvTeamLevelDatail).setOnClickListener(this);
        rootView.findViewById(R.id.tvTeamEarningDatail).setOnClickListener(this);
        rootView.findViewById(R.id.tvLookTeamRule).setOnClickListener(this);
        inviteButton.setOnClickListener(this);
        weekRewardView.setOnClickListener(this);
    }

    /**
     * 显示团队规则框
     **/
    private void showTeamRuleDialog() {
        final MyTeamRuleDialog dialog = new MyTeamRuleDialog(getContext());
        dialog.setOnTeamDialogBtnClickListener(new MyTeamRuleDialog.OnTeamDialogBtnClickListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onSureClick() {
                dialog.dismiss();
            }
        });
        dialog.loadUrl("http://h5.teamsite.example/contact/team_rule.html");
        dialog.show();
    }

    /*
     * 如果上面两个都准备好了，则开始
     * 显示
     * */
    private void showContentIfReady() {
        // Whichever of the two replies completes last triggers the reveal. For example, if
        // commission arrives first, commissionReady is true and receiptsReady is false, so nothing
        // happens. When receipts arrive next, both are true and the content is shown.
        if (commissionReady && receiptsReady) {
            scrollView.setVisibility(View.VISIBLE);
            mainActivity.dismissLoadingDialog();
        }
    }

    /**
     * 刷新团队数据
     **/
    private void loadReceipts() {
        // Both loaders show the loading dialog, and it is dismissed only once in
        // showContentIfReady. progressBar1 stays visible until a type 8 callback hides it.
        mainActivity.showLoadingDialog();
        progressBar1.setVisibility(View.VISIBLE);
        MarinesReceiptsRequest request = new MarinesReceiptsRequest();
        request.UserID = userId;
        request.Timestamp = BaseTools.getTimestamp();
        // A new presenter per request. Because loadCommissionInfo runs right after this, the field
        // ends up holding the commission presenter.
        presenter = new PresenterServiceData(mainActivity);
        presenter.setView(this);
        try {
            presenter.submitMarinesReceipts(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 刷新团队佣金数据
     **/
    private void loadCommissionInfo() {
        // No progress bar is shown here; only the shared loading dialog marks this request.
        mainActivity.showLoadingDialog();
        CommissionInfoRequest request = new CommissionInfoRequest();
        request.UserID = userId;
        request.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(mainActivity);
        presenter.setView(this);
        try {
            presenter.submitCommissionDetail(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化其他参数
     **/
    private void initExtras() {
    }

    /**
     * 加入团队
     **/
    public void joinTeam() {
        // The reply arrives as type 20. It is handled in onDataLoaded by status, and in onResult
        // when subType is 3.
        JoinTeamRequest request = new JoinTeamRequest();
        request.Timestamp = BaseTools.getTimestamp();
        request.UserID = userId;
        try {
            presenter = new PresenterServiceData(mainActivity);
            presenter.submitTeamJoin(request);
            presenter.setView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HintDialog hintDialog;

    /**
     * 显示提示对话框
     **/
    protected void showHintDialog4(String title, String content, String sureBtnText) {
        if (mainActivity != null && !mainActivity.isFinishing()) {
            // Built only on the first call, so later calls reuse its original title and content.
            // The isShowing check keeps a visible dialog from being shown twice.
            if (hintDialog == null) {
                hintDialog = new HintDialog(mainActivity, title, content, sureBtnText);
                hintDialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {
                    @Override
                    public void onConfirmClick() {
                        hintDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        hintDialog.dismiss();
                    }
                });
            }

            if (!hintDialog.isShowing()) {
                hintDialog.show();
            }
        }
    }

    /**
     * 网络访问结果回调
     *
     **/
    @Override
    public void onResult(String msg, int type, int subType) {
        // Both progress bars are hidden on every result. For types 8 and 32 this callback sets the
        // same readiness flags as onDataLoaded, so either path can complete the pair.
        super.onResult(msg, type, subType);
        progressBar1.setVisibility(View.GONE);
        progressBar2.setVisibility(View.GONE);
        switch (type) {

            case 8: //团队创富榜
                receiptsReady = true;
                showContentIfReady();
                break;
            case 20://升级用户账户
                // A join result with subType 3 starts both loads, as a successful join does in
                // onDataLoaded.
                if (subType == 3) {
                    loadReceipts();//获取团队创富榜
                    loadCommissionInfo();
                }
                break;

            case 32: //获取团队佣金操作
                //准备好了
                commissionReady = true;
                showContentIfReady();
                break;
        }
    }

    /**
     * 网络数据加载完毕回调
     *
     **/
    @Override
    public void onDataLoaded(Object result, int type) {
        // One Gson instance serves every case in this switch.
        final Gson gson = new Gson();
        switch (type) {
            case 8: //团队创富榜
                progressBar2.setVisibility(View.GONE);
                progressBar1.setVisibility(View.GONE);

                MarinesReceiptsResponse response = (MarinesReceiptsResponse) result;
                receiptsResponse = response;
                teamsInfo = gson.fromJson(response.AppTeamsInfo, new TypeToken<List<AppTeamsInfo>>() {
                }.getType());
                teamsIncome = gson.fromJson(response.AppTeamsIncomeInfo, new TypeToken<List<AppTeamsIncomeInfo>>() {
                }.getType());
                refreshTeamData();
                receiptsReady = true;
                break;
            case 20://升级用户账户
                JoinTeamResponse updateAccountResponse = (JoinTeamResponse) result;
                // Status 100 or 3 counts as joined. AccountType is set to 2 so the next onResume
                // loads data instead of joining, and both loads start at once. Any other status
                // shows the server message in the reused hint dialog.
                if (updateAccountResponse.Status == 100 || updateAccountResponse.Status == 3) {
                    SharedPreferencesUserMgr.putInt3("AccountType", 2);
                    loadReceipts();//获取团队创富榜
                    loadCommissionInfo();

                } else {
                    //提示消息
                    showHintDialog4(getString(R.string.yd_prompt), updateAccountResponse.Message, getString(R.string.yd_confirm));
                }
                // Returns early because the join reply reveals no content itself; the loads it
                // starts do that.
                return;

            case 32: //获取团队佣金操作
                CommissionInfoResponse commissionInfoResponse = (CommissionInfoResponse) result;

                // Data is a JSON object string decoded straight into the commission info.
                UserCommissionActivityInfo userCommissionInfo = gson.fromJson(commissionInfoResponse.Data, UserCommissionActivityInfo.class);
                LogUtils.debug(tag, String.valueOf(userCommissionInfo));
                if (userCommissionInfo != null) {
                    // isExist false shows the old layout and true shows the new one. A null decode
                    // also falls back to the old layout and skips the card fill.
                    if (!userCommissionInfo.isExist) {
                        newTeamLayout.setVisibility(View.GONE);
                        oldTeamLayout.setVisibility(View.VISIBLE);
                    } else {
                        newTeamLayout.setVisibility(View.VISIBLE);
                        oldTeamLayout.setVisibility(View.GONE);
                    }
                    showCommissionInfo(userCommissionInfo);

                } else {
                    newTeamLayout.setVisibility(View.GONE);
                    oldTeamLayout.setVisibility(View.VISIBLE);
                }
                // Null when there is no commission info. The invite dialog receives whatever value
                // is here at click time.
                shareUrl = userCommissionInfo != null ? userCommissionInfo.ShareUrl : null;
                commissionReady = true;
                break;
            // Unlisted types return without running the readiness check.
            default:
                return;
        }
        // Reached only for types 8 and 32, after their flag has been set.
        showContentIfReady();
    }

    /**
     * 点击监听回调
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tvTeamLevel://团队级别
                // Tab switch: checks the matching radio button, shows its frame and hides the
                // other one.
                RadioButton btnTeamLevel = (RadioButton) rootView.findViewById(R.id.btnTeamLevel);
                btnTeamLevel.setChecked(true);
                rootView.findViewById(R.id.flyTeamLevel).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.flyTeamEarning).setVisibility(View.GONE);
                break;
            case R.id.tvTeamEarning://团队收益
                RadioButton btnTeamEarning = (RadioButton) rootView.findViewById(R.id.btnTeamEarning);
                btnTeamEarning.setChecked(true);
                rootView.findViewById(R.id.flyTeamLevel).setVisibility(View.GONE);
                rootView.findViewById(R.id.flyTeamEarning).setVisibility(View.VISIBLE);
                break;
            case R.id.tvTeamEarningDatail://团队收益明细
                // Uses 0 for both amounts when no type 8 reply has been stored yet.
                double cumulative = receiptsResponse == null ? 0 : receiptsResponse.CumulativeGain;
                double unsettled = receiptsResponse == null ? 0 : receiptsResponse.UnsettledEarnings;
                TeamEarningDetailActivity.launch(getContext(), cumulative, unsettled);
                break;
            case R.id.tvTeamLevelDatail: //团队等级详情

                TeamLevelDetailActivity.start(getContext());
                break;
            case R.id.tvLookTeamRule://查看团队规则
                showTeamRuleDialog();
                break;
            case R.id.tv_immediately_invited://立即邀请
                // Created once and reused. Its share content is set again on each click, so it
                // uses the current shareUrl.
                if (inviteDialog == null) {
                    inviteDialog = new InviteFriendsDialog(mainActivity);
                }
                //设置内容
                inviteDialog.setShareContent(shareUrl, getContext().getString(R.string.invitation_link));
                //设置平台
                inviteDialog.setShareInfo(null, "", 4);
                //显示窗口
                inviteDialog.show();
                break;
            case R.id.tvThisWeekReward://本周奖励页面
                TeamWeekRewardActivity.start(mainActivity);
                break;
        }
    }

    /**
     * 显示提示对话框
     **/
    @Override
    protected void showHintDialog(String title, String content, String sureBtnText) {
        // Overrides the base version with a new dialog on each call, built on the fragment
        // context. Both buttons only dismiss it.
        final HintDialog dialog = new HintDialog(getContext(), title, content, sureBtnText);
        dialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
