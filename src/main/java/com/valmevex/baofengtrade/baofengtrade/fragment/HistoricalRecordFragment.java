/*
 * Shows a five-row summary of the user's order history across all dates and hands off to the full
 * history screen when the user asks for more. A load runs each time the page becomes visible and
 * whenever the GET_HISTORY_LIST broadcast arrives; both reset pageIndex, empty orderList and call
 * loadData. The presenter answers in onDataLoaded or onResult, and onOrderListLoaded fills the
 * adapter and posts HideNewcomerEvent once any order is held. userId is re-read in onResume, and
 * loadData sends nothing while it is 0.
 */
package com.valmevex.baofengtrade.baofengtrade.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmevex.baofengtrade.appbase.Interface.LoadMoreListener;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.adapter.HistoryRecorderListRecycleAdapter;
import com.valmevex.baofengtrade.baofengtrade.application.MyApplication;
import com.valmevex.baofengtrade.baofengtrade.base.BaseFragment;
import com.valmevex.baofengtrade.baofengtrade.fragment.layoutmanager0.LinearLayoutManagerWrapper;
import com.valmevex.baofengtrade.baofengtrade.trade.HistoricalRecordActivity;
import com.valmevex.baofengtrade.baofengtrade.utils.ListUtils;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.HistoryOrderListRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.HistoryOrderListResponse;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppOrderListInfo;
import com.valmevex.baofengtrade.model.EventBus.HideNewcomerEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HistoricalRecordFragment extends BaseFragment implements View.OnClickListener, NetworkView {
    private RelativeLayout titleLayout;
    private Activity hostActivity;
    private View rootView;
    private LinearLayoutManagerWrapper layoutManager;
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);
    /**
     * Only five orders are fetched here; the load-more action opens HistoricalRecordActivity
     * instead of fetching more pages.
     */
    private int pageSize = 5;
    private int pageIndex = 1;
    private List<AppOrderListInfo> orderList = new ArrayList<>();
    private HistoryRecorderListRecycleAdapter adapter;
    private RecyclerView recyclerView;
    private PresenterServiceData presenter;
    /**
     * Created and registered with the host activity in onCreateView, and unregistered from it in
     * onDestroy.
     */
    private BroadcastReceiver receiver = null;

    private void onOrderListLoaded(HistoryOrderListResponse response) {
        List<AppOrderListInfo> list = (List<AppOrderListInfo>) new Gson().fromJson(response.DataList,
                new TypeToken<List<AppOrderListInfo>>() {
                }.getType());
        // An empty reply counts as no more data only past the first page; an empty first page
        // still reaches the adapter, as an empty list.
        if (list.size() == 0 && pageIndex != 1) {
            showHintDialog(getString(R.string.yd_prompt), getString(R.string.noMore), getString(R.string.yd_confirm));
        } else {
            // Callers empty orderList before loading, so a fresh load takes the parsed list as it
            // is, and appending only happens when rows are already held.
            if (orderList.size() != 0) {
                orderList.addAll(list);
            } else {
                orderList = list;
            }
            // The event goes to the default EventBus only when at least one order is held after
            // the merge.
            if (!ListUtils.isEmpty(orderList)) {
                EventBus.getDefault().post(new HideNewcomerEvent());
            }
            adapter.setOrders(orderList, response.TotalsNumber);
            adapter.notifyDataSetChanged();
        }

    }

    //控件的初始化
    protected void initViews() {
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.rlyHistoricalTitle);
        titleLayout.setVisibility(View.GONE);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvOrderList);
        layoutManager = new LinearLayoutManagerWrapper(getContext());
        adapter = new HistoryRecorderListRecycleAdapter(getContext());
        //上拉加载更多
        adapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Starts the full history screen from the application context rather than loading
                // more rows into this list.
                HistoricalRecordActivity.start(MyApplication.getInstance());
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);


    }

    @Override
    public void onResult(String result, int query, int lp_id) {
        super.onResult(result, query, lp_id);
        // Signature and network failures open no dialog; any other message is shown in a prompt.
        if ("Signature exception".equals(result) || "Network anomaly".equals(result)) {
            // no dialog for these messages
        } else {
            showHintDialog(getString(R.string.yd_prompt), result, getString(R.string.yd_confirm));
        }
    }


    @Override
    public void onDataLoaded(Object obj, int query) {
        HistoryOrderListResponse mBaFengTrade = (HistoryOrderListResponse) obj;
        // A null reply is ignored; Status 100 is success, and any other status shows the server's
        // Message.
        if (mBaFengTrade != null) {
            if (mBaFengTrade.Status == 100) {
                onOrderListLoaded(mBaFengTrade);
            } else {
                showHintDialog(getString(R.string.yd_prompt), mBaFengTrade.Message, getString(R.string.yd_confirm));
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_historical_record, null);
        initActivity();
        initViews();

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.valmevex.baofengtrade.GET_HISTORY_LIST".equals(intent.getAction())) {
                    //更新view or data

                    pageIndex = 1;
                    orderList.clear();
                    loadData();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valmevex.baofengtrade.GET_HISTORY_LIST");
        // Registered on the host activity, so onDestroy must unregister it from that same
        // activity.
        getActivity().registerReceiver(receiver, intentFilter);


        return rootView;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);


    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume, so the next loadData uses the ID of a user who logged in since
        // the fragment was built.
        userId = SharedPreferencesUserMgr.getInt("UserID", 0);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible always reloads from page 1 with an emptied list.
        if (isVisibleToUser) {
            pageIndex = 1;
            orderList.clear();
            loadData();
        }

    }

    @Override
    protected void showHintDialog(String title, String hint, String yes) {
        // hostActivity is set by initActivity from onCreateView, so this check needs the view to
        // have been created; both buttons only dismiss the dialog.
        if (hostActivity.isFinishing()) {
            return;
        }
        final HintDialog dialog = new HintDialog(getContext(), title, hint, yes);
        dialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    protected void initActivity() {
        hostActivity = getActivity();
    }

    public void loadData() {
        // No request is made until a user ID is stored; DateType -1 asks for orders of every date.
        if (userId == 0) {
            return;
        }
        HistoryOrderListRequest mBaFengTrade = new HistoryOrderListRequest();
        mBaFengTrade.PageSize = pageSize;
        mBaFengTrade.StartIndex = pageIndex;
        mBaFengTrade.Timestamp = BaseTools.getTimestamp();
        mBaFengTrade.DateType = -1;
        mBaFengTrade.UserID = userId;
        // A new presenter is made per request with this fragment as its view, so replies come back
        // to onDataLoaded or onResult.
        presenter = new PresenterServiceData(getActivity());
        presenter.setView(this);
        try {
            presenter.submitGetAppHistoryOrderList(mBaFengTrade);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
