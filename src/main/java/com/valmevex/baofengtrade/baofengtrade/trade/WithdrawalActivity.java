/*
 * Runs the withdrawal screen. On create, and again on every resume after the first, it sends
 * requests for the balance, the bound bank card, trading-time lists, prompt text and today's
 * withdrawal figures, each through a new PresenterServiceData. Answers return to onDataLoaded and
 * errors to onResult, and the int code tells which answer arrived. Submitting is a chain: the
 * button checks the amount against the loaded balance, then requests the fee and shows a confirm
 * dialog with it. After that it checks phone verification before sending the withdrawal. A daily
 * 900-second first-recharge countdown runs alongside.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newcaoguo.easyrollingnumber.view.ScrollingDigitalAnimation;
import com.umeng.analytics.MobclickAgent;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.adapter.WithdrawMarqueeAdapter;
import com.valmevex.baofengtrade.baofengtrade.application.MyApplication;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.baofengtrade.fragment.layoutmanager0.LinearLayoutManagerWrapper;
import com.valmevex.baofengtrade.baofengtrade.utils.ListUtils;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.baofengtrade.view.WarmTipsDialog;
import com.valmevex.baofengtrade.baofengtrade.view.WithDrawCashDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.AddWithdraw;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetFeeWithdrawBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetFeeWithdrawReques;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetPromptMsgRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetPromptResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.LsTranTime;
import com.valmevex.baofengtrade.model.Entity.DataMD.LsTranTimeLW;
import com.valmevex.baofengtrade.model.Entity.DataMD.MyBankCardRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.MyBankCardResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseEntity;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseTranTime;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseUserBalance;
import com.valmevex.baofengtrade.model.Entity.DataMD.SymbolTransTimeInfo;
import com.valmevex.baofengtrade.model.Entity.DataMD.SymbolTransTimeLWInfoDetail;
import com.valmevex.baofengtrade.model.Entity.DataMD.UserBalance;
import com.valmevex.baofengtrade.model.Entity.DataMD.WithdrawalDataRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.WithdrawalDateBean;
import com.valmevex.baofengtrade.model.Utils.StringUtils;
import com.valmevex.baofengtrade.model.Utils.TimeUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements NetworkView so each presenter can call back into onDataLoaded on success and onResult
 * on error, with errorVer naming the request.
 */
public class WithdrawalActivity extends BaseActivity implements View.OnClickListener, NetworkView {

