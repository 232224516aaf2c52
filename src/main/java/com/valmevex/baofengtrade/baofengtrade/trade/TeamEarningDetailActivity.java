/*
 * Shows team earning details: a settled total and an expected total passed in as intent extras,
 * plus a list of income items fetched from the server for a chosen period. onCreate runs
 * readIntentExtras, which sets dataType to -1 and reads the totals, then initViews, which shows
 * the formatted totals, sets up the list and submits the first request, then onInit, which
 * attaches the tab and back listeners. Tapping the today or week tab sets dataType to 1 or 3 and
 * requests again. onDataLoaded hands a Status 100 response to showDetails for the adapter and
 * shows the server message otherwise; the progress bar shown per request is hidden on either
 * callback.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.adapter.MyteamEarningDetailRecycleAdapter;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesLevelReceiptsDetailsRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesLevelReceiptsDetailsResponse;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTeamsIncomeInfo;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

import java.util.List;

/**
 * 旗谱收益明细
 */
public class TeamEarningDetailActivity extends BaseActivity implements View.OnClickListener, NetworkView {

    private PresenterServiceData presenter;
    /**
     * Read once at construction, 0 when nothing is stored, and sent as UserID with every request.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0); //用户id
    private TextView settledText; //已到账
    private TextView notSettledText; //预计到账
    /**
     * Set from the intent extras in readIntentExtras and shown by initViews through
     * StringUtils.formatAmount; 0 when the extra is missing.
     */
    private static double cumulativeGain; //已到账
    private static double unsettledEarnings; //预计到账
    /**
     * Starts at -1 from readIntentExtras until a tab is tapped, and is passed to the adapter with
     * each list.
     */
    private int dataType; //数据类型 1=今日，3=本周

    private RecyclerView recyclerView;
    private MyteamEarningDetailRecycleAdapter adapter;
    private ProgressBar progressBar;

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rvTeamEarningDetail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyteamEarningDetailRecycleAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The two totals travel as double extras named CumulativeGain and UnsettledEarnings, which
     * readIntentExtras reads back.
     */
    public static void launch(Context context, double cumulativeGain, double unsettledEarnings) {
        context.startActivity(buildIntent(context, cumulativeGain, unsettledEarnings));
    }

    private static Intent buildIntent(Context context, double cumulativeGain, double unsettledEarnings) {
        Intent intent = new Intent(context, TeamEarningDetailActivity.class);
        intent.putExtra("CumulativeGain", cumulativeGain);
        intent.putExtra("UnsettledEarnings", unsettledEarnings);
        return intent;
    }

    private void showDetails(MarinesLevelReceiptsDetailsResponse marinesLevelReceiptsDetailsResponse) {
        Gson gson = new Gson();
        // 旗谱收益子项列表
        List<AppTeamsIncomeInfo> receiptsList = gson.fromJson(marinesLevelReceiptsDetailsResponse.DataList, new TypeToken<List<AppTeamsIncomeInfo>>() {
        }.getType());
        // DataList is JSON text parsed into AppTeamsIncomeInfo items; when Gson yields null the
        // adapter keeps its previous rows.
        if (receiptsList != null) {
            adapter.setData(receiptsList, dataType);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResult(String message, int code, int type) {
        super.onResult(message, code, type);
        // Hidden on every error path, since loadEarnings shows it before each request.
        progressBar.setVisibility(View.GONE);
        // Forced-logout messages go to BaseActivity's onResult again, signature and network
        // messages end silently, and any other message opens a prompt dialog.
        if (message.equals("Login is invalid, please log in again") || message.equals("Your account has been logged in to another location and you are forced to be offline. If it is not your operation, please change the password in time.Please ask for our customer service if you need for help.")) {
            super.onResult(message, code, type);
        } else if ("Signature exception".equals(message) || "Network anomaly".equals(message)) {

        } else {
            showHintDialog(getString(R.string.yd_prompt), message, getString(R.string.yd_confirm));
        }
    }

    @Override
    public void onDataLoaded(Object data, int type) {
        progressBar.setVisibility(View.GONE);
        MarinesLevelReceiptsDetailsResponse marinesLevelReceiptsDetailsResponse = (MarinesLevelReceiptsDetailsResponse) data;
        // Status 100 is treated as success; any other status shows the server's Message in a
        // prompt and leaves the list unchanged.
        if (marinesLevelReceiptsDetailsResponse.Status == 100) {
            showDetails(marinesLevelReceiptsDetailsResponse);
        } else {
            showHintDialog(getString(R.string.yd_prompt), marinesLevelReceiptsDetailsResponse.Message, getString(R.string.yd_confirm));
        }

    }

    @Override
    protected void onInit() {
        findViewById(R.id.tvTeamToday).setOnClickListener(this);
        findViewById(R.id.tvTeamWeek).setOnClickListener(this);
        findViewById(R.id.imgVFragmentMyTeamBack).setOnClickListener(this);
        findViewById(R.id.rlBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTeamToday:
                // dataType is set before the request so showDetails hands the adapter the period
                // that was asked for; checking the RadioButton keeps the tab state in step with
                // taps on the text label.
                dataType = 1;
                ((RadioButton) findViewById(R.id.btnTeamToday)).setChecked(true);
                loadEarnings(1);
                break;
            case R.id.tvTeamWeek:
                dataType = 3;
                ((RadioButton) findViewById(R.id.btnTeamWeek)).setChecked(true);
                loadEarnings(3);
                break;
            case R.id.imgVFragmentMyTeamBack:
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
        setContentView(R.layout.activity_team_earning_detail);
        // readIntentExtras must run before initViews, which displays the totals and submits the
        // first request.
        readIntentExtras();
        initViews();
        onInit();
    }

    public void loadEarnings(int type) {
        // Shown for each request and hidden again by onDataLoaded or onResult.
        progressBar.setVisibility(View.VISIBLE);
        MarinesLevelReceiptsDetailsRequest detailsRequest = new MarinesLevelReceiptsDetailsRequest();
        // type is -1 for the first load, 1 for today and 3 for this week; no paging fields are set
        // on this request.
        detailsRequest.DataType = type;
        detailsRequest.Timestamp = BaseTools.getTimestamp();
        detailsRequest.UserID = userId;
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        // A submit exception is only printed, and the progress bar stays visible.
        try {
            presenter.submitGetMarinesLevelReceiptsDetails(detailsRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void readIntentExtras() {
        // -1 means no period tab has been chosen yet; it is also the type of the first request.
        dataType = -1;
        cumulativeGain = getIntent().getDoubleExtra("CumulativeGain", 0d);
        unsettledEarnings = getIntent().getDoubleExtra("UnsettledEarnings", 0d);
    }

    protected void initViews() {
        settledText = (TextView) findViewById(R.id.tvReceiptsSettled);
        notSettledText = (TextView) findViewById(R.id.tvReceiptsNotSettled);
        settledText.setText(StringUtils.formatAmount(cumulativeGain));
        notSettledText.setText(StringUtils.formatAmount(unsettledEarnings));
        progressBar = (ProgressBar) findViewById(R.id.teamDetailProgressBar1);
        initRecyclerView();
        // The first request runs only after initRecyclerView has created the adapter that
        // showDetails writes into.
        loadEarnings(-1);
    }
}
