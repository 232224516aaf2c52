/*
 * Resets a forgotten password through PresenterServiceData, with this activity as the NetworkView
 * that receives both replies. The get-code button sends an SMS request built from the chosen
 * country prefix and the phone field. The 120-second countdown that blocks further code requests
 * starts only when that request's data comes back. The OK button validates the four fields and
 * sends phone, code and the trimmed new password. A reply with Status 100 shows the success
 * dialog, any other status shows the server's message, and failed requests arrive in onResult as a
 * dialog.
 */
package com.valmevex.baofengtrade.baofengtrade.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.application.MyApplication;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.model.Entity.DataMD.ForgetPasswordRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.ForgetPasswordResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseEntity;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseSysInitialize;
import com.valmevex.baofengtrade.model.Entity.DataMD.SendSms;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记密码: the phone number gets an SMS code (request 1), then phone, code and the new password
 * go out together (request 4). After the reset the screen closes and the user logs in again.
 */
public class ForgetSecret2PhoneNumActivity extends BaseActivity implements View.OnClickListener, NetworkView {

    /**
     * SendSms Type of this screen: 1 registers, 2 logs in, 3 re-checks the phone before a
     * withdrawal, 4 resets the password.
     */
    private static final int SMS_TYPE_FORGET_PASSWORD = 4;

    private EditText phoneEdit, codeEdit, newPasswordEdit, confirmPasswordEdit;
    private TextView getCodeView, countryCodeText;
    private Spinner countryCodeSpinner;
    /**
     * Rebuilt before every request, so it holds only the latest request's presenter.
     */
    private PresenterServiceData presenter;
    /**
     * Replaced by the first entry of MyApplication.countryCodes when that list is there.
     */
    private String countryCode = "+91";
    /**
     * 120 means idle; any other value means a countdown is running and no new code is sent.
     */
    private int countdownSeconds = 120;
    /**
     * Created anew by each startCountdown call and cancelled both when the count resets and in
     * onDestroy.
     */
    private Timer countdownTimer;

    /**
     * The Timer fires on its own thread, so each tick is handed to this Handler, created with the
     * activity on the main thread, before the button text changes. Trace: the first tick turns 120
     * into 119 and shows "119s". The tick that reaches 0 resets the value to 120, restores the
     * button label and cancels the timer, so the user sees 119s down to 1s.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Keeps the count from going below zero.
            if (countdownSeconds != 0) {
                countdownSeconds--;
            }
            getCodeView.setText(countdownSeconds + "s");
            if (countdownSeconds == 0 || countdownSeconds == 120) {
                countdownSeconds = 120;
                getCodeView.setText(getString(R.string.get_verification_code));
                // Stops further ticks. A cancelled java.util.Timer cannot schedule again, which is
                // why startCountdown builds a new one.
                countdownTimer.cancel();
            }
            super.handleMessage(msg);
        }
    };

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    private static Intent createIntent(Context context) {
        return new Intent(context, ForgetSecret2PhoneNumActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_secret2_phone_num);
        initViews();
        initCountryCodes();
        onInit();
    }

    @Override
    protected void onDestroy() {
        // Stops ticks that would otherwise keep reaching the Handler after the screen is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    protected void initViews() {
        phoneEdit = (EditText) findViewById(R.id.etPhone);
        codeEdit = (EditText) findViewById(R.id.etPhoneCode);
        newPasswordEdit = (EditText) findViewById(R.id.etNewPassword);
        confirmPasswordEdit = (EditText) findViewById(R.id.etConfirmPassword);
        getCodeView = (TextView) findViewById(R.id.tvGetCode);
        countryCodeText = (TextView) findViewById(R.id.tv_phone_code);
        countryCodeSpinner = (Spinner) findViewById(R.id.spinner_simple);
    }

    @Override
    protected void onInit() {
        findViewById(R.id.rlBack).setOnClickListener(this);
        findViewById(R.id.tvOk).setOnClickListener(this);
        getCodeView.setOnClickListener(this);
    }

    /**
     * Same prefix choice as the other phone screens: a spinner for several country codes, a
     * fixed label for one or none.
     */
    protected void initCountryCodes() {
        List<ResponseSysInitialize.CountryCodeInfo> codeInfoList = MyApplication.countryCodes;
        if (codeInfoList != null && codeInfoList.size() > 0) {
            // Example: codes 91 and 86 give the items "+91" and "+86", and the first one becomes
            // countryCode before the user picks anything.
            String[] items = new String[codeInfoList.size()];
            for (int i = 0; i < codeInfoList.size(); i++) {
                items[i] = "+" + codeInfoList.get(i).Code;
            }
            countryCode = items[0];
            // With one code there is nothing to choose, so the fixed label shows it and the
            // spinner is hidden.
            if (codeInfoList.size() == 1) {
                countryCodeText.setVisibility(View.VISIBLE);
                countryCodeSpinner.setVisibility(View.GONE);
                countryCodeText.setText(countryCode);
                return;
            }
            countryCodeText.setVisibility(View.GONE);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
            countryCodeSpinner.setAdapter(adapter);
            countryCodeSpinner.setSelection(0, true);
            countryCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // This is the prefix that both the SMS request and the reset request put in
                    // front of the phone number.
                    countryCode = parent.getItemAtPosition(position).toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            // With no list from the server, the default "+91" stays and is shown as a label.
            countryCodeSpinner.setVisibility(View.GONE);
            countryCodeText.setVisibility(View.VISIBLE);
            countryCodeText.setText(countryCode);
        }
    }

