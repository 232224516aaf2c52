/*
 * Shows one limited-time order as a dialog-styled activity and follows it until it settles. start
 * packs the order into extras, and onCreate renders them, records the id in
 * currentTradingLimitedId and starts the countdown. When the countdown ends, requestResult asks
 * for the order's history, and onResult reposts it every second while the server has not settled.
 * onDataLoaded then hands the settled order to showResult, and onDestroy stops the timer and the
 * retries and releases the shared id.
 */
package com.valmevex.baofengtrade.baofengtrade.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.application.MyApplication;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.RespTradingLimitedHistory;
import com.valmevex.baofengtrade.model.Entity.DataMD.TradingLimitedHistory;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTradingLimitedInfo;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

/**
 * 订单结果: the order just placed (PayDialog) or a tapped position (OrderFragment), shown like a
 * dialog. It tells the position list to reload (a new order joins it), counts the remaining
 * seconds down, then asks the server for the settlement (63), again every second while the reply
 * is "Order information not found", shows win, loss or draw and tells the order and history lists
 * to reload.
 */
public class BattleDialogActivity extends BaseActivity implements View.OnClickListener, NetworkView {

    /**
     * The order shown here; OrderFragment shows no toast of its own for it. 0 when none is shown.
     */
    public static int currentTradingLimitedId;

    /**
     * Read once, when the activity object is built, from the stored "UserID" (0 if none); every
     * request from this screen carries this value.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);
    private PresenterServiceData presenter;
    private CountDownTimer countDownTimer;
    /**
     * The field initialiser creates it on the main thread, so retries run there and may touch the
     * views.
     */
    private Handler retryHandler = new Handler();
    private int tradingLimitedId;
    private TextView remainingText;
    private TextView priceLabelText;
    private TextView currentPriceText;
    private TextView resultText;

