/*
 * Password login screen that checks a locally drawn image captcha before sending the phone number
 * and password to the server. onCreate first runs initViews, which fills the fields from the
 * "Phone" and "Password" keys saved by the last successful login, draws a captcha and may log in
 * at once. onInit then wires the listeners, and restoreSavedLogin applies the remembered username
 * and password. Pressing login validates input in onClick, stores the remember-me choice and calls
 * login(), which submits a RequestLoginIn through PresenterServiceData; the reply comes back in
 * onDataLoaded or onResult. The paused flag, set by onPause and cleared by onResume, gates the
 * loading dialog.
 */
package com.valmevex.baofengtrade.baofengtrade.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.RequestLoginIn;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseLoginEntity;
import com.valmevex.baofengtrade.model.EventBus.LoginSuccessEvent;
import com.valmevex.baofengtrade.model.Utils.SecurityCodeUtil;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity_old extends BaseActivity implements NetworkView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private TextView registerTextView2;
    private ImageView checkCodeImage;
    private EditText phoneEdit, passwordEdit;
    private EditText captchaEdit;
    private TextView loginButton;
    private TextView forgotPasswordText, checkCodeLoginText;
    private PresenterServiceData presenter;
    private SecurityCodeUtil securityCodeUtil;
    /**
     * captchaBitmap and captchaCode always describe the same captcha: both are set together in
     * initViews and on each tap of ivCheckCode.
     */
    private Bitmap captchaBitmap;
    private String captchaCode;
    private CheckBox rememberCheckBox;
    /**
     * Holds 1 from onPause until onResume and 0 otherwise; login() and onDataLoaded check it
     * before touching the loading dialog.
     */
    private int paused = 0;

    /**
     * Left empty: the remember-me box is read only when the login button is pressed, so toggling
     * it stores nothing by itself.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * The register, code-login and forgot-password targets open their screen and finish this one,
     * so back does not return here; the login button runs validation, and the captcha image draws
     * a new captcha.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtRegister:
            case R.id.txtRegister2:
                RegisterActivity.start(this);
                finish();
                break;
            case R.id.tvLoginIn:
                String txtImgCheckCode = captchaEdit.getText().toString().trim();

                // Checks run in order: phone, password, captcha empty, captcha match. The first
                // failure shows a hint dialog and nothing is submitted; for example a phone field
                // holding only spaces trims to "" and shows login_annotations_1.
                if (phoneEdit.getText().toString().trim().equals("")) {
                    showHintDialog(getString(R.string.yd_prompt), getString(R.string.login_annotations_1), getString(R.string.yd_confirm));
                } else if (passwordEdit.getText().toString().trim().equals("")) {
                    showHintDialog(getString(R.string.yd_prompt), getString(R.string.login_annotations_2), getString(R.string.yd_confirm));
                } else if (txtImgCheckCode.length() == 0) {
                    showHintDialog(getString(R.string.yd_warning), getString(R.string.image_captcha_cannot_empty), getString(R.string.yd_confirm));
                } else if (!txtImgCheckCode.equalsIgnoreCase(captchaCode)) {
                    showHintDialog(getString(R.string.yd_warning), getString(R.string.image_captcha_error), getString(R.string.yd_confirm));
                } else {
                    // Remember-me stores the trimmed password under savePswKey; unchecking writes
                    // "" so restoreSavedLogin will not refill it next time. The username is saved
                    // either way.
                    if (rememberCheckBox.isChecked()) {
                        SharedPreferencesUserMgr.putString3(SharedPreferencesUserMgr.savePswKey, passwordEdit.getText().toString().trim());
                    } else {
                        SharedPreferencesUserMgr.putString3(SharedPreferencesUserMgr.savePswKey, "");
                    }
                    SharedPreferencesUserMgr.putString3(SharedPreferencesUserMgr.saveUsernameKey, phoneEdit.getText().toString().trim());
                    login();
                }
                break;
            case R.id.tvLoginWithCheckCode:
                CheckCodeLoginActivity.start(this);
                finish();
                break;
            case R.id.tvLoginAnnotions3:
                ForgetSecret2PhoneNumActivity.start(this);
                finish();
                break;
            case R.id.ivCheckCode:
                // The old bitmap is recycled before it is replaced, and captchaCode is refreshed
                // right after the new image so the login check compares against the captcha now on
                // screen.
                captchaBitmap.recycle();
                captchaBitmap = securityCodeUtil.createBitmap();
                checkCodeImage.setImageBitmap(captchaBitmap);
                captchaCode = securityCodeUtil.getCode();
                break;
        }

    }

    /**
     * Called by both the login button and the auto-login in initViews; it reads the current field
     * text, so the fields must be filled before it runs.
     */
    private void login() {

        // No dialog is shown while the activity is finishing or paused.
        if (!this.isFinishing() && paused == 0) {
            showLoadingDialog();
        }

        RequestLoginIn requestLoginIn = new RequestLoginIn();
        requestLoginIn.Phone = phoneEdit.getText().toString().trim();
        requestLoginIn.Password = passwordEdit.getText().toString().trim();
        requestLoginIn.LoginType = 1;
        // The cast to int keeps the low 32 bits of the timestamp that BaseTools returns.
        requestLoginIn.Timestamp = (int) BaseTools.getTimestamp();
        // A new presenter is created for each attempt with this activity registered as its view,
        // so the reply is delivered to onDataLoaded or onResult here.
        presenter = new PresenterServiceData(this);
        presenter.setView(this);

        // Exceptions thrown while submitting are only printed.
        try {
            presenter.submitLoginIn(requestLoginIn);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs last in onCreate, so the phone field ends up with the value under saveUsernameKey, even
     * when that is "", replacing what initViews put there; the password and the checkbox change
     * only when a remembered password exists.
     */
    private void restoreSavedLogin() {
        String savedPassword = SharedPreferencesUserMgr.getString(SharedPreferencesUserMgr.savePswKey, "");
        String savedUsername = SharedPreferencesUserMgr.getString(SharedPreferencesUserMgr.saveUsernameKey, "");

        if (savedPassword != null && !"".equals(savedPassword)) {
            passwordEdit.setText(savedPassword);
            rememberCheckBox.setChecked(true);
        }

        phoneEdit.setText(savedUsername);
    }

    /**
     * Called with a message instead of data: it closes the loading dialog, lets BaseActivity
     * handle the result, then shows the message in a hint dialog.
     */
    @Override
    public void onResult(String msg, int apiCode, int nId) {
        if (paused == 0) {
            dismissLoadingDialog();
        }
        dismissLoadingDialog();
        super.onResult(msg, apiCode, nId);


        showHintDialog(getString(R.string.yd_prompt), msg, getString(R.string.yd_confirm));
    }

    @Override
    public void onDataLoaded(Object o, int apiCode) {

        if (paused == 0) {
            dismissLoadingDialog();
        }
        switch (apiCode) {

            // apiCode 3 carries the login reply as a ResponseLoginEntity; Status 100 leads to the
            // success path, and any other status shows the server's Message.
            case 3: {
                ResponseLoginEntity responseLoginEntity = (ResponseLoginEntity) o;
                if (responseLoginEntity.Status != 100) {
                    showHintDialog(getString(R.string.yd_prompt), responseLoginEntity.Message, getString(R.string.yd_confirm));
                } else {

                    // On success the profile fields are written to SharedPreferencesUserMgr for
                    // other screens to read; Birthday goes through StringUtils.formatDate first.
                    SharedPreferencesUserMgr.putInt3("UserID", responseLoginEntity.UserID);
                    SharedPreferencesUserMgr.putString3("TrueName", responseLoginEntity.TrueName);
                    SharedPreferencesUserMgr.putString3("Phone", responseLoginEntity.Phone);
                    SharedPreferencesUserMgr.putInt3("Login", responseLoginEntity.Login);
                    SharedPreferencesUserMgr.putInt3("AccountType", responseLoginEntity.AccountType);
                    SharedPreferencesUserMgr.putString3("Balance", responseLoginEntity.Balance);
                    SharedPreferencesUserMgr.putString3("Avatar", responseLoginEntity.Avatar);
                    SharedPreferencesUserMgr.putString3("NickName", responseLoginEntity.NickName);
                    SharedPreferencesUserMgr.putInt3("Sex", responseLoginEntity.Sex);
                    SharedPreferencesUserMgr.putString3("Birthday", StringUtils.formatDate(responseLoginEntity.Birthday));
                    SharedPreferencesUserMgr.putInt3("IsReadOnly", responseLoginEntity.IsReadOnly);
                    SharedPreferencesUserMgr.putInt3("IsTransfer", responseLoginEntity.IsTransfer);

                    SharedPreferencesUserMgr.putInt3("IsSetMobilePhone", responseLoginEntity.IsSetMobilePhone);
                    SharedPreferencesUserMgr.putInt3("IsBindBankCard", responseLoginEntity.IsBindBankCard);
                    SharedPreferencesUserMgr.putInt3("BankID", responseLoginEntity.BankID);
                    SharedPreferencesUserMgr.putString3("AccountName", responseLoginEntity.AccountName);
                    SharedPreferencesUserMgr.putString3("AccountNumber", responseLoginEntity.AccountNumber);
                    SharedPreferencesUserMgr.putString3("Message", responseLoginEntity.Message);
                    // The typed password is saved under "Password"; together with "Phone" it lets
                    // initViews log in automatically on the next launch.
                    SharedPreferencesUserMgr.putString3("Password", passwordEdit.getText().toString().trim());

                    SharedPreferencesUserMgr.putString3("LiveRoomUrl", responseLoginEntity.LiveRoomUrl);
                    SharedPreferencesUserMgr.putString3("CustomerServiceUrl", responseLoginEntity.CustomerServiceUrl);
                    SharedPreferencesUserMgr.putString3("LoginToken", responseLoginEntity.LoginToken);

                    // After the flag is set, MainActivity opens, LoginSuccessEvent(1) goes to
                    // EventBus subscribers and this screen closes.
                    PresenterServiceData.loginAlertEnabled = true;

                    MainActivity.start(this, 0, "");
                    EventBus.getDefault().post(new LoginSuccessEvent(1));
                    this.finish();

                }
            }
            break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before onInit, which sets listeners on the views it assigns;
        // restoreSavedLogin goes last so the remembered values replace the prefill.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret_login);
        initExtras();
        initViews();
        onInit();
        restoreSavedLogin();
    }

    protected void initExtras() {
    }

    @Override
    protected void onInit() {
        // txtRegister is looked up again here because initViews keeps it only in a local variable.
        TextView registerTextView = (TextView) findViewById(R.id.txtRegister);
        registerTextView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
        checkCodeLoginText.setOnClickListener(this);
        checkCodeImage.setOnClickListener(this);

        checkCodeImage.setOnClickListener(this);

        registerTextView2.setOnClickListener(this);
        rememberCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onPause() {
        // The loading dialog is closed and paused is set to 1, so login() and onDataLoaded skip
        // dialog work until onResume clears it.
        super.onPause();
        dismissLoadingDialog();
        paused = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = 0;
    }

    protected void initViews() {
        rememberCheckBox = (CheckBox) findViewById(R.id.checkbox);

        loginButton = (TextView) findViewById(R.id.tvLoginIn);
        phoneEdit = (EditText) findViewById(R.id.etPhone);
        // Both fields are prefilled from the keys written by the last successful login;
        // restoreSavedLogin may overwrite them later.
        phoneEdit.setText(SharedPreferencesUserMgr.getString("Phone", ""));
        passwordEdit = (EditText) findViewById(R.id.etPassword);
        passwordEdit.setText(SharedPreferencesUserMgr.getString("Password", ""));
        forgotPasswordText = (TextView) findViewById(R.id.tvLoginAnnotions3);
        TextView registerTextView = (TextView) findViewById(R.id.txtRegister);
        registerTextView2 = (TextView) findViewById(R.id.txtRegister2);
        checkCodeLoginText = (TextView) findViewById(R.id.tvLoginWithCheckCode);

        checkCodeImage = (ImageView) findViewById(R.id.ivCheckCode);
        captchaEdit = (EditText) findViewById(R.id.etImgCheckCode);
        // The shared SecurityCodeUtil instance draws the first captcha, and captchaCode keeps its
        // text for the check in onClick.
        securityCodeUtil = SecurityCodeUtil.getInstance();
        captchaBitmap = securityCodeUtil.createBitmap();
        checkCodeImage.setImageBitmap(captchaBitmap);
        captchaCode = securityCodeUtil.getCode();

        // Log in automatically when plausible saved credentials exist
        if (SharedPreferencesUserMgr.getString("Phone", "").length() >= 11
                && SharedPreferencesUserMgr.getString("Password", "").length() >= 6) {
            // This runs before onInit and restoreSavedLogin and uses the prefilled fields.
            // Example: a stored phone "12345678901" (11 characters) and password "abc123" (6) pass
            // both length checks and are submitted at once, with no captcha check.
            login();
        }

    }
}
