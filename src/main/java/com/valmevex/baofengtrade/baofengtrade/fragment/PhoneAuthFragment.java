/*
 * Runs login by phone number plus SMS code: the user picks a dial prefix, asks for a code, then
 * sends the number and code to log in. onCreateView inflates the layout and calls initViews, which
 * sets the click handlers and fills the prefix spinner from MyApplication.countryCodes. Both
 * requests go through a new PresenterServiceData that has this fragment as its view, so replies
 * return through onDataLoaded (request code 1 for the SMS, 3 for login) or through onResult for
 * errors. An SMS reply starts a Timer whose ticks post to countdownHandler, and the shared
 * countdownSeconds blocks repeat code requests while it runs. A successful login stores the
 * returned profile, opens MainActivity, posts a LoginSuccessEvent and finishes the host activity.
 */
package com.valmevex.baofengtrade.baofengtrade.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.application.MyApplication;
import com.valmevex.baofengtrade.baofengtrade.base.BaseFragment;
import com.valmevex.baofengtrade.baofengtrade.user.ForgetSecret2PhoneNumActivity;
import com.valmevex.baofengtrade.baofengtrade.user.RegisterActivity;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.RequestLoginIn;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseEntity;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseLoginEntity;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseSysInitialize;
import com.valmevex.baofengtrade.model.Entity.DataMD.SendSms;
import com.valmevex.baofengtrade.model.EventBus.LoginSuccessEvent;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class PhoneAuthFragment extends BaseFragment implements View.OnClickListener, NetworkView {

    private EditText phoneEditText, phoneCodeEditText;
    private TextView getCodeView, loginView, forgetPasswordView, registerView, phoneCodeView;
    private Activity activity6;
    private View rootView;
    private PresenterServiceData presenter;
    private Spinner countrySpinner;
    /**
     * Dial prefix placed in front of the typed number in both requests; initViews replaces it with
     * the first server-supplied code, and the spinner listener replaces it with the chosen one.
     */
    private String countryCode = "+91";
    /**
     * 120 means no countdown is running; any other value means one is running, and onClick then
     * refuses a new code request.
     */
    private int countdownSeconds = 120;
    /**
     * Kept so a new countdown or onDestroyView can cancel the running one.
     */
    private Timer timer;

    // Counts the resend countdown down once per timer tick and resets it at the end
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Timer ticks come from the Timer's own thread as messages, so getCodeView is touched
            // here, on the handler's looper, and not inside the TimerTask.
            if (countdownSeconds != 0) {
                countdownSeconds--;
            }
            getCodeView.setText(countdownSeconds + "s");
            // Trace: from 120 the first tick shows "119s"; after 120 ticks the value reaches 0, so
            // it is reset to 120, the label goes back to the get-code text and the timer is
            // cancelled.
            if (countdownSeconds == 0 || countdownSeconds == 120) {
                countdownSeconds = 120;
                getCodeView.setText(R.string.get_verification_code);
                timer.cancel();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onDestroyView() {
        // Cancelling the timer and dropping queued messages stops late ticks from writing to a
        // destroyed view; resetting to 120 lets a recreated view start idle.
        if (timer != null) {
            timer.cancel();
        }
        countdownHandler.removeCallbacksAndMessages(null);
        countdownSeconds = 120;
        super.onDestroyView();
    }

    /**
     * Checks run in order and only the first failure is shown, e.g. a filled phone with code "123"
     * gives the third message; the phone is only checked for being non-empty.
     */
    private boolean validateInput() {
        boolean isValid = true;
        String msg = null;
        String phone = phoneEditText.getText().toString().trim();
        String smsNum = phoneCodeEditText.getText().toString().trim();
        if (phone.equals("")) {
            isValid = false;
            msg = getString(R.string.please_enter_digit_mobile_number);
        } else if (smsNum.length() == 0) {
            isValid = false;
            msg = getString(R.string.sms_verification_code_cannot);
        } else if (smsNum.length() < 4) {
            isValid = false;
            msg = getString(R.string.please_enter_sms_verification_code);
        }
        if (!isValid) {
            showHintDialog(getString(R.string.yd_prompt), msg, getString(R.string.yd_confirm));
        }
        return isValid;
    }

    private void startCountdownTimer() {
        // A cancelled Timer cannot schedule again, so any old one is stopped and a new one is
        // made; this also keeps a single countdown ticking.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The message carries no data; the handler only counts it as a tick.
                Message message = new Message();
                countdownHandler.sendMessage(message);
            }
        };
        // First tick after one second, then one per second.
        timer.schedule(task, 1000, 1000);

    }

    private void initViews() {
        phoneEditText = rootView.findViewById(R.id.editPhone);
        phoneCodeEditText = rootView.findViewById(R.id.editPhoneCode);
        getCodeView = rootView.findViewById(R.id.tvGetCode);
        loginView = rootView.findViewById(R.id.txtLogin);
        forgetPasswordView = rootView.findViewById(R.id.txtForgetPsw);
        registerView = rootView.findViewById(R.id.txtRegister);
        phoneCodeView = rootView.findViewById(R.id.tv_phone_code);
        countrySpinner = rootView.findViewById(R.id.spinner_simple);
        getCodeView.setOnClickListener(this);
        loginView.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        registerView.setOnClickListener(this);

        List<ResponseSysInitialize.CountryCodeInfo> countryCodeInfos = MyApplication.countryCodes;
        // A non-null but empty list builds an empty spinner and leaves countryCode at "+91".
        if (countryCodeInfos != null) {
            final String[] spinnerItems = new String[countryCodeInfos.size()];
            for (int i = 0; i < MyApplication.countryCodes.size(); i++) {
                // The first entry becomes the default so countryCode matches the item the spinner
                // selects at start.
                if (i == 0) {
                    countryCode = "+" + MyApplication.countryCodes.get(i).Code;
                }
                spinnerItems[i] = "+" + MyApplication.countryCodes.get(i).Code;
            }
            ArrayAdapter<String> spinnnerAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, spinnerItems);
            spinnnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
            // With exactly one code there is nothing to choose, so the spinner is hidden and the
            // prefix shown as plain text.
            if (MyApplication.countryCodes.size() == 1) {
                phoneCodeView.setVisibility(View.VISIBLE);
                countrySpinner.setVisibility(View.GONE);
                phoneCodeView.setText(countryCode);
            }
            countrySpinner.setAdapter(spinnnerAdapter);
            countrySpinner.setSelection(0, true);
            countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    countrySpinner.setSelection(i, true);
                    // The item text already holds the "+" and code, e.g. "+" followed by the code,
                    // so it is used as the prefix directly.
                    countryCode = adapterView.getItemAtPosition(i).toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } else {
            // With no server list the default "+91" is shown as fixed text and no spinner is
            // offered.
            phoneCodeView.setVisibility(View.VISIBLE);
            countrySpinner.setVisibility(View.GONE);
            phoneCodeView.setText(countryCode);
            countrySpinner.setVisibility(View.GONE);
        }
    }

    /**
     * Example: prefix "+91" and typed "9876543210" give Phone "+919876543210"; the SMS code goes
     * in Password with LoginType 2, and the timestamp is cast to int. The reply arrives in
     * onDataLoaded under code 3; exceptions thrown while submitting are only printed.
     */
    private void login() {
        RequestLoginIn requestLoginIn = new RequestLoginIn();
        requestLoginIn.Phone = countryCode + phoneEditText.getText().toString().trim();
        requestLoginIn.Password = phoneCodeEditText.getText().toString().trim();
        requestLoginIn.LoginType = 2;
        requestLoginIn.Timestamp = (int) BaseTools.getTimestamp();
        presenter = new PresenterServiceData(activity6);
        presenter.setView(this);
        try {
            presenter.submitLoginIn(requestLoginIn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the phone the same way as login and sends Type 2; the reply under code 1 starts the
     * countdown. Exceptions from the submit are only printed.
     */
    public void sendVerificationCode() {
        SendSms sendSms = new SendSms();
        sendSms.Phone = countryCode + phoneEditText.getText().toString().trim();
        sendSms.Type = 2;
        sendSms.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(activity6);
        presenter.setView(this);
        try {
            presenter.submitSendSms(sendSms);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(String errorMsg, int requestCode, int what) {
        // A reply that comes after the host activity starts finishing is dropped, so no dialog
        // opens on a closing window.
        if (activity6.isFinishing()) return;
        // These two exact messages are shown no dialog; every other error text is shown as is.
        if (!"Signature exception".equals(errorMsg) && !"Network anomaly".equals(errorMsg)) {
            showHintDialog(getString(R.string.yd_prompt), errorMsg, getString(R.string.yd_confirm));
        }
    }

    @Override
    public void onDataLoaded(Object result, int requestCode) {
        switch (requestCode) {
            case 1:
                // The countdown starts on any reply under code 1, before the returned message is
                // shown.
                startCountdownTimer();
                ResponseEntity entity = (ResponseEntity) result;
                showHintDialog(getString(R.string.yd_prompt), entity.Message, getString(R.string.yd_confirm));
                break;
            case 3:
                ResponseLoginEntity loginEntity = (ResponseLoginEntity) result;
                // Only Status 100 counts as success; any other status shows the server message and
                // stores nothing.
                if (loginEntity.Status != 100) {
                    showHintDialog(getString(R.string.yd_prompt), loginEntity.Message, getString(R.string.yd_confirm));
                    break;
                }
                SharedPreferencesUserMgr.putInt3("UserID", loginEntity.UserID);
                SharedPreferencesUserMgr.putString3("TrueName", loginEntity.TrueName);
                SharedPreferencesUserMgr.putString3("Phone", loginEntity.Phone);
                SharedPreferencesUserMgr.putInt3("Login", loginEntity.Login);
                SharedPreferencesUserMgr.putInt3("AccountType", loginEntity.AccountType);
                SharedPreferencesUserMgr.putString3("Balance", loginEntity.Balance);
                SharedPreferencesUserMgr.putString3("Avatar", loginEntity.Avatar);
                SharedPreferencesUserMgr.putString3("NickName", loginEntity.NickName);
                SharedPreferencesUserMgr.putInt3("Sex", loginEntity.Sex);
                SharedPreferencesUserMgr.putString3("Birthday", StringUtils.formatDate(loginEntity.Birthday));
                SharedPreferencesUserMgr.putInt3("IsReadOnly", loginEntity.IsReadOnly);
                SharedPreferencesUserMgr.putInt3("IsTransfer", loginEntity.IsTransfer);
                SharedPreferencesUserMgr.putInt3("IsSetMobilePhone", loginEntity.IsSetMobilePhone);
                SharedPreferencesUserMgr.putInt3("IsSetPassWord", loginEntity.IsSetPassWord);
                SharedPreferencesUserMgr.putInt3("IsBindBankCard", loginEntity.IsBindBankCard);
                SharedPreferencesUserMgr.putInt3("BankID", loginEntity.BankID);
                SharedPreferencesUserMgr.putString3("AccountName", loginEntity.AccountName);
                SharedPreferencesUserMgr.putString3("AccountNumber", loginEntity.AccountNumber);
                SharedPreferencesUserMgr.putString3("Message", loginEntity.Message);
                // This value goes to the trade preferences store, not the user store like the
                // other fields.
                SharedPreferencesTradeMgr.putInt2("SKIP_FROM", 997);
                SharedPreferencesUserMgr.putInt3("IsSendReport", loginEntity.IsSendReport);
                SharedPreferencesUserMgr.putString3("LiveRoomUrl", loginEntity.LiveRoomUrl);
                SharedPreferencesUserMgr.putString3("CustomerServiceUrl", loginEntity.CustomerServiceUrl);
                SharedPreferencesUserMgr.putString3("LoginToken", loginEntity.LoginToken);
                PresenterServiceData.loginAlertEnabled = true;
                // Order matters: MainActivity is started and the event posted before this activity
                // finishes.
                MainActivity.start(activity6, 0,"");
                EventBus.getDefault().post(new LoginSuccessEvent(1));
                activity6.finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGetCode:
                // A running countdown (any value but 120) blocks a new request; an empty phone
                // number shows a prompt and sends nothing.
                if (countdownSeconds != 120) {
                    showHintDialog(getString(R.string.yd_prompt), getString(R.string.captcha_cannot_obtained_temporarily), getString(R.string.yd_confirm));
                } else if (!phoneEditText.getText().toString().trim().equals("")) {
                    sendVerificationCode();
                } else {
                    showHintDialog(getString(R.string.yd_prompt), getString(R.string.please_enter_digit_mobile_number), getString(R.string.yd_confirm));
                    return;
                }
                break;
            case R.id.txtLogin:
                if (validateInput()) {
                    login();
                }
                break;
            case R.id.txtForgetPsw:
                ForgetSecret2PhoneNumActivity.start(activity6);
                break;
            case R.id.txtRegister:
                RegisterActivity.start(activity6);
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params of the XML root are not applied; the
        // activity is captured before initViews so later requests can use it.
        rootView = inflater.inflate(R.layout.fragment_login_phone_auth, null);
        activity6 = getActivity();
        initViews();

        return rootView;
    }
}
