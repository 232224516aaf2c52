/*
 * Collects a real name and ID card number, sends a team-join request through PresenterServiceData
 * and handles the outcome. onClick requires both fields to be non-blank before submitJoin runs. On
 * success, onDataLoaded stores the account type and name, then shows a dialog that records a
 * SKIP_FROM code and closes the screen. Errors arrive in onResult. The back button, the back
 * layout and the result dialog each write SKIP_FROM to SharedPreferencesTradeMgr: 996 for backing
 * out, and 998 or 999 after a result.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.JoinTeamRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.JoinTeamResponse;

public class JoinTeamActivity extends BaseActivity implements View.OnClickListener, NetworkView {

    private EditText nameEdit, idCardEdit;
    private TextView confirmView;
    private RelativeLayout backLayout;

    private PresenterServiceData presenter;

    /**
     * Read once when the activity object is constructed, so a UserID stored later during this
     * instance's life is not picked up.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);
    /**
     * Not assigned anywhere in this class, so it stays 0 and the result dialog writes 999.
     */
    private static int teamType = 0;

    @Override
    public void onResult(String result, int kind, int delta) {
        super.onResult(result, kind, delta);
        // Only the two session-ending messages reach the second super.onResult call. "Signature
        // exception" and "Network anomaly" are silently dropped, and any other text appears in a
        // hint dialog.
        if(!result.equals("Login is invalid, please log in again") && !result.equals("Your account has been logged in to another location and you are forced to be offline. If it is not your operation, please change the password in time.Please ask for our customer service if you need for help.")) {
            if("Signature exception".equals(result) || "Network anomaly".equals(result)) {
            }else {
                showHintDialog(getString(R.string.yd_prompt), result, getString(R.string.yd_confirm));
            }
            return;
        }
        super.onResult(result, kind, delta);
    }

    @Override
    public void onDataLoaded(Object data, int kind) {
        // The response Message is shown as it is. Then account type 2 and the trimmed name from
        // the form are stored right away, whatever the user does with the dialog.
        JoinTeamResponse respObj = (JoinTeamResponse) data;
        showHint(getString(R.string.yd_prompt), respObj.Message, getString(R.string.yd_confirm));
        SharedPreferencesUserMgr.putInt3("AccountType", 2);
        SharedPreferencesUserMgr.putString3("TrueName", nameEdit.getText().toString().trim());
    }

    @Override
    protected void onInit() {
        super.onInit();
        confirmView.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same 996 code that the back layout writes in onClick.
        SharedPreferencesTradeMgr.putInt2("SKIP_FROM", 996);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                SharedPreferencesTradeMgr.putInt2("SKIP_FROM", 996);
                finish();
                break;
            case R.id.tvTeamOk:
                // Input is trimmed before the check, so whitespace-only text counts as empty. The
                // name is checked first, so only one message appears at a time.
                if (nameEdit.getText().toString().trim().length() == 0) {
                    showHintDialog(getString(R.string.yd_prompt), getString(R.string.yd_please_enter_the_correct_name), getString(R.string.yd_confirm));
                } else if (idCardEdit.getText().toString().trim().length() == 0) {
                    showHintDialog(getString(R.string.yd_prompt), getString(R.string.yd_please_enter_the_correct_id_number), getString(R.string.yd_confirm));
                } else {
                    submitJoin();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_team);
        initData();
        initViews();
        onInit();
    }

    protected void initData() {

    }

    protected void initViews() {
        nameEdit = findViewById(R.id.etTrueName);
        idCardEdit = findViewById(R.id.etIdCard);
        confirmView = findViewById(R.id.tvTeamOk);
        backLayout = findViewById(R.id.rlBack);
    }

    public void submitJoin() {
        // Only Timestamp and UserID are set on the request here.
        JoinTeamRequest req = new JoinTeamRequest();
        req.Timestamp = BaseTools.getTimestamp();
        req.UserID = userId;
        // A new presenter is created on each submit, with this activity registered as its
        // NetworkView.
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        try {
            presenter.submitTeamJoin(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showHint(String title, String hint, String confirm) {
        // No dialog is built once the activity is finishing, so the SKIP_FROM write below is
        // skipped as well.
        if (isFinishing())
            return;
        final HintDialog dialog = new HintDialog(this, title, hint, confirm);
        dialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                SharedPreferencesTradeMgr.putInt2("SKIP_FROM", teamType==1?998:999);
                finish();
            }

            @Override
            public void onCancelClick() {
                SharedPreferencesTradeMgr.putInt2("SKIP_FROM", teamType==1?998:999);
                finish();
                dialog.dismiss();
            }
        });
        // SKIP_FROM is written before the dialog appears. Confirm and close each write it again and
        // finish the screen.
        SharedPreferencesTradeMgr.putInt2("SKIP_FROM", teamType==1?998:999);
        dialog.show();
    }

}
