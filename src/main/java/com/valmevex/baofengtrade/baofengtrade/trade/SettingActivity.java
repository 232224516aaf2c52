/*
 * Builds the user's settings screen: profile values stored in SharedPreferencesUserMgr fill the
 * birthday, nickname, sex, phone and avatar views, and a server request finds the default delivery
 * address. onCreate sets the layout, then initData submits the address request, initViews binds
 * views and fills them from preferences, and onInit attaches click listeners. The presenter
 * reports back through onDataLoaded, which parses the address list, or onResult, which routes
 * error messages. onResume submits the address request again, so the address text is refreshed
 * whenever the screen comes back.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.baofengtrade.user.UpdatePasswordActivity;
import com.valmevex.baofengtrade.baofengtrade.utils.ToastUtil;
import com.valmevex.baofengtrade.baofengtrade.view.DateChooseDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetAddressListRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetAddressListResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.PhoneSys;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppDetailsAddressInfo;
import com.valmevex.baofengtrade.model.Utils.PicassoUtils;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity implements View.OnClickListener, NetworkView {

    private RelativeLayout birthRow; //生日
    private RelativeLayout addressRow; //地址
    private RelativeLayout imageRow; //头像
    private TextView birthText; //生日
    /**
     * Sent as PageSize together with StartIndex 1, so only the first page of addresses is
     * requested and searched for the default one.
     */
    private int pageSize = 10;
    /**
     * Read once when the activity object is built, with 0 when no UserID is stored; every address
     * request from this instance uses this value.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);
    private PresenterServiceData presenter;
    private TextView phoneText;
    private TextView backText; //返回键
    private DateChooseDialog dateDialog;
    private TextView nickNameText; //昵称
    private TextView addressText; //地址
    private ImageView headImage; //头像
    private RelativeLayout passwordRow;
    private TextView sexText;
    private TextView sexTipText;

    private List<PhoneSys> phoneSysInfo = new ArrayList<>();

    @Override
    protected void onInit() {
        // rlBack is not kept in a field, so its listener is set straight from findViewById; the
        // other rows rely on initViews having run first, since a null field here would throw a
        // NullPointerException.
        findViewById(R.id.rlBack).setOnClickListener(this);
        addressRow.setOnClickListener(this);
        birthRow.setOnClickListener(this);
        imageRow.setOnClickListener(this);
        backText.setOnClickListener(this);
        passwordRow.setOnClickListener(this);
        sexTipText.setOnClickListener(this);
    }

    private void showDateDialog() {
        // Skips the dialog when the activity is already finishing, where showing a new window can
        // fail.
        if (isFinishing()) {
            return;
        }
        // A new dialog is built on each call and kept in dateDialog so the listeners below can
        // dismiss it.
        dateDialog = new DateChooseDialog(SettingActivity.this);
        //set取消按钮的点击方法
        dateDialog.setNoOnclickListener(getString(R.string.show_date_cancel), new DateChooseDialog.onNoOnclickListener() {

            @Override
            public void onNoClick() {
                dateDialog.dismiss();
            }
        });
        //set确定按钮的点击方法
        dateDialog.setYesOnclickListener(getString(R.string.yd_confirm), new DateChooseDialog.onYesOnclickListener() {

            @Override
            public void onYesClick(String date) {
                //在页面上显示时间
                birthText.setText(date);
                // Confirm writes the picked date into birthText and closes the dialog; in this
                // class the date goes only to the screen text.
                dateDialog.dismiss();
            }
        });
        //set今日按钮的点击方法
        dateDialog.setTodayOnclickListener(getString(R.string.today), new DateChooseDialog.onTodayClickListener() {

            // Today fills in the date but, unlike confirm, leaves the dialog open.
            @Override
            public void onTodayClick(String date) {
                //在页面上显示时间
                birthText.setText(date);
            }
        });
        dateDialog.show();
    }

    public static void launch(Context context) {
        // No extras are attached; everything this screen shows comes from stored preferences and
        // the address request.
        context.startActivity(buildIntent(context));
    }

    private static Intent buildIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    public void onResult(String message, int code, int type) {
        super.onResult(message, code, type);
        // The two forced-logout messages are passed to BaseActivity's onResult again, the
        // signature and network messages end here with no dialog, and any other message is shown
        // in a prompt dialog.
        if (message.equals("Login is invalid, please log in again") || message.equals("Your account has been logged in to another location and you are forced to be offline. If it is not your operation, please change the password in time.Please ask for our customer service if you need for help.")) {
            super.onResult(message, code, type);
        } else if ("Signature exception".equals(message) || "Network anomaly".equals(message)) {

        } else {
            showHintDialog(getString(R.string.yd_prompt), message, getString(R.string.yd_confirm));
        }
    }

    @Override
    public void onDataLoaded(Object data, int type) {
        // The cast relies on the address list being the only request this screen submits, so every
        // successful callback carries a GetAddressListResponse.
        GetAddressListResponse getAddressListResponse = (GetAddressListResponse) data;
        Gson gson = new Gson();
        // AppDetailsAddressInfo holds the list as JSON text; the TypeToken keeps the element type
        // so Gson builds AppDetailsAddressInfo objects.
        List<AppDetailsAddressInfo> posters = gson.fromJson(getAddressListResponse.AppDetailsAddressInfo, new TypeToken<List<AppDetailsAddressInfo>>() {
        }.getType());
        if (posters != null && posters.size() != 0) {
            // Shows the first address whose IsDefault is 1 and stops; if the last entry is reached
            // without one, the prompt is shown. E.g. flags 0,1,0 show the second address, while
            // flags 0,0 reach i == 1 and show the prompt.
            for (int i = 0; i < posters.size(); i++) {
                if (posters.get(i).IsDefault == 1) {
                    addressText.setText(posters.get(i).DetailAddress);
                    break;
                }
                if (i == posters.size() - 1) {
                    addressText.setText(getString(R.string.please_set_the_delivery_address));
                }
            }
        } else {
            // A null result from Gson or an empty list also falls back to the prompt text.
            addressText.setText(getString(R.string.please_set_the_delivery_address));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 110 is the request code used when opening UpdatePasswordActivity; when that screen
        // returns result code 111, this settings screen closes as well.
        if (requestCode == 110 && resultCode == 111) {
            finish();

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
            case R.id.tvVouchersBack:
                finish();
                break;
            case R.id.rlSettingAddress:
                AddressActivity.start(this);
                break;
            case R.id.rlSettingBirth:
                showDateDialog();
                break;
            case R.id.rlUpdatePassword:
                Intent updatePasswordIntent = new Intent(this, UpdatePasswordActivity.class);
                // Started for a result with request code 110 so onActivityResult can react to how
                // the password screen ends.
                startActivityForResult(updatePasswordIntent, 110);
                break;
            case R.id.txtSex:
                PhoneSys phoneSys = new PhoneSys();
                // The toast shows the AppID of a newly built PhoneSys, so it shows whatever value
                // that field has on a fresh object.
                ToastUtil.show(phoneSys.AppID + "");

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // initData submits the address request before initViews binds addressText, and initViews
        // must precede onInit, which attaches listeners to the fields it assigns.
        initData();
        initViews();
        onInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, e.g. back from AddressActivity, so the default
        // address shown is fetched again.
        loadAddressList();
    }

    public void loadAddressList() {
        GetAddressListRequest getAddressListRequest = new GetAddressListRequest();
        getAddressListRequest.PageSize = pageSize;
        getAddressListRequest.UserID = userId;
        getAddressListRequest.Timestamp = BaseTools.getTimestamp();
        getAddressListRequest.StartIndex = 1;
        // A fresh presenter is made per request and given this activity as its view, so results
        // arrive through onResult and onDataLoaded.
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        // An exception while submitting is only printed, and addressText keeps its previous text.
        try {
            presenter.submitGetAddressList(getAddressListRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void initData() {
        loadAddressList();
    }

    protected void initViews() {
        birthRow = (RelativeLayout) findViewById(R.id.rlSettingBirth);
        addressRow = (RelativeLayout) findViewById(R.id.rlSettingAddress);
        imageRow = (RelativeLayout) findViewById(R.id.setting_item_image);
        birthText = (TextView) findViewById(R.id.tvBirthSetting);
        backText = (TextView) findViewById(R.id.tvVouchersBack);
        nickNameText = (TextView) findViewById(R.id.tvNickName);
        addressText = (TextView) findViewById(R.id.tvAddress);
        headImage = (ImageView) findViewById(R.id.ivHead);
        sexText = (TextView) findViewById(R.id.tvSex);
        sexTipText = (TextView) findViewById(R.id.txtSex);
        passwordRow = (RelativeLayout) findViewById(R.id.rlUpdatePassword);
        // Birthday comes from preferences, falling back to the please_set_your_birthday prompt
        // when none is stored.
        birthText.setText(SharedPreferencesUserMgr.getString("Birthday", getString(R.string.please_set_your_birthday)));
        phoneText = (TextView) findViewById(R.id.tvPhoneSetting);
        // NickName is shown when non-empty; otherwise TrueName is used, and when both are empty
        // the youke string appears.
        String nickOrTrueName = "NickName";
        if (SharedPreferencesUserMgr.getString("NickName", "").equals("")) {
            nickOrTrueName = "TrueName";
            if (SharedPreferencesUserMgr.getString("TrueName", "").equals("")) {
                nickNameText.setText(getString(R.string.youke));
            } else {
                nickNameText.setText(SharedPreferencesUserMgr.getString(nickOrTrueName, ""));
            }
        } else {
            nickNameText.setText(SharedPreferencesUserMgr.getString(nickOrTrueName, ""));
        }

        // Sex 0 shows female and 1 male; any other value, including the default 2 used when
        // nothing is stored, shows no_value.
        if (SharedPreferencesUserMgr.getInt("Sex", 2) == 0) {
            sexText.setText(getString(R.string.yd_female));
        } else if (SharedPreferencesUserMgr.getInt("Sex", 2) == 1) {
            sexText.setText(getString(R.string.yd_male));
        } else {
            sexText.setText(getString(R.string.no_value));
        }

        // Without a stored phone the unbound text is shown; otherwise the number goes through
        // StringUtils.maskRange with bounds 3 and 7 before display.
        String phone = getString(R.string.yd_unbound_cell_phone);
        if (SharedPreferencesUserMgr.getString("Phone", "").length() != 0) {
            phone = StringUtils.maskRange(SharedPreferencesUserMgr.getString("Phone", ""), 3, 7);
        }
        phoneText.setText(phone);
        // The stored Avatar string is handed to PicassoUtils together with default_avatar and
        // headImage.
        PicassoUtils.loadImage(this, SharedPreferencesUserMgr.getString("Avatar", ""), R.drawable.default_avatar, headImage);
    }
}
