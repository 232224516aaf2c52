/*
 * Shows only the SMS-code login. onCreate puts a fresh PhoneAuthFragment into the login container,
 * and the back row finishes the activity.
 */
package com.valmevex.baofengtrade.baofengtrade.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.baofengtrade.fragment.PhoneAuthFragment;

/**
 * 验证码登录: phone number plus SMS code. The screen is PhoneAuthFragment, which sends the code
 * (request 1) and the login (request 3) and finishes this activity after a successful login.
 */
public class CheckCodeLoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * A plain intent with no extras, since the activity reads none.
     */
    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    private static Intent createIntent(Context context) {
        return new Intent(context, CheckCodeLoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_code_login);
        onInit();
        // A new fragment is made each time onCreate runs, and replace removes whatever the
        // container already holds, including a fragment the system restored on recreation.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flLoginContent, new PhoneAuthFragment())
                .commit();
    }

    @Override
    protected void onInit() {
        findViewById(R.id.rlBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Finishing returns to whichever screen started this one.
            case R.id.rlBack:
                finish();
                break;
            default:
                break;
        }
    }
}
