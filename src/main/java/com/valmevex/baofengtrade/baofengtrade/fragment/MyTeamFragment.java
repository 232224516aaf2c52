/*
 * Shows a team page that, when its view is created, binds three pairs of tier labels and sends two
 * requests: a prompt-message request (type 6) and a team-income request. A join button sends a
 * third request. Replies come back through the NetworkView callbacks, where onDataLoaded switches
 * on a numeric type code. Code 8 fills the label pairs from a JSON list, code 29 sets the prompt
 * text, and code 20 shows a dialog and stores AccountType 2. Each request builds a fresh
 * PresenterServiceData bound to this fragment and replaces the presenter field. Either button on
 * the join dialog dismisses it and returns to the team screen through
 * MainActivity.showMyTeamFragment.
 */
package com.valmevex.baofengtrade.baofengtrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseFragment;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetPromptMsgRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetPromptResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.JoinTeamRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.JoinTeamResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesReceiptsRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesReceiptsResponse;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTeamsIncomeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队
 */
public class MyTeamFragment extends BaseFragment implements View.OnClickListener, NetworkView {
    private View rootView;//视图
    private MainActivity mainActivity;//fragment所在的Activity
    /**
     * Works in step with levelNumViews: the same index in both lists refers to the same tier row,
     * so at most three tiers can be shown.
     */
    private ArrayList<TextView> levelNameViews = new ArrayList<>();//团队级别名字
    private ArrayList<TextView> levelNumViews = new ArrayList<>();//团队级别人数
    private PresenterServiceData presenter;//业务层
    private TextView teamMsgView;
    /**
     * Read once when the fragment object is constructed, so this instance does not see later
     * changes to the stored UserID.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);; //用户ID


    /**
     * Fragment创建回调，获取所在的Activity
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs the host to be MainActivity, otherwise it throws ClassCastException. This
        // reference is the context for the presenters and the dialog host.
        mainActivity = (MainActivity) getActivity();
    }

    /**
     * Fragment创建回调，初始化UI
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_team, null);
        // The fields outlive a destroyed view, so onCreateView can run again on the same instance.
        // Without clearing, the lists would grow to six entries, and indices 0 to 2 would still
        // point at the detached old views.
        levelNameViews.clear();
        levelNumViews.clear();
        levelNameViews.add((TextView) rootView.findViewById(R.id.tvlevName0));
        levelNameViews.add((TextView) rootView.findViewById(R.id.tvlevName1));
        levelNameViews.add((TextView) rootView.findViewById(R.id.tvlevName2));
        levelNumViews.add((TextView) rootView.findViewById(R.id.tvlevNum0));
        levelNumViews.add((TextView) rootView.findViewById(R.id.tvlevNum1));
        levelNumViews.add((TextView) rootView.findViewById(R.id.tvlevNum2));
        // Bound before the requests are sent, so the type 29 callback finds teamMsgView set.
        initTeamMsgView();
        setupListeners();
        // Type 6 selects which prompt is fetched. Its reply is handled as type 29 in onDataLoaded.
        requestPromptMsg(6);
        loadMarinesReceipts();//获取团队创富榜
        return rootView;
    }

    /**
     * 设置功能区域点击监听器
     */
    private void setupListeners() {
        //加入团队按钮
        rootView.findViewById(R.id.tvAddTeam).setOnClickListener(this);
    }

