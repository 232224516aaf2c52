/*
 * Shows the stored user's coupons of one type, with the type taken from the "type" argument, as a
 * paged list with pull-to-refresh and load-more. The first load is posted one second after the
 * view is created, and refresh and load-more use the same one-second delay. requestCoupons sends
 * the page number and type through a presenter bound to the host CouponActivity. Replies reach
 * onDataLoaded, which parses and merges the coupons, or onResult, which steps the page back, stops
 * the animations and shows most messages in a hint dialog.
 */
package com.valmevex.baofengtrade.baofengtrade.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.valmevex.baofengtrade.baofengtrade.adapter.CouponAdapter;
import com.valmevex.baofengtrade.baofengtrade.adapter.RecyclerViewItemDecoration;
import com.valmevex.baofengtrade.baofengtrade.base.BaseFragment;
import com.valmevex.baofengtrade.baofengtrade.trade.CouponActivity;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppCouponInfoRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppCouponInfoResponse;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppCouponInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠列表
 */
public class CouponFragment extends BaseFragment implements NetworkView {
    private RecyclerView recyclerView;
    private CouponAdapter adapter;
    private PresenterServiceData presenter;
    private String logTag = "CouponFragment";
    private List<AppCouponInfo> coupons;
    /**
     * pageSize is 10 rows per request. type is overwritten from the arguments in onCreateView.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0), pageSize = 10, pageIndex = 1, type = 1;
    private View rootView;
    /**
     * Cast in onCreate, so the fragment must be hosted by CouponActivity; another host throws
     * ClassCastException there.
     */
    private CouponActivity activity2;
    /**
     * Per instance. It records that a session-end notice was seen; both of its branches return
     * before any dialog is shown.
     */
    private boolean loginInvalid = false;
    SmartRefreshLayout refreshLayout;

    /**
     * Each gesture calls notifyDataSetChanged immediately, and the request follows one second
     * later. Refresh also empties coupons inside the delayed task, just before asking for page 1.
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
                        requestCoupons(pageIndex, type);
                    }
                }, 1000);
                adapter.notifyDataSetChanged();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        coupons.clear();
                        pageIndex = 1;
                        requestCoupons(pageIndex, type);
                    }
                }, 1000);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_coupon, null);
        // Bundle.getInt yields 0 when "type" is absent; null arguments would throw here.
        type = getArguments().getInt("type");
        recyclerView = rootView.findViewById(R.id.rvCouponRecord);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.participants_refresh);
        adapter = new CouponAdapter(getContext(), recyclerView);
        setupRefresh();
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration());
        recyclerView.setAdapter(adapter);
        // The initial load clears the list and asks for page 1 after one second, using the type
        // read above.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                coupons.clear();
                pageIndex = 1;
                requestCoupons(pageIndex, type);
            }
        }, 1000);
        return rootView;
    }

    /**
     * Sends startIndex as a page number together with the given type and a fresh timestamp. A new
     * presenter bound to the host activity is created for each call.
     */
    public void requestCoupons(int startIndex, int type) {//分页
        AppCouponInfoRequest couponInfoRequest = new AppCouponInfoRequest();
        couponInfoRequest.PageSize = this.pageSize;
        couponInfoRequest.StartIndex = startIndex;
        couponInfoRequest.UserID = this.userId;
        couponInfoRequest.Timestamp = BaseTools.getTimestamp();
        couponInfoRequest.Type = type;
        presenter = new PresenterServiceData(activity2);
        presenter.setView(this);
        try {
            presenter.submitGetAppCouponInfo(couponInfoRequest);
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
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Session-end notices never open the dialog, whether or not one was seen before.
        if (result.equals("Login is invalid, please log in again")||result.equals("Your account has been logged in to another location and you are forced to be offline. If it is not your operation, please change the password in time.Please ask for our customer service if you need for help.")) {
            if (loginInvalid) return;
            loginInvalid = true;
            return;
        }
        // These two messages are dropped silently; any other text is shown with the prompt title
        // and confirm button.
        if ("Signature exception".equals(result) || "Network anomaly".equals(result)) return;
        showHintDialog(getString(R.string.yd_prompt), result, getString(R.string.yd_confirm));
    }

    @Override
    public void onDataLoaded(Object results, int status) {
        AppCouponInfoResponse response = (AppCouponInfoResponse) results;
        Log.d(logTag, response.toString());
        Gson gson = new Gson();
        java.util.List<AppCouponInfo> items = gson.fromJson(response.mAppCouponInfo, new TypeToken<List<AppCouponInfo>>() {
        }.getType());
        if (pageIndex != 1) {
            if (items.size() != 0) {
                coupons.addAll(items);
                int number = coupons.size();
                if (number >= response.TotalsNumber) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            coupons.clear();
            int currentSize = items.size();
            coupons = items;
            if (currentSize != 10) {
                adapter.notifyDataSetChanged();
            }
        }
        adapter.setData(coupons, response.TotalsNumber, type);
        adapter.notifyDataSetChanged();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The list exists before the view is built, so the delayed initial load can clear it
        // safely.
        coupons = new ArrayList<>();
        super.onCreate(savedInstanceState);
        activity2 = (CouponActivity) getActivity();
    }

    @Override
    protected void showHintDialog(String title, String message, String btn) {
        // Uses the CouponActivity host captured in onCreate; both buttons simply dismiss.
        if (activity2.isFinishing()) return;
        final HintDialog dialog = new HintDialog(activity2, title, message, btn);
        dialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
