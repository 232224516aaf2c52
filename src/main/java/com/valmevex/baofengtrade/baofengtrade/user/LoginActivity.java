/*
 * Switches the login area between two fragment instances, which initViews builds once and every
 * tab change reuses. The radio group's listener maps the checked id to one of them and replaces
 * the container's content with it. The back row finishes the activity.
 */
package com.valmevex.baofengtrade.baofengtrade.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.baofengtrade.fragment.PasswordAuthFragment;
import com.valmevex.baofengtrade.baofengtrade.fragment.PhoneAuthFragment;

/**
 * 登录: hosts the password login (PasswordAuthFragment) and the SMS-code login
 * (PhoneAuthFragment) under two tabs. Each fragment sends its own requests and finishes this
 * activity once the login has succeeded.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    private RadioGroup loginTypeGroup;
    private PasswordAuthFragment passwordAuthFragment;
    private PhoneAuthFragment phoneAuthFragment;

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    private static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
        onInit();
        // 默认密码登录
        showFragment(passwordAuthFragment);
    }

    protected void initViews() {
        loginTypeGroup = (RadioGroup) findViewById(R.id.rgLoginType);
        // Created only once, so the same instances come back each time the user switches tabs.
        passwordAuthFragment = new PasswordAuthFragment();
        phoneAuthFragment = new PhoneAuthFragment();
    }

    @Override
    protected void onInit() {
        findViewById(R.id.rlBack).setOnClickListener(this);
        loginTypeGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Replaces without adding to the back stack, so the back key leaves the activity instead of
     * returning to the previous tab.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flLoginContent, fragment)
                .commit();
    }

    /**
     * This listener fires only when the checked button changes, which is why onCreate shows the
     * password fragment itself.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbPasswordLogin:
                showFragment(passwordAuthFragment);
                break;
            case R.id.rbCodeLogin:
                showFragment(phoneAuthFragment);
                break;
            // Any other id leaves the current fragment in place.
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            default:
                break;
        }
    }
}
