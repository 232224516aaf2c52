/*
 * Logs the user in with phone and password. A login tap validates both fields, then sends a login
 * request through a presenter whose reply reaches onDataLoaded or onResult. On success the profile
 * fields are stored in SharedPreferences, MainActivity opens, LoginSuccessEvent is posted and the
 * host activity finishes. Failures show the returned message in a hint dialog, and the
 * forget-password and register links open their own screens.
 */
package com.valmevex.baofengtrade.baofengtrade.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseFragment;
import com.valmevex.baofengtrade.baofengtrade.user.ForgetSecret2PhoneNumActivity;
import com.valmevex.baofengtrade.baofengtrade.user.RegisterActivity;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.RequestLoginIn;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseLoginEntity;
import com.valmevex.baofengtrade.model.EventBus.LoginSuccessEvent;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc: 密码认证 登录
 */
public class PasswordAuthFragment extends BaseFragment implements View.OnClickListener,
        NetworkView {

    private EditText phoneEdit;
    private EditText passwordEdit;
    private TextView loginButton;
    private TextView forgetPasswordView;
    private TextView registerView;
    private View rootView;
    private Activity hostActivity;
    private PresenterServiceData presenter;

    /**
     * 用户登录
     */
    private void requestLogin() {
        // Both fields are trimmed the same way validateInput checks them. LoginType is fixed at 1,
        // and the timestamp is seconds narrowed to int.
        RequestLoginIn entity = new RequestLoginIn();
        entity.Phone = phoneEdit.getText().toString().trim();
        entity.Password = passwordEdit.getText().toString().trim();
        entity.LoginType = 1;
        entity.Timestamp = (int) BaseTools.getCurrentSeconds();
        // A new presenter bound to this fragment is made per attempt. If submitting throws, the
        // exception is only logged and no dialog appears.
        presenter = new PresenterServiceData(hostActivity);
        presenter.setView(this);
        try {
            presenter.submitLoginIn(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 校验输入 弹窗提示校验结果
     */
    private boolean validateInput() {
        // Checks run in order and stop at the first failure, so only one dialog shows. A phone
        // field of only spaces counts as empty after trimming, and only emptiness is checked, not
        // format.
        String phone = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (phone.equals("")) {
            showHintDialog(getString(R.string.yd_prompt),
                    getString(R.string.please_enter_digit_mobile_number), getString(R.string.yd_confirm));
            return false;
        }
        if (password.length() == 0) {
            showHintDialog(getString(R.string.yd_prompt), getString(R.string.yd_password_cannot_be_empty), getString(R.string.yd_confirm));
            return false;
        }
        return true;
    }

    /**
     * 创建View 获取View 注册 listener
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // hostActivity is cached here and used by every later callback; initViews needs rootView,
        // so it runs after inflation.
        rootView = inflater.inflate(R.layout.fragment_login_password, null);
        hostActivity = getActivity();
        initViews();
        return rootView;
    }

    /**
     * 获取View 并注册 listener
     */
    private void initViews() {
        // All three clickable views send their clicks to onClick in this fragment.
        phoneEdit = (EditText) rootView.findViewById(R.id.editPhone);
        passwordEdit = (EditText) rootView.findViewById(R.id.editPassword);
        loginButton = (TextView) rootView.findViewById(R.id.txtLogin);
        forgetPasswordView = (TextView) rootView.findViewById(R.id.txtForgetPsw);
        registerView = (TextView) rootView.findViewById(R.id.txtRegister);
        loginButton.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        registerView.setOnClickListener(this);
    }

    /**
     * 登录失败 提示信息 弹窗
     *
     * @param msg     后台返回的 msg 信息
     */
    @Override
    public void onResult(String msg, int reqCode, int rspCode) {
        // A reply that arrives while the host activity is finishing is dropped before any dialog
        // is built.
        if (hostActivity.isFinishing()) {
            return;
        }
        super.onResult(msg, reqCode, rspCode);
        showHintDialog(getString(R.string.yd_prompt), msg, getString(R.string.yd_confirm));
    }

    /**
     * 登录成功 跳转到 主页面
     * 并保存到缓存
     */
    @Override
    public void onDataLoaded(Object object, int reqCode) {
        // Only request code 3 is handled. Status 100 is treated as success, and any other status
        // shows loginRes.Message.
        if (reqCode == 3) {
            ResponseLoginEntity loginRes = (ResponseLoginEntity) object;
            if (loginRes.Status == 100) {
                // Each field is saved under its own key; UserID and Login are the values
                // OrderFragment reads for its requests. Birthday is formatted by
                // StringUtils.formatDate before saving, and the trimmed password as typed is
                // stored as well.
                SharedPreferencesUserMgr.putInt3("UserID", loginRes.UserID);
                SharedPreferencesUserMgr.putString3("TrueName", loginRes.TrueName);
                SharedPreferencesUserMgr.putString3("Phone", loginRes.Phone);
                SharedPreferencesUserMgr.putInt3("Login", loginRes.Login);
                SharedPreferencesUserMgr.putInt3("AccountType", loginRes.AccountType);
                SharedPreferencesUserMgr.putString3("Balance", loginRes.Balance);
                SharedPreferencesUserMgr.putString3("Avatar", loginRes.Avatar);
                SharedPreferencesUserMgr.putString3("NickName", loginRes.NickName);
                SharedPreferencesUserMgr.putInt3("Sex", loginRes.Sex);
                SharedPreferencesUserMgr.putString3("Birthday", StringUtils.formatDate(loginRes.Birthday));
                SharedPreferencesUserMgr.putInt3("IsReadOnly", loginRes.IsReadOnly);
                SharedPreferencesUserMgr.putInt3("IsTransfer", loginRes.IsTransfer);
                SharedPreferencesUserMgr.putInt3("IsSetMobilePhone", loginRes.IsSetMobilePhone);
                SharedPreferencesUserMgr.putInt3("IsSetPassWord", loginRes.IsSetPassWord);
                SharedPreferencesUserMgr.putInt3("IsBindBankCard", loginRes.IsBindBankCard);
                SharedPreferencesUserMgr.putInt3("BankID", loginRes.BankID);
                SharedPreferencesUserMgr.putString3("AccountName", loginRes.AccountName);
                SharedPreferencesUserMgr.putString3("AccountNumber", loginRes.AccountNumber);
                SharedPreferencesUserMgr.putString3("Message", loginRes.Message);
                SharedPreferencesUserMgr.putString3("Password", passwordEdit.getText().toString().trim());
                SharedPreferencesUserMgr.putString3("LiveRoomUrl", loginRes.LiveRoomUrl);
                SharedPreferencesUserMgr.putString3("CustomerServiceUrl", loginRes.CustomerServiceUrl);
                SharedPreferencesUserMgr.putString3("LoginToken", loginRes.LoginToken);
                PresenterServiceData.loginAlertEnabled = true;
                // MainActivity is started before the host activity finishes, and
                // LoginSuccessEvent(1) is posted on the default EventBus for any subscribers.
                MainActivity.start(hostActivity, 0, "");
                EventBus.getDefault().post(new LoginSuccessEvent(1));
                hostActivity.finish();
            } else {
                showHintDialog(getString(R.string.yd_prompt), loginRes.Message, getString(R.string.yd_confirm));
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Clicks are dispatched by view ID; login only proceeds when validation passes, and the
        // other two links open their activities without checks.
        switch (view.getId()) {
            // 登录
            case R.id.txtLogin:
                if (validateInput()) {
                    requestLogin();
                }
                break;
            // 忘记密码
            case R.id.txtForgetPsw:
                ForgetSecret2PhoneNumActivity.start(hostActivity);
                break;
            // 注册
            case R.id.txtRegister:
                RegisterActivity.start(hostActivity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
