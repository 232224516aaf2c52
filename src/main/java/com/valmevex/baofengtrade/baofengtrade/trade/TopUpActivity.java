/*
 * Runs the account top-up screen. On each resume it asks the server for prompt messages and for
 * the blocked and allowed recharge windows, then builds the amount grid, the payment-method radio
 * list and the tip text from the replies. All server replies arrive through onDataLoaded or
 * onResult and are dispatched on their numeric API type. Picking an amount writes it into
 * arrivalMoneyView, picking a method sets selectedPayType, and the confirm button submits both as
 * an order. The order reply either opens an H5 payment page or starts one of two Paytm SDK flows,
 * while EventBus events refresh the method list or close the screen after a payment succeeds.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.TransactionManager;
import com.umeng.analytics.MobclickAgent;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.application.MyApplication;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.baofengtrade.utils.ListUtils;
import com.valmevex.baofengtrade.baofengtrade.utils.ToastUtil;
import com.valmevex.baofengtrade.baofengtrade.utils.UiUtil;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.baofengtrade.view.PayTmDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.AddRecharge;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppPayCallBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetPromptMsgRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetPromptResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.LsTranTime;
import com.valmevex.baofengtrade.model.Entity.DataMD.LsTranTimeLW;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseAddRecharge;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponsePayTm;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseTranTime;
import com.valmevex.baofengtrade.model.Entity.DataMD.SymbolTransTimeInfo;
import com.valmevex.baofengtrade.model.Entity.DataMD.SymbolTransTimeLWInfoDetail;
import com.valmevex.baofengtrade.model.Entity.DataMD.TopUpStatusResponse;
import com.valmevex.baofengtrade.model.EventBus.GetSyInitializeSuccess;
import com.valmevex.baofengtrade.model.EventBus.PaySuccessEvent;
import com.valmevex.baofengtrade.model.bean.PayType;
import com.valmevex.baofengtrade.model.bean.PayTypeSort;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.calnero.paytm.nativesdk.PaytmSDK;
import net.calnero.paytm.nativesdk.app.PaytmSDKCallbackListener;
import net.calnero.paytm.nativesdk.dataSource.models.UpiCollectRequestModel;
import net.calnero.paytm.nativesdk.dataSource.models.UpiIntentRequestModel;
import net.calnero.paytm.nativesdk.instruments.upicollect.models.UpiOptionsModel;
import net.calnero.paytm.nativesdk.transcation.model.TransactionInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NetworkView so the presenter can hand replies to onDataLoaded and onResult, and
 * PayTmDialogListener so the UPI app picked in PayTmDialog reaches onOptionSelected.
 */
public class TopUpActivity extends BaseActivity implements NetworkView, PayTmDialog.PayTmDialogListener {

    private String tag = TopUpActivity.class.getSimpleName();

    private TextView arrivalMoneyView;

    private Button confirmButton;

    private TextView rechargeTipView;

    private TextView backView;

    private RadioGroup payGroup;

    private GridView amountGridView;

    private TextView payInTipView;

    /**
     * These codes are what selectedPayType takes and what is sent as AddRecharge.PayType.
     * refreshPayTypes overwrites several of them with the server's type ids, and because they are
     * static the new values carry over to later instances of this screen.
     */
    private static int wechatPayType = 4;//微信
    private static int aliPayType = 2;
    private static int unionPayType = 3;
    private static int qqPayType = 3;
    private static int paytmPayType = 5;
    private static int payinPayType = 9;
    private static int thailandPayType = 10;
    private static int p2pBankingPayType = 12;
    private static int intBankingPayType = 6;

    /**
     * A value of 0 means no method has been chosen, and submitRecharge refuses to place an order
     * while it stays 0.
     */
    private int selectedPayType = 0;

    private RadioButton unionPayButton;
    private RadioButton wechatPayButton;
    private RadioButton aliPayButton;
    private RadioButton qqPayButton;
    private RadioButton paytmPayButton;
    private RadioButton payinPayButton;
    private RadioButton thailandPayButton;
    private RadioButton p2pBankingPayButton;
    private RadioButton intBankingPayButton;

    private PresenterServiceData presenter;
    /**
     * Read once, when the activity object is constructed; 0 is used when no user id is stored.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);

    private Context context;
    private Spinner countrySpinner;
    private TextView phoneCodeView;

    /**
     * Request code for the TransactionManager flow; onActivityResult matches it to show the SDK's
     * merchant message.
     */
    private int paytmRequestCodeValue = 101;

    /**
     * Dialing code shown when no country list is available; initCountrySpinner replaces it with
     * the first code of the list.
     */
    private String countryCode = "+91";
    private EditText phoneEdit;
    private EditText emailEdit;
    private LinearLayout phoneEmailLayout;
    private TextView cashBackView;

    private ImageView customerServiceImage;

    private EditText upiEdit;
    private LinearLayout upiPaytmLayout;

    private WebView paymentWebView;
    private UpiIntentRequestModel upiIntentRequest;
    /**
     * Trade id from the latest order reply, attached to every reportPayResult call.
     */
    private int tradeId;

    /**
     * Built in startPaytmSdkTransaction and reused by onOptionSelected; the SDK callbacks clear it
     * after any outcome.
     */
    private PaytmSDK paytmSdk;
    private PayTmDialog payTmDialog;

    /**
     * Only the first resume is counted; see onResume.
     */
    private int resumeCount = 0;
    /**
     * Kept from startPaytmSdkTransaction so onOptionSelected can build its request with the same
     * mid, order id and token.
     */
    private ResponsePayTm paytmResponse;

