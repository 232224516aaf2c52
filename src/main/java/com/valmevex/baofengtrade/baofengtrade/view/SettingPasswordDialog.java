/*
 * Dialog that lets the user set a login password and submit it to the server. The constructor
 * inflates the layout and attaches a confirm listener and a close listener, each of which holds a
 * reference back to this dialog and reads its package-private fields. The confirm listener checks
 * the input and calls requestSetPassword, which sends the trimmed password with the stored user ID
 * through PresenterServiceData. The reply comes back through onDataLoaded, which stores it,
 * records the password flag on status 100 and reports success or failure, while onResult always
 * shows a network-error hint.
 */
package com.valmevex.baofengtrade.baofengtrade.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.SettingPasswordRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.SettingPasswordResponse;

/**
 * 设置登入密码对话框
 */
public class SettingPasswordDialog extends Dialog implements NetworkView {
    /**
     * Package-private so the confirm listener can reach the context, input, response and listener
     * directly.
     */
    Context context;
    EditText passwordInput;
    SettingPasswordResponse response;
    OnDialogSettingPasswordBtnClickListener listener;
    private PresenterServiceData presenter;
    /**
     * Read once when the dialog is created, with 0 when no user ID is stored.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);

    public SettingPasswordDialog(Context context, OnDialogSettingPasswordBtnClickListener listener) {
        super(context, R.style.Dialog);
        this.context = context;
        this.listener = listener;
        setContentView(R.layout.dialog_setting_password);
        passwordInput = (EditText) findViewById(R.id.etPassword);
        // The listeners have no constructors taking the dialog, so the back reference is assigned
        // right after creation and before any click can reach them.
        SettingPasswordConfirmListener confirmListener = new SettingPasswordConfirmListener();
        confirmListener.dialog = this;
        findViewById(R.id.btnDialogSure).setOnClickListener(confirmListener);
        SettingPasswordCloseListener closeListener = new SettingPasswordCloseListener();
        closeListener.dialog = this;
        findViewById(R.id.ivDialogExit).setOnClickListener(closeListener);
    }

    /**
     * 请求设置密码
     */
    final void requestSetPassword() {
        SettingPasswordRequest request = new SettingPasswordRequest();
        request.PassWord = passwordInput.getText().toString().trim();
        // The request timestamp is cast to int here.
        request.Timestamp = (int) BaseTools.getTimestamp();
        request.UserID = userId;
        // A new presenter is created and bound to this dialog on each submission, so the reply is
        // delivered to onResult or onDataLoaded of this instance.
        presenter = new PresenterServiceData(context);
        presenter.setView(this);
        try {
            presenter.submitSettingPassword(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(String result, int tag, int what) {
        // Whatever result, tag or code arrives, the same network-error prompt is shown.
        showHintDialog(context.getString(R.string.yd_prompt), context.getString(R.string.network_connection_anomaly), context.getString(R.string.yd_confirm));
    }

    /**
     * 弹出提示的对话框
     *
     * @param title
     * @param content
     * @param button
     */
    protected void showHintDialog(String title, String content, String button) {
        // Each call creates and shows a new hint dialog whose both buttons just dismiss it.
        final HintDialog dialog = new HintDialog(context, title, content, button);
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

    @Override
    public void onDataLoaded(Object data, int tag) {
        // data is cast without a check, so the presenter must deliver a SettingPasswordResponse
        // for this request.
        response = (SettingPasswordResponse) data;
        switch (response.Status) {
            // Only status 100 counts as success; it stores IsSetPassWord as 1 before notifying,
            // and any other status goes to onPasswordSetFailed without changing the stored flag.
            case 100:
                SharedPreferencesUserMgr.putInt3("IsSetPassWord", 1);
                listener.onPasswordSetSuccess(response);
                break;
            default:
                listener.onPasswordSetFailed();
                break;
        }
    }

    /**
     * 设置登入密码对话框点击事件
     */
    public interface OnDialogSettingPasswordBtnClickListener {
        void onPasswordSaved();
        void onPasswordSetSuccess(SettingPasswordResponse response);
        void onPasswordSetFailed();
    }
}
