/*
 * Shows the stored user's transaction records as a paged list in a RecyclerView inside a
 * pull-to-refresh layout. Pull-to-refresh, load-more and lazyLoad each wait one second, set
 * pageIndex, and call requestRecords. requestRecords builds a request from the shared fields
 * action, pageSize, pageIndex, timeType and userId and sends it through a new presenter, with this
 * fragment as the view. Replies come back either to onDataLoaded, which replaces or extends
 * records and feeds the adapter, or to onResult, which steps the page back and stops the refresh
 * animations. BillRecorderEvent posts on EventBus can change action and trigger a reload; the view
 * registers for them in onCreateView and unregisters in onDestroy.
 */
package com.valmevex.baofengtrade.baofengtrade.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.valmevex.baofengtrade.baofengtrade.adapter.BillDetailsRecycleAdapter;
import com.valmevex.baofengtrade.baofengtrade.base.BaseFragment;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppTransactionInfoRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppTransactionInfoResponse;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTransactionInfo;
import com.valmevex.baofengtrade.model.EventBus.BillRecorderEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账单记录
 */
public class BillRecordsFragment extends BaseFragment implements NetworkView, View.OnClickListener {
    private RecyclerView recyclerView;
    private BillDetailsRecycleAdapter adapter;
    /**
     * userId is read once from the "UserID" preference (default 0) when the fragment is
     * constructed. pageIndex is 1-based and is sent as StartIndex, and each page asks for 15 rows.
     * timeType is derived from billType, and action comes from the last event.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0), billType = 0, pageIndex = 1, pageSize = 15, action = 0, timeType = 1;
    /**
     * The list the adapter shows; page 1 swaps in a new list, later pages append to it.
     */
    private ArrayList<AppTransactionInfo> records;
    private PresenterServiceData presenter;
    private View rootView;
    /**
     * Read in onActivityCreated to decide whether to trigger a load; onEvent sets it false after
     * reloading directly, or true when the load is left for later.
     */
    private boolean needsRefresh = true;
    SmartRefreshLayout refreshLayout;
    /**
     * Static, so the flag is shared by every instance in the process; nothing in this class clears
     * it, so only the first session-end notice reaches the second super.onResult call.
     */
    private static boolean sessionKickedShown = false;
    public BillRecordsFragment() {}

