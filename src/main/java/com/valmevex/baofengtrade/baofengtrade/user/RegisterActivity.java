/*
 * Registers or logs in a user by phone number and SMS code, with a country dial code put before
 * the number and a share code taken from the clipboard. onCreate finds the views and schedules a
 * one-time clipboard read after three seconds, then fills the dial code chooser and attaches the
 * click listeners. Requesting a code starts a 120-second countdown, driven by a Timer that posts
 * to countdownHandler, and sends an SMS request. Submitting sends the number, the code and any
 * share code through a new PresenterServiceData. A successful login is saved to user preferences,
 * and then a dialog whose buttons may open MainActivity and always close this screen is shown.
 */
package com.valmevex.baofengtrade.baofengtrade.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.application.MyApplication;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.baofengtrade.view.MyTeamRuleDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.Register;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseEntity;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseLoginEntity;
import com.valmevex.baofengtrade.model.Entity.DataMD.SendSms;
import com.valmevex.baofengtrade.model.EventBus.LoginSuccessEvent;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册界面
 * 带剪切板分享码识别
 */
public class RegisterActivity extends BaseActivity implements NetworkView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private PresenterServiceData presenter;
    private EditText phoneInput;
    private EditText codeInput;
    private RelativeLayout backLayout;
    private TextView getSmsView;
    private TextView riskTipView;
    private TextView registerView;
    private TextView loginView;
    private CheckBox agreeBox;
    /**
     * Non-null while a countdown runs; the handler sets it to null when the count ends, and the
     * code button checks it to refuse a second request.
     */
    private Timer smsTimer;
    /**
     * Seconds left. 120 means idle, and the handler puts the value back to 120 when the count
     * ends.
     */
    private int countdown = 120;
    // 分享码相关
    private ClipboardManager clipboardManager;
    /**
     * Stays empty unless a prefixed share code is found on the clipboard; it is sent as PasteText
     * on submit.
     */
    private String pasteText = "";
    private Runnable clipboardRunnable;
    // 区号相关
    private Spinner countrySpinner;
    /**
     * Default dial code. It is kept when MyApplication.countryCodes is null and replaced by the
     * first entry otherwise.
     */
    private String countryCode = "+91";
    private TextView phoneCodeView;

    /**
     * Made on the main thread when the activity is built, so the Timer thread's messages are
     * handled there and may touch views. Each tick lowers the count by one and shows it, so the
     * first tick after a start shows 119s. At 0 the label is restored, the count goes back to 120
     * and the timer is stopped.
     */
    Handler countdownHandler = new Handler() {
        public void handleMessage(Message msg) {
            // A count already at 0 (set by onResult) is not lowered, so that tick ends the
            // countdown at once.
            if (countdown != 0)
                countdown = countdown - 1;
            getSmsView.setText(countdown + "s");
            if (countdown == 0 || countdown == 120) {
                countdown = 120;
                getSmsView.setText(getString(R.string.get_verification_code));
                onCountdownFinished();
                smsTimer.cancel();
                smsTimer = null;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 初始化区号下拉列表
     * 如果只有一个区号，只显示区号文本
     */


    protected void initCountrySpinner() {
        try {
            // When the list is null, the spinner is hidden and the default +91 is shown as plain
            // text.
            if (MyApplication.countryCodes != null) {
                String[] contactCodeSpinner = new String[MyApplication.countryCodes.size()];
                for (int i = 0; i < MyApplication.countryCodes.size(); i++) {
                    // The first entry becomes the default dial code, matching the spinner's
                    // initial selection at index 0.
                    if (i == 0) {
                        countryCode = "+" + MyApplication.countryCodes.get(i).Code;
                    }
                    contactCodeSpinner[i] = "+" + MyApplication.countryCodes.get(i).Code;
                }
                // With a single code there is nothing to pick, so plain text replaces the spinner;
                // the adapter is still set below.
                if (MyApplication.countryCodes.size() == 1) {
                    phoneCodeView.setVisibility(View.VISIBLE);
                    countrySpinner.setVisibility(View.GONE);
                    phoneCodeView.setText(countryCode);
                }
                ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_item,contactCodeSpinner);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);// 设置样式
                countrySpinner.setAdapter(arrayAdapter);
                countrySpinner.setSelection(0,true);
                countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        countrySpinner.setSelection(position, true);
                        // Stores the chosen label itself, such as "+91", which requestSmsCode and
                        // submitRegister put before the phone number.
                        countryCode=parent.getItemAtPosition(position).toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                countrySpinner.setVisibility(View.GONE);
                phoneCodeView.setVisibility(View.VISIBLE);
                countrySpinner.setVisibility(View.GONE);
                phoneCodeView.setText(countryCode);
            }
        } catch (Exception e) {
            // On any error the default dial code and the current visibility stay as they are.
            e.printStackTrace();
        }
    }


    /**
     * 执行倒计时
     */
    private void startCountdown() {
        smsTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                countdownHandler.sendMessage(message);
            }
        };
        // The first tick comes after one second and then one comes every second. Each tick only
        // posts an empty message, leaving all countdown logic to countdownHandler.
        smsTimer.schedule(timerTask, 1000, 1000);
    }

    /**
     * 倒计时结束回调
     */
    private void onCountdownFinished() {
    }

    /**
     * 读取剪切板分享码
     * 只读取以特定前缀开头的分享码（SGBE_、APP_、LOTTERY_、TEAM_）
     */
    private void readClipboard() {
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            try {
                ClipData clipData = clipboardManager.getPrimaryClip();
                if (clipData != null && clipData.getItemCount() > 0) {
                    ClipData.Item item = clipData.getItemAt(0);
                    if (item != null && item.getText() != null) {
                        // The text is trimmed first, so surrounding spaces don't stop a prefix
                        // match. Text without one of these prefixes leaves pasteText unchanged.
                        String clipboardText = item.getText().toString().trim();
                        // 只在粘贴板以指定前缀开头时处理
                        if (clipboardText.indexOf("SGBE_") == 0
                                || clipboardText.indexOf("APP_") == 0
                                || clipboardText.indexOf("LOTTERY_") == 0
                                || clipboardText.indexOf("TEAM_") == 0) {
                            pasteText = clipboardText;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建粘贴板检查任务
     */
    private void initClipboardCheck() {
        // Also assigns the shared handler field that initViews uses to post the read.
        handler = new Handler();
        clipboardRunnable = new Runnable() {
            @Override
            public void run() {
                // Any error from the read is dropped, so the delayed task cannot crash the
                // activity.
                try {
                    readClipboard();
                } catch (Exception e) {
                }
            }
        };
    }

    /**
     * Static launcher for other screens; no extras are passed.
     */
    public static void start(Context context) {
        Intent starter = createIntent(context);
        context.startActivity(starter);
    }

    private static Intent createIntent(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        return intent;
    }

    /**
     * 执行注册/登录请求
     */
    private void submitRegister() {
        Register register = new Register();
        // Example: dial code "+91" and input " 12345 " give "+9112345".
        register.Phone = countryCode + phoneInput.getText().toString().trim();
        register.Code = codeInput.getText().toString().trim();
        // The timestamp is cast to int here, while SendSms takes it without a cast.
        register.Timestamp = (int) BaseTools.getTimestamp();
        // 只有当粘贴板有有效分享码时才传送
        if ("-1".equals(pasteText)) {
            register.PasteText = "";
        } else {
            register.PasteText = pasteText;
        }
        register.InviteCode = "";
        // A new presenter is built for each request and bound to this activity as its view.
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        try {
            presenter.submitRegister(register);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    protected Handler handler;
    /**
     * 显示隐私协议弹窗
     */
    private void showTeamRule() {
        MyTeamRuleDialog dialog = new MyTeamRuleDialog(this,
                10, 0);
        // Both buttons only close the dialog; no agreement state is recorded here.
        dialog.setOnTeamDialogBtnClickListener(new MyTeamRuleDialog.OnTeamDialogBtnClickListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onSureClick() {
                dialog.dismiss();
            }
        });
        // Loads the stored privacy agreement URL, or "-1" when none is stored.
        dialog.loadUrl(SharedPreferencesTradeMgr.getString("PrivacyAgreementUrl", "-1"));
        dialog.show();
    }

    /**
     * 请求验证码
     */
    public void requestSmsCode() {
        // An empty number shows a hint and returns before the countdown starts or any request is
        // sent.
        if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
            showHintDialog(
                    getString(R.string.yd_prompt),
                    getString(R.string.please_enter_digit_mobile_number),
                    getString(R.string.yd_confirm));
            return;
        }
        // Started before the request, so the code button is locked while the request is in flight.
        startCountdown();
        SendSms sendSms = new SendSms();
        // Built the same way as in submitRegister, so the code goes to the number that is later
        // submitted.
        sendSms.Phone = countryCode + phoneInput.getText().toString().trim();
        sendSms.Type = 1;
        sendSms.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        try {
            presenter.submitSendSms(sendSms);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initViews() {
        phoneInput = (EditText) findViewById(R.id.etPhone);
        codeInput = (EditText) findViewById(R.id.etPhoneCode);
        backLayout = (RelativeLayout) findViewById(R.id.rlBack);
        getSmsView = (TextView) findViewById(R.id.tvGetSms);
        riskTipView = (TextView) findViewById(R.id.txtRiskTip);
        loginView = (TextView) findViewById(R.id.txtLogin);
        registerView = (TextView) findViewById(R.id.txtRegister);
        agreeBox = (CheckBox) findViewById(R.id.checkbox);
        phoneCodeView = (TextView) findViewById(R.id.tv_phone_code);
        countrySpinner = (Spinner) findViewById(R.id.spinner_simple);
        // 初始化粘贴板检查，延迟3秒执行
        initClipboardCheck();
        // The clipboard is read once, three seconds after the views are found, and is not checked
        // again.
        handler.postDelayed(clipboardRunnable, 3000);
    }
    /**
     * 显示提示弹窗9
     */
    protected void showHintDialog9(String title, String description, String btnText) {
        // No dialog is shown on an activity that is already finishing.
        if (isFinishing()) {
            return;
        }
        final HintDialog dialog = new HintDialog(this, title, description, btnText);
        // Confirm and cancel do the same thing. With TaskDialog 0, MainActivity opens; with 1, it
        // opens after SKIP_FROM is set to 999 and TaskDialog is reset to 0; any other value opens
        // nothing. In every case a LoginSuccessEvent is posted and this screen closes.
        dialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                int taskDialog = SharedPreferencesTradeMgr.getInt("TaskDialog", 0);
                if (taskDialog == 0) {
                    MainActivity.start(RegisterActivity.this, 0, "");
                } else if (taskDialog == 1) {
                    SharedPreferencesTradeMgr.putInt2("SKIP_FROM", 999);
                    MainActivity.start(RegisterActivity.this, 0, "");
                    SharedPreferencesTradeMgr.putInt2("TaskDialog", 0);
                }
                EventBus.getDefault().post(new LoginSuccessEvent(1));
                dialog.dismiss();
                RegisterActivity.this.finish();
            }
            @Override
            public void onCancelClick() {
                int taskDialog = SharedPreferencesTradeMgr.getInt("TaskDialog", 0);
                if (taskDialog == 0) {
                    MainActivity.start(RegisterActivity.this, 0, "");
                } else if (taskDialog == 1) {
                    SharedPreferencesTradeMgr.putInt2("SKIP_FROM", 999);
                    MainActivity.start(RegisterActivity.this, 0, "");
                    SharedPreferencesTradeMgr.putInt2("TaskDialog", 0);
                }
                EventBus.getDefault().post(new LoginSuccessEvent(1));
                dialog.dismiss();
                RegisterActivity.this.finish();
            }
        });
        dialog.show();

    }
    @Override
    public void onResult(String message, int status, int requestId) {
        // The names are swapped against NetworkView (status holds the request code): a refused SMS
        // request (1) with Status 2 sets the countdown to 0, so the next timer tick ends it.
        if (status == 1)
            if (requestId == 2) {

                this.countdown = 0;
            }
        if ("Signature exception".equals(message) || "Network anomaly".equals(message)) {
        }
        // The base handler is not called here; every message, including the signature and network
        // ones, is shown in a hint dialog.
        showHintDialog(getString(R.string.yd_prompt), message, getString(R.string.yd_confirm));
    }

    @Override
    public void onDataLoaded(Object data, int requestId) {
        ResponseEntity entity;
        switch (requestId) {
            // Request 1 is the SMS request; only its message is shown.
            case 1:
                entity = (ResponseEntity) data;
                showHintDialog(getString(R.string.yd_prompt),
                        entity.Message, getString(R.string.yd_confirm));
                break;
            // Request 2 is the register/login request, and Status 100 marks success.
            case 2:
                ResponseLoginEntity responseLoginEntity = (ResponseLoginEntity) data;
                if (responseLoginEntity.Status == 100) {

                    //登录成功 保存用户信息
                    SharedPreferencesUserMgr.putString3("Password", "");
                    // Each field of the login response is copied to user preferences, the Birthday
                    // after formatting; the stored Password is set to empty just above.
                    SharedPreferencesUserMgr.putInt3("UserID", responseLoginEntity.UserID);
                    SharedPreferencesUserMgr.putString3("TrueName", responseLoginEntity.TrueName);
                    SharedPreferencesUserMgr.putString3("Phone", responseLoginEntity.Phone);
                    SharedPreferencesUserMgr.putInt3("Login", responseLoginEntity.Login);
                    SharedPreferencesUserMgr.putInt3("AccountType", responseLoginEntity.AccountType);
                    SharedPreferencesUserMgr.putString3("Balance", responseLoginEntity.Balance);
                    SharedPreferencesUserMgr.putString3("Avatar", responseLoginEntity.Avatar);
                    SharedPreferencesUserMgr.putString3("NickName", responseLoginEntity.NickName);
                    SharedPreferencesUserMgr.putInt3("Sex", responseLoginEntity.Sex);
                    SharedPreferencesUserMgr.putString3("Birthday", StringUtils.formatBirthday(responseLoginEntity.Birthday));
                    SharedPreferencesUserMgr.putInt3("IsReadOnly", responseLoginEntity.IsReadOnly);
                    SharedPreferencesUserMgr.putInt3("IsTransfer", responseLoginEntity.IsTransfer);
                    SharedPreferencesUserMgr.putInt3("IsSetMobilePhone", responseLoginEntity.IsSetMobilePhone);
                    SharedPreferencesUserMgr.putInt3("IsSetPassWord", responseLoginEntity.IsSetPassWord);
                    SharedPreferencesUserMgr.putInt3("IsBindBankCard", responseLoginEntity.IsBindBankCard);
                    SharedPreferencesUserMgr.putInt3("BankID", responseLoginEntity.BankID);
                    SharedPreferencesUserMgr.putString3("AccountName", responseLoginEntity.AccountName);
                    SharedPreferencesUserMgr.putString3("AccountNumber", responseLoginEntity.AccountNumber);
                    SharedPreferencesUserMgr.putInt3("IsSendReport", responseLoginEntity.IsSendReport);
                    SharedPreferencesUserMgr.putString3("Message",responseLoginEntity.Message);
                    // SKIP_FROM is set to 997 here; showHintDialog9 overwrites it with 999 when
                    // TaskDialog is 1.
                    SharedPreferencesTradeMgr.putInt2("SKIP_FROM", 997);
                    SharedPreferencesUserMgr.putString3("LiveRoomUrl", responseLoginEntity.LiveRoomUrl);
                    SharedPreferencesUserMgr.putString3("CustomerServiceUrl", responseLoginEntity.CustomerServiceUrl);
                    SharedPreferencesUserMgr.putString3("LoginToken", responseLoginEntity.LoginToken);

                    // The dialog's buttons, not this method, open MainActivity and finish the
                    // activity.
                    showHintDialog9(getString(R.string.yd_prompt),responseLoginEntity.Message,
                            getString(R.string.yd_confirm));

                } else {
                    // For any other Status only the server message is shown and nothing is saved.
                    showHintDialog(getString(R.string.yd_prompt),
                            responseLoginEntity.Message, getString(R.string.yd_confirm));
                }
                break;
        }
    }

    @Override
    protected void onInit() {
        loginView.setOnClickListener(this);
        getSmsView.setOnClickListener(this);
        registerView.setOnClickListener(this);
        riskTipView.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        agreeBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Register is enabled only while the agreement box is checked.
        registerView.setEnabled(isChecked);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtLogin:
                // Opens the login screen and closes this one.
                LoginActivity.start(this);
                RegisterActivity.this.finish();
                break;
            case R.id.tvGetSms:
                // Any value other than 120, or a timer not yet stopped, means a countdown is still running.
                if (countdown != 120 || smsTimer != null) {
                    showHintDialog(getString(R.string.yd_prompt),
                            getString(R.string.captcha_cannot_obtained_temporarily), getString(R.string.yd_confirm));
                    break;
                }
                requestSmsCode();
                break;
            case R.id.txtRegister:
                // Both fields are checked after trimming, and the request is sent only when both
                // are non-empty.
                if ("".equals(phoneInput.getText().toString().trim())) {
                    showHintDialog(getString(R.string.yd_prompt),
                            getString(R.string.please_enter_digit_mobile_number),
                            getString(R.string.yd_confirm));
                } else if ("".equals(codeInput.getText().toString().trim())) {
                    showHintDialog(getString(R.string.yd_prompt),
                            getString(R.string.sms_verification_code_cannot), getString(R.string.yd_confirm));
                } else {
                    submitRegister();
                }
                break;
            case R.id.txtRiskTip:
                showTeamRule();
                break;
            case R.id.rlBack:
                RegisterActivity.this.finish();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // initViews must run first, because initCountrySpinner and onInit use the views it finds.
        initViews();
        initCountrySpinner();
        onInit();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it posts no more ticks, then drops queued ticks so none of them
        // updates views after destruction.
        if (smsTimer != null) {
            smsTimer.cancel();
            smsTimer = null;
        }
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
