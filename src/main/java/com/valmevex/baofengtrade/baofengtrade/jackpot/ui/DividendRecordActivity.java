/*
 * Shows the user's dividend records in a paged list with pull-to-refresh and load-more. Every load
 * goes through loadRecords, which sends a 10-record page request via a presenter. The presenter
 * reports back through onDataLoaded on success or onResult otherwise. The pageIndex field is
 * shared between the refresh callbacks and both result handlers: it is raised before a load-more
 * request and lowered again when that page fails or comes back empty.
 */
package com.valmevex.baofengtrade.baofengtrade.jackpot.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.adapter.DividendRecordAdapter;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.baofengtrade.databinding.ActivityDividendRecordBinding;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.GlobalShareRecordBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.GlobalShareRecordRequest;

import java.util.List;

public class DividendRecordActivity extends BaseActivity implements View.OnClickListener {
    private ActivityDividendRecordBinding binding;
    private DividendRecordAdapter adapter;
    /**
     * Read once, when the activity is created; a user change while it is open is not picked up.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);
    /**
     * Page numbers start at 1, and the number is sent as StartIndex itself rather than as a record
     * offset.
     */
    private int pageIndex = 1;
    private PresenterServiceData presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDividendRecordBinding.inflate(getLayoutInflater());
        View contentView = binding.getRoot();
        setContentView(contentView);
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1, so setNewData replaces anything paged in
        // before.
        pageIndex = 1;
        loadRecords(1);
    }

    protected void initRecyclerView() {
        binding.rlDivid.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DividendRecordAdapter(this);
        binding.rlDivid.setAdapter(adapter);
    }

    protected void initRefreshLayout() {
        binding.smartRefresh.setEnableLoadMore(true);
        binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadRecords(pageIndex);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. If that page comes back empty it is
                // stepped back in onDataLoaded, and if the request fails it is stepped back in
                // onResult, so the next load-more asks for the same page again.
                pageIndex++;
                loadRecords(pageIndex);
            }
        });
        binding.imgWhiteLeftBack.setOnClickListener(this);
    }

    /**
     * Builds a fresh presenter for every request and registers this activity as its view, so the
     * results arrive in the callbacks below.
     */
    private void loadRecords(int startIndex) {
        try {
            GlobalShareRecordRequest recordRequest = new GlobalShareRecordRequest();
            recordRequest.Timestamp = BaseTools.getTimestamp();
            recordRequest.UserId = userId;
            recordRequest.PageSize = 10;
            recordRequest.StartIndex = startIndex;
            presenter = new PresenterServiceData(this);
            presenter.setView(this);
            presenter.submitGlobalShareRecord(recordRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResult(String res, int code, int subCode) {
        super.onResult(res, code, subCode);
        binding.smartRefresh.finishRefresh();
        binding.smartRefresh.finishLoadMore();
        if(pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onDataLoaded(Object data, int code) {
        super.onDataLoaded(data, code);
        binding.smartRefresh.finishRefresh();
        binding.smartRefresh.finishLoadMore();
        // 71: global share record response
        if(code == 71) {
            try{
                GlobalShareRecordBean globalShareRecordBean = (GlobalShareRecordBean) data;
                Gson gson = new Gson();
                // DataList holds the records as a JSON string and is parsed here into the row
                // beans.
                List<GlobalShareRecordBean.DataBean> dataList = gson.fromJson(globalShareRecordBean.DataList, new TypeToken<List<GlobalShareRecordBean.DataBean>>(){}.getType());
                // Page 1 replaces the adapter's data, and later pages are appended. With pages 1
                // and 2 full and page 3 empty, appending adds nothing and pageIndex drops back to
                // 2.
                if(pageIndex == 1) {
                    adapter.setNewData(dataList);
                }else {
                    adapter.addData(dataList);
                    if(dataList.size() == 0) {
                        pageIndex--;
                    }
                }
            }catch (JsonSyntaxException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The back arrow is the only view that registers this listener, and it closes the
        // activity.
        int viewId = view.getId();
        if(viewId == R.id.img_white_left_back) {
            finish();
        }
    }
}