    private void startCountdown() {
        // Cancels a running timer first, so two timers never decrement the same counter.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        // The first tick comes one second after the start, then one every second.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdownHandler.sendMessage(new Message());
            }
        }, 1000, 1000);
    }

    private void sendSmsCode() {
        SendSms sendSms = new SendSms();
        // The prefix and the number are joined with no separator: "+91" and "12345" give
        // "+9112345".
        sendSms.Phone = countryCode + phoneEdit.getText().toString().trim();
        sendSms.Type = SMS_TYPE_FORGET_PASSWORD;
        sendSms.Timestamp = BaseTools.getTimestamp();
        // Each call gets a new presenter registered with this activity as its view, so the reply
        // reaches onResult or onDataLoaded.
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        // A failure while submitting is only printed, so no dialog appears and no countdown
        // starts.
        try {
            presenter.submitSendSms(sendSms);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitNewPassword() {
        ForgetPasswordRequest request = new ForgetPasswordRequest();
        // Built with the same prefix and trimming as sendSmsCode, so it names the same number the
        // code was sent to.
        request.Phone = countryCode + phoneEdit.getText().toString().trim();
        request.Code = codeEdit.getText().toString().trim();
        // The trimmed password is sent, which is the same text that validateInput measured.
        request.Password = newPasswordEdit.getText().toString().trim();
        request.Timestamp = (int) BaseTools.getTimestamp();
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        try {
            presenter.submitForgetPassword(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the first failing check in a dialog.
     */
    private boolean validateInput() {
        // The checks run in order and stop at the first failure: an empty phone, a code under 4
        // characters, a new password outside 6 to 16 characters after trimming, and then a
        // mismatch with the confirmation. For example, "abc12" fails the length check before the
        // match is ever tested.
        String msg = null;
        String password = newPasswordEdit.getText().toString().trim();
        if (phoneEdit.getText().toString().trim().equals("")) {
            msg = getString(R.string.please_enter_digit_mobile_number);
        } else if (codeEdit.getText().toString().trim().length() < 4) {
            msg = getString(R.string.please_enter_sms_verification_code);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvGetCode:
                // Any value other than 120 means a countdown is running, so no new code is
                // requested.
                if (countdownSeconds != 120) {
                    showHintDialog(getString(R.string.yd_prompt), getString(R.string.captcha_cannot_obtained_temporarily), getString(R.string.yd_confirm));
                } else if (phoneEdit.getText().toString().trim().equals("")) {
                    showHintDialog(getString(R.string.yd_prompt), getString(R.string.please_enter_digit_mobile_number), getString(R.string.yd_confirm));
                } else {
                    sendSmsCode();
                }
                break;
            case R.id.tvOk:
                if (validateInput()) {
                    submitNewPassword();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(String errorMsg, int requestCode, int status) {
        // Every message except these two literals is shown. requestCode and status are not
        // checked, so both requests report failures the same way.
        if (!"Signature exception".equals(errorMsg) && !"Network anomaly".equals(errorMsg)) {
            showHintDialog(getString(R.string.yd_prompt), errorMsg, getString(R.string.yd_confirm));
        }
    }

    @Override
    public void onDataLoaded(Object data, int requestCode) {
        switch (requestCode) {
            case 1: // 验证码已发送
                // The countdown starts only once the server has answered the SMS request, not when
                // the button is tapped.
                startCountdown();
                showHintDialog(getString(R.string.yd_prompt), ((ResponseEntity) data).Message, getString(R.string.yd_confirm));
                break;
            case 4: // 重置密码
                ForgetPasswordResponse response = (ForgetPasswordResponse) data;
                // Status 100 marks success. Any other status shows the server's message, and the
                // screen stays open.
                if (response.Status == 100) {
                    showResetDoneDialog();
                } else {
                    showHintDialog(getString(R.string.yd_prompt), response.Message, getString(R.string.yd_confirm));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Either button closes the screen, back to the login screen that opened it.
     */
    private void showResetDoneDialog() {
        showHintDialog(getString(R.string.password_reset_success), new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }
}