    /**
     * The three account fields are filled from the bank-card answer and read when submitting;
     * requestWithdrawFee stops while any of them is empty.
     */
    public EditText accountNameInput;
    public EditText accountNumberInput;
    public EditText documentCodeInput;
    private EditText withdrawalValueInput;
    private TextView balanceView;
    private TextView maxAmountView;
    private TextView withdrawButton;
    private RecyclerView annotationList;
    private MarqueeView<ConstraintLayout, WithdrawalDateBean.WithdrawalMarqueeBean> marqueeView;
    private ScrollingDigitalAnimation todayNumberAnimation;
    /**
     * Stays null until the balance answer arrives, and the withdraw click shows an error while it
     * is null.
     */
    private ResponseUserBalance userBalance;
    private RecycleWithDrawAnnotattionAdapter annotationAdapter;
    private ImageView customerServiceImage;
    private ImageView newcomerImage;
    private TextView rechargeTimerView;
    private CountDownTimer countDownTimer;
    /**
     * Holds only the most recently created presenter, because every load replaces it; the list
     * below keeps all of them.
     */
    private PresenterServiceData presenter;
    /**
     * Every presenter created by this screen, so all of them can be detached at destroy.
     */
    private final List<PresenterServiceData> presenters = new ArrayList<>();
    /**
     * Amount text sent with the last withdrawal submit.
     */
    private String submittedAmount;
    /**
     * Read once when the activity object is built, 0 when nothing is stored, and sent with every
     * request.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);
    /**
     * Stays null until the bank-card answer arrives; it is passed to the confirm dialog together
     * with the amount and fee.
     */
    private MyBankCardResponse bankCardInfo = null;
    /**
     * Lets onResume skip its reload on the first resume, which directly follows onCreate and its
     * loads.
     */
    private int resumeCount = 0;
    /**
     * Counts withdrawal-data answers so the marquee is rebuilt only on some of them.
     */
    private int flipCount = 0;
    /**
     * Last total received, starting at zero, so the first answer animates up from 0.
     */
    private BigDecimal totalMoney = BigDecimal.ZERO;
    /**
     * Bank sent with a withdrawal; it stays 1 unless a bound card with all three account values
     * was loaded.
     */
    private int bankId = 1;
    /**
     * Finishes the screen when it gets a message whose what is 1; other messages are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                WithdrawalActivity.this.finish();
            }
        }
    };


    protected void initData() {
    }

    /**
     * Looks up every view, so it must run before onInit and before the loads, which use these
     * fields.
     */
    protected void initViews() {
        accountNameInput = (EditText) findViewById(R.id.edt_namne_akun_bank);
        accountNumberInput = (EditText) findViewById(R.id.edt_akun_bank);
        documentCodeInput = (EditText) findViewById(R.id.edt_ifsc_code);
        withdrawalValueInput = (EditText) findViewById(R.id.edWithdrawalValue);
        balanceView = (TextView) findViewById(R.id.txtMoney);
        maxAmountView = (TextView) findViewById(R.id.tv_total);
        withdrawButton = (TextView) findViewById(R.id.tvWithDrawCashOk);
        SharedPreferencesUserMgr.getInt("IsSendReport", 0);
        annotationList = (RecyclerView) findViewById(R.id.lvWithdrawAnnotations);
        marqueeView = (MarqueeView) findViewById(R.id.marqueeView);
        todayNumberAnimation = (ScrollingDigitalAnimation) findViewById(R.id.sda_withdraw_today_nubmer);
        customerServiceImage = (ImageView) findViewById(R.id.img_customer_service);
        newcomerImage = (ImageView) findViewById(R.id.newcomer_utoppt);
        rechargeTimerView = (TextView) findViewById(R.id.tv_recharge_timer);
    }

    /**
     * Rolls the displayed number from start to end over 2000 ms.
     */
    public void setTodayNumber(String start, String end) {
        todayNumberAnimation.setDuration(2000);
        todayNumberAnimation.setNumberString(start, end);
    }

