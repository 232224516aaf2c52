/*
 * Click handler that dismisses the SettingPasswordDialog assigned to its dialog field.
 */
package com.valmevex.baofengtrade.baofengtrade.view;

import android.view.View;

/**
 * 设置登入密码对话框关闭按钮点击事件
 */
class SettingPasswordCloseListener implements View.OnClickListener {
    SettingPasswordDialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
