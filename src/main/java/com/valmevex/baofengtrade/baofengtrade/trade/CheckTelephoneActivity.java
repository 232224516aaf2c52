/*
 * Verifies a user's phone number: the user picks a country calling code, requests an SMS code and
 * submits it together with the stored user id. Each request goes through PresenterServiceData with
 * this activity set as its view. Results come back in onDataLoaded, keyed by operation id, and
 * errors come back in onResult. A Timer ticks once a second on a background thread and passes each
 * tick to a Handler, which runs a 120-second countdown on the send button. New code requests are
 * blocked until that countdown ends. A successful check sets a flag in user preferences, opens the
 * withdrawal screen and closes this one.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.application.MyApplication;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.CheckCodeAloneRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.CheckCodeResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseEntity;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseSysInitialize;
import com.valmevex.baofengtrade.model.Entity.DataMD.SendSms;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 用户未验证手机号的设置
 */

public class CheckTelephoneActivity extends BaseActivity implements View.OnClickListener, NetworkView {

	private TextView okView, sendCodeView;
	private RelativeLayout backLayout;

	private PresenterServiceData presenter;
	private EditText phoneEdit, codeEdit;

	/**
	 * Read once in the constructor from user preferences, 0 when no id is stored, and sent with
	 * every code check.
	 */
	private int userId; //用户id

	/**
	 * 120 also serves as the idle value: onClick allows a new SMS only when the counter equals
	 * 120, and the handler resets it to 120 when the countdown ends.
	 */
	private int countdownSeconds = 120;//获取验证的间隔

	private Timer countdownTimer;

	private Spinner countryCodeSpinner;

	/**
	 * Calling-code prefix placed in front of the typed number. "+91" stays in use when no code
	 * list is loaded; otherwise initCountryCodes replaces it with the first entry, and the spinner
	 * changes it on selection.
	 */
	private String countryCode = "+91";

	private TextView countryCodeText;

