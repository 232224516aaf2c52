package com.valmevex.baofengtrade.baofengtrade.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.application.MyApplication;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;

/**
 * 登录失效弹窗. PresenterServiceData.onError opens it by the action
 * packageName + ".user.logindialog" when the server ends the session, with the server's text in
 * the "loginAlert" extra. Like MainActivity.showLoginHintDialog it cannot be dismissed: it clears
 * the session, closes the open screens and leads to the login screen. The next successful login
 * sets PresenterServiceData.loginAlertEnabled back to true.
 */
public class AlertLoginActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_login);
        ((TextView) findViewById(R.id.tvAlertMessage)).setText(getIntent().getStringExtra("loginAlert"));
        onInit();
    }

    @Override
    protected void onInit() {
        findViewById(R.id.tvAlertLogin).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAlertLogin:
                toLogin();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        toLogin();
    }

    private void toLogin() {
        SharedPreferencesUserMgr.clear();
        LoginNewActivity.start(this);
        // also finishes this activity, which BaseActivity registered
        MyApplication.getInstance().finishAllActivities();
    }
}
