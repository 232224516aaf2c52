/*
 * Shows the news messages for the user stored under UserID in a list, with pull-down refresh and
 * pull-up paging. onCreate builds the views and adapter, attaches the back button, then creates
 * the presenter and the backing list. Each resume, refresh or load-more waits one second, sets the
 * page number and calls loadNews, which sends a paged request through the presenter. The presenter
 * answers through onDataLoaded, which parses the JSON list and either replaces or extends newsList
 * before giving it to the adapter, or through onResult for errors.
 */
package com.valmevex.baofengtrade.baofengtrade.user;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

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
import com.valmevex.baofengtrade.baofengtrade.adapter.NewsRecycleAdapter;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.RequestListCommon;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseNews;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppNewsList;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity implements NetworkView, View.OnClickListener {
    private PresenterServiceData presenter;
    private RecyclerView recyclerView;
    private List<AppNewsList> newsList;
    private NewsRecycleAdapter newsAdapter;
    SmartRefreshLayout refreshLayout;
    private TextView backView;
    /**
     * Read once, when the activity object is built, so a later change to the stored UserID is not
     * seen by this instance; 0 when none is stored.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);
    private int pageSize = 20;
    /**
     * 1-based page number. Refresh and resume reset it to 1, and load-more adds 1 before
     * requesting; onDataLoaded uses it to choose between replacing the list (1) and appending to
     * it (any other value).
     */
    private int startIndex = 1;
    private Gson gson = new Gson();

    //设置刷新
    private void setupRefresh() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 上拉加载更多
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startIndex++;
                        loadNews();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 下拉刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startIndex = 1;
                        loadNews();
                    }
                }, 1000);
            }
        });
    }
    @Override
    public void onResult(String message, int status, int requestId) {
        super.onResult(message, status, requestId);
        // For the two session-ending messages the base handler runs a second time after the call
        // above; no dialog is shown and the indicators are left as they are.
        if (message.equals("Login is invalid, please log in again") || (message.equals("Your account has been logged in to another location and you are forced to be offline. If it is not your operation, please change the password in time.Please ask for our customer service if you need for help."))) {
            super.onResult(message, status, requestId);
        } else {
            // Signature and network messages get no dialog and do not stop the indicators here.
            if (!"Signature exception".equals(message) && !"Network anomaly".equals(message)) {
                showHintDialog(getString(R.string.yd_prompt), message,
                        getString(R.string.yd_confirm));
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void onDataLoaded(Object data, int requestId) {
        switch (requestId) {
            // Case 35 carries the news list response, cast to ResponseNews.
            case 35:
                ResponseNews responseNews = (ResponseNews) data;
                com.orhanobut.logger.Logger.i("Get_User_App_PushMsg" + responseNews.toString());
                // A "{}" body means no list. The list and the adapter are then left as they were.
                if (!"{}".equals(responseNews.DataList)) {
                    List<AppNewsList> newsList1 = gson.fromJson(responseNews.DataList,
                            new TypeToken<List<AppNewsList>>() {
                            }.getType());
                    // Later pages: a non-empty page is appended, and an empty one leaves the list
                    // as it is. startIndex is not stepped back after an empty page, so the next
                    // load-more asks for the page after it. Example: pages 1 and 2 return 20 and
                    // 15 items, so the list holds 35.
                    if (startIndex != 1) {
                        if (newsList1.size() != 0) {
                            newsList.addAll(newsList1);
                        } else {
                            newsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Page 1 drops the old items, and newsList then points at the parsed list,
                        // so later pages are appended to that object.
                        newsList.clear();
                        int l=newsList1.size();
                        if (l < pageSize) {
                        }
                        newsList = newsList1;
                    }
                    // The adapter is given the current reference each time because the first page
                    // swaps newsList for a new object.
                    newsAdapter.setNews(newsList);
                    newsAdapter.notifyDataSetChanged();
                }
                // Both indicators are finished because one handler serves both pull-down and
                // pull-up.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                break;
        }
    }


    @Override
    protected void onInit() {
        super.onInit();
        // backView is only set by initViews, which onCreate runs before this method.
        backView.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtBack:
                NewsActivity.this.finish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // Order matters: views and adapter first, then listeners, then the presenter and list that
        // loadNews needs.
        initViews();
        onInit();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads page 1 after one second, so the list is renewed
        // without a manual refresh.
        startIndex = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startIndex = 1;
                loadNews();
            }
        }, 1000);
    }

    //请求消息列表
    public void loadNews() {
        RequestListCommon listCommon = new RequestListCommon();
        listCommon.PageSize = pageSize;
        listCommon.StartIndex = startIndex;
        listCommon.Timestamp = BaseTools.getTimestamp();
        listCommon.UserID = userId;
        // The view is set before every submit so the result comes back to this activity.
        presenter.setView(this);
        try {
            presenter.submitListCommon(listCommon);
        } catch (Exception e) {
            // A failed submit is only logged; no dialog is shown.
            e.printStackTrace();
        }
    }
    protected void initData() {
        // loadNews first runs from onResume's delayed task, after onCreate has created this
        // presenter.
        presenter = new PresenterServiceData(this);
        // Starts empty; the first page response replaces it.
        newsList= new ArrayList<>();
    }

    protected void initViews() {
        backView = (TextView) findViewById(R.id.txtBack);
        recyclerView = (RecyclerView) findViewById(R.id.xRecyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.participants_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setupRefresh();
        newsAdapter = new NewsRecycleAdapter(this);
        recyclerView.setAdapter(newsAdapter);
    }

}
