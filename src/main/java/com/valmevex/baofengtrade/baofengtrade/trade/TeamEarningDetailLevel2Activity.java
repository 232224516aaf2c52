/*
 * Shows a paged, pull-to-refresh list of team income details for one depth and data type given in
 * the intent. readIntentExtras reads dataType (default -1) and depth (default 0) and creates the
 * item list; initViews sets up the list and refresh layout, then loads page 1 after a one-second
 * delay. Pull-to-refresh resets pageIndex to 1 and load-more raises it, each after the same delay,
 * and loadDetails sends pageIndex as the page. showDetails replaces the items for page 1 and
 * appends for later pages; failures lower pageIndex again, and each response path stops the
 * refresh and load-more animations.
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
import com.valmevex.baofengtrade.baofengtrade.adapter.MarinesReceiptsDetailAdapter;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesReceiptsDetailsRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesReceiptsDetailsResponse;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTeamsIncomeDetailsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 各团队收益明细
 */
public class TeamEarningDetailLevel2Activity extends BaseActivity implements View.OnClickListener, NetworkView {

    private PresenterServiceData presenter;
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);
    /**
     * Sent as PageSize, while pageIndex goes out as StartIndex, so StartIndex here is a page
     * number starting at 1.
     */
    private int pageSize = 15; //每页显示的条数
    private int pageIndex = 1; //页码
    private int dataType; //旗谱收益数据类型
    /**
     * Team depth from the intent, 0 when absent, sent unchanged with every page request.
     */
    private int depth;
    private RecyclerView recyclerView;
    private MarinesReceiptsDetailAdapter adapter;
    /**
     * Holds all loaded pages; created empty in readIntentExtras and replaced by the newly parsed
     * list whenever page 1 arrives.
     */
    private ArrayList<AppTeamsIncomeDetailsInfo> items;
    SmartRefreshLayout refreshLayout;

    private void setupRefresh() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = pageIndex + 1;
                        loadDetails(depth, dataType);
                    }
                }, 1000 /*延迟1秒*/);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Handler() binds to the calling thread's looper, here the main thread, so this
                // delayed refresh runs there as well.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //重置页码并网络加载数据
                        pageIndex = 1;
                        loadDetails(depth, dataType);
                    }
                }, 1000);
            }
        });
    }

    public static void launch(Context context, int dataType, int depth) {
        context.startActivity(buildIntent(context, dataType, depth));
    }

    private static Intent buildIntent(Context context, int dataType, int depth) {
        Intent intent = new Intent(context, TeamEarningDetailLevel2Activity.class);
        intent.putExtra("dataType", dataType);
        intent.putExtra("depth", depth);
        return intent;
    }

    private void showDetails(MarinesReceiptsDetailsResponse marinesReceiptDetailsResponse) {
        Gson gson = new Gson();
        // 收益明细子项列表
        ArrayList<AppTeamsIncomeDetailsInfo> applicatList = gson.fromJson(marinesReceiptDetailsResponse.AppTeamsIncomeDetailsInfo, new TypeToken<List<AppTeamsIncomeDetailsInfo>>() {
        }.getType());
        // Page 1 replaces the list and later pages append. E.g. with pageSize 15, pages 1 and 2
        // give items up to 30 rows, and an empty page 3 leaves them as they are.
        if (pageIndex != 1) {
            if (applicatList.size() != 0) {
                items.addAll(applicatList);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // The old list is emptied and the field then points to the newly parsed list.
            items.clear();
            items = applicatList;
        }
        // TotalsNumber goes to the adapter along with the rows; finishing both load-more and
        // refresh stops whichever animation started this load.
        adapter.setData(items, marinesReceiptDetailsResponse.TotalsNumber);
        adapter.notifyDataSetChanged();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    private void loadDetails(int depth, int dataType) {
        MarinesReceiptsDetailsRequest detailsRequest = new MarinesReceiptsDetailsRequest();
        detailsRequest.PageSize = pageSize;
        detailsRequest.StartIndex = pageIndex;
        detailsRequest.UserID = userId;
        detailsRequest.Depth = depth;
        detailsRequest.DataType = dataType;
        detailsRequest.Timestamp = BaseTools.getTimestamp();
        // A new presenter is made for each page request, with this activity as the view that
        // receives onResult or onDataLoaded.
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        try {
            presenter.submitGetMarinesReceiptsDetails(detailsRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rvTeamReceiptDetails); // 旗谱的各个收益明细列表
        refreshLayout = findViewById(R.id.participants_refresh);
        //使用LinearLayoutManager将RecyclerView设置为垂直滚动列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        setupRefresh();
        adapter = new MarinesReceiptsDetailAdapter(this, recyclerView);
        recyclerView.setAdapter(adapter);
        // The first page is loaded after the same one-second delay that refresh uses, with
        // pageIndex set to 1.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //重置页码并网络加载数据
                pageIndex = 1;
                loadDetails(depth, dataType);
            }
        }, 1000);
    }

    @Override
    public void onResult(String message, int code, int type) {
        // Only the two forced-logout messages reach BaseActivity's onResult here; every other
        // message is handled by this screen.
        if (message.equals("Login is invalid, please log in again") || message.equals("Your account has been logged in to another location and you are forced to be offline. If it is not your operation, please change the password in time.Please ask for our customer service if you need for help.")) {
            super.onResult(message, code, type);
        } else if ("Signature exception".equals(message) || "Network anomaly".equals(message)) {
            // A failed load-more undoes the page increment: a failed page 3 sets pageIndex back to
            // 2, so the next load-more asks for page 3 again, while page 1 stays 1.
            if (pageIndex > 1) {
                pageIndex = pageIndex - 1;
            }
            // Both animations are stopped so the refresh layout leaves its loading state even
            // though no dialog is shown.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        } else {
            showHintDialog(getString(R.string.yd_prompt), message, getString(R.string.yd_confirm));
            if (pageIndex > 1) {
                pageIndex = pageIndex - 1;
            }
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onDataLoaded(Object data, int type) {
        MarinesReceiptsDetailsResponse marinesReceiptDetailsResponse = (MarinesReceiptsDetailsResponse) data;
        // Status 100 counts as success; any other status shows Message, undoes the page increment
        // and stops the animations, as onResult does.
        if (marinesReceiptDetailsResponse.Status == 100) {
            showDetails(marinesReceiptDetailsResponse);
        } else {
            showHintDialog(getString(R.string.yd_prompt), marinesReceiptDetailsResponse.Message, getString(R.string.yd_confirm));
            if (pageIndex > 1) {
                pageIndex = pageIndex - 1;
            }
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }

    }

    @Override
    protected void onInit() {
        findViewById(R.id.imgVTeamELev2Back).setOnClickListener(this);
        findViewById(R.id.rlBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgVTeamELev2Back:
            case R.id.rlBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_earning_detail_level2);
        // readIntentExtras must run first: it sets the depth and dataType used by the delayed
        // first load and creates items before showDetails can append to it.
        readIntentExtras();
        initViews();
        onInit();
    }


    protected void readIntentExtras() {
        // -1 when the extra is missing; sent unchanged as DataType with every page.
        dataType = getIntent().getIntExtra("dataType", -1);
        depth = getIntent().getIntExtra("depth", 0);
        items = new ArrayList<AppTeamsIncomeDetailsInfo>();
    }
}