	/**
	 * Created on the thread that constructs the activity, so ticks sent from the Timer thread are
	 * handled there, where the views can be updated.
	 */
	Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each tick counts down by one without going below 0 and shows the remainder; the
			// first tick turns 120 into "119s". On the 120th tick the value reaches 0, is reset to
			// 120, the button text is restored and the timer is cancelled.
			countdownSeconds = (countdownSeconds == 0) ? 0 : countdownSeconds - 1;
			sendCodeView.setText(countdownSeconds + "s");
			if (countdownSeconds == 0 || countdownSeconds == 120){
				countdownSeconds = 120;
				sendCodeView.setText(getString(R.string.get_verification_code));
				countdownTimer.cancel();
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * A new Timer is made for each countdown. Its first tick comes after one second and then one
	 * every second, each sent to the handler as an empty message.
	 */
	private void startCountdown() {
		countdownTimer = new Timer();
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				Message msg = new Message();
				countdownHandler.sendMessage(msg);
			}
		};
		countdownTimer.schedule(timerTask, 1000, 1000);
	}


	public CheckTelephoneActivity() {
		// Runs when the activity object is built, before onCreate, so the id reflects the stored
		// preference at that moment.
		userId = SharedPreferencesUserMgr.getInt(
				"UserID", 0);
	}

	public static void start(Context context) {
		context.startActivity(createIntent(context));
	}

	private static Intent createIntent(Context context) {
		Intent intent = new Intent(context, CheckTelephoneActivity.class);
		return intent;
	}


	public void submitCode() {
		CheckCodeAloneRequest checkCodeAloneRequest = new CheckCodeAloneRequest();
		// The full number is the prefix plus the trimmed input; "+91" and " 98765 " give
		// "+9198765".
		checkCodeAloneRequest.Phone = countryCode + phoneEdit.getText().toString().trim();
		checkCodeAloneRequest.Code = codeEdit.getText().toString()
				.trim(); // 验证码
		checkCodeAloneRequest.Timestamp = BaseTools
				.getTimestamp();
		checkCodeAloneRequest.UserId = userId; // 用户id
		presenter = new PresenterServiceData(this);
		presenter.setView(this);// 设置到复杂的view里网络数据再拿回来
		try {
			// Exceptions thrown while submitting are only printed; server replies arrive in
			// onDataLoaded or onResult.
			presenter.submitCheckCodeAlone(checkCodeAloneRequest);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	public void sendSmsCode() {
		// The countdown starts before the request is sent, so it runs even when the request fails.
		startCountdown();
		SendSms sendSms = new SendSms();
		sendSms.Phone = countryCode + phoneEdit.getText().toString().trim();
		sendSms.Type = 3;
		sendSms.Timestamp = BaseTools
				.getTimestamp();
		// A new presenter is made for each request and bound to this activity, so the reply is
		// delivered back here.
		presenter = new PresenterServiceData(this);
		presenter.setView(this);// 设置到复杂的view里网络数据再拿回来
		try {
			presenter.submitSendSms(sendSms);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	protected void initCountryCodes() {
		List<ResponseSysInitialize.CountryCodeInfo> codeInfoList = MyApplication.countryCodes;
		if (codeInfoList != null) {
			String[] items = new String[codeInfoList.size()];
			for (int i = 0; i < MyApplication.countryCodes.size(); i++) {
				// The first entry of the shared list becomes the default prefix.
				if (i == 0)
					countryCode = "+" + MyApplication.countryCodes.get(i).Code;
				items[i] = "+" + MyApplication.countryCodes.get(i).Code;
			}
			// With a single code there is nothing to choose, so plain text replaces the spinner;
			// the spinner still gets its adapter below.
			if (MyApplication.countryCodes.size() == 1) {
				countryCodeText.setVisibility(View.VISIBLE);
				countryCodeSpinner.setVisibility(View.GONE);
				countryCodeText.setText(countryCode);
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
			countryCodeSpinner.setAdapter(adapter);
			countryCodeSpinner.setSelection(0, true);
			countryCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					// The chosen entry's text, such as "+91", becomes the prefix for later
					// requests.
					countryCodeSpinner.setSelection(arg2, true);
					countryCode = arg0.getItemAtPosition(arg2).toString();
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});

		} else {
			// Without a code list, the default "+91" is shown as plain text instead of the
			// spinner.
			countryCodeSpinner.setVisibility(View.GONE);
			countryCodeText.setVisibility(View.VISIBLE);
			countryCodeText.setText(countryCode);
		}
	}

	protected void initViews() {
		backLayout = (RelativeLayout) this.findViewById(R.id.rlBack);
		phoneEdit = (EditText) findViewById(R.id.etPhone);
		codeEdit = (EditText) findViewById(R.id.etPhoneMessage);
		sendCodeView = (TextView) findViewById(R.id.tvPhoneMessageClick);
		countryCodeText = (TextView) findViewById(R.id.tv_phone_code);
		countryCodeSpinner = (Spinner) findViewById(R.id.spinner_simple);
		okView = (TextView) findViewById(R.id.tvOk);
	}

	@Override
	public void onResult(String errorMsg, int status, int optId) {
		super.onResult(errorMsg, status, optId);

		// The two session messages are left to the base class handling and end here. The signature
		// and network messages end without a dialog. Any other message is shown in an error
		// dialog.
		if (errorMsg.equals("Login is invalid, please log in again") || errorMsg.equals("Your account has been logged in to another location and you are forced to be offline. If it is not your operation, please change the password in time.Please ask for our customer service if you need for help.")) {
			super.onResult(errorMsg, status, optId);
			return;
		}
		if ("Signature exception".equals(errorMsg) || "Network anomaly".equals(errorMsg)) {
			return;
		}
		showHintDialog(getString(R.string.yd_error), errorMsg, getString(R.string.yd_confirm));
	}

	@Override
	public void onDataLoaded(Object data, int id) {
		CheckCodeResponse temp;
		ResponseEntity resp;
		// The id tells which request answered; only 1 and 5 are handled, and other ids do nothing.
		switch (id) {
			case 1: // 发送验证码
				resp = (ResponseEntity) data;
				showHintDialog(getString(R.string.yd_prompt), resp.Message, getString(R.string.yd_confirm));
				break;

			case 5: // 提交验证码
				temp = (CheckCodeResponse) data;
				// On status 100 the IsSendReport flag is written before the withdrawal screen
				// opens, and this screen is finished so Back does not return to it. Any other
				// status shows the server's message.
				if (temp.Status == 100) { // 提交验证码成功
					SharedPreferencesUserMgr.putInt3(
							"IsSendReport",
							1);
					WithdrawalActivity.start3(this);
					finish();
				} else {
					showHintDialog(getString(R.string.yd_prompt), temp.Message, getString(R.string.yd_confirm));
				}
				break;
		}
	}

	@Override
	protected void onInit() {
		super.onInit();
		backLayout.setOnClickListener(this);
		okView.setOnClickListener(this);
		sendCodeView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rlBack:
				finish();
				break;
			case R.id.tvPhoneMessageClick:
				// A counter other than 120 means a code was requested less than 120 seconds ago,
				// so the request is refused. Otherwise an empty number is refused and any
				// non-empty number triggers sendSmsCode.
				if (countdownSeconds != 120)
					showHintDialog(getString(R.string.yd_prompt), getString(R.string.captcha_cannot_obtained_temporarily), getString(R.string.yd_prompt));
				else if (!phoneEdit.getText().toString().trim().equals("")) {
					sendSmsCode();
				} else {
					showHintDialog(getString(R.string.yd_prompt), getString(R.string.please_enter_digit_mobile_number), getString(R.string.yd_prompt));
				}
				break;
			case R.id.tvOk:
				if (!phoneEdit.getText().toString().trim().equals("")) {
					// The trimmed code must be 4 to 8 characters long: "123" is refused and
					// "123456" is submitted.
					if (codeEdit.getText().toString().trim().length() < 4 || codeEdit.getText().toString().trim().length() > 8) {
						showHintDialog(getString(R.string.yd_prompt), getString(R.string.please_enter_sms_verification_code), getString(R.string.yd_prompt));
					} else {
						submitCode();
					}
				} else {
					showHintDialog(getString(R.string.yd_prompt), getString(R.string.please_enter_digit_mobile_number), getString(R.string.yd_prompt));
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_telephone);
		// Views are found first because initCountryCodes fills the spinner and onInit attaches
		// listeners to them.
		initViews();
		initCountryCodes();
		onInit();
	}

	@Override
	protected void onDestroy() {
		// Stops the timer and drops queued ticks, so no tick updates the views after the activity
		// is destroyed.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		countdownHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
