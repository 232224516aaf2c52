/*
 * Shows a paged list of the user's past orders, filtered to a date range picked by the bill_type
 * argument, with pull-to-refresh and pull-up paging. newInstance stores the type and onCreate
 * reads it. initViews turns it into dateType and wires the refresh layout and adapter. Every load
 * goes through requestHistory, which sends pageIndex as the start index, and the presenter answers
 * in onDataLoaded or onResult. onOrderListLoaded either replaces or extends orderList depending on
 * pageIndex and decides when to stop further paging, while onResult steps pageIndex back after a
 * failure.
 */
package com.valmevex.baofengtrade.baofengtrade.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.valmevex.baofengtrade.baofengtrade.adapter.HistoryRecorderActivityListRecycleAdapter;
import com.valmevex.baofengtrade.baofengtrade.base.BaseFragment;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.HistoryOrderListRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.HistoryOrderListResponse;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppOrderListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录—Fragment
 */

public class HistoricalRecordActivityFragment extends BaseFragment implements View.OnClickListener, NetworkView {
    private Activity hostActivity;
    private View rootView;
    /**
     * Read from the arguments in onCreate; it only becomes the server filter when initViews
     * converts it to dateType.
     */
    private int billType;
    private ArrayList<AppOrderListInfo> orderList;
    private HistoryRecorderActivityListRecycleAdapter adapter;
    private RecyclerView recyclerView;
    private PresenterServiceData presenter;
    /**
     * Read once when the fragment object is constructed, giving 0 when no UserID is stored;
     * nothing in this class reads it again.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);
    SmartRefreshLayout refreshLayout;
    /**
     * Rows per page; onOrderListLoaded compares a first page against the literal 15, so the two
     * values must change together.
     */
    private int pageSize = 15;
    /**
     * 1-based page number sent as StartIndex; 1 means a fresh load that replaces the list, and any
     * higher value appends to it.
     */
    private int pageIndex = 1;
    /**
     * Day filter sent as DateType; stays 0 when billType is outside 0 to 3.
     */
    private int dateType = 0;

    private void initRefresh() {
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // After a 1 s delay the page number is advanced before the request, so
                // onOrderListLoaded treats the reply as a later page and appends it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        //上拉加载更多
                        requestHistory(dateType);
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Going back to page 1 makes onOrderListLoaded replace the list instead of
                        // appending to it.
                        pageIndex = 1;
                        //下拉刷新
                        requestHistory(dateType);

                    }
                }, 1000);
            }
        });


    }

    /**
     * Factory that stores billType under bill_type; onCreate reads the arguments without a null
     * check, so the fragment has to be created here.
     */
    public static Fragment newInstance(int billType) {
        Fragment fragment = new HistoricalRecordActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bill_type", billType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onOrderListLoaded(HistoryOrderListResponse response) {
        ArrayList<AppOrderListInfo> list = (ArrayList<AppOrderListInfo>) new Gson().fromJson(response.DataList,
                new TypeToken<List<AppOrderListInfo>>() {
                }.getType());

        // Later page: rows are appended, and paging stops once the held count reaches TotalsNumber
        // or a page comes back empty; for example 15 held plus 15 new against a total of 30 gives
        // 30 >= 30, so no more data.
        if (pageIndex != 1) {
            if (list.size() != 0) {
                orderList.addAll(list);
                if (orderList.size() >= response.TotalsNumber) {
                    refreshLayout.setNoMoreData(true);
                }

            } else {
                refreshLayout.setNoMoreData(true);
            }
        } else {
            // First page: the old list is emptied and the parsed page becomes the list; a page
            // shorter than 15, for example 9 rows, means nothing further exists.
            orderList.clear();
            orderList = list;
            if (list.size() != 15) {
                refreshLayout.setNoMoreData(true);
            }
        }
        adapter.setOrders(orderList, response.TotalsNumber);
        adapter.notifyDataSetChanged();

        // Both indicators are finished, whichever gesture started the load.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    public void requestHistory(int days) {
        HistoryOrderListRequest historyOrderListRequest = new HistoryOrderListRequest();
        historyOrderListRequest.PageSize = pageSize;
        historyOrderListRequest.StartIndex = pageIndex;
        historyOrderListRequest.Timestamp = BaseTools.getTimestamp();
        historyOrderListRequest.UserID = userId;
        historyOrderListRequest.DateType = days;
        // A new presenter is built per request with this fragment as its view, so the reply comes
        // back through onDataLoaded or onResult; an exception while submitting is only printed.
        presenter = new PresenterServiceData(hostActivity);
        presenter.setView(this);
        try {
            presenter.submitGetAppHistoryOrderList(historyOrderListRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //控件的初始化
    protected void initViews() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.participants_refresh);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvHistoryRecorder);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        adapter = new HistoryRecorderActivityListRecycleAdapter(hostActivity);
        initRefresh();
        // Maps the tab to the day span the server should cover; case 3 runs on into default, which
        // only breaks, so dateType stays -1.
        switch (billType) {
            //今天的历史记录
            case 0:
                dateType = 0;
                break;
            //近7天的历史记录
            case 1:
                dateType = 7;
                break;
            //近30天的历史记录
            case 2:
                dateType = 30;
                break;
            //全部
            case 3:
                dateType = -1;
            default:
                break;
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResult(String result, int query, int lp_id) {
        super.onResult(result, query, lp_id);
        // A failed later page is requested again on the next load-more.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // The indicators are stopped before the finishing check, so they stop even when the host
        // activity is closing; only the dialog is skipped then.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (hostActivity.isFinishing()) {
            return;
        }
        // Session, signature and network messages open no dialog; any other text from the server
        // is shown in a prompt.
        if (result.equals("Login is invalid, please log in again")
                || result.equals("Your account has been logged in to another location and you are forced to be offline. If it is not your operation, please change the password in time.Please ask for our customer service if you need for help.")
                || "Signature exception".equals(result) || "Network anomaly".equals(result)) {
            // no dialog for these messages
        } else {
            showHintDialog(getString(R.string.yd_prompt), result, getString(R.string.yd_confirm));
        }
    }

    @Override
    public void onDataLoaded(Object obj, int query) {
        HistoryOrderListResponse mBaFengTrade = (HistoryOrderListResponse) obj;
        // Status 100 is the success code; any other status shows the server's Message and leaves
        // the list unchanged.
        if (mBaFengTrade.Status == 100) {
            onOrderListLoaded(mBaFengTrade);
        } else {
            showHintDialog(getString(R.string.yd_prompt), mBaFengTrade.Message, getString(R.string.yd_confirm));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoadIfVisible();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        hostActivity = getActivity();
        // hostActivity and billType are captured here before super.onCreate; initViews and
        // requestHistory depend on both.
        billType = getArguments().getInt("bill_type");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_viewpager_history_record, null);
        // orderList has to exist before initViews and any reply, because onOrderListLoaded clears
        // or appends to it.
        initOrderList();
        initViews();
        return rootView;
    }

    @Override
    protected void lazyLoad() {
        // First load of the tab: page 1 after a 1 s delay, the same request as a pull-down
        // refresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                //下拉刷新
                requestHistory(dateType);

            }
        }, 1000);
    }

    protected void initOrderList() {
        orderList = new ArrayList<AppOrderListInfo>();
    }

}
