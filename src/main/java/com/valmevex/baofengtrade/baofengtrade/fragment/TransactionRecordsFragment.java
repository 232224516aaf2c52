/*
 * Pages through the current user's recharge and withdrawal records in a RecyclerView with
 * pull-to-refresh and load-more. The type from newInstance is read in onCreate and mapped to the
 * request's action in onCreateView. lazyLoad, refresh and load-more each wait 1000 ms and then
 * request the current pageIndex through a new presenter. Replies reach onDataLoaded, which clears
 * the list, replaces it with page one or appends a later page, then notifies the adapter and stops
 * both indicators. A network error only sets a shared-preference flag, which onCreate and the hint
 * dialog's buttons reset to 0.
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
import com.valmevex.baofengtrade.baofengtrade.adapter.RechargeWithDrawRecycleAdapter;
import com.valmevex.baofengtrade.baofengtrade.base.BaseFragment;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.RechargeWithDrawRecordsRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.RechargeWithDrawRecordsResponse;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppRechargeWithDrawRecordsInfo;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordsFragment extends BaseFragment implements NetworkView, View.OnClickListener {

    private View rootView;
    private RechargeWithDrawRecycleAdapter adapter;
    /**
     * Read once when the fragment is constructed; it is 0 when no "UserID" is stored.
     */
    private int userId;
    private RecyclerView recyclerView;
    private PresenterServiceData presenter;
    private int transactionType = 0;
    /**
     * The list handed to the adapter. Page one replaces the reference and later pages append to
     * it.
     */
    private ArrayList<AppRechargeWithDrawRecordsInfo> records;
    /**
     * pageIndex is 1-based and counts pages, not rows. Load-more increments it, and refresh or
     * lazyLoad reset it to 1.
     */
    private int pageSize = 15;
    private int action = 0;
    private int pageIndex = 1;
    SmartRefreshLayout refreshLayout;

    public TransactionRecordsFragment() {
        userId = SharedPreferencesUserMgr.getInt("UserID", 0);
    }

    /**
     * The page number arrives here as StartIndex, so the second page is sent as StartIndex 2 with
     * PageSize 15. Every call creates a new presenter and binds it to this fragment. If submitting
     * throws, only the stack trace is printed and no indicator is finished.
     */
    private void requestRecords(int action, int StartIndex, int PageSize) {
        RechargeWithDrawRecordsRequest request = new RechargeWithDrawRecordsRequest();
        request.UserID = userId;
        request.Timestamp = BaseTools.getTimestamp();
        request.Action = action;
        request.PageSize = PageSize;
        request.StartIndex = StartIndex;

        this.presenter = new PresenterServiceData(activity);
        this.presenter.setView(this);
        try {
            this.presenter.submitGetAppRechargeWithDrawRecordsOfMine(request);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setupRefreshListeners() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);

        //设置监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before the request, so the page number advances even if that
                        // request fails.
                        pageIndex++;
                        requestRecords(action, pageIndex, pageSize);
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
                        requestRecords(action, pageIndex, pageSize);
                    }
                }, 1000);
            }
        });
    }

    /**
     * onCreate reads the type back from the arguments under the same key, so the fragment has to
     * be created here.
     */
    public static TransactionRecordsFragment newInstance(int type) {
        Bundle args = new Bundle();
        TransactionRecordsFragment fragment = new TransactionRecordsFragment();
        args.putInt("transcations_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On page one the old list is cleared and the reference is replaced by the parsed list, which
     * setRecords below hands to the adapter. On later pages an empty result leaves the list as it
     * is; otherwise the page is appended. Both indicators are finished in either case.
     */
    private void showRecords(RechargeWithDrawRecordsResponse res) {
        Gson gson = new Gson();
        ArrayList<AppRechargeWithDrawRecordsInfo> tmp = gson.fromJson(res.AppRechargeWithDrawRecordsInfo,
                new TypeToken<List<AppRechargeWithDrawRecordsInfo>>() {
                }.getType());

        if (pageIndex == 1) {
            records.clear();
            int tmpsize = tmp.size();
            records = tmp;
        } else {
            if (tmp.size() != 0) {
                records.addAll(tmp);
                int size = records.size();
                int num = res.TotalsNumber;
            }
        }

        adapter.setRecords(records, res.TotalsNumber);
        adapter.notifyDataSetChanged();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

    }

    @Override
    public void onResult(String info, int status, int error) {
        // Only the exact "Network anomaly" message is handled; status and error are not read. The
        // flag goes from 0 to 1 and stays 1 until onCreate or a dialog button resets it.
        if (info.equals("Network anomaly")) {
            int errorcount = SharedPreferencesUserMgr.getInt("BILL_RECORDS_NET_ERROR", 0);
            if (errorcount == 0) {
                SharedPreferencesUserMgr.putInt3("BILL_RECORDS_NET_ERROR", 1);
            }
        }
    }

    @Override
    public void onDataLoaded(Object object, int id) {
        // The id is ignored, and a null response leaves the indicators running. An empty records
        // string clears the list on page one, but on later pages it only ends loading and keeps
        // the existing rows.
        RechargeWithDrawRecordsResponse res = (RechargeWithDrawRecordsResponse) object;
        if (res != null) {
            if (res.AppRechargeWithDrawRecordsInfo.length() == 0) {
                if (pageIndex == 1) {
                    records.clear();
                    adapter.setRecords(records, res.TotalsNumber);
                    adapter.notifyDataSetChanged();
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            } else {
                showRecords(res);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoadIfVisible();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needs the arguments set by newInstance, because getArguments() is null otherwise and
        // this line throws. The network-error flag is reset for each new fragment.
        transactionType = getArguments().getInt("transcations_type");
        records = new ArrayList<>();
        SharedPreferencesUserMgr.putInt3("BILL_RECORDS_NET_ERROR", 0);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_transaction_record, null);
        recyclerView = rootView.findViewById(R.id.rvRechargeWithDraw);
        refreshLayout = rootView.findViewById(R.id.participants_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RechargeWithDrawRecycleAdapter(getContext());
        setupRefreshListeners();
        recyclerView.setAdapter(adapter);

        // Types 0, 1 and 2 map to the same action value; any other type keeps the default action
        // 0.
        switch (transactionType) {
            case 0:
                action = 0;
                break;
            case 1:
                action = 1;
                break;
            case 2:
                action = 2;
                break;
        }

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                requestRecords(action, pageIndex, pageSize);
            }
        }, 1000);
    }

    @Override
    protected void showHintDialog(String txt1, String txt2, String txt3) {

        // Without a context no dialog can be built, so nothing is shown.
        if (getContext() == null)
            return;

        final HintDialog dialog = new HintDialog(getContext(), txt1, txt2, txt3);
        // Both buttons reset the network-error flag before closing, so a later "Network anomaly"
        // result can set it again.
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
