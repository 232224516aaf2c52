/*
 * Lists the members of the signed-in user's team. onCreate wires the back buttons and a
 * RecyclerView backed by TransactionRecordsAdater, then queryTeamSum sends a JoinTeamRequest
 * through a PresenterServiceData that reports back to this activity as its NetworkView. A reply
 * tagged 40 carries a GetTeamsSumRequest whose TeamList fills the adapter and decides whether the
 * empty-state text shows. Other outcomes arrive through onResult.
 */
package com.valmevex.baofengtrade.baofengtrade.invited;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.adapter.TransactionRecordsAdater;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetTeamsSumRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.JoinTeamRequest;

import java.util.List;

/**
 * 邀请记录: every invited member of the team summary (reply 40), where InviteFragment shows the
 * first five.
 */
public class InvitedRecordActivity extends BaseActivity implements View.OnClickListener, NetworkView {

    /**
     * Read once when the activity is constructed, before onCreate. It is 0 when no UserID is
     * stored, and that 0 is sent as is.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);
    private PresenterServiceData presenter;
    private TransactionRecordsAdater adapter;
    private TextView noDataText;

    public static void start(Context from) {
        Intent intent = new Intent(from, InvitedRecordActivity.class);
        from.startActivity(intent);
    }

    private void queryTeamSum() {
        JoinTeamRequest joinTeamRequest = new JoinTeamRequest();
        joinTeamRequest.Timestamp = BaseTools.getTimestamp();
        joinTeamRequest.UserID = userId;
        // A new presenter is built on each call. An exception from the submit is only logged, so
        // the list keeps whatever it held and no dialog appears.
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        try {
            presenter.submitJoinTeam(joinTeamRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(String message, int code, int what) {
        // The two session messages are handled by the presenter; signature and network errors
        // end without a dialog.
        if (message.equals("Login is invalid, please log in again") || message.equals("Your account has been logged in to another location and you are forced to be offline. If it is not your operation, please change the password in time.Please ask for our customer service if you need for help.")) {
            super.onResult(message, code, what);
        } else if ("Signature exception".equals(message) || "Network anomaly".equals(message)) {

        } else {
            showHintDialog(getString(R.string.yd_prompt), message, getString(R.string.yd_confirm));
        }
    }

    @Override
    public void onDataLoaded(Object data, int what) {
        // Only reply 40 is handled. The cast assumes the presenter delivers a GetTeamsSumRequest
        // under that code.
        if (what == 40) {
            List<GetTeamsSumRequest.SubMemberInfo> members = ((GetTeamsSumRequest) data).TeamList;
            // A null TeamList and an empty one both show the empty-state text.
            if (members == null || members.size() == 0) {
                noDataText.setVisibility(View.VISIBLE);
            } else {
                noDataText.setVisibility(View.GONE);
            }
            // Called in both branches, so the adapter receives TeamList exactly as it arrived,
            // null included.
            adapter.setNewData(members);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The image back button and the rlBack container share this case, so either one closes
            // the screen.
            case R.id.imgVInvitedRecordBack:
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
        setContentView(R.layout.activity_invited_record);
        findViewById(R.id.imgVInvitedRecordBack).setOnClickListener(this);
        findViewById(R.id.rlBack).setOnClickListener(this);
        // noDataText and adapter are assigned before queryTeamSum runs, because onDataLoaded uses
        // both when the reply comes back.
        noDataText = findViewById(R.id.tvNoData);
        RecyclerView recyclerView = findViewById(R.id.rvInvitedRecord);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TransactionRecordsAdater(this);
        recyclerView.setAdapter(adapter);
        queryTeamSum();
    }
}