    /**
     * Both gestures post their work one second later on a Handler for the current thread.
     * Load-more increments pageIndex before requesting, so from page 1 the next request carries
     * StartIndex 2; refresh resets it to 1.
     */
    private void setupRefresh() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        requestRecords();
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
                        pageIndex = 1;
                        requestRecords();
                    }
                }, 1000);
            }
        });
    }

    /**
     * The type is stored under "bill_type" and read back in onCreate; 0, 1 and 2 become timeType
     * 1, 2 and 3 in onCreateView, and any other value leaves timeType at 1.
     */
    public static BillRecordsFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("bill_type", type);
        BillRecordsFragment fragment = new BillRecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void lazyLoad() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                requestRecords();
            }
        }, 1000);
    }

    /**
     * Each call sends the current page number as StartIndex together with a fresh timestamp, and
     * binds a new presenter to this fragment so the reply reaches onResult or onDataLoaded. An
     * exception thrown by submit is printed and not rethrown.
     */
    private void requestRecords() {
        AppTransactionInfoRequest transactionInfoRequest = new AppTransactionInfoRequest();
        transactionInfoRequest.Action = this.action;
        transactionInfoRequest.PageSize = this.pageSize;
        transactionInfoRequest.StartIndex = this.pageIndex;
        transactionInfoRequest.Timestamp = BaseTools.getTimestamp();
        transactionInfoRequest.TimeType = this.timeType;
        transactionInfoRequest.UserID = this.userId;
        presenter = new PresenterServiceData(activity);
        presenter.setView(this);
        try {
            presenter.submitTransactionInfo(transactionInfoRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(String result, int resultId, int reserver) {
        super.onResult(result, resultId, reserver);
        // A failed later page is requested again on the next load-more.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // Session-end notices are matched by exact server text, so any change in wording stops the
        // match. Both branches finish the refresh layout before returning.
        if (result.equals("Login is invalid, please log in again")||result.equals("Your account has been logged in to another location and you are forced to be offline. If it is not your operation, please change the password in time.Please ask for our customer service if you need for help.")) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            // Only the first session-end notice, counted across all instances, calls
            // super.onResult a second time; later ones return once the animations have stopped.
            if (sessionKickedShown) return;
            sessionKickedShown = true;
            super.onResult(result, resultId, reserver);
            return;
        }
        if (result.equals("Network anomaly")) {
            // Sets the "BILL_RECORDS_NET_ERROR" flag to 1 only when it is 0; onCreate,
            // onCreateView and both dialog buttons reset it to 0.
            int hasError = SharedPreferencesUserMgr.getInt("BILL_RECORDS_NET_ERROR", 0);
            if (hasError == 0) {
                SharedPreferencesUserMgr.putInt3("BILL_RECORDS_NET_ERROR", 1);
            }
        }
        // Every other result still stops both animations so the list can be pulled again.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onDataLoaded(Object results, int status) {
        AppTransactionInfoResponse response = (AppTransactionInfoResponse) results;
        Gson gson = new Gson();
        java.util.ArrayList<AppTransactionInfo> items = gson.fromJson(response.DataList, new TypeToken<List<AppTransactionInfo>>() {
        }.getType());
        if (pageIndex != 1) {
            if (items.size() != 0) {
                records.addAll(items);
                int number = records.size();
                if (number >= response.TotalsNumber) {
                }
            }
        } else {
            // The old list is emptied before the field is pointed at the newly parsed list, which
            // is what the adapter receives below.
            records.clear();
            int currentSize = items.size();
            records = items;
        }
        adapter.setData(records, response.TotalsNumber);
        adapter.notifyDataSetChanged();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // lazyLoadIfVisible and dataLoaded come from the base fragment; the load here is skipped
        // when an earlier event already reloaded and cleared needsRefresh.
        if (needsRefresh) {
            lazyLoadIfVisible();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate and must be non-null, so the fragment is
        // expected to come from newInstance; otherwise type.getInt throws.
        Bundle type = getArguments();
        records = new ArrayList<>();
        billType = type.getInt("bill_type");
        SharedPreferencesUserMgr.putInt3("BILL_RECORDS_NET_ERROR", 0);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Clears the network-error flag again each time the view is rebuilt.
        SharedPreferencesUserMgr.putInt3("BILL_RECORDS_NET_ERROR", 0);
        EventBus.getDefault().register(this);
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_bill_record, null);
        recyclerView = rootView.findViewById(R.id.rvBillDetails);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.participants_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BillDetailsRecycleAdapter(getContext());
        setupRefresh();
        recyclerView.setAdapter(adapter);
        // Same billType-to-timeType mapping as in onEvent: billType 1 gives timeType 2.
        timeType = 1;
        switch (billType) {
            case 0:
                timeType = 1;
                break;
            case 1:
                timeType = 2;
                break;
            case 2:
                timeType = 3;
                break;
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BillRecorderEvent event) {
        action = event.action;
        pageIndex = 1;
        dataLoaded = false;
        if (action != 100) {
            if (timeType == event.timeType) {
                lazyLoadIfVisible();
                needsRefresh = false;
            } else {
                switch (billType) {
                    case 0:
                        timeType = 1;
                        break;
                    case 1:
                        timeType = 2;
                        break;
                    case 2:
                        timeType = 3;
                        break;
                }
                needsRefresh = true;
            }
        }
    }

    @Override
    protected void showHintDialog(String title, String message, String btn) {
        if (activity == null || activity.isFinishing())
            return;
        final HintDialog dialog = new HintDialog(activity, title, message, btn);
        dialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                SharedPreferencesUserMgr.putInt3("BILL_RECORDS_NET_ERROR", 0);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                SharedPreferencesUserMgr.putInt3("BILL_RECORDS_NET_ERROR", 0);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
