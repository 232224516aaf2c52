/*
 * Click handler for the password dialog's confirm button: it trims the input, warns when it is
 * empty or shorter than 6 characters, and otherwise submits it and notifies the listener if a
 * response is already stored.
 */
package com.valmevex.baofengtrade.baofengtrade.view;

import android.view.View;

import com.valmevex.baofengtrade.baofengtrade.R;

/**
 * 设置登入密码对话框确定按钮点击事件
 */
class SettingPasswordConfirmListener implements View.OnClickListener {
    SettingPasswordDialog dialog;

    @Override
    public void onClick(View view) {
        // Input is trimmed first, so a value of only spaces counts as empty.
        if (dialog.passwordInput.getText().toString().trim().equals("")) {
            dialog.showHintDialog(dialog.context.getString(R.string.yd_warning), dialog.context.getString(R.string.login_annotations_2), dialog.context.getString(R.string.yd_confirm));
        } else if (dialog.passwordInput.getText().toString().trim().length() >= 6) {
            dialog.requestSetPassword();
            // response holds whatever onDataLoaded last stored and is null until a reply has
            // arrived.
            if (dialog.response != null) {
                dialog.listener.onPasswordSaved();
            }
        } else {
            dialog.showHintDialog(dialog.context.getString(R.string.yd_warning), dialog.context.getString(R.string.please_enter_password_characters), dialog.context.getString(R.string.yd_confirm));
        }
    }
}
