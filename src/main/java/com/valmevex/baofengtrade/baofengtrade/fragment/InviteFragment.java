/*
 * Drives the invite page: how many people were invited, the reward earned, a preview of up to five
 * team members, and the rules and share dialogs. On view creation, loadTeamStatus checks the
 * stored AccountType. Type 1 first calls joinTeam, and a join reply with status 100 or 3 saves
 * type 2 and then requests the team summary through queryTeamSum; other types request the summary
 * straight away. Replies arrive in onDataLoaded keyed by query number, 20 for the join and 40 for
 * the summary, and the summary supplies the shareUrl that the invite dialog reads when it opens.
 */
package com.valmevex.baofengtrade.baofengtrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.adapter.TransactionRecordsAdater;
import com.valmevex.baofengtrade.baofengtrade.base.BaseDialog;
import com.valmevex.baofengtrade.baofengtrade.base.BaseFragment;
import com.valmevex.baofengtrade.baofengtrade.invited.InvitedRecordActivity;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.baofengtrade.view.InviteFriendsDialog;
import com.valmevex.baofengtrade.baofengtrade.view.InviteRulesDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetTeamsSumRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.JoinTeamRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.JoinTeamResponse;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 邀请码的页面
 */

public class InviteFragment extends BaseFragment implements View.OnClickListener, NetworkView {
    private View rootView;
    private TextView rulesText;
    private TextView inviteNowText;
    private RecyclerView recyclerView;
    private TransactionRecordsAdater adapter;
    private TextView inviteNumberText;
    private TextView rewardAmountText;
    private TextView lookAllText;
    private TextView hasDataText;
    private TextView noDataText;
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);
    private InviteRulesDialog rulesDialog;
    private List<GetTeamsSumRequest.SubMemberInfo> teamMembers = new ArrayList<>();
    private PresenterServiceData presenter;
    private InviteFriendsDialog inviteDialog;
    /**
     * Empty until a summary reply (query 40) arrives; the invite dialog gets whatever value is
     * held at the moment it opens.
     */
    private String shareUrl = "";
    /**
     * A single dialog instance reused by showHintDialog2 for join failures.
     */
    private HintDialog hintDialog;


    private void loadTeamStatus() {
        // Creates the presenter at most once, so queryTeamSum, which never builds one itself, has
        // it ready.
        if (presenter == null) {
            presenter = new PresenterServiceData(activity);
            presenter.setView(this);
        }
        // AccountType defaults to 1 when nothing is stored, so such an account goes through
        // joinTeam before the summary is fetched.
        int accountType = SharedPreferencesUserMgr.getInt("AccountType", 1);
        if (accountType == 1) {
            joinTeam();
        } else {
            queryTeamSum();
        }

    }

    private void initViews() {
        rulesText = rootView.findViewById(R.id.tv_rules);
        inviteNowText = rootView.findViewById(R.id.tv_immediately_invited);
        recyclerView = rootView.findViewById(R.id.rl_transaction_records);
        inviteNumberText = rootView.findViewById(R.id.tv_invite_number);
        rewardAmountText = rootView.findViewById(R.id.tv_reward_amount);
        lookAllText = rootView.findViewById(R.id.tv_look_at_all);
        hasDataText = rootView.findViewById(R.id.tv_there_are_data);
        noDataText = rootView.findViewById(R.id.tv_no_are_data);
        rootView.findViewById(R.id.img_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        lookAllText.setOnClickListener(this);
        rulesText.setOnClickListener(this);
        inviteNowText.setOnClickListener(this);
        //初始化适配器
        adapter = new TransactionRecordsAdater(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

    }

    public void joinTeam() {
        JoinTeamRequest joinTeamRequest = new JoinTeamRequest();
        joinTeamRequest.Timestamp = BaseTools.getTimestamp();
        joinTeamRequest.UserID = userId;
        try {
            // Builds a fresh presenter on each call, replacing the one from loadTeamStatus;
            // queryTeamSum later uses whichever is held.
            presenter = new PresenterServiceData(activity);
            presenter.setView(this);
            presenter.submitTeamJoin(joinTeamRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showHintDialog2(String title, String hint, String yes) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (hintDialog == null) {
            hintDialog = new HintDialog(activity, title, hint, yes);
            hintDialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {
                @Override
                public void onCancelClick() {
                    hintDialog.dismiss();
                }

                @Override
                public void onConfirmClick() {
                    hintDialog.dismiss();
                }
            });
        }
        // Shown only when not already on screen, so repeated calls do not open a second copy.
        if (!hintDialog.isShowing()) {
            hintDialog.show();
        }
    }

    @Override
    public void onResult(String result, int query, int flag) {
        // errors are not shown on this page
        if (result.equals("Non-brokered members cannot generate QR codes")) {
        } else if (result.equals("Network anomaly")) {
        } else {
        }
    }

    @Override
    public void onDataLoaded(Object obj, int query) {
        // Query 40 is the summary reply; its ShareUrl, TeamCount, RewardAmount and TeamList fill
        // the page.
        if (query == 40) {
            try {
                // An exception anywhere in this block is printed and stops the update at that
                // point; the reward is cut to two places rather than rounded, so 12.349 shows as
                // 12.34.
                GetTeamsSumRequest getTeamsSumRequest = (GetTeamsSumRequest) obj;
                shareUrl = getTeamsSumRequest.ShareUrl;
                //获取累计邀请人数
                inviteNumberText.setText(String.valueOf(getTeamsSumRequest.TeamCount));
                //获取累计获得奖励
                rewardAmountText.setText(getTeamsSumRequest.RewardAmount.setScale(2, RoundingMode.DOWN).toString());
                //获取交易记录
                if (getTeamsSumRequest.TeamList.size() > 4) {
                    //有数据
                    hasDataText.setVisibility(View.VISIBLE);
                    noDataText.setVisibility(View.GONE);
                    lookAllText.setVisibility(View.VISIBLE);
                    teamMembers.clear();
                    // Copies indices 0 to 4 into the preview; the size check above guarantees at
                    // least five entries.
                    for (int i = 0; i < 5; i++) {
                        teamMembers.add(getTeamsSumRequest.TeamList.get(i));
                    }
                } else {
                    // One to four members: the reply's list itself becomes the preview; with zero
                    // members the empty text shows and teamMembers keeps its earlier contents.
                    if (getTeamsSumRequest.TeamList.size() > 0) {
                        hasDataText.setVisibility(View.VISIBLE);
                        noDataText.setVisibility(View.GONE);
                        teamMembers.clear();
                        teamMembers = getTeamsSumRequest.TeamList;
                    } else {
                        hasDataText.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                        lookAllText.setVisibility(View.GONE);
                    }
                }
                adapter.setNewData(teamMembers);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (query == 20) {
            // Query 20 is the join reply; status 100 or 3 counts as joined, AccountType 2 is saved
            // so later visits skip joining, and the summary is then requested.
            JoinTeamResponse joinTeamResponse = (JoinTeamResponse) obj;
            if (joinTeamResponse.Status == 100 || joinTeamResponse.Status == 3) {
                SharedPreferencesUserMgr.putInt3("AccountType", 2);
                queryTeamSum();
            } else {
                showHintDialog2(getString(R.string.yd_prompt), joinTeamResponse.Message, getString(R.string.yd_confirm));
            }

        }

    }

    @Override
    public void onClick(View v) {
        BaseDialog dialog;
        // Only the rules and invite cases reach dialog.show; the other cases return first, so
        // dialog is always assigned when it is shown.
        switch (v.getId()) {
            //规则
            case R.id.tv_rules:
                if (rulesDialog == null) {
                    rulesDialog = new InviteRulesDialog(activity);
                }
                // Rule type 1 is set on every open, including when the dialog is reused.
                rulesDialog.setRuleType(1);
                dialog = rulesDialog;
                break;
            case R.id.tv_immediately_invited:
                if (inviteDialog == null) {
                    inviteDialog = new InviteFriendsDialog(activity);
                }
                // Share content is set again on each open, since shareUrl may arrive after the
                // dialog was first built.
                inviteDialog.setShareContent(shareUrl, getContext().getString(R.string.invitation_link));
                inviteDialog.setShareInfo(null, "", 1);
                dialog = inviteDialog;
                break;
            case R.id.tv_look_at_all:
                InvitedRecordActivity.start(getContext());
                return;
            default:
                return;
        }
        dialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the base-class activity field that the presenter and dialogs use; onCreate runs
        // before onCreateView, so it is set before loadTeamStatus.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_invite, null);
        initViews();
        //查询交易记录
        loadTeamStatus();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void queryTeamSum() {
        JoinTeamRequest joinTeamRequest = new JoinTeamRequest();
        joinTeamRequest.Timestamp = BaseTools.getTimestamp();
        joinTeamRequest.UserID = userId;
        try {
            // Relies on the presenter already set by loadTeamStatus or joinTeam.
            presenter.submitJoinTeam(joinTeamRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
