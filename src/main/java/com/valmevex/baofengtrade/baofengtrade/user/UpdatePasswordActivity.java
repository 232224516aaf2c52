/*
 * Changes the signed-in user's password through PresenterServiceData, with this activity as the
 * NetworkView that gets the reply. The OK button checks the three fields, then sends the stored
 * user id, the old and new passwords and a timestamp. A reply on request code 10 with Status 100
 * saves the new password in the user preferences, sets the activity result and shows a success
 * dialog whose callback closes the screen. Any other status shows the server's message.
 */
package com.valmevex.baofengtrade.baofengtrade.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.UpdatePasswordRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.UpdatePasswordResponse;

/**
 * 修改登录密码 (request 10). SettingActivity opens it with request code 110; after a successful
 * change the result is 111, which closes the settings screen as well.
 */
public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener, NetworkView {

    /**
     * The result SettingActivity waits for after a changed password.
     */
    private static final int RESULT_PASSWORD_UPDATED = 111;

    private EditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;
    private PresenterServiceData presenter;
    /**
     * Read once, when the activity object is created. It is 0 when no "UserID" is stored, and that
     * 0 is sent as it is.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        initViews();
        onInit();
    }

    protected void initViews() {
        oldPasswordEdit = (EditText) findViewById(R.id.etOldPassword);
        newPasswordEdit = (EditText) findViewById(R.id.etNewPassword);
        confirmPasswordEdit = (EditText) findViewById(R.id.etConfirmPassword);
    }

    @Override
    protected void onInit() {
        findViewById(R.id.rlBack).setOnClickListener(this);
        findViewById(R.id.tvOk).setOnClickListener(this);
    }

    /**
     * Shows the first failing check in a dialog.
     */
    private boolean validateInput() {
        // The checks run in order, and only the first failure is shown: an empty old password, a
        // new password outside 6 to 16 characters after trimming, then a mismatch with the
        // confirmation. The old password has no length rule.
        String msg = null;
        String password = newPasswordEdit.getText().toString().trim();
        if (oldPasswordEdit.getText().toString().trim().equals("")) {
            msg = getString(R.string.yd_password_cannot_be_empty);
        } else if (password.length() < 6 || password.length() > 16) {
            msg = getString(R.string.please_enter_password_characters);
        } else if (!password.equals(confirmPasswordEdit.getText().toString().trim())) {
            msg = getString(R.string.passwords_do_not_match);
        }
        if (msg != null) {
            showHintDialog(getString(R.string.yd_prompt), msg, getString(R.string.yd_confirm));
            return false;
        }
        return true;
    }

    private void updatePassword() {
        UpdatePasswordRequest request = new UpdatePasswordRequest();
        request.UserID = userId;
        request.OldPassWord = oldPasswordEdit.getText().toString().trim();
        request.PassWord = newPasswordEdit.getText().toString().trim();
        request.Timestamp = BaseTools.getTimestamp();
        // Each request gets a new presenter with this activity as its view, so the reply comes
        // back to onDataLoaded or onResult.
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        // A failure while submitting is only printed, and the screen stays as it was.
        try {
            presenter.submitUpdatePassword(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvOk:
                if (validateInput()) {
                    updatePassword();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(String errorMsg, int requestCode, int status) {
        // These two messages are not shown. Every other failure appears in a dialog, whatever its
        // request code or status.
        if (!"Signature exception".equals(errorMsg) && !"Network anomaly".equals(errorMsg)) {
            showHintDialog(getString(R.string.yd_prompt), errorMsg, getString(R.string.yd_confirm));
        }
    }

    @Override
    public void onDataLoaded(Object data, int requestCode) {
        // Only request 10 is handled, and any other code is ignored.
        if (requestCode == 10) {
            UpdatePasswordResponse response = (UpdatePasswordResponse) data;
            if (response.Status == 100) {
                // MainActivity.autoLogin logs in again with the stored password
                SharedPreferencesUserMgr.putString3("Password", newPasswordEdit.getText().toString().trim());
                // Set before the dialog's callback calls finish, so the caller receives this
                // result once the screen closes.
                setResult(RESULT_PASSWORD_UPDATED);
                showUpdatedDialog();
            } else {
                showHintDialog(getString(R.string.yd_prompt), response.Message, getString(R.string.yd_confirm));
            }
        }
    }

    private void showUpdatedDialog() {
        showHintDialog(getString(R.string.password_update_success), new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }
}
