/*
 * Fetches the user's commission ranking once, when the screen is created, and shows a header
 * (activity, level, commission and reward titles plus begin and end times) above a ranked list.
 * onCreate inflates the layout, initViews binds the views and the adapter, loadData sends the
 * request through a new presenter, and onInit attaches the back handler. The response carries two
 * JSON strings, Model and AppCommissionInfo, and Gson parses both. The screen is filled only when
 * both parse to non-null values. Failure messages go to the base class handling and are logged.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.crush.crushTool.LogUtils;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.adapter.TeamWeekRewardRecycleAdapter;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.CommissionRankingRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.CommissionRankingResponse;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppCommissionInfo;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 本周收入
 */
public class TeamWeekRewardActivity extends BaseActivity implements View.OnClickListener,NetworkView {

    private RecyclerView weekRewardList;
    private RelativeLayout backLayout;
    private TextView timeStartView, timeEndView;
    private TextView headView,levelView,commissionView,rewardView;
    private PresenterServiceData presenter;
    private List<AppCommissionInfo> commissionList;
    private CommissionRankingResponse.Model rankingModel;
    private TeamWeekRewardRecycleAdapter adapter;
    /**
     * Read once when the instance is built; defaults to 0 when nothing is stored.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID",0);
    private String tag = "TeamWeekRewardActivity";
    public static void start(Context from){
        Intent intent = createIntent(from);
        from.startActivity(intent);
    }

    private static Intent createIntent(Context context) {
        Intent intent = new Intent(context, TeamWeekRewardActivity.class);
        return intent;
    }

    /**
     * Expects rankingModel, commissionList and every view to be set already; it is called only
     * from onDataLoaded, after both values are checked for null.
     */
    private void fillViews(){
        headView.setText(rankingModel.activityTitle);
        levelView.setText(rankingModel.levelTitle);
        rewardView.setText(rankingModel.rewardTitle);
        commissionView.setText(rankingModel.commissionTitle);
        timeStartView.setText(rankingModel.beginTime);
        timeEndView.setText(rankingModel.endTime);
        // The adapter gets the model and the list together, so the header titles and the rows come
        // from the same response.
        adapter.setRankingData(rankingModel, commissionList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(String message, int code,int what) {
        // Base handling runs first, then the message is logged under this screen's tag.
        super.onResult(message, code,what);
        LogUtils.debug(tag, message);
    }

    @Override
    public void onDataLoaded(Object data, int what) {
        // The base class sees the data before the null check below.
        super.onDataLoaded(data, what);
        Gson gson = new Gson();
        if (data != null) {
            CommissionRankingResponse rs = (CommissionRankingResponse) data;
            LogUtils.debug(tag, rs.toString());
            String list = rs.AppCommissionInfo;
            String model = rs.Model;
            // The anonymous TypeToken subclasses keep the generic types, so Gson builds
            // AppCommissionInfo objects instead of untyped maps.
            Type modelType = new TypeToken<CommissionRankingResponse.Model>() {}.getType();
            Type listType = new TypeToken<List<AppCommissionInfo>>() {}.getType();
            // A null JSON string gives null here, which the check below catches.
            rankingModel = gson.fromJson(model, modelType);
            commissionList = gson.fromJson(list, listType);

            // If either part is missing, no view is touched and the screen keeps its current
            // contents.
            if (rankingModel != null && commissionList != null) {
                fillViews();
            }
        }
    }

    @Override
    protected void onInit() {
        super.onInit();
        // backLayout is bound by initViews, which onCreate calls before this.
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_week_earning);
        // The adapter is attached in initViews before the request goes out, so fillViews always
        // has an adapter to update.
        initViews();
        loadData();
        onInit();
    }

    /**
     * A new presenter is made for each request; an exception while submitting is printed and not
     * re-thrown.
     */
    public void requestRanking(){
        CommissionRankingRequest mr = new CommissionRankingRequest();
        mr.Timestamp = BaseTools.getTimestamp();
        mr.UserID = userId;
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        try {
            presenter.submitCommissionRanking(mr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void loadData() {
        requestRanking();
    }

    protected void initViews() {
        weekRewardList = (RecyclerView) findViewById(R.id.rvTeamWeekEarning);
        backLayout = (RelativeLayout) findViewById(R.id.rlBack);
        timeStartView = (TextView) findViewById(R.id.tvTimeStart);
        timeEndView = (TextView)findViewById(R.id.tvTimeEnd);
        headView = (TextView) findViewById(R.id.tvHeadText);
        levelView = (TextView) findViewById(R.id.tvLevel);
        commissionView = (TextView) findViewById(R.id.tvCommission);
        rewardView = (TextView) findViewById(R.id.tvReward);
        weekRewardList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeamWeekRewardRecycleAdapter(this);
        weekRewardList.setAdapter(adapter);
    }
}