    @Override
    protected void onInit() {
        // Wires the clicks to onClick and attaches a watcher that normalises the amount while it
        // is typed.
        newcomerImage.setOnClickListener(this);
        findViewById(R.id.imgVwithdrawalBack).setOnClickListener(this);
        findViewById(R.id.tvWithDrawCashOk).setOnClickListener(this);
        findViewById(R.id.rlBack).setOnClickListener(this);
        maxAmountView.setOnClickListener(this);
        withdrawalValueInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals. For "12.345" the point is at index 2, so three
                // digits follow it and the text is cut at 2+3, giving "12.34".
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    // setText calls this watcher again with the shorter text, which now passes the
                    // check; the cursor moves to the end.
                    withdrawalValueInput.setText(s);
                    withdrawalValueInput.setSelection(s.length());
                }
                // A lone point becomes "0." with the cursor placed after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    withdrawalValueInput.setText(s);
                    withdrawalValueInput.setSelection(2);
                }
                // Blocks a leading zero before another digit: "05" is reset to "0", while "0.5"
                // passes because its second character is the point.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        withdrawalValueInput.setText(s.subSequence(0, 1));
                        withdrawalValueInput.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        customerServiceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WaiterActivity.start(WithdrawalActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
            case R.id.imgVwithdrawalBack:
                finish();
                break;
            case R.id.newcomer_utoppt:
                // Opens the top-up screen from the newcomer icon.
                TopUpActivity.start2(v.getContext());
                break;
            // Checks run in order: malformed decimal, empty input, missing balance, then amount
            // above balance. Only when all pass is the fee requested.
            case R.id.tvWithDrawCashOk:
                if (withdrawalValueInput.getText().toString().contains(".")) {
                    // "12." splits into one part, ".5" has an empty first part and "1.2.3" has
                    // three parts; each ends the click without any message.
                    String[] strs = withdrawalValueInput.getText().toString().split("\\.");
                    if (strs.length != 2) {
                        return;
                    }
                    if (strs[0].equals("") || strs[1].equals("")) {
                        return;
                    }
                }
                if (withdrawalValueInput.getText().toString().trim().length() == 0) {
                    showErrorDialog(getString(R.string.yd_prompt), getString(R.string.please_enter_withdrawal_balance), getString(R.string.yd_confirm));
                    return;
                }
                // The balance may still be loading or may have failed; without it no comparison is
                // possible.
                if (userBalance == null) {
                    showErrorDialog(getString(R.string.yd_prompt), getString(R.string.failed_to_get_balance), getString(R.string.yd_confirm));
                    return;
                }
                double balance = userBalance.Balance;

                // An amount equal to the balance is allowed; only a strictly larger amount is
                // refused.
                if (Double.parseDouble(withdrawalValueInput.getText().toString().trim()) > balance) {
                    showErrorDialog(getString(R.string.yd_prompt), getString(R.string.yd_lack_of_balance), getString(R.string.yd_confirm));
                } else {
                    requestWithdrawFee();
                }
                break;
            case R.id.tv_total:
                // Copies the displayed balance text into the amount box, where the watcher then
                // applies its trimming.
                withdrawalValueInput.setText(balanceView.getText());
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must exist before onInit wires them; after that all loads start and the countdown
        // begins.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        initData();
        initViews();
        onInit();
        loadUserBalance();
        loadBankCard();
        loadTransTimeLw();
        loadPromptMsg(2);
        loadWithdrawalData();
        startFirstRechargeCountdown();
    }

    @Override
    protected void onDestroy() {
        // Clears the view on every presenter made by this screen, so their later answers no longer
        // reach it.
        if (presenter != null) {
            presenter.setView(null);
        }
        for (PresenterServiceData p : presenters) {
            p.setView(null);
        }
        // Stops the countdown, whose ticks would otherwise keep updating this screen's views after
        // destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each later return to the screen reloads everything except the countdown.
        if (resumeCount > 0) {
            loadUserBalance();
            loadBankCard();
            loadTransTimeLw();
            loadPromptMsg(2);
            loadWithdrawalData();
        } else {
            // The counter only ever reaches 1, which is all the check above needs.
            resumeCount++;
        }
    }

    @Override
    public void onResult(String message, int errorVer, int errorCode) {
        // 登录失效或被挤下线时交由基类处理
        if (!message.equals("Login is invalid, please log in again") && !message.equals("Your account has been logged in to another location and you are forced to be offline. If it is not your operation, please change the password in time.Please ask for our customer service if you need for help.")) {
            // Code 60 brings the button back, because submitAddWithdraw disabled it; error code 22
            // there shows a dialog that leads to the main screen instead of a toast.
            switch (errorVer) {
                case 60:
                    enableWithdrawButton();
                    if (errorCode == 22) {
                        showHintAndGoHome(getString(R.string.yd_prompt), message, getString(R.string.withrawal_prompt_trade));
                        return;
                    }
                    break;
                default:
            }

            // 7 is the bank-card request and 46 the fee request; both opened the loading dialog.
            if (errorVer == 7 || errorVer == 46) {
                dismissLoadingDialog();
            }
            // These two messages end silently, after the loading dialog has already been closed.
            if ("Signature exception".equals(message) || "Network anomaly".equals(message)) {
                return;
            }
            // Any other error message is toasted using the application context.
            Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
        } else {
            super.onResult(message, errorVer, errorCode);
        }

    }

    @Override
    public void onDataLoaded(Object response, int errorVer) {
        dismissLoadingDialog();
        switch (errorVer) {
            case 7: {
                dismissLoadingDialog();
                // The fields are cleared first, so a reload without a usable card leaves them
                // empty rather than showing old values.
                accountNameInput.setText("");
                accountNumberInput.setText("");
                documentCodeInput.setText("");
                bankCardInfo = (MyBankCardResponse) response;
                // Only status 100 fills or locks the fields; any other status leaves them empty,
                // with their enabled state unchanged.
                if (bankCardInfo.Status == 100) {
                    // IsAllowEdit decides whether the user may type account details. Both branches
                    // fill the fields only when a card is bound and all three values are
                    // non-empty.
                    if (bankCardInfo.IsAllowEdit) {
                        if (bankCardInfo.IsBindBankCard == 1 &&
                                !TextUtils.isEmpty(bankCardInfo.AccountName) &&
                                !TextUtils.isEmpty(bankCardInfo.AccountNumber) &&
                                !TextUtils.isEmpty(bankCardInfo.DocumenCode)) {
                            bankId = bankCardInfo.BankID;
                            accountNameInput.setText(bankCardInfo.AccountName);
                            accountNumberInput.setText(bankCardInfo.AccountNumber);
                            documentCodeInput.setText(bankCardInfo.DocumenCode);
                        }
                        accountNameInput.setEnabled(true);
                        accountNumberInput.setEnabled(true);
                        documentCodeInput.setEnabled(true);
                    } else {
                        accountNameInput.setEnabled(false);
                        accountNumberInput.setEnabled(false);
                        documentCodeInput.setEnabled(false);
                        if (bankCardInfo.IsBindBankCard == 1 &&
                                !TextUtils.isEmpty(bankCardInfo.AccountName) &&
                                !TextUtils.isEmpty(bankCardInfo.AccountNumber) &&
                                !TextUtils.isEmpty(bankCardInfo.DocumenCode)) {
                            bankId = bankCardInfo.BankID;
                            accountNameInput.setText(bankCardInfo.AccountName);
                            accountNumberInput.setText(bankCardInfo.AccountNumber);
                            documentCodeInput.setText(bankCardInfo.DocumenCode);
                        }
                    }
                }
            }
            break;
            case 29: {
                GetPromptResponse promptResponse = (GetPromptResponse) response;
                if (promptResponse.PromptMsg != null && !promptResponse.PromptMsg.equals("")) {
                    // The prompt text is split on "||", one row per piece: "a||b" gives rows "a"
                    // and "b". A null or empty text keeps the old list.
                    String[] prompts = promptResponse.PromptMsg.split("\\|\\|");
                    // A new adapter is built on every prompt answer, replacing the old rows.
                    annotationAdapter = new RecycleWithDrawAnnotattionAdapter(prompts);
                    annotationList.setAdapter(annotationAdapter);
                    LinearLayoutManagerWrapper layoutManagerWrapper = new LinearLayoutManagerWrapper(this);
                    annotationList.setLayoutManager(layoutManagerWrapper);
                }
            }
            break;
            case 46:
                // The fee answer opens the confirm dialog; if the cast fails, the error is printed
                // and nothing opens.
                try {
                    GetFeeWithdrawBean getFeeWithdrawBean = (GetFeeWithdrawBean) response;
                    showWithdrawCashDialog(getFeeWithdrawBean.WithdrawFee);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 50: {
                // Stored for the balance check made on the withdraw click.
                userBalance = (ResponseUserBalance) response;
                balanceView.setText(StringUtils.formatAmount(userBalance.Balance));
            }
            break;
            case 54: {
                checkTransactionTime(response);
            }
            break;
            case 55: {
                ResponseTranTime responseTranTime = (ResponseTranTime) response;
                boolean inTransTime = false;
                // A zero total skips parsing, so the screen counts as outside every window.
                if (responseTranTime.TotalsNumber != 0) {
                    Gson gson = new Gson();
                    ArrayList<SymbolTransTimeLWInfoDetail> lsSymbolTransTimeInfos = gson.fromJson(responseTranTime.DataList, new TypeToken<ArrayList<SymbolTransTimeLWInfoDetail>>() {
                    }.getType());
                    for (int i = 0; i < lsSymbolTransTimeInfos.size(); i++) {
                        SymbolTransTimeLWInfoDetail transTimeInfoDetailTemp = lsSymbolTransTimeInfos.get(i);
                        // A window counts only when start and end are non-zero and the current
                        // time lies strictly between them; the first match stops the loop.
                        if (transTimeInfoDetailTemp.StartTime != 0 && transTimeInfoDetailTemp.EndTime != 0
                                && transTimeInfoDetailTemp.StartTime < BaseTools.currentTime()
                                && BaseTools.currentTime() < transTimeInfoDetailTemp.EndTime) {
                            inTransTime = true;
                            break;
                        }
                    }
                }
                // Inside such a window withdrawing is refused with a dialog; outside it,
                // loadTransTimeRecord asks for the next time list.
                if (inTransTime) {
                    showHintDialog(getString(R.string.yd_prompt), getString(R.string.withdrawal_operation_cannot_carried_current_time), getString(R.string.yd_exit));
                } else {
                    loadTransTimeRecord();
                }
            }
            break;
            case 60:
                enableWithdrawButton();
                // The button comes back before the result is read, so a failed submit can be
                // retried.
                ResponseEntity responseEntity = (ResponseEntity) response;
                Map<String, String> values = new HashMap<>();
                values.put("channel", "bank");
                // Analytics value is the amount in hundredths, truncated by the int cast; 12.5
                // gives 1250. It reads the amount text that was submitted.
                MobclickAgent.onEventValue(this, "withdraw", values, (int) (Double.valueOf(submittedAmount.trim()) * 100));
                // Status 100 shows the server message with the one-time tips; any other status
                // shows it in a plain hint dialog.
                if (responseEntity.Status == 100) {
                    showWarmTipsHint(getString(R.string.yd_prompt), responseEntity.Message, getString(R.string.yd_confirm));
                } else {
                    showHintDialog(getString(R.string.yd_prompt), responseEntity.Message, getString(R.string.yd_confirm));
                }
                break;
            case 72:
                try {
                    WithdrawalDateBean withdrawalBean = (WithdrawalDateBean) response;
                    // Rolls from the last total to the new one, both truncated: 1234.99 shows as
                    // "1234".
                    setTodayNumber(totalMoney.setScale(0, RoundingMode.DOWN).toPlainString(), withdrawalBean.TotalMoney.setScale(0, RoundingMode.DOWN).toPlainString());
                    totalMoney = withdrawalBean.TotalMoney;
                    flipCount++;
                    // flipCount values 1, 11, 21 and so on leave remainder 1, so the marquee is
                    // rebuilt on the first answer and on every tenth one after it.
                    if (flipCount % 10 == 1) {
                        setupMarquee(withdrawalBean.WithdrawalModels);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
        }
    }

    /**
     * Replaces the marquee data with a new factory that flips every 5000 ms with a 1000 ms
     * animation.
     */
    private void setupMarquee(List<WithdrawalDateBean.WithdrawalMarqueeBean> list) {
        MarqueeFactory<ConstraintLayout, WithdrawalDateBean.WithdrawalMarqueeBean> marqueeFactory = new WithdrawMarqueeAdapter(this);
        marqueeFactory.setData(list);
        marqueeView.setMarqueeFactory(marqueeFactory);
        marqueeView.setFlipInterval(5000);
        marqueeView.setAnimDuration(1000);
        marqueeView.startFlipping();
    }

    private void startFirstRechargeCountdown() {
        // The key includes today's date text, so the start time is stored on the first visit each
        // day and reused on later visits that day.
        String key = "FirstRechargeTime" + TimeUtil.currentDateText();
        long lastTime = SharedPreferencesTradeMgr.getLong(key, 0);
        if (lastTime == 0) {
            lastTime = BaseTools.currentTime();
            SharedPreferencesTradeMgr.putLong2(key, lastTime);
        }
        // 首充倒计时 900 秒
        long expiredTime = 900L - (BaseTools.currentTime() - lastTime);
        // The code treats currentTime as seconds. Stored at T and revisited at T+300, 600 seconds
        // remain, giving a 600000 ms timer; at 900 or more elapsed, the icon and label are hidden.
        if (expiredTime > 0) {
            // Any earlier timer is cancelled so only one updates the label.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(expiredTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int skipSeconds = (int) (millisUntilFinished / 1000);
                    // Saves the remaining seconds under a key that has no date in it.
                    SharedPreferencesTradeMgr.putInt2("FirstRechargeTime", skipSeconds);
                    // Pads minutes and seconds to two digits: 605 s gives "10:05" and 65 s gives
                    // "01:05".
                    String minutes = skipSeconds / 60 >= 10 ? skipSeconds / 60 + "" : "0" + skipSeconds / 60;
                    String seconds = skipSeconds % 60 >= 10 ? skipSeconds % 60 + "" : "0" + skipSeconds % 60;
                    rechargeTimerView.setText(minutes + ":" + seconds);
                }

                @Override
                public void onFinish() {
                    // When the time runs out, the newcomer icon and label disappear for the rest
                    // of the visit.
                    newcomerImage.setVisibility(View.GONE);
                    rechargeTimerView.setVisibility(View.GONE);
                    cancel();
                }
            };
            countDownTimer.start();
            rechargeTimerView.setVisibility(View.VISIBLE);
            newcomerImage.setVisibility(View.VISIBLE);
        } else {
            rechargeTimerView.setVisibility(View.GONE);
            newcomerImage.setVisibility(View.GONE);
        }
    }

    /**
     * Confirm step after the fee arrives; the dialog gets the bank card, the typed amount and the
     * fee.
     */
    private void showWithdrawCashDialog(BigDecimal WithdrawFee) {
        final WithDrawCashDialog dialog = new WithDrawCashDialog(this, bankCardInfo,
                withdrawalValueInput.getText().toString(), WithdrawFee);
        // Not cancelable, so only its two buttons close it.
        dialog.setCancelable(false);
        dialog.setClickListener(new WithDrawCashDialog.OnDrawCashClickClickListener() {

            @Override
            public void onExit() {
                dialog.dismiss();
            }

            @Override
            public void onSure() {
                // A stored 0 shows the phone-verification dialog instead of submitting. When
                // nothing is stored, the default 1 lets the submit go ahead.
                if (SharedPreferencesUserMgr.getInt("IsSendReport", 1) == 0) {
                    showVerifyPhoneDialog(getString(R.string.yd_prompt), getString(R.string.must_verify_mobile_phone_withdrawal), getString(R.string.yd_confirm));
                } else {
                    submitAddWithdraw();
                }
                // The confirm dialog closes after either branch has started.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Opens this screen from any context.
     */
    public static void start3(Context context) {
        context.startActivity(createIntent(context));
    }

    @Override
    public void showHintDialog(String title, String message, String buttonText) {
        if (isFinishing()) {
            return;
        }
        final HintDialog dialog = new HintDialog(this, title, message, buttonText);
        dialog.setCancelable(false);
        // Confirm goes to bank binding only when message is the unbound-card text.
        dialog.setOnDialogBtnClickListener(new BindBankCardHintListener(this, message, dialog));

        dialog.show();
    }


    /**
     * Greys the button and makes it unclickable while a withdrawal is pending.
     */
    private void disableWithdrawButton() {
        withdrawButton.setBackgroundColor(getResources().getColor(R.color.tc_dialog_top));
        withdrawButton.setTextColor(getResources().getColor(R.color.tc_menu));
        withdrawButton.setClickable(false);
    }

    /**
     * Restores the normal look and clickability after a withdrawal answer or error.
     */
    private void enableWithdrawButton() {
        withdrawButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_yellow_cycle));
        withdrawButton.setTextColor(getResources().getColor(R.color.tc_yellow_bg_text));
        withdrawButton.setClickable(true);
    }

    /**
     * Requires all three account fields to be filled; otherwise it shows the card-info error and
     * sends nothing.
     */
    private void requestWithdrawFee() {
        if (!TextUtils.isEmpty(accountNameInput.getText())
                && !TextUtils.isEmpty(accountNumberInput.getText())
                && !TextUtils.isEmpty(documentCodeInput.getText())) {
            showLoadingDialog();
            GetFeeWithdrawReques requestGetFeeWithdraw = new GetFeeWithdrawReques();
            requestGetFeeWithdraw.Timestamp = BaseTools.currentTime();
            // The amount goes through StringUtils.formatAmount and is parsed back, so that
            // helper's output must stay a plain number.
            requestGetFeeWithdraw.Money = Double.valueOf(StringUtils.formatAmount(Double.valueOf(withdrawalValueInput.getText().toString())));
            requestGetFeeWithdraw.UserId = userId;
            // Each request gets its own presenter; adding it to the list lets onDestroy detach it.
            presenter = new PresenterServiceData(this);
            presenter.setView(this);
            presenters.add(presenter);
            try {
                presenter.submitFeeWithdraw(requestGetFeeWithdraw);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            showErrorDialog(getString(R.string.yd_prompt), getString(R.string.failed_obtain_bank_card_information), getString(R.string.yd_confirm));
        }
    }

    /**
     * Sends the raw amount text, unlike the fee request, and disables the button until code 60
     * returns.
     */
    private void submitAddWithdraw() {
        disableWithdrawButton();
        AddWithdraw addWithdraw = new AddWithdraw();
        addWithdraw.UserID = userId;
        addWithdraw.Money = withdrawalValueInput.getText().toString();
        // Saved so the analytics on the result use the amount that was actually sent.
        submittedAmount = addWithdraw.Money;
        addWithdraw.PayType = 1;//默认类型
        addWithdraw.Timestamp = BaseTools.currentTime();
        // bankId is 1 unless the bank-card answer supplied one.
        addWithdraw.BankID = bankId;
        addWithdraw.AccountName = accountNameInput.getText().toString().trim();
        addWithdraw.AccountNumber = accountNumberInput.getText().toString().trim();
        addWithdraw.DocumenCode = documentCodeInput.getText().toString().trim();
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        presenters.add(presenter);
        try {
            presenter.submitAddWithdraw(addWithdraw);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirm records 996 under SKIP_FROM, opens MainActivity and closes this screen; cancel only
     * closes the dialog.
     */
    protected void showHintAndGoHome(String title, String message, String buttonText) {
        if (isFinishing()) {
            return;
        }
        final HintDialog dialog = new HintDialog(this, title, message, buttonText);
        dialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                int skpFlag = 996;
                SharedPreferencesTradeMgr.putInt2("SKIP_FROM", skpFlag);
                Intent intent = new Intent(WithdrawalActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    protected void showErrorDialog(String title, String message, String buttonText) {
        if (isFinishing()) {
            return;
        }
        final HintDialog dialog = new HintDialog(this, title, message, buttonText);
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

    /**
     * Either button shows WarmTipsDialog only while FirstWithdraw is still 0.
     */
    protected void showWarmTipsHint(String title, String message, String buttonText) {
        final HintDialog dialog = new HintDialog(this, title, message, buttonText);
        dialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                if (SharedPreferencesTradeMgr.getInt("FirstWithdraw", 0) == 0) {
                    new WarmTipsDialog(WithdrawalActivity.this).show();
                    // The flag is set after showing, so later withdrawals skip the tips.
                    SharedPreferencesTradeMgr.putInt2("FirstWithdraw", 1);
                }
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
                if (SharedPreferencesTradeMgr.getInt("FirstWithdraw", 0) == 0) {
                    new WarmTipsDialog(WithdrawalActivity.this).show();
                    SharedPreferencesTradeMgr.putInt2("FirstWithdraw", 1);
                }
            }
        });

        dialog.show();
    }


    /**
     * Confirm leaves for CheckTelephoneActivity and closes this screen, so the typed amount is not
     * kept.
     */
    protected void showVerifyPhoneDialog(String title, String message, String buttonText) {
        final HintDialog dialog = new HintDialog(this, title, message, buttonText);
        dialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                CheckTelephoneActivity.start(WithdrawalActivity.this);
                WithdrawalActivity.this.finish();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Holds the single text view of a prompt row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView annotationText;

        public ViewHolder(View view) {
            super(view);
            annotationText = (TextView) view.findViewById(R.id.tvWithDrawAnnotation);
        }
    }

    private static Intent createIntent(Context context) {
        Intent intent = new Intent(context, WithdrawalActivity.class);
        return intent;
    }

    /**
     * Shows one piece of the split prompt text per row.
     */
    class RecycleWithDrawAnnotattionAdapter extends RecyclerView.Adapter<ViewHolder> {

        private String[] annotationLines;

        public RecycleWithDrawAnnotattionAdapter(String[] annotationLines) {
            super();
            this.annotationLines = annotationLines;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // A null piece leaves the row's text unchanged.
            if (annotationLines[i] != null) {
                viewHolder.annotationText.setText(annotationLines[i]);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(MyApplication.getInstance());
            View view = layoutInflater.inflate(R.layout.item_annotation4withdraw, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // A null array gives an empty list.
            return this.annotationLines != null ? annotationLines.length : 0;
        }

    }

    /**
     * Sent only after the LW answer found no blocking window. It asks with Type 2 and the current
     * cycle.
     */
    private void loadTransTimeRecord() {
        LsTranTime lsTranTime = new LsTranTime();
        lsTranTime.UserID = userId;
        lsTranTime.Type = 2;
        lsTranTime.Cycle = BaseTools.currentCycle();
        lsTranTime.Timestamp = BaseTools.currentTime();
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        presenters.add(presenter);
        try {
            presenter.submitTranTime(lsTranTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Here the sense is reversed: being outside every listed trading time blocks withdrawal. A
     * zero total or an empty list counts as outside, so the dialog shows.
     */
    private void checkTransactionTime(Object response) {
        ResponseTranTime responseTranTime = (ResponseTranTime) response;

        boolean inTransTime = false;

        if (responseTranTime.TotalsNumber != 0) {
            Gson gson = new Gson();
            ArrayList<SymbolTransTimeInfo> lsSymbolTransTimeInfos =
                    gson.fromJson(responseTranTime.DataList, new TypeToken<ArrayList<SymbolTransTimeInfo>>() {
                    }.getType());
            if (!ListUtils.isEmpty(lsSymbolTransTimeInfos)) {
                for (int i = 0; i < lsSymbolTransTimeInfos.size(); i++) {
                    SymbolTransTimeInfo transTimeInfoDetailTemp = lsSymbolTransTimeInfos.get(i);
                    // Each entry decides through its own isBetweenTransTime; the first true value
                    // stops the loop.
                    inTransTime = transTimeInfoDetailTemp.isBetweenTransTime(false);
                    if (inTransTime) {
                        break;
                    }
                }
            }
        }
        // 不在交易时间内不能取款
        if (!inTransTime) {
            showHintDialog(getString(R.string.yd_prompt), getString(R.string.withdrawal_operation_cannot_carried_current_time), getString(R.string.yd_exit));
        }
    }

    /**
     * Asks for the LW time list with Type 2, on create and on each later resume.
     */
    private void loadTransTimeLw() {
        LsTranTimeLW lsTranTime = new LsTranTimeLW();
        lsTranTime.UserID = userId;
        lsTranTime.Type = 2;
        lsTranTime.Timestamp = BaseTools.currentTime();
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        presenters.add(presenter);
        try {
            presenter.submitTranTimeLW(lsTranTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadBankCard() {
        // The bank-card answer or error, code 7, closes this loading dialog.
        showLoadingDialog();
        MyBankCardRequest myBankCardRequest = new MyBankCardRequest();
        myBankCardRequest.Timestamp = BaseTools.currentTime();
        myBankCardRequest.UserID = userId;
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        presenters.add(presenter);
        try {
            presenter.submitMyBankCard(myBankCardRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The screen always asks with type 2; the answer fills the prompt list.
     */
    private void loadPromptMsg(int type) {
        GetPromptMsgRequest getPromptMsgRequest = new GetPromptMsgRequest();
        getPromptMsgRequest.Timestamp = BaseTools.currentTime();
        getPromptMsgRequest.type = type;
        getPromptMsgRequest.UserID = userId;
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        presenters.add(presenter);
        try {
            presenter.submitGetPromptMsg(getPromptMsgRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Today's withdrawal total and the latest withdrawals; the answer arrives as 72.
     */
    private void loadWithdrawalData() {
        WithdrawalDataRequest withdrawalDataRequest = new WithdrawalDataRequest();
        withdrawalDataRequest.UserID = userId;
        withdrawalDataRequest.Timestamp = BaseTools.currentTime();
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        presenters.add(presenter);
        try {
            presenter.submitWithdrawalData(withdrawalDataRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The local request object shares the field's name; the field itself is set only when the
     * balance answer arrives.
     */
    private void loadUserBalance() {
        UserBalance userBalance = new UserBalance();
        userBalance.UserID = userId;
        userBalance.Timestamp = BaseTools.currentTime();
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        presenters.add(presenter);
        try {
            presenter.submitUserBalance(userBalance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