    /**
     * 刷新团队数据
     */
    private void loadMarinesReceipts() {
        MarinesReceiptsRequest request = new MarinesReceiptsRequest();
        request.UserID = userId;
        request.Timestamp = BaseTools.getTimestamp();
        // Every request replaces this field with a new presenter bound to this fragment, so the
        // field only holds the latest one.
        presenter = new PresenterServiceData(mainActivity);
        presenter.setView(this);
        try {
            presenter.submitMarinesReceipts(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void requestPromptMsg(int type) {

        GetPromptMsgRequest request = new GetPromptMsgRequest();
        request.Timestamp = BaseTools.getTimestamp();
        request.type = type;
        // Sends user ID 0 rather than the stored userId that the other two requests send.
        request.UserID = 0;
        presenter = new PresenterServiceData(mainActivity);
        presenter.setView(this);
        try {
            presenter.submitGetPromptMsg(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTeamMsgView() {
        teamMsgView = (TextView) rootView.findViewById(R.id.tvTeamMsg);
    }


    /**
     * 加入团队
     */
    public void joinTeam() {
        JoinTeamRequest request = new JoinTeamRequest();
        request.Timestamp = BaseTools.getTimestamp();
        request.UserID = userId;
        presenter = new PresenterServiceData(mainActivity);
        presenter.setView(this);
        try {
            presenter.submitTeamJoin(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示提示对话框
     *
     **/
    protected void showHintDialog3(String title, String content, String sureBtnText) {
        // Skips the dialog when the activity is missing or finishing, because showing a dialog on
        // a window that is going away can throw.
        if (mainActivity != null && !mainActivity.isFinishing()) {
            final HintDialog dialog = new HintDialog(mainActivity, title, content, sureBtnText);
            dialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {
                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
                    // Both buttons behave the same: dismiss, then switch back to the team screen.
                    mainActivity.showMyTeamFragment();
                }

                @Override
                public void onCancelClick() {
                    dialog.dismiss();
                    mainActivity.showMyTeamFragment();
                }
            });
            dialog.show();
        }
    }

    /**
     * 网络访问结果回调
     *
     * @param msg
     * @param type
     * @param subType 网络访问子类型，与type对应
     */
    @Override
    public void onResult(String msg, int type, int subType) {
        super.onResult(msg, type, subType);
        if ("Signature exception".equals(msg)) {

        } else if ("Network anomaly".equals(msg)) {

        }
    }

    /**
     * 网络数据加载完毕回调
     *
     * @param result 返回的网络数据
     * @param type   网络访问类型，与申请参数type对应
     */
    @Override
    public void onDataLoaded(Object result, int type) {
        super.onDataLoaded(result, type);

        // Type codes map to requests: 20 is the join reply, 8 is team income, 29 is the prompt
        // message.
        switch (type) {
            case 20://升级用户账户

                JoinTeamResponse updateAccountResponse = (JoinTeamResponse) result;
                //提示消息
                showHintDialog3(getString(R.string.yd_prompt), updateAccountResponse.Message, getString(R.string.yd_confirm));
                // Written after the dialog is shown, whatever the reply says. MyTeamLevel2Fragment
                // reads AccountType 1 as a cue to send a join request, so 2 makes it load team
                // data instead.
                SharedPreferencesUserMgr.putInt3("AccountType", 2);
                break;
            case 8: //团队创富榜

                MarinesReceiptsResponse response = (MarinesReceiptsResponse) result;
                final Gson gson = new Gson();
                // The response carries the list as a JSON string. The anonymous TypeToken keeps
                // the generic element type so Gson builds AppTeamsIncomeInfo objects.
                List<AppTeamsIncomeInfo> teams = gson.fromJson(response.AppTeamsIncomeInfo,
                        new TypeToken<List<AppTeamsIncomeInfo>>() {
                        }.getType());
                // Applied only for 1 to 3 entries. With 2 entries, rows 0 and 1 are shown and
                // filled and row 2 keeps its layout state. With 4 or more entries, nothing is
                // updated.
                if (teams != null && teams.size() != 0 && teams.size() <= levelNameViews.size()) {
                    for (int index = 0; index < teams.size(); index++) {
                        levelNameViews.get(index).setVisibility(View.VISIBLE);
                        levelNumViews.get(index).setVisibility(View.VISIBLE);
                        levelNameViews.get(index).setText(teams.get(index).Name);
                        // String concatenation renders Proportion as text.
                        levelNumViews.get(index).setText(teams.get(index).Proportion + "");
                    }
                }
                break;
            case 29://提示消息
                GetPromptResponse getPromptResponse = (GetPromptResponse) result;
                // A null or empty message leaves the view's current text unchanged.
                if (getPromptResponse.PromptMsg != null && !getPromptResponse.PromptMsg.equals("")) {
                    // The six leading spaces indent the first line of the message.
                    teamMsgView.setText("      " + getPromptResponse.PromptMsg);
                }
                break;

        }
    }

    /**
     * 点击监听回调
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Only the join button is registered with this listener.
        switch (view.getId()) {
            case R.id.tvAddTeam:
                joinTeam();
                break;
        }
    }

}
