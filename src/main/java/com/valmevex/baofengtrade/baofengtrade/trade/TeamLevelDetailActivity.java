/*
 * Shows the signed-in user's team members as a paged list, with pull-to-refresh and load-more.
 * initViews binds the list and its adapter, asks for page 1 after a one-second delay, and installs
 * the refresh listeners. Each load sends a request through a new presenter, and the answer comes
 * back through onDataLoaded or onResult. pageIndex is the state everything shares: load-more
 * raises it before the request, refresh resets it to 1, and a failure lowers it again while it is
 * above 1. Both callbacks stop the refresh and load-more animations.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.adapter.MarinesPeopleCountRecycleAdapter;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesPeopleCountRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesPeopleCountResponse;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTeamsDetailsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队成员
 */
public class TeamLevelDetailActivity extends BaseActivity implements View.OnClickListener , NetworkView {
    private RecyclerView peopleCountList;
    private MarinesPeopleCountRecycleAdapter adapter;
    /**
     * Read once when the activity instance is built, defaulting to 0 when no "UserID" is stored; a
     * later change to the preference is not seen by this instance.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);
    private PresenterServiceData presenter;
    SmartRefreshLayout  refreshLayout;
    private ArrayList<AppTeamsDetailsInfo> teamDetailsList;
    /**
     * pageIndex is the 1-based page of the latest request; each request asks for 15 rows.
     */
    private int pageSize=15,pageIndex=1;
    /**
     * Needs refreshLayout already bound, so initViews calls it only after findViewById.
     */
    private void setupRefresh(){
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setEnableRefresh(true);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is raised before the request; if the request fails, onResult or
                        // onDataLoaded step it back so the same page is asked for next time.
                        pageIndex++;
                        loadPeopleCount(pageIndex,pageSize);
                    }
                }, 1000);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                // 刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Going back to page 1 makes onDataLoaded replace the list instead of
                        // appending to it.
                        pageIndex=1;
                        loadPeopleCount(pageIndex,pageSize);
                    }
                }, 1000);
            }
        });

    }
    public static void start(Context from) {
        Intent intent = createIntent(from);
        from.startActivity(intent);
    }

    private static Intent createIntent(Context context) {
        Intent intent = new Intent(context, TeamLevelDetailActivity.class);
        return intent;
    }

    /**
     * StartIndex carries the page number, not a row offset: the second page sends StartIndex 2
     * with PageSize 15. A new presenter is made on every call. An exception while submitting is
     * printed and not re-thrown.
     */
    private void loadPeopleCount(int mpageindex,int mpagesize){
        MarinesPeopleCountRequest mr = new MarinesPeopleCountRequest();
        mr.PageSize = mpagesize;
        mr.StartIndex = mpageindex;
        mr.UserID = userId;
        mr.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        try {
            presenter.submitGetMarinesTeamPeopleCount(mr);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    protected void initViews() {
        teamDetailsList=new ArrayList<>();
        peopleCountList = (RecyclerView) findViewById(R.id.rvTeamPeopleCount);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.participants_refresh);
        peopleCountList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MarinesPeopleCountRecycleAdapter(this);
        peopleCountList.setAdapter(adapter);
        // The first page is requested one second after setup, on the thread that runs onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex=1;
                loadPeopleCount(pageIndex,pageSize);
            }
        }, 1000);
        setupRefresh();
    }

    protected void initData() {

    }

    @Override
    public void onResult(String message, int code,int what) {
        // Any message except the two session-ending ones is handled here: the page is rolled back,
        // the animations stop, and a dialog is shown. The two session messages go to the base
        // class handling instead.
        if (!message.equals("Login is invalid, please log in again") && !message.equals("Your account has been logged in to another location and you are forced to be offline. If it is not your operation, please change the password in time.Please ask for our customer service if you need for help.")) {
            // For example, a load-more that raised pageIndex from 2 to 3 and failed returns it to
            // 2. Page 1 never drops lower.
            if (pageIndex > 1) {
                pageIndex--;
            }
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            // These two messages stop the animations but show no dialog.
            if ("Signature exception".equals(message) || "Network anomaly".equals(message)) {
                return;
            }

            this.showHintDialog(this.getString(R.string.yd_prompt), message, this.getString(R.string.yd_confirm));
        } else {
            super.onResult(message, code,what);
        }

    }

    @Override
    public void onDataLoaded(Object data, int what) {
        MarinesPeopleCountResponse mrs = (MarinesPeopleCountResponse) data;
        // Status 100 is the only value treated as success; any other value takes the else branch.
        if (mrs.Status == 100) {
            Gson gson=new Gson();
            // The member list arrives as a JSON string inside the response and is parsed into a
            // list here.
            ArrayList<AppTeamsDetailsInfo> list= gson.fromJson(mrs.AppTeamsDetailsInfo, new TypeToken<List<AppTeamsDetailsInfo>>() {
            }.getType());
            // On later pages a non-empty result is appended. An empty result leaves the list as it
            // is, which marks the end of the data.
            if(pageIndex!=1)
            {
                if(list.size()!=0) {
                    teamDetailsList.addAll(list);
                }
                else {
                    adapter.notifyDataSetChanged();
                }

            }
            else {
                // On page 1 the field now points to the list Gson returned, dropping earlier rows.
                teamDetailsList.clear();
                list.size();
                teamDetailsList = list;
            }
            // The total count goes to the adapter along with the rows.
            adapter.setData(teamDetailsList,mrs.TotalsNumber);
            adapter.notifyDataSetChanged();
        }
        else {
            // A non-success status rolls the page back as onResult does, then shows the server's
            // own Message.
            if (pageIndex > 1) {
                pageIndex--;
            }
            String mmsg = mrs.Message;
            this.showHintDialog(this.getString(R.string.yd_prompt), mmsg, this.getString(R.string.yd_confirm));
        }

        // Runs on both branches, so the indicators stop whatever the status.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    protected void onInit() {
        // Both back controls share one handler in onClick.
        findViewById(R.id.imgVTeamLevelBack).setOnClickListener(this);
        findViewById(R.id.rlBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgVTeamLevelBack:
            case R.id.rlBack:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_level_detail);
        // initViews must run before onInit; initData is empty.
        initViews();
        initData();
        onInit();
    }
}