    // what == 1: 关闭页面；what == 2: 支付结果
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what == 1 is posted by both buttons of showHintDialog.
            if (msg.what == 1) {
                finish();
            } else if (msg.what == 2) {
                PayResult payResult = new PayResult((Map) msg.obj);
                payResult.getResult();
                // Compares the status as a string against a fixed success code; any other status,
                // including null, shows the failure toast.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    Toast.makeText(TopUpActivity.this, getString(R.string.pay_result_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TopUpActivity.this, getString(R.string.yd_pay_for_failure), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Builds an explicit intent with no extras, because the screen loads everything it needs on
     * resume.
     */
    private static Intent createStartIntent(Context context) {
        return new Intent(context, TopUpActivity.class);
    }

    public static void start2(Context context) {
        Intent intent = createStartIntent(context);
        context.startActivity(intent);
    }

    /**
     * 查询交易时间
     */
    private void requestTransTime() {
        // Asks for the windows in which recharge is allowed. The reply arrives as API type 54 and
        // is checked in checkTransTime; Type is fixed at 3 for both time queries.
        LsTranTime lsTranTime = new LsTranTime();
        lsTranTime.UserID = userId;
        lsTranTime.Type = 3;
        lsTranTime.Cycle = BaseTools.getCycle();
        lsTranTime.Timestamp = BaseTools.getTimestamp();
        // Each request builds a fresh presenter and replaces the field, so only the latest
        // presenter stays referenced.
        presenter = new PresenterServiceData(TopUpActivity.this);
        presenter.setView(this);
        try {
            presenter.submitTranTime(lsTranTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 查询不可充值的时间段
     */
    private void requestTransTimeLW() {
        // Asks for the windows in which recharge is blocked. The reply arrives as API type 55,
        // which either closes the screen or chains to requestTransTime.
        LsTranTimeLW lsTranTimeLW = new LsTranTimeLW();
        lsTranTimeLW.UserID = userId;
        lsTranTimeLW.Type = 3;
        lsTranTimeLW.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(TopUpActivity.this);
        presenter.setView(this);
        try {
            presenter.submitTranTimeLW(lsTranTimeLW);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取提示信息
     */
    private void requestPromptMsg(int type) {

        // type picks which prompt the server returns. onResume asks for 12, 11 and 1, and
        // onDataLoaded tells the replies apart by the shape of PromptMsg, not by type.
        GetPromptMsgRequest request = new GetPromptMsgRequest();
        request.Timestamp = BaseTools.getTimestamp();
        request.type = type;
        request.UserID = userId;
        presenter = new PresenterServiceData(TopUpActivity.this);
        presenter.setView(this);
        try {
            presenter.submitGetPromptMsg(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void registerEventBus() {
        // Registered in onCreate and unregistered in onDestroy, so the two @Subscribe handlers
        // only run while the activity exists.
        EventBus.getDefault().register(this);
    }

    protected void initViews() {
        arrivalMoneyView = (TextView) findViewById(R.id.txtArrivalMoney);
        confirmButton = (Button) findViewById(R.id.btnSure);
        rechargeTipView = (TextView) findViewById(R.id.txtRechargeTip);
        backView = (TextView) findViewById(R.id.txtBack);
        payGroup = (RadioGroup) findViewById(R.id.payGroup);
        amountGridView = (GridView) findViewById(R.id.amount_grid_view);
        countrySpinner = (Spinner) findViewById(R.id.spinner_simple);
        phoneCodeView = (TextView) findViewById(R.id.tv_phone_code);
        phoneEdit = (EditText) findViewById(R.id.editPhone);
        emailEdit = (EditText) findViewById(R.id.edt_mailbox);
        phoneEmailLayout = (LinearLayout) findViewById(R.id.ly_phone_email);
        upiEdit = (EditText) findViewById(R.id.edt_upi_paytam);
        upiPaytmLayout = (LinearLayout) findViewById(R.id.ly_edt_upi_paytam);
        cashBackView = (TextView) findViewById(R.id.tv_toup_com);
        payInTipView = (TextView) findViewById(R.id.tv_pay_in);
        customerServiceImage = (ImageView) findViewById(R.id.img_customer_service);
        // The payment buttons are inflated detached and only added to payGroup by refreshPayTypes,
        // which removes and re-adds them on every refresh.
        unionPayButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.radiobutton_union_pay, null);
        wechatPayButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.radiobutton_weixin_pay, null);
        aliPayButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.radiobutton_ali_pay, null);
        qqPayButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.radiobutton_qq_pay, null);
        paytmPayButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.radiobutton_paytm_pay, null);
        payinPayButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.radiobutton_payin_pay, null);
        thailandPayButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.radiobutton_thailand_pay, null);
        p2pBankingPayButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.radiobutton_p2p_banking_pay, null);
        intBankingPayButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.radiobutton_in_pay, null);
        paymentWebView = findViewById(R.id.payment_webview);
        // One LayoutParams object is shared by all nine buttons: full width and 50 dp high.
        RadioGroup.LayoutParams paramsPay = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, (int) UiUtil.dp2px(50));
        unionPayButton.setLayoutParams(paramsPay);
        wechatPayButton.setLayoutParams(paramsPay);
        aliPayButton.setLayoutParams(paramsPay);
        qqPayButton.setLayoutParams(paramsPay);
        paytmPayButton.setLayoutParams(paramsPay);
        payinPayButton.setLayoutParams(paramsPay);
        thailandPayButton.setLayoutParams(paramsPay);
        p2pBankingPayButton.setLayoutParams(paramsPay);
        intBankingPayButton.setLayoutParams(paramsPay);
        initCountrySpinner();
        // The cash-back text is shown when the stored flag is "1", which is also the default when
        // nothing is stored; the message itself defaults to the top_up_context string.
        if ("1".equals(SharedPreferencesTradeMgr.getString("IsDayCashBack", "1"))) {
            String isDayCashBackMsg = SharedPreferencesTradeMgr.getString("IsDayCashBackMsg", context.getString(R.string.top_up_context));
            // "||" marks a line break, so "A||B" shows as A over B. The test is > 0, so a message
            // that begins with "||" is left as it is.
            if (isDayCashBackMsg.indexOf("||") > 0) {
                isDayCashBackMsg = isDayCashBackMsg.replace("||", "\n");
            }
            cashBackView.setText(isDayCashBackMsg);
        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up);
        // context must be set before initViews, which reads it for the cash-back default string
        // and for the spinner adapter in initCountrySpinner.
        context = this;
        registerEventBus();
        initViews();
        // onInit wires the listeners after initViews has found every view they touch.
        onInit();
        // onResult dismisses the loading dialog, and so does the amount-list branch.
        showLoadingDialog();
    }


    private void enableConfirmButton() {

        // Called after a method is checked. Unlike restoreConfirmButton, it also resets the label
        // to the confirm text.
        confirmButton.setText(getString(R.string.yd_confirm));
        confirmButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_yellow_cycle));
        confirmButton.setTextColor(getResources().getColor(R.color.tc_yellow_bg_text));
        confirmButton.setClickable(true);

    }

    private void disableConfirmButton() {
        // Greys the button and blocks clicks while an order request is in flight.
        confirmButton.setBackgroundColor(getResources().getColor(R.color.tc_dialog_top));
        confirmButton.setTextColor(getResources().getColor(R.color.tc_menu));
        confirmButton.setClickable(false);
    }

    @Override
    protected void onInit() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 金额的小数格式不完整时不提交
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "12.50" splits into "12" and "50" and is submitted. "12." splits into just "12"
                // because split drops trailing empty strings, ".5" gives an empty first part, and
                // "1.2.3" has three parts, so all three are ignored. Text without a dot, including
                // empty text, skips the check.
                if (arrivalMoneyView.getText().toString().contains(".")) {
                    String[] arr = arrivalMoneyView.getText().toString().split("\\.");
                    if (arr.length != 2) {
                        return;
                    }
                    if (arr[0].equals("") || arr[1].equals("")) {
                        return;
                    }
                }

                submitRecharge();
            }
        });


        customerServiceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WaiterActivity.start(context);
            }
        });
        // Runs both for user taps and for payGroup.check in refreshPayTypes. Each case sets which
        // extra input rows are visible and the type code sent with the order.
        payGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup arg0, @IdRes final int id) {
                switch (id) {

                    case R.id.radio_ali_pay:
                        payInTipView.setVisibility(View.GONE);
                        phoneEmailLayout.setVisibility(View.GONE);
                        upiPaytmLayout.setVisibility(View.VISIBLE);
                        selectedPayType = aliPayType;
                        break;

                    case R.id.radio_wechat_pay:
                        payInTipView.setVisibility(View.GONE);
                        phoneEmailLayout.setVisibility(View.GONE);
                        upiPaytmLayout.setVisibility(View.GONE);
                        selectedPayType = wechatPayType;
                        break;

                    case R.id.radio_qq_pay:
                        payInTipView.setVisibility(View.GONE);
                        phoneEmailLayout.setVisibility(View.GONE);
                        upiPaytmLayout.setVisibility(View.GONE);
                        selectedPayType = qqPayType;
                        break;

                    // This is the only choice that shows the phone and email row, which
                    // submitRecharge then requires to be filled.
                    case R.id.radio_union_pay:
                        payInTipView.setVisibility(View.GONE);
                        phoneEmailLayout.setVisibility(View.VISIBLE);
                        upiPaytmLayout.setVisibility(View.GONE);
                        selectedPayType = unionPayType;
                        break;

                    case R.id.radio_paytm_pay:
                        payInTipView.setVisibility(View.GONE);
                        phoneEmailLayout.setVisibility(View.GONE);
                        upiPaytmLayout.setVisibility(View.GONE);
                        selectedPayType = paytmPayType;
                        return;

                    case R.id.radio_payin_pay:
                        payInTipView.setVisibility(View.GONE);
                        phoneEmailLayout.setVisibility(View.GONE);
                        upiPaytmLayout.setVisibility(View.GONE);
                        selectedPayType = payinPayType;
                        break;

                    case R.id.radio_thailand_pay:
                        payInTipView.setVisibility(View.GONE);
                        phoneEmailLayout.setVisibility(View.GONE);
                        upiPaytmLayout.setVisibility(View.GONE);
                        selectedPayType = thailandPayType;
                        break;

                    case R.id.radio_p2p_banking_pay:
                        payInTipView.setVisibility(View.GONE);
                        phoneEmailLayout.setVisibility(View.GONE);
                        upiPaytmLayout.setVisibility(View.GONE);
                        selectedPayType = p2pBankingPayType;
                        break;

                    case R.id.radio_int_banking_pay:
                        payInTipView.setVisibility(View.VISIBLE);
                        phoneEmailLayout.setVisibility(View.GONE);
                        upiPaytmLayout.setVisibility(View.GONE);
                        selectedPayType = intBankingPayType;
                        break;

                    // Any other id, such as -1 when the group is cleared, returns without enabling
                    // the button.
                    default:
                        return;
                }
                enableConfirmButton();
            }
        });
    }

    private void restoreConfirmButton() {
        // Re-enables the button after an order reply or error and keeps its current label.
        confirmButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_yellow_cycle));
        confirmButton.setTextColor(getResources().getColor(R.color.tc_yellow_bg_text));
        confirmButton.setClickable(true);
    }

    @Override
    public void onResult(String str, int iApiType, int requestCode) {

        // The loading dialog is hidden first for every error reply, whatever follows.
        hideLoading();
        // These two server messages end the session; BaseActivity's onResult handles them instead
        // of this screen's dialog.
        if (str.equals("Login is invalid, please log in again") || str.equals("Your account has been logged in to another location and you are forced to be offline. If it is not your operation, please change the password in time.Please ask for our customer service if you need for help.")) {
            super.onResult(str, iApiType, requestCode);
            return;
        }
        // 充值下单失败时恢复确认按钮
        if (iApiType == 59) {
            // API type 59 is the order request, so the button disabled in submitRecharge becomes
            // usable again.
            restoreConfirmButton();
        }

        // These two messages are dropped without a dialog. Any other message is shown in a dialog
        // that only dismisses itself and leaves the screen open.
        if ("Signature exception".equals(str) || "Network anomaly".equals(str)) {
            return;
        } else {
            showConfirmDialog(getString(R.string.yd_prompt), str, getString(R.string.yd_confirm));
        }

    }

    protected void showConfirmDialog(String title, String content, String button) {
        // A dialog cannot be attached to an activity that is already going away, so nothing is
        // shown then.
        if (this.isFinishing()) {
            return;
        }
        final HintDialog dialog = new HintDialog(this, title, content, button);
        dialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    @Override
    public void showHintDialog(String title, String content, String button) {
        if (this.isFinishing()) {
            return;
        }
        final HintDialog dialog = new HintDialog(this, title, content, button);
        dialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
                handler.sendEmptyMessage(1);
            }
        });

        dialog.show();
    }

    @Override
    public void onDataLoaded(Object object, int iApiType) {

        if (iApiType == 38) {
            hideLoading();
            String toast = "";
            TopUpStatusResponse response = (TopUpStatusResponse) object;
            // A BizData of 3 shows the success toast, and any other value the failure toast, so a
            // toast always appears.
            if (response.BizData == 3) {
                toast = getString(R.string.transaction_record_success);
            } else {
                toast = getString(R.string.yd_top_up_failure);
            }
            if (!TextUtils.isEmpty(toast)) {
                ToastUtil.show(toast);
            }

        } else if (iApiType == 59) {

            // The button is restored before branching, so it is usable whether the order opens a
            // page, starts an SDK or fails to parse.
            restoreConfirmButton();
            ResponseAddRecharge responseAddRecharge = (ResponseAddRecharge) object;
            if (!responseAddRecharge.IsSdkPay) {
                // When IsSdkPay is false, Service is used as the page URL.
                openH5Pay(responseAddRecharge.Service, responseAddRecharge.ID);
            } else {
                // The switch uses the reply's PayType, not selectedPayType. 4 starts the native
                // SDK UPI flow, 2 and 7 start the TransactionManager flow, and any other value
                // starts nothing.
                switch (responseAddRecharge.PayType) {
                    case 4:
                        try {
                            Gson gson = new Gson();
                            // Data arrives as a generic object; a round trip through JSON converts
                            // it into ResponsePayTm. Parse or start errors are caught and shown as
                            // the failure toast.
                            ResponsePayTm responsePayTm = gson.fromJson(gson.toJson(responseAddRecharge.Data), ResponsePayTm.class);
                            this.tradeId = responsePayTm.tradeId;
                            startPaytmSdkTransaction(responsePayTm);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show(getString(R.string.yd_pay_for_failure));
                        }
                        break;
                    case 2:
                    case 7:
                        try {
                            Gson gson = new Gson();
                            ResponsePayTm responsePayTm = gson.fromJson(gson.toJson(responseAddRecharge.Data), ResponsePayTm.class);
                            this.tradeId = responsePayTm.tradeId;
                            startPaytmTransaction(responsePayTm);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show(getString(R.string.yd_pay_for_failure));
                        }
                }
            }
        } else if (iApiType == 54) {
            checkTransTime(object);
        } else if (iApiType == 55) {
            ResponseTranTime responseTranTime = (ResponseTranTime) object;
            // When TotalsNumber is 0, neither the dialog nor the follow-up trading-hours request
            // is issued.
            if (responseTranTime.TotalsNumber != 0) {
                ArrayList<SymbolTransTimeLWInfoDetail> SymbolTransTimeLWInfoDetailList = new Gson().fromJson(responseTranTime.DataList, new TypeToken<ArrayList<SymbolTransTimeLWInfoDetail>>() {
                }.getType());

                boolean isTimeInRange = false;

                for (int i = 0; i < SymbolTransTimeLWInfoDetailList.size(); i++) {

                    SymbolTransTimeLWInfoDetail SymbolTransTimeInfo = SymbolTransTimeLWInfoDetailList.get(i);
                    // An entry with a 0 start or end never blocks recharge.
                    if (0 == SymbolTransTimeInfo.StartTime || 0 == SymbolTransTimeInfo.EndTime) {
                        continue;
                    }
                    // Both bounds are strict. With start 100 and end 200, a time of 150 blocks
                    // recharge, but exactly 200 does not.
                    if (SymbolTransTimeInfo.StartTime < BaseTools.getTimestamp() && BaseTools.getTimestamp() < SymbolTransTimeInfo.EndTime) {
                        isTimeInRange = true;
                        break;
                    }
                }
                if (isTimeInRange) {
                    showHintDialog(getString(R.string.yd_prompt), getString(R.string.yd_current_time_cannot_recharge_operation), getString(R.string.yd_exit));
                } else {
                    requestTransTime();
                }
            }
        } else if (iApiType == 29) {
            GetPromptResponse response = (GetPromptResponse) object;
            String PromptMsg = response.PromptMsg;
            if (!TextUtils.isEmpty(PromptMsg)) {
                // The order of checks matters: a JSON array such as "[100,500]" also contains
                // commas, so it must be matched before the comma-separated pay-type branch.
                if (PromptMsg.startsWith("[")) {
                    ArrayList<Double> data = new Gson().fromJson(PromptMsg, new TypeToken<ArrayList<Double>>() {
                    }.getType());
                    Log.d(tag, "onShowData: " + data);
                    if (!ListUtils.isEmpty(data)) {
                        // One extra cell is counted. For example, 6 amounts give a count of 7,
                        // which is 3 rows, so the grid is 3*40 + 2*10 = 140 dp high.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, calculateGridHeight(data.size()+1));
                        params.setMargins((int) UiUtil.dp2px(16), (int) UiUtil.dp2px(9), (int) UiUtil.dp2px(16), (int) UiUtil.dp2px(9));
                        amountGridView.setLayoutParams(params);
                        // Reversing makes the grid show the server's last amount first, so [100,
                        // 500, 1000] shows 1000, 500, 100.
                        Collections.reverse(data);
                        BaseMoneyAdapter moneyAdapter = new BaseMoneyAdapter(data);
                        amountGridView.setAdapter(moneyAdapter);
                    }
                    dismissLoadingDialog();
                } else if (PromptMsg.indexOf(",") > 0) {
                    if (PromptMsg != null) {

                        // 解析支付方式：以 | 分隔，每项为 类型,名称,排序
                        String[] rights = PromptMsg.split("\\|");
                        MyApplication.payTypes = new ArrayList<>(rights.length);
                        for (int index = 0; index < rights.length; index++) {
                            String[] rightDetail = rights[index].split(",");
                            if (rightDetail.length == 3 || rightDetail.length > 3) {
                                PayType payType = new PayType();
                                payType.sortIndex = Integer.parseInt(rightDetail[2]);
                                payType.typeId = Integer.parseInt(rightDetail[0]);
                                payType.title = rightDetail[1];
                                MyApplication.payTypes.add(payType);
                            }
                        }
                        refreshPayTypes();
                    }
                } else {
                    rechargeTipView.setText(response.PromptMsg);
                }
            }
        }
    }

    /**
     * 检测当前时间是否在可充值的交易时间内
     *
     * @param object
     */
    private void checkTransTime(Object object) {
        // This is the reverse of the type-55 check: the screen closes unless some window contains
        // the current time. A reply with TotalsNumber 0 or an empty list therefore also closes it.
        boolean isTimeInRange = false;
        ResponseTranTime responseTranTime = (ResponseTranTime) object;
        if (responseTranTime.TotalsNumber != 0) {
            ArrayList<SymbolTransTimeInfo> symbolTransTimeInfos = new Gson().fromJson(responseTranTime.DataList, new TypeToken<ArrayList<SymbolTransTimeInfo>>() {
            }.getType());

            if (!ListUtils.isEmpty(symbolTransTimeInfos)) {
                for (int i = 0; i < symbolTransTimeInfos.size(); i++) {
                    SymbolTransTimeInfo symbolTransTimeInfo = symbolTransTimeInfos.get(i);
                    // The flag is overwritten on each pass, and the loop breaks on the first
                    // match, so the result is true when any window matches.
                    isTimeInRange = symbolTransTimeInfo.isBetweenTransTime(false);

                    if (isTimeInRange) {
                        break;
                    }
                }
            }
        }
        if (!isTimeInRange) {
            showHintDialog(getString(R.string.yd_prompt), getString(R.string.yd_current_time_cannot_recharge_operation), getString(R.string.yd_exit));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccessEvent paySuccessEvent) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("channel", "wechat");
        // The value is the amount in hundredths, so "12.5" gives 1250, and the channel is "wechat"
        // whatever method was used. Empty or non-numeric amount text throws NumberFormatException
        // before finish is reached.
        MobclickAgent.onEventValue(this, "charge", map, (int) (Double.valueOf(arrivalMoneyView.getText().toString().trim()) * 100));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fired on every resume, so tips, amounts, methods and time windows reload after returning
        // from a payment page. The replies can arrive in any order.
        requestPromptMsg(12);
        requestPromptMsg(11);
        requestPromptMsg(1);
        requestTransTimeLW();
        // The first resume is only counted; every later resume hides the payment web view.
        if (resumeCount > 0) {
            paymentWebView.setVisibility(View.GONE);
        } else {
            resumeCount++;
        }
    }


    void refreshPayTypes() {
        // Must come first: each button is a single instance, and addView throws
        // IllegalStateException for a child that still has a parent. For the same reason, a type
        // id listed twice would fail on its second add.
        payGroup.removeAllViews();
        // The list is ordered with PayTypeSort before buttons are added; a null list makes
        // Collections.sort throw NullPointerException.
        Collections.sort(MyApplication.payTypes, new PayTypeSort());
        // Only the entry at sorted index 0 can be preselected. If its id matches no branch, this
        // stays 0, and ids other than 1, 2, 3, 5, 6, 9, 10 and 12 add no button.
        int checoutId = 0;
        for (int i = 0; i < MyApplication.payTypes.size(); i++) {
            PayType payType = MyApplication.payTypes.get(i);
            String Title = payType.title;
            Integer payTypeId = payType.typeId;
            Integer index = payType.sortIndex;
            // Each id is paired with a fixed button and copied into that button's static type
            // code: 1 with paytmPayButton, 2 with qqPayButton, 3 union, 5 wechat, 6 intBanking, 9
            // payin, 10 thailand, 12 p2pBanking.
            if (payTypeId == 1) {
                paytmPayType = payTypeId;
                if (i == 0) {
                    payInTipView.setVisibility(View.GONE);
                    phoneEmailLayout.setVisibility(View.GONE);
                    upiPaytmLayout.setVisibility(View.GONE);
                    selectedPayType = paytmPayType;
                    checoutId = R.id.radio_paytm_pay;
                }
                paytmPayButton.setText(Title);
                payGroup.addView(paytmPayButton);
            } else if (payTypeId == 2) {
                qqPayType = payTypeId;
                if (i == 0) {
                    payInTipView.setVisibility(View.GONE);
                    selectedPayType = qqPayType;
                    checoutId = R.id.radio_qq_pay;
                }
                qqPayButton.setText(Title);
                payGroup.addView(qqPayButton);
            } else if (payTypeId == 3) {
                unionPayType = payTypeId;
                if (i == 0) {
                    payInTipView.setVisibility(View.GONE);
                    phoneEmailLayout.setVisibility(View.VISIBLE);
                    upiPaytmLayout.setVisibility(View.GONE);
                    selectedPayType = unionPayType;
                    checoutId = R.id.radio_union_pay;
                }
                unionPayButton.setText(Title);
                payGroup.addView(unionPayButton);
            } else if (payTypeId == 5) {
                wechatPayType = payTypeId;
                if (i == 0) {
                    payInTipView.setVisibility(View.GONE);
                    phoneEmailLayout.setVisibility(View.GONE);
                    upiPaytmLayout.setVisibility(View.GONE);
                    selectedPayType = wechatPayType;
                    checoutId = R.id.radio_wechat_pay;
                }
                wechatPayButton.setText(Title);
                payGroup.addView(wechatPayButton);
            } else if (payTypeId == 6) {
                intBankingPayType = payTypeId;
                if (i == 0) {
                    payInTipView.setVisibility(View.VISIBLE);
                    phoneEmailLayout.setVisibility(View.GONE);
                    upiPaytmLayout.setVisibility(View.GONE);
                    selectedPayType = intBankingPayType;
                    checoutId = R.id.radio_int_banking_pay;
                }
                intBankingPayButton.setText(Title);
                payGroup.addView(intBankingPayButton);
            } else if (payTypeId == 9) {
                payinPayType = payTypeId;
                if (i == 0) {
                    payInTipView.setVisibility(View.GONE);
                    phoneEmailLayout.setVisibility(View.GONE);
                    upiPaytmLayout.setVisibility(View.GONE);
                    selectedPayType = payinPayType;
                    checoutId = R.id.radio_payin_pay;
                }
                payinPayButton.setText(Title);
                payGroup.addView(payinPayButton);
            } else if (payTypeId == 10) {
                thailandPayType = payTypeId;
                if (i == 0) {
                    payInTipView.setVisibility(View.GONE);
                    phoneEmailLayout.setVisibility(View.GONE);
                    selectedPayType = thailandPayType;
                    checoutId = R.id.radio_thailand_pay;
                }
                thailandPayButton.setText(Title);
                payGroup.addView(thailandPayButton);
            } else if (payTypeId == 12) {
                p2pBankingPayType = payTypeId;
                if (i == 0) {
                    phoneEmailLayout.setVisibility(View.GONE);
                    selectedPayType = p2pBankingPayType;
                    checoutId = R.id.radio_p2p_banking_pay;
                }
                p2pBankingPayButton.setText(Title);
                payGroup.addView(p2pBankingPayButton);
            }
        }
        // Checking the button fires the payGroup listener, which sets selectedPayType and the
        // input rows again for that id.
        payGroup.check(checoutId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetSyInitializeSuccess getSyInitializeSuccess) {
        // Rebuilds the method list when initialization data arrives through EventBus, in addition
        // to the refresh after a type-1 prompt reply.
        refreshPayTypes();
    }


    private void submitRecharge() {

        // Phone and email are only required while their row is visible, which only the union
        // choice causes.
        if (phoneEmailLayout.getVisibility() == View.VISIBLE) {
            if (phoneEdit.getText().toString().trim().equals("")) {
                ToastUtil.show("Please enter the phone number");
                return;
            }

            if (emailEdit.getText().toString().trim().equals("")) {
                ToastUtil.show("Please input your email");
                return;
            }
        }

        if (selectedPayType != 0) {
            // The button stays disabled until onResult or onDataLoaded for API type 59 restores
            // it.
            disableConfirmButton();
            AddRecharge addRecharge = new AddRecharge();
            addRecharge.UserID = userId;
            addRecharge.Timestamp = BaseTools.getTimestamp();
            // The amount is sent exactly as displayed, for example "100.0" when it was picked from
            // the grid.
            addRecharge.Money = arrivalMoneyView.getText().toString();
            addRecharge.PayType = selectedPayType;
            addRecharge.SysType = 1;
            addRecharge.MobilePhone = phoneEdit.getText().toString().trim();
            addRecharge.Email = emailEdit.getText().toString().trim();
            presenter = new PresenterServiceData(TopUpActivity.this);
            presenter.setView(this);
            try {
                presenter.submitAddRecharge(addRecharge);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            ToastUtil.show("Please select mode of payment");
        }

    }


    /**
     * 初始化国家电话区号
     */
    private void initCountrySpinner() {

        // All setup sits in one try, so a malformed country list is only printed.
        try {
            if (MyApplication.countryCodes != null) {
                final String[] mItems = new String[MyApplication.countryCodes.size()];
                for (int index = 0; index < MyApplication.countryCodes.size(); index++) {
                    // The first code becomes the default countryCode, matching the setSelection(0)
                    // below.
                    if (index == 0) {
                        countryCode = "+" + MyApplication.countryCodes.get(index).Code;
                    }
                    mItems[index] = "+" + MyApplication.countryCodes.get(index).Code;
                }
                ArrayAdapter spinner_adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, mItems);
                spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
                // With a single code, a fixed text replaces the spinner; the adapter is still set
                // on the hidden spinner.
                if (MyApplication.countryCodes.size() == 1) {
                    phoneCodeView.setVisibility(View.VISIBLE);
                    countrySpinner.setVisibility(View.GONE);
                    phoneCodeView.setText(countryCode);
                }
                countrySpinner.setAdapter(spinner_adapter);

                countrySpinner.setSelection(0, true);
                // Keeps countryCode in step with the selected item text, for example "+91".
                countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        countrySpinner.setSelection(position, true);
                        countryCode = parent.getItemAtPosition(position).toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                // Without a country list, only the fixed text with the default "+91" is shown.
                countrySpinner.setVisibility(View.GONE);
                phoneCodeView.setVisibility(View.VISIBLE);
                countrySpinner.setVisibility(View.GONE);
                phoneCodeView.setText(countryCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startPaytmTransaction(ResponsePayTm responsePayTm) {

        // The amount is truncated to two decimals with RoundingMode.DOWN, so 100.999 becomes
        // "100.99" and 5 becomes "5.00".
        final PaytmOrder paytmOrder = new PaytmOrder(responsePayTm.orderid, responsePayTm.mid, responsePayTm.txnToken, responsePayTm.amount.setScale(2, RoundingMode.DOWN).toString(), responsePayTm.callbackurl);
        // Every override except onTransactionResponse sends its text to the server through
        // reportPayResult before toasting it; the success response is only toasted.
        TransactionManager transactionManager = new TransactionManager(paytmOrder, new PaytmPaymentTransactionCallback() {
            @Override
            public void a(String forMerchant) {
                reportPayResult(forMerchant);
                ToastUtil.show(forMerchant);
            }

            @Override
            public void networkNotAvailable() {
                //Notifying user about Network Disconnection
                ToastUtil.show("Network Unavailable");
                reportPayResult("Network Unavailable");
            }

            @Override
            public void onErrorLoadingWebPage(int onWebError, String inErrorMessage, String url) {
                reportPayResult(inErrorMessage);
                ToastUtil.show(inErrorMessage);
            }

            @Override
            public void onTransactionCancel(String inErrorMessage, Bundle inErrorBundle) {
                reportPayResult(inErrorMessage);
                ToastUtil.show(inErrorMessage);
            }

            @Override
            public void e(String response) {
                reportPayResult(response);
                ToastUtil.show(response);
            }


            @Override
            public void f(String forMerchant) {
                reportPayResult(forMerchant);
                ToastUtil.show(forMerchant);
            }

            @Override
            public void onBackPressedCancelTransaction() {
                //Transaction Cancelled When User Click on Back Button.
                reportPayResult("Cancel transaction");
                ToastUtil.show("Cancel transaction");
            }

            @Override
            public void onTransactionResponse(Bundle inResponse) {
                ToastUtil.show(getString(R.string.operation_successful));
            }
        });
        // The screen result also returns to onActivityResult with paytmRequestCodeValue.
        transactionManager.startTransaction(this, paytmRequestCodeValue);
    }


    private void startPaytmSdkTransaction(ResponsePayTm responsePayTm) {

        // Stored before the build because onOptionSelected later needs the same order data.
        paytmResponse = responsePayTm;
        // The amount is passed as a double after the same truncation, so 100.999 becomes 100.99.
        PaytmSDK.Builder builder = new PaytmSDK.Builder(
                this,
                responsePayTm.mid,
                responsePayTm.orderid,
                responsePayTm.txnToken,
                responsePayTm.amount.setScale(2, RoundingMode.DOWN).doubleValue(),
                new PaytmSDKCallbackListener() {
                    // Each callback toasts and then clears paytmSdk; this flow never calls
                    // reportPayResult.
                    @Override
                    public void networkError() {
                        ToastUtil.show("Network Unavailable");
                        paytmSdk.clear();
                    }

                    @Override
                    public void onBackPressedCancelTransaction() {
                        ToastUtil.show("Cancel transaction");
                        paytmSdk.clear();
                    }

                    @Override
                    public void onGenericError(int errorCode, String errorMessage) {
                        ToastUtil.show(errorMessage);
                        paytmSdk.clear();
                    }

                    @Override
                    public void onTransactionResponse(TransactionInfo transactionData) {
                        Log.d("测试", transactionData.getResultInfo().getResultMsg());
                        ToastUtil.show(transactionData.getResultInfo().getResultMsg());
                        paytmSdk.clear();
                    }
                });

        builder.setMerchantCallbackUrl(responsePayTm.callbackurl);

        builder.setAssistEnabled(true);

        // Must be built before startTransaction, and the callbacks above read this field when they
        // clear it.
        paytmSdk = builder.build();

        try {
            // Starts a UPI collect request with the address typed into upiEdit, passed as it is
            // even when empty. Failures are only printed, so the user sees no message.
            UpiCollectRequestModel collectRequest = new UpiCollectRequestModel(
                    "HYBRID",
                    upiEdit.getText().toString().trim(),
                    true);

            paytmSdk.startTransaction(context, collectRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 上报支付结果
     *
     * @param Result
     */
    private void reportPayResult(String Result) {
        // Reports a result text with the stored tradeId. Any exception is swallowed, so a failed
        // report leaves no trace on screen.
        try {
            AppPayCallBean appPayCallBean = new AppPayCallBean();
            appPayCallBean.Timestamp = BaseTools.getTimestamp();
            appPayCallBean.Result = Result;
            appPayCallBean.TradeId = tradeId;
            appPayCallBean.UserId = userId;
            presenter = new PresenterServiceData(TopUpActivity.this);
            presenter.setView(this);
            presenter.submitPayCallback(appPayCallBean);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With data present, the SDK's merchant message extra is toasted; a null intent shows
        // nothing.
        if (requestCode == paytmRequestCodeValue && data != null) {
            String message = data.getStringExtra("nativeSdkForMerchantMessage");
            ToastUtil.show(message);
        } else if (187 == requestCode) {
            if (data != null) {
                data.getStringExtra("Status");
            }
        }
    }

    /**
     * The page URL travels to H5PayDemoActivity in the "url" extra, and the activity is started
     * with request code 100.
     */
    public void openH5Pay(String url, int requestCode) {
        Intent intent = new Intent(this, H5PayDemoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        startActivityForResult(intent, 100);
    }

    /**
     * @return 按条目数计算 grid view 的高度（每行 3 个）
     */
    private int calculateGridHeight(int count) {
        // rows = ceil(count / 3) and height = rows * 40 dp + (rows - 1) * 10 dp, so a count of 4
        // gives 2 rows and 90 dp. The caller passes size + 1 for a non-empty list, so count is
        // never below 2.
        int itemCountPerRow = 3;
        int paddingSpace = 10;
        int itemHeight = 40;
        int grideViewHeight = ((count / itemCountPerRow) + (((count % itemCountPerRow) != 0) ? 1 : 0));
        grideViewHeight = (int) UiUtil.dp2px(itemHeight) * grideViewHeight + (int) UiUtil.dp2px(paddingSpace) * (grideViewHeight - 1);
        return grideViewHeight;
    }

    private void hideLoading(){
        // Private name for BaseActivity's dismissLoadingDialog, used by onResult and the type-38
        // reply.
        super.dismissLoadingDialog();
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the grid. Values are
     * read back from each view's tag, not from getItem.
     */
    private class BaseMoneyAdapter extends BaseAdapter {
        List<Double> money;

        BaseMoneyAdapter(List<Double> money) {
            this.money = new ArrayList<>();
            this.money.addAll(money);
        }

        @Override
        public int getCount() {
            return money.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            double value = money.get(position);
            CheckBox checkBox;
            // Reuses a recycled CheckBox when one is offered. A reused box keeps its checked state
            // and listener; only its text and tag change.
            if (convertView instanceof CheckBox) {
                checkBox = (CheckBox) convertView;
            } else {
                checkBox = createAmountCheckBox();
            }
            // String.valueOf prints 100 as "100.0", and the listener copies the same form into
            // arrivalMoneyView, which passes the confirm button's decimal check.
            checkBox.setText(String.valueOf(value));
            checkBox.setTag(value);
            return checkBox;
        }
    }

    private CheckBox createAmountCheckBox() {
        CheckBox checkBox = new CheckBox(this);
        ViewGroup.LayoutParams params = createAmountLayoutParams();
        checkBox.setLayoutParams(params);
        checkBox.setBackgroundResource(R.drawable.selector_money_amount);
        // Removing the button drawable leaves the selector background as the only sign of the
        // checked state.
        checkBox.setButtonDrawable(null);
        checkBox.setGravity(Gravity.CENTER);

        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        ColorStateList colorStateList = getResources().getColorStateList(R.color.selector_main_page_chart_radio_button_text_color);
        checkBox.setTextColor(colorStateList);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps a single amount selected by unchecking every other CheckBox child.
                // getChildCount only covers views currently attached to the grid, and unchecking
                // leaves arrivalMoneyView at the last chosen amount.
                if (isChecked) {
                    for (int i = 0; i < amountGridView.getChildCount(); i++) {
                        View view = amountGridView.getChildAt(i);
                        if ((view instanceof CheckBox) && (buttonView != view)) {
                            CheckBox checkBox1 = (CheckBox) view;
                            if (checkBox1.isChecked()) {
                                checkBox1.setChecked(false);
                            }
                        }
                    }
                    Log.d(tag, "onCheckedChanged: buttonView.getTag(): " + buttonView.getTag());
                    arrivalMoneyView.setText(String.valueOf(buttonView.getTag()));
                }
            }
        });

        return checkBox;

    }

    private ViewGroup.LayoutParams createAmountLayoutParams() {
        // GridView children need AbsListView.LayoutParams; each cell is 100 by 34 dp.
        ViewGroup.LayoutParams params = new AbsListView.LayoutParams((int) UiUtil.dp2px(100), (int) UiUtil.dp2px(34));
        return params;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Follows the same steps as Activity's default: report user interaction on press, let the
        // window handle the event first, and fall back to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            onUserInteraction();
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void onOptionSelected(UpiOptionsModel upiOptions) {

        // Called when a UPI app is picked in PayTmDialog. It relies on paytmResponse and paytmSdk
        // having been set by startPaytmSdkTransaction.
        try {

            upiIntentRequest = new UpiIntentRequestModel(
                    "HYBRID",
                    upiOptions.getAppName(),
                    upiOptions.getResolveInfo().activityInfo);

            // The HTTP call runs on a background thread because Android forbids network access on
            // the main thread; the SDK is started back on the UI thread afterwards.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The request body has the shape {"head": {txnToken, channelId}, "body":
                        // {request fields}}, with the keys exactly as written below.
                        JSONObject body = new JSONObject();
                        JSONObject head = new JSONObject();
                        JSONObject requestData = new JSONObject();

                        requestData.put("requestType", "NATIVE");
                        requestData.put("mid", paytmResponse.mid);
                        requestData.put("orderId", paytmResponse.orderid);
                        requestData.put("paymentMode", "EMI");
                        requestData.put("isSBSettingEnabled ", true);

                        head.put("txnToken", paytmResponse.txnToken);
                        head.put("channelId", " WEB");

                        body.put("body", requestData);
                        body.put("head", head);

                        String sb = body.toString();

                        // mid and orderId are sent both in the query string and in the body.
                        URL url = new URL("https://securegw-stage.paytm.in/theia/api/v1/processTransaction?mid=" + paytmResponse.mid + "&orderId=" + paytmResponse.orderid);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        try {
                            conn.setRequestMethod("POST");
                            conn.setRequestProperty("Content-Type", "application/json");
                            conn.setDoOutput(true);
                            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                            try {
                                wr.writeBytes(sb);
                            } finally {
                                wr.close();
                            }

                            // Only the first line of the reply is read and printed, and it is not
                            // parsed. An HTTP error status makes getInputStream throw IOException,
                            // which leads to the failure toast.
                            InputStream in = conn.getInputStream();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                            try {
                                String st = reader.readLine();
                                if (st != null) {
                                    System.out.append("Response----------: " + st);
                                }
                            } finally {
                                reader.close();
                            }
                        } finally {
                            conn.disconnect();
                        }
                        // Reached only when the POST completed without exception, whatever the
                        // reply said.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                paytmSdk.startTransaction(context, upiIntentRequest);
                            }
                        });

                    } catch (IOException | JSONException ex) {
                        ex.printStackTrace();
                        // Only IO and JSON errors are caught here; the failure toast is shown back
                        // on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(getString(R.string.yd_pay_for_failure));
                            }
                        });
                    }

                }
            });
            thread.start();

            // The dialog closes right after the thread starts, without waiting for the reply.
            if (payTmDialog != null) {
                payTmDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