    /**
     * @param action    1 = up, otherwise down
     * @param remaining seconds until the order closes
     */
    public static void start(Context context, int action, long remaining, double amount, double openPrice,
                             double currentPrice, int tradingLimitedId, String symbol) {
        // onCreate reads these extras back under the same keys; a missing one falls back to action
        // 1 (up), id 0, remaining 0 and prices 0.
        Intent intent = new Intent(context, BattleDialogActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("remaining", remaining);
        intent.putExtra("amount", amount);
        intent.putExtra("openPrice", openPrice);
        intent.putExtra("currentPrice", currentPrice);
        intent.putExtra("tradingLimitedId", tradingLimitedId);
        intent.putExtra("symbol", symbol);
        context.startActivity(intent);
    }

    private Runnable requestResult = new Runnable() {
        @Override
        public void run() {
            // Each run builds a new request, so every retry carries the current time in seconds
            // rather than the time of the first try.
            TradingLimitedHistory obj = new TradingLimitedHistory();
            obj.UserID = userId;
            obj.OrderID = tradingLimitedId;
            obj.Timestamp = BaseTools.getCurrentSeconds();
            // The presenter is rebuilt on every run with this activity as its view, so its replies
            // arrive in onResult and onDataLoaded.
            presenter = new PresenterServiceData(BattleDialogActivity.this);
            presenter.setView(BattleDialogActivity.this);
            // If submitting throws, the trace is printed and no retry is queued, since retries
            // come only from onResult.
            try {
                presenter.submitGetTradingLimitedHistory(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void startCountDown(long remaining) {
        // A zero or negative remaining time means the order has already closed, so the result is
        // asked for at once, without a timer.
        if (remaining <= 0) {
            remainingText.setText("0" + getString(R.string.yd_seconds));
            requestResult.run();
            return;
        }
        countDownTimer = new CountDownTimer(remaining * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: with 4300 ms left, (4300 + 999) / 1000 = 5. The
                // display therefore starts at the full remaining count and shows 1, not 0, during
                // the last second.
                remainingText.setText((millisUntilFinished + 999) / 1000 + getString(R.string.yd_seconds));
            }

            @Override
            public void onFinish() {
                remainingText.setText("0" + getString(R.string.yd_seconds));
                // The display is set to 0 here because, with the rounding up, the ticks never show
                // 0.
                requestResult.run();
            }
        };
        countDownTimer.start();
    }

    private void showResult(AppTradingLimitedInfo info) {
        priceLabelText.setText(getString(R.string.battle_close_price));
        currentPriceText.setText(String.valueOf(info.ClosePrice));
        // State 2 = won, 1 = lost, 0 = draw (the amount is refunded).
        switch (info.State) {
            // A win shows the profit in red and a loss shows in green, the same colours onCreate
            // gives the up and down directions.
            case 2:
                resultText.setText(getString(R.string.battle_win, StringUtils.formatAmount(info.Profit)));
                resultText.setTextColor(getResources().getColor(R.color.trade_red));
                break;
            case 1:
                resultText.setText(getString(R.string.battle_lose));
                resultText.setTextColor(getResources().getColor(R.color.trade_green));
                break;
            default:
                resultText.setText(getString(R.string.battle_draw));
                resultText.setTextColor(getResources().getColor(R.color.text_main));
                break;
        }
        // The settled order leaves the position list and enters the history list.
        MyApplication.getInstance().sendBroadcast(new Intent("com.valmevex.baofengtrade.GET_LIMIT_LIST"));
        MyApplication.getInstance().sendBroadcast(new Intent("com.valmevex.baofengtrade.GET_HISTORY_LIST"));
    }

    @Override
    public void onResult(String message, int code, int what) {
        super.onResult(message, code, what);
        // A reply that arrives while the screen is closing ends here, so no retry is queued for a
        // screen that is going away.
        if (isFinishing()) {
            return;
        }
        // Until the server has settled the order it answers "Order information not found".
        if ("Order information not found".equals(message)) {
            // Retries have no limit: one every second until another message arrives, the data
            // arrives or the screen closes.
            retryHandler.postDelayed(requestResult, 1000);
        } else if (!"Signature exception".equals(message) && !"Network anomaly".equals(message)) {
            // Any other message replaces the result text; the two excluded messages leave the
            // result view as it was.
            resultText.setText(message);
        }
    }

    @Override
    public void onDataLoaded(Object data, int what) {
        // 63 marks the reply to the history request; other codes are ignored here.
        if (what == 63) {
            RespTradingLimitedHistory res = (RespTradingLimitedHistory) data;
            // The order arrives as JSON in the envelope's Data field and is parsed into
            // AppTradingLimitedInfo before showResult reads State, Profit and ClosePrice.
            showResult(new Gson().fromJson(res.Data, AppTradingLimitedInfo.class));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvBattleClose) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dialog theme has a title bar; AppCompat takes the request only through its own call.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_battle);
        Intent intent = getIntent();
        int action = intent.getIntExtra("action", 1);
        tradingLimitedId = intent.getIntExtra("tradingLimitedId", 0);
        // This is set on every create, so the newest screen replaces any id an earlier screen
        // stored.
        currentTradingLimitedId = tradingLimitedId;

        ((TextView) findViewById(R.id.tvBattleSymbol)).setText(StringUtils.toText(intent.getStringExtra("symbol")));
        TextView directionText = findViewById(R.id.tvBattleDirection);
        if (action == 1) {
            directionText.setText(getString(R.string.yd_rose));
            directionText.setTextColor(getResources().getColor(R.color.trade_red));
        } else {
            directionText.setText(getString(R.string.yd_fall));
            directionText.setTextColor(getResources().getColor(R.color.trade_green));
        }
        ((TextView) findViewById(R.id.tvBattleAmount)).setText(StringUtils.formatAmount(intent.getDoubleExtra("amount", 0)));
        ((TextView) findViewById(R.id.tvBattleOpenPrice)).setText(String.valueOf(intent.getDoubleExtra("openPrice", 0)));
        priceLabelText = findViewById(R.id.tvBattlePriceLabel);
        currentPriceText = findViewById(R.id.tvBattleCurrentPrice);
        currentPriceText.setText(String.valueOf(intent.getDoubleExtra("currentPrice", 0)));
        remainingText = findViewById(R.id.tvBattleRemaining);
        resultText = findViewById(R.id.tvBattleResult);
        findViewById(R.id.tvBattleClose).setOnClickListener(this);

        MyApplication.getInstance().sendBroadcast(new Intent("com.valmevex.baofengtrade.GET_LIMIT_LIST"));
        startCountDown(intent.getLongExtra("remaining", 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the ticks and the request in onFinish, and removeCallbacks drops any
        // queued retry, so no new request starts after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        retryHandler.removeCallbacks(requestResult);
        // A later screen for another order may have taken the id over already.
        if (currentTradingLimitedId == tradingLimitedId) {
            currentTradingLimitedId = 0;
        }
    }
}
