/*
 * Shows an order dialog for a timed up or down trade. It reads the chosen symbol, time setting,
 * direction and price from its arguments, then builds a grid of preset amounts with a free-amount
 * field and a grid of coupons. It recomputes the displayed rate and predicted payout whenever the
 * amount or coupon choice changes. On open it chains trading-time checks through the presenter,
 * whose responses come back to onDataLoaded by request code, and it greys out the confirm button
 * when trading is closed. Confirm validates the amount and submits an AddOrder; the response logs
 * analytics, opens the battle screen and notifies the listener.
 */
package com.valmevex.baofengtrade.baofengtrade.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.baofengtrade.utils.DoubleUtils;
import com.valmevex.baofengtrade.baofengtrade.utils.ListUtils;
import com.valmevex.baofengtrade.baofengtrade.utils.UiUtil;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.AddOrder;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppTradingLimitedSettingsInfo;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppUserCouponInfo;
import com.valmevex.baofengtrade.model.Entity.DataMD.LsSymbolTranTime;
import com.valmevex.baofengtrade.model.Entity.DataMD.LsTranTime;
import com.valmevex.baofengtrade.model.Entity.DataMD.LsTranTimeLW;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseAddOrder;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseTranTime;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseUserCouponLs;
import com.valmevex.baofengtrade.model.Entity.DataMD.SymbolTransTimeInfo;
import com.valmevex.baofengtrade.model.Entity.DataMD.SymbolTransTimeLWInfoDetail;
import com.valmevex.baofengtrade.model.Entity.DataMD.UserCouponLs;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTradingLimitedSettingsRateListInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTradingLimitedSettingsTimeListInfo;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's NetworkView, so every request made here reports back through
 * onDataLoaded or onResult on this instance. Selection state is never stored in fields; it is read
 * back from the checked children of the two grids.
 */
public class PayDialogFragment extends DialogFragment implements View.OnClickListener, NetworkView {

    /**
     * Price-update message: obj carries the price as a boxed Double, arg1 is the direction (1 up,
     * 2 down) and arg2 is a goods index compared with goodsType.
     */
    private static final int MSG_UPDATE_NOW_PRICE = 1;
    /**
     * Polling message that re-posts itself every 100 ms to watch the screen position of the
     * free-amount field.
     */
    private static final int MSG_INCREASE_QUOTE = 2;

    private TextView buyRateView;
    private TextView addRateView;
    private TextView buyAllRateView;
    private TextView sureButton;
    private TextView nowPriceView;
    private ImageView nowPriceIcon;
    private TextView amountView;
    private GridView amountGrid;
    private EditText otherAmountEdit;

    private TextView couponTitleView;
    private GridView couponGrid;
    private TextView messageView;
    private TextView predictedMoneyView;

    /**
     * Must be set through setOnPayDialogListener before the close icon is tapped or an order
     * response arrives, because both paths call it directly.
     */
    private OnPayDialogListener listener;
    private BaseActivity activity;
    private PresenterServiceData presenter;

    /**
     * Order direction: 1 shows the red up label, 2 the green down label, and the value is sent as
     * AddOrder.Action.
     */
    private int orientation;
    /**
     * Index into timeSettingsList; it selects the TimeType, ProfitRate and prompt used for
     * display, coupon requests and the order.
     */
    private int photoType;
    /**
     * Index into tradingSettingsList for the symbol name, amounts and settings IDs; it is also
     * matched against the arg2 of price messages.
     */
    private int goodsType;
    private double latestPrice;
    private int rangeType;
    /**
     * ActivityID of the selected coupon, or 0 when none is in effect; it is sent with the order
     * and cleared by resetCouponSelection.
     */
    private int activityId;

    private View rootView;

    private ArrayList<AppTradingLimitedSettingsInfo> tradingSettingsList;
    private ArrayList<AppTradingLimitedSettingsTimeListInfo> timeSettingsList;
    private ArrayList<AppTradingLimitedSettingsRateListInfo> rateSettingsList;
    private String logTag = "PayDialog";
    /**
     * Read once when the fragment is constructed, with 0 as the default; every request built here
     * reuses this value.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);

    public PayDialogFragment() {
        this.latestPrice = 0;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * these view updates run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_UPDATE_NOW_PRICE:

                    // The cast unboxes obj, so a sender must put a Double there; any other type
                    // throws ClassCastException.
                    double realTimePrice = (double) msg.obj;
                    nowPriceView.setText(String.format("%.2f", realTimePrice));

                    // The price text updates for every message, but the colour and arrow change
                    // only when the message's goods index equals this dialog's goodsType.
                    if (goodsType == msg.arg2) {
                        // 1 up,2 down
                        if (msg.arg1 == 1) {

                            nowPriceView.setTextAppearance(activity, R.style.text_red);
                            nowPriceIcon.setImageResource(R.mipmap.up);
                        } else {
                            nowPriceView.setTextAppearance(activity, R.style.text_green);
                            nowPriceIcon.setImageResource(R.mipmap.down);
                        }
                    }

                    break;

                case MSG_INCREASE_QUOTE:

                    // Example: the first poll reads 1200, which also becomes initialInputY, and
                    // nothing is requested. A move to 800 is stored without a request, since the
                    // previous value equalled the initial one. Moving back to 1200 then triggers
                    // requestCouponList, because the previous value of 800 differs from the
                    // initial one.
                    if (lastInputY != getInputScreenY()) {
                        if (lastInputY > 0 && lastInputY != initialInputY) {
                            requestCouponList();
                        }
                        lastInputY = getInputScreenY();
                    }

                    // The re-post is unconditional, so once started this loop keeps running every
                    // 100 ms until the message is removed from the handler.
                    handler.sendEmptyMessageDelayed(MSG_INCREASE_QUOTE, 100);

                    break;
            }
        }
    };
    /**
     * Last screen Y read from the free-amount field; 0 means no reading yet, which blocks the
     * coupon refresh above.
     */
    private float lastInputY = 0;
    private float initialInputY = 0;

    /**
     * Shared by plain coupon checkboxes and by the checkbox inside each type-2 item layout. It
     * keeps at most one coupon checked and recomputes amount and profit for the new choice.
     */
    private CompoundButton.OnCheckedChangeListener couponCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // 恢复充值金额可选
            setAmountGridEnabled(true);

            // 切换优惠券时恢复充值金额
            messageView.setVisibility(View.GONE);
            updateProfitDisplay(String.valueOf(getSelectedAmount()), 0, 0);

            AppUserCouponInfo info = (AppUserCouponInfo) buttonView.getTag();
            if (isChecked) {

                // The parent lookup only matters for the checkbox inside an item layout, where it
                // finds that item's count field; the field is used only in the coupon_checkbox
                // branch below.
                View item = (View) buttonView.getParent();
                EditText amountEdit = item.findViewById(R.id.zy_amount_edit);
                // Unchecking another box re-enters this listener with isChecked false, which hides
                // and clears the count field of a type-2 item.
                for (int i = 0; i < couponGrid.getChildCount(); i++) {

                    View view = couponGrid.getChildAt(i);
                    if (view instanceof CheckBox && buttonView != view) {

                        CheckBox box = (CheckBox) view;
                        if (box.isChecked()) {
                            box.setChecked(false);
                        }
                    } else if (view instanceof LinearLayout) {

                        CheckBox box = view.findViewById(R.id.coupon_checkbox);
                        if (buttonView == box) {
                            continue;
                        }
                        box.setChecked(false);
                    }
                }

                // Type-2 item: the coupon info is read from the count field's tag, which holds the
                // same object createCouponItemView put on the checkbox.
                if (buttonView.getId() == R.id.coupon_checkbox) {

                    info = (AppUserCouponInfo) amountEdit.getTag();
                    Log.d(logTag, "onCheckedChanged: info.number: " + info.Number);

                    // The count field is prefilled with all available coupons and shown only when
                    // more than one exists. A Number of exactly 1 keeps it hidden and leaves
                    // activityId unchanged.
                    amountEdit.setText(String.valueOf(info.Number));
                    if (info.Number > 1) {
                        amountEdit.setVisibility(View.VISIBLE);
                        activityId = info.ActivityID;
                    } else if (info.Number == 0) {
                        activityId = 0;
                    }
                    // A type-2 coupon with no remaining count cannot be used for an amount under
                    // 100; the check is undone and the coupon's own Message is shown instead.
                    if (info.Number == 0 && isAmountBelowLimit()) {
                        buttonView.setChecked(false);
                        messageView.setText(info.Message);
                        messageView.setVisibility(View.VISIBLE);
                    } else {
                        updateProfitDisplay(String.valueOf(getSelectedAmount()), info.Number, info.CouponAmount);
                    }

                } else {

                    // A plain coupon: type 3 with zero count is refused with its message.
                    // Otherwise the preset amounts are locked and the order amount becomes the
                    // coupon value through applyCouponInfo.
                    info = (AppUserCouponInfo) buttonView.getTag();
                    if (info.CouponType == 3 && info.Number == 0) {
                        buttonView.setChecked(false);
                        messageView.setText(info.Message);
                        messageView.setVisibility(View.VISIBLE);
                    } else {
                        setAmountGridEnabled(false);
                        activityId = info.ActivityID;
                        applyCouponInfo(info);
                    }
                }

            } else {

                // Only type-2 items own a count field, so only they need it hidden and emptied
                // when unchecked.
                if (info.CouponType == 2) {
                    View item = (View) buttonView.getParent();
                    EditText amountEdit = item.findViewById(R.id.zy_amount_edit);
                    amountEdit.setVisibility(View.GONE);
                    amountEdit.setText("");
                }
            }

        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The title feature must be requested before the dialog's content is set, which is why
        // this comes before inflation.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.rootView = inflater.inflate(R.layout.dialog_buy, container);
        activity = (BaseActivity) getActivity();
        // Runs after rootView and activity are assigned, because it looks up views and reads
        // colours through both.
        initFromArguments();

        return this.rootView;
    }

    /**
     * Without arguments it returns before any view is bound, so the lists and view fields stay
     * null. The argument lists must be set before the grids lay out, since their cell views read
     * them.
     */
    private void initFromArguments() {

        Bundle args = getArguments();
        if (args == null) {
            return;
        }


        orientation = args.getInt("orientation");
        photoType = args.getInt("photoType");
        goodsType = args.getInt("goodsType");
        latestPrice = args.getDouble("latestPrice");
        // Unchecked casts: each Serializable argument must really be an ArrayList of the named
        // element type, or a ClassCastException occurs when it is used.
        tradingSettingsList = (ArrayList<AppTradingLimitedSettingsInfo>) args.getSerializable("appTransactionInfoList");
        timeSettingsList = (ArrayList<AppTradingLimitedSettingsTimeListInfo>) args.getSerializable("appTradingLimitedSettingsTimeListInfoList");
        rateSettingsList = (ArrayList<AppTradingLimitedSettingsRateListInfo>) args.getSerializable("appTradingLimitedSettingsRateListInfoList");


        buyRateView = rootView.findViewById(R.id.tvBuyRateCount);
        addRateView = rootView.findViewById(R.id.tvAddRateCount);
        buyAllRateView = rootView.findViewById(R.id.tvBuyAllRateCount);
        TextView rateMessageView = rootView.findViewById(R.id.tvOrderRule);

        sureButton = rootView.findViewById(R.id.btnDialogSure);
        ImageView exitButton = rootView.findViewById(R.id.ivDialogExit);

        nowPriceView = rootView.findViewById(R.id.tvNowPrice);
        nowPriceIcon = rootView.findViewById(R.id.imgVNowPhoto);

        TextView rangeView = rootView.findViewById(R.id.tvZhouqi);
        TextView goodsView = rootView.findViewById(R.id.tvGoodsType);
        TextView orientationView = rootView.findViewById(R.id.tvOrientation);

        amountView = rootView.findViewById(R.id.orderMoneyAmount);

        couponTitleView = rootView.findViewById(R.id.couponTitle);
        messageView = rootView.findViewById(R.id.tvMsg);
        predictedMoneyView = rootView.findViewById(R.id.predictedMoney);
        amountGrid = rootView.findViewById(R.id.amount_grid_view);
        couponGrid = rootView.findViewById(R.id.coupon_grid_view);

        initAmountGrid();

        exitButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);

        if (orientation == 1) {
            orientationView.setTextColor(activity.getResources().getColor(R.color.trade_red));
            orientationView.setText(getString(R.string.buy_up) + "▲");
        } else if (orientation == 2) {
            orientationView.setTextColor(activity.getResources().getColor(R.color.trade_green));
            orientationView.setText(getString(R.string.buy_down) + "▼");
        }
        // photoType and goodsType must be valid positions in their lists, or get throws
        // IndexOutOfBoundsException.
        rangeView.setText(timeSettingsList.get(photoType).TimeType + getString(R.string.yd_seconds));
        goodsView.setText(tradingSettingsList.get(goodsType).SymbolName);

        nowPriceView.setText(String.format("%.2f", latestPrice));

        // Starts the trading-time check chain and the first coupon fetch; the coupon request takes
        // its amount from amountView's current text.
        requestTransTimeLW();
        requestCouponList();

        rateMessageView.setText(timeSettingsList.get(photoType).ProfitRatePrompt);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The close icon only notifies the listener; dismissing the dialog is left to the
        // listener.
        if (id == R.id.ivDialogExit) {

            listener.onExit();

        } else if (id == R.id.btnDialogSure) {

            // A confirm tap is dropped when BaseTools.isFastClick(3) returns true, which blocks
            // repeated submissions.
            if (BaseTools.isFastClick(3)) {
                return;
            }

            // "0.00" is the text shown for a zero price, so it is treated as trading not open, and
            // the button is greyed and made unclickable.
            if (nowPriceView.getText().toString().equals("0.00")) {
                Toast.makeText(this.activity, this.getString(R.string.contract_has_not_yet_opened), Toast.LENGTH_SHORT).show();
                sureButton.setBackgroundColor(Color.GRAY);
                sureButton.setClickable(false);
                return;
            }
            if (TextUtils.isEmpty(nowPriceView.getText().toString())) {
                Toast.makeText(this.activity, activity.getString(R.string.please_enter_the_transaction_amount), Toast.LENGTH_SHORT).show();
                return;
            }
            submitOrder();
        }
    }

    @Override
    public void onDataLoaded(Object result, int requestCode) {

        // Each request code is routed to its own handler: 54, 55 and 56 are trading-time results,
        // 52 is the coupon list and 57 is the ResponseAddOrder. Any other code is ignored.
        switch (requestCode) {
            case 54:
                checkTransTimeOpen(result);
                break;
            case 55:
                checkTransTimeLW(result);
                break;
            case 56:
                checkTransTime(result);
                break;
            case 52:
                onCouponListResult(result);
                break;
            case 57:
                onOrderResult(result);
                break;
        }
    }

    @Override
    public void onResult(String msg, int requestCode, int resultCode) {

        // The order submit disabled the button and showed loading, so an order message must
        // restore it. Every message, whatever its code, is also shown as a toast.
        if (requestCode == 57) {
            enableSureButton();
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    private void onOrderResult(final Object result) {

        // Restores the button that submitOrder disabled before the rest of the response is
        // handled.
        enableSureButton();
        ResponseAddOrder response = (ResponseAddOrder) result;

        int moneyAmount = 0;
        try {
            // Converts the displayed amount to hundredths and truncates it: "12.50" gives 1250.
            // Text that cannot be parsed leaves 0.
            moneyAmount = (int) (Double.parseDouble(amountView.getText().toString()) * 100);
        } catch (Exception e) {

        }
        // 友盟统计
        Map<String, String> map = new HashMap<>();
        rangeType = getTimeType();
        map.put("rangeType", StringUtils.intToString(rangeType));
        MobclickAgent.onEvent(getContext(), "orderCount", map);

        // Chooses analytics events by coupon type. Type 2 reports couponType "1", type 1 reports
        // "2" and type 3 reports "3", each with the count from getCouponNumber. Only type 2 and
        // the no-coupon case also log the cash amount.
        int couponType = getSelectedCouponType();
        if (couponType == 2) {

            Map<String, String> timeMap = new HashMap<>();
            rangeType = getTimeType();
            timeMap.put("rangeType", StringUtils.intToString(rangeType));
            MobclickAgent.onEventValue(getContext(), "orderMoney", timeMap, moneyAmount);

            Map<String, String> couponMap = new HashMap<>();
            couponMap.put("couponType", StringUtils.intToString(1));
            MobclickAgent.onEventValue(getContext(), "orderCoupon", couponMap, getCouponNumber());

            Map<String, String> giftMap = new HashMap<>();
            MobclickAgent.onEventValue(getContext(), "gain_coupon", giftMap, getCouponNumber());
        } else if (couponType == 1) {

            Map<String, String> couponMap = new HashMap<>();
            couponMap.put("couponType", StringUtils.intToString(2));
            MobclickAgent.onEventValue(getContext(), "orderCoupon", couponMap, getCouponNumber());

            Map<String, String> giftMap = new HashMap<>();
            MobclickAgent.onEventValue(getContext(), "biying_coupon", giftMap, getCouponNumber());
        } else if (couponType == 3) {

            Map<String, String> couponMap = new HashMap<>();
            couponMap.put("couponType", StringUtils.intToString(3));
            MobclickAgent.onEventValue(getContext(), "orderCoupon", couponMap, getCouponNumber());

            Map<String, String> amountMap = new HashMap<>();
            MobclickAgent.onEventValue(getContext(), "direct_coupon", amountMap, getCouponNumber());
        } else if (couponType == 0) {

            Map<String, String> amountMap = new HashMap<>();
            rangeType = getTimeType();
            amountMap.put("rangeType", StringUtils.intToString(rangeType));
            MobclickAgent.onEventValue(getContext(), "orderMoney", amountMap, moneyAmount);
        }

        // The battle screen reads the coupon grid through getOrderAmount, so it opens before the
        // listener is told the order was placed.
        openBattleDialog(orientation, response.TradingLimitedID, response.CurrentPrice);
        listener.onOrderPlaced();
    }

    private void onCouponListResult(Object result) {

        ResponseUserCouponLs response = (ResponseUserCouponLs) result;
        Gson gson = new Gson();
        // A zero total only changes the title; any coupon grid already shown stays as it is.
        if (response.TotalsNumber != 0) {

            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // AppUserCouponInfo objects from the DataList JSON string.
            Type type = new TypeToken<ArrayList<AppUserCouponInfo>>() {
            }.getType();
            ArrayList<AppUserCouponInfo> list = gson.fromJson(response.DataList, type);
            showCouponList(list);
        } else {
            couponTitleView.setText(getString(R.string.there_are_no_coupons_yet));
        }
    }

    /**
     * Undoes disableSureButton: it hides the loading dialog and makes the button clickable again
     * with its normal colours.
     */
    private void enableSureButton() {

        activity.dismissLoadingDialog();
        sureButton.setText(getString(R.string.yd_confirm));
        sureButton.setBackgroundColor(activity.getResources().getColor(R.color.bc_dialog_bottom));
        sureButton.setTextColor(activity.getResources().getColor(R.color.tc_dialog_bottom));
        sureButton.setClickable(true);
    }

    /**
     * Starts as open, so a zero TotalsNumber leaves trading open. With entries it is open only if
     * any entry's isBetweenTransTime(true) holds, and an empty parsed list counts as closed.
     */
    private void checkTransTime(Object result) {

        ResponseTranTime response = (ResponseTranTime) result;

        boolean isOpen = true;
        if (response.TotalsNumber != 0) {

            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<SymbolTransTimeInfo>>() {
            }.getType();
            ArrayList<SymbolTransTimeInfo> list = gson.fromJson(response.DataList, type);

            if (!ListUtils.isEmpty(list)) {

                isOpen = false;
                for (int i = 0; i < list.size(); i++) {

                    SymbolTransTimeInfo info = list.get(i);
                    isOpen = info.isBetweenTransTime(true);
                    if (isOpen) {
                        break;
                    }
                }
            } else {
                isOpen = false;
            }
        }

        if (!isOpen) {
            showContractNotOpened();
        }
    }

    private void checkTransTimeLW(Object result) {

        ResponseTranTime response = (ResponseTranTime) result;

        // Trading is blocked when any entry has nonzero start and end times and the current
        // timestamp lies strictly between them. Example: Start 100 and End 200 with a timestamp of
        // 150 blocks trading. The timestamp must use the same units as these fields.
        boolean shouldShowNotOpened = false;
        if (response.TotalsNumber != 0) {

            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<SymbolTransTimeLWInfoDetail>>() {
            }.getType();
            ArrayList<SymbolTransTimeLWInfoDetail> list = gson.fromJson(response.DataList, type);

            for (int i = 0; i < list.size(); i++) {

                SymbolTransTimeLWInfoDetail info = list.get(i);
                if (info.StartTime != 0 && info.EndTime != 0 && info.StartTime < BaseTools.getTimestamp() && BaseTools.getTimestamp() < info.EndTime) {
                    shouldShowNotOpened = true;
                    break;
                }
            }
        }

        if (shouldShowNotOpened) {
            showContractNotOpened();
        } else {
            // When no blocking window applies, the chain moves on to the general trading-time
            // request, and the confirm button's click listener is attached again.
            requestTransTime();
            sureButton.setOnClickListener(this);
        }
    }

    /**
     * Starts as closed, so a zero TotalsNumber or an empty list shows the not-opened state. Any
     * entry whose isBetweenTransTime(false) holds counts as open and leads to the symbol
     * trading-time request.
     */
    private void checkTransTimeOpen(Object result) {

        ResponseTranTime response = (ResponseTranTime) result;

        boolean isOpen = false;
        if (response.TotalsNumber != 0) {

            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<SymbolTransTimeInfo>>() {
            }.getType();
            ArrayList<SymbolTransTimeInfo> list = gson.fromJson(response.DataList, type);

            if (!ListUtils.isEmpty(list)) {

                for (int i = 0; i < list.size(); i++) {

                    SymbolTransTimeInfo info = list.get(i);
                    isOpen = info.isBetweenTransTime(false);
                    if (isOpen) {
                        break;
                    }
                }
            }
        }

        if (!isOpen) {
            showContractNotOpened();
        } else {
            requestSymbolTransTime();

        }
    }

    /**
     * Clears only activityId and the message line; it leaves the checked state of coupon boxes
     * unchanged.
     */
    private void resetCouponSelection() {
        activityId = 0;
        messageView.setVisibility(View.GONE);
    }

    private boolean isAmountBelowLimit() {
        // getSelectedAmount returns 0 when nothing is chosen, so an empty selection also counts as
        // below the limit.
        return getSelectedAmount() < 100;
    }

    /**
     * Text that cannot be parsed counts as 0: "abc" and "0" give false, while "0.5" gives true.
     */
    private boolean isPositiveAmount(CharSequence s) {

        double amount = 0;
        try {
            amount = Double.parseDouble(s.toString());
        } catch (Exception e) {

        }

        return amount > 0;
    }

    /**
     * Uses the same grey look as disableSureButton but shows no loading dialog; only
     * enableSureButton makes the button clickable again.
     */
    private void showContractNotOpened() {
        sureButton.setText(getString(R.string.contract_has_not_yet_opened));
        sureButton.setBackgroundColor(activity.getResources().getColor(R.color.tc_dialog_top));
        sureButton.setTextColor(activity.getResources().getColor(R.color.tc_menu));
        sureButton.setClickable(false);
    }

    /**
     * Blocks further taps while an order is in flight; onResult for request 57 or onOrderResult
     * undoes it.
     */
    private void disableSureButton() {

        activity.showLoadingDialog();
        sureButton.setText(getString(R.string.yd_confirm));
        sureButton.setBackgroundColor(activity.getResources().getColor(R.color.tc_dialog_top));
        sureButton.setTextColor(activity.getResources().getColor(R.color.tc_menu));
        sureButton.setClickable(false);
    }

    /**
     * Used when a coupon alone pays for the order: the base rate applies with no tier bonus.
     * Example: 2 coupons of 10 at a rate of 80 give an amount of 20 and a predicted 16. The rate
     * is divided as a float.
     */
    private void applyCouponInfo(AppUserCouponInfo info) {

        int foundationRate = timeSettingsList.get(photoType).ProfitRate;
        buyRateView.setText(foundationRate + "%");
        buyAllRateView.setText(foundationRate + "%");
        addRateView.setText("");

        amountView.setText(StringUtils.formatDouble(info.Number * 1.0 * info.CouponAmount));
        double predictedMoney = info.Number * info.CouponAmount * (foundationRate / 100f);
        predictedMoneyView.setText(StringUtils.formatDouble(predictedMoney));
    }

    private void setAmountGridEnabled(boolean isEnabled) {

        // getChildCount covers only the views currently attached to the grid, so cells created
        // later keep their default enabled state.
        for (int i = 0; i < amountGrid.getChildCount(); i++) {
            amountGrid.getChildAt(i).setEnabled(isEnabled);
        }
    }

    /**
     * Shows the amount and computes the payout as amount + (coupon count × coupon value + amount)
     * × rate / 100. The rate is the base ProfitRate plus the bonus of the first tier where
     * AmountStart ≤ amount < AmountEnd. Example: amount 100, base 80, a tier 100–500 adding 5, no
     * coupon: 100 + 100 × 0.85 = 185.
     */
    private void updateProfitDisplay(String amountText, int couponNumber, double couponMoney) {

        amountView.setText(amountText);
        double selectedAmount;
        int totalRate;

        try {

            selectedAmount = Double.valueOf(amountText);
            amountView.setText(String.format("%.2f", selectedAmount));
            // With a zero amount the display shows the coupon total instead. Example: 3 coupons of
            // 10 show 30.00.
            if (selectedAmount == 0) {
                amountView.setText(String.format("%.2f", couponNumber * couponMoney));
            }

            totalRate = timeSettingsList.get(photoType).ProfitRate;
            int rateMatchIndex = 0;
            for (int i = 0; i < rateSettingsList.size(); i++) {

                AppTradingLimitedSettingsRateListInfo info = rateSettingsList.get(i);
                if (selectedAmount >= info.AmountStart && selectedAmount < info.AmountEnd) {
                    if (info.ProfitRate == 0) {
                        buyRateView.setText(totalRate + "%");
                        addRateView.setText("");
                    } else {
                        buyRateView.setText(totalRate + "% + ");
                        addRateView.setText(info.ProfitRate + "%");
                    }
                    totalRate += info.ProfitRate;
                    buyAllRateView.setText(totalRate + "%");
                    break;
                }
                rateMatchIndex++;
            }
            // The index reaches the list size only when the loop ends without a break, meaning no
            // tier matched, so only the base rate is shown.
            if (rateMatchIndex == rateSettingsList.size()) {
                buyRateView.setText(totalRate + "%");
                buyAllRateView.setText(totalRate + "%");
                addRateView.setText("");
            }

            double predictedMoney = selectedAmount + (couponNumber * couponMoney + selectedAmount) * totalRate / 100.0;
            String predictedMoneyText = StringUtils.formatDouble(predictedMoney);
            predictedMoneyView.setText(predictedMoneyText);

        } catch (NullPointerException e) {

            // A NullPointerException, for example from a null rateSettingsList, falls back to the
            // base rate with no tier bonus, using the same payout formula.
            selectedAmount = Double.valueOf(amountText);
            totalRate = timeSettingsList.get(photoType).ProfitRate;
            double predictedMoney = selectedAmount + (couponNumber * couponMoney + selectedAmount) * totalRate / 100.0;
            String predictedMoneyText = StringUtils.formatDouble(predictedMoney);
            buyRateView.setText(totalRate + "%");
            buyAllRateView.setText(totalRate + "%");
            addRateView.setText("");
            predictedMoneyView.setText(predictedMoneyText);
        } catch (Exception e) {

            // Any other failure, such as a NumberFormatException on empty or non-numeric text,
            // shows a predicted value of 0.00 while amountView keeps the raw text set above.
            e.printStackTrace();
            predictedMoneyView.setText("0.00");
        }
    }

    private void showCouponList(List<AppUserCouponInfo> list) {
        // A fresh adapter means new, unchecked coupon views, so the old activityId and message are
        // cleared to match.
        resetCouponSelection();
        couponGrid.setAdapter(new CouponAdapter(list));
    }

    /**
     * Type-2 coupons get an inflated item with a count field; every other type gets a single
     * checkbox. A new view is built on each getView call.
     */
    private class CouponAdapter extends BaseAdapter {

        List<AppUserCouponInfo> coupons = new ArrayList<>();

        CouponAdapter(List<AppUserCouponInfo> list) {
            coupons = list;
        }

        @Override
        public int getCount() {
            return coupons.size();
        }

        @Override
        public AppUserCouponInfo getItem(int position) {
            return coupons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            AppUserCouponInfo info = getItem(position);

            if (info.CouponType == 2) {
                return createCouponItemView(info);
            }

            CheckBox box = createCouponCheckBox(info);
            box.setOnCheckedChangeListener(couponCheckListener);

            return box;
        }
    }

    /**
     * Reverses the comma-separated InvestmentAmount and appends "0" as a placeholder for the
     * free-amount field. Example: "10,50,100" becomes 100, 50, 10, "0".
     */
    private void initAmountGrid() {

        String[] amounts = tradingSettingsList.get(goodsType).InvestmentAmount.split(",");
        List<String> reverseAmounts = new ArrayList<>();
        for (int i = amounts.length - 1; i >= 0; i--) {
            reverseAmounts.add(amounts[i]);
        }

        reverseAmounts.add("0");

        BaseMoneyAdapter adapter = new BaseMoneyAdapter(reverseAmounts);
        amountGrid.setAdapter(adapter);
    }

    /**
     * The last position always becomes the free-amount EditText, so the "0" placeholder is never
     * shown as text.
     */
    private class BaseMoneyAdapter extends BaseAdapter {

        List<String> items;

        BaseMoneyAdapter(List<String> amounts) {
            items = new ArrayList<>();
            items.addAll(amounts);
        }

        @Override
        public int getCount() {
            return items.size();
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

            if (position == getCount() - 1) {

                // Each getView call for the last position replaces the shared otherAmountEdit
                // field with a new EditText.
                otherAmountEdit = createOtherAmountEdit();
                otherAmountEdit.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Every keystroke recomputes the payout for the typed amount with no
                        // coupon.
                        updateProfitDisplay(s.toString(), 0, 0);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        if (!TextUtils.isEmpty(s) && isPositiveAmount(s)) {

                            // Caps typed amounts at 5000: "6000" becomes "5000" with the cursor
                            // after its 4 characters. The setText call runs this watcher again.
                            if (Double.parseDouble(s.toString()) > 5000) {
                                otherAmountEdit.setText("5000");
                                otherAmountEdit.setSelection(4);
                            }
                            // Keeps the preset grid in step with the typed value: typing "50"
                            // checks the "50" box, which runs that box's own listener.
                            checkAmountBox(s.toString());
                        }
                    }
                });
                otherAmountEdit.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // Returning false lets the touch go on to normal focus and editing.
                        otherAmountEdit.getInputType();
                        return false;
                    }
                });

                return otherAmountEdit;
            }

            CheckBox checkBox = createAmountCheckBox(items.get(position));
            return checkBox;
        }
    }

    private void checkAmountBox(String amount) {

        for (int i = 0; i < amountGrid.getChildCount(); i++) {

            View view = amountGrid.getChildAt(i);
            if (view instanceof CheckBox) {

                CheckBox box = (CheckBox) view;
                // Unchecks every preset that does not match, so text with no matching preset
                // leaves no preset checked.
                if (TextUtils.equals(box.getText(), amount)) {
                    box.setChecked(true);
                } else {
                    box.setChecked(false);
                }
            }
        }
    }

    private CheckBox createAmountCheckBox(String amount) {

        CheckBox checkBox = new CheckBox(getContext());
        AbsListView.LayoutParams layoutParams = createAmountLayoutParams();
        checkBox.setLayoutParams(layoutParams);

        checkBox.setBackgroundResource(R.drawable.selector_money_amount);
        checkBox.setButtonDrawable(null);
        checkBox.setGravity(Gravity.CENTER);

        checkBox.setText(amount);
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        checkBox.setTextColor(activity.getResources().getColorStateList(R.color.selector_main_page_chart_radio_button_text_color));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Keeps a single preset checked, then recomputes the payout for it.
                if (isChecked) {

                    for (int i = 0; i < amountGrid.getChildCount(); i++) {
                        View view = amountGrid.getChildAt(i);
                        if (view instanceof CheckBox && view != buttonView) {
                            CheckBox box = (CheckBox) view;
                            if (box.isChecked()) {
                                box.setChecked(false);
                            }
                        }
                    }
                    updateProfitDisplay(buttonView.getText().toString(), 0, 0);

                    // A non-null tag suppresses one coupon request and is then cleared; with no
                    // tag, each selection fetches the coupons for the new amount.
                    if (buttonView.getTag() == null) {
                        requestCouponList();
                    } else {
                        buttonView.setTag(null);
                    }
                }

            }
        });

        // The listener is attached before this, so checking the "100" cell on creation runs the
        // listener's profit update and coupon request. It happens each time that cell is created.
        if (TextUtils.equals(amount, "100")) {
            checkBox.setChecked(true);
            updateProfitDisplay("100", 0, 0);
        }
        return checkBox;
    }

    private View createCouponItemView(AppUserCouponInfo info) {

        View couponItemView = LayoutInflater.from(activity).inflate(R.layout.item_coupon_zy, null);
        AbsListView.LayoutParams layoutParams = createCouponLayoutParams();
        couponItemView.setLayoutParams(layoutParams);

        CheckBox checkBox = couponItemView.findViewById(R.id.coupon_checkbox);
        checkBox.setOnCheckedChangeListener(couponCheckListener);
        checkBox.setText(String.format(getString(R.string.one_a_ten_yuan), info.CouponName, info.CouponAmount, info.NumberTotals));
        checkBox.setTag(info);

        // Coupons with no remaining count start disabled; with zero count and an amount under 100
        // the box is re-enabled in grey so a tap shows the coupon's message through
        // couponCheckListener.
        if (info.Number < 1) {
            checkBox.setEnabled(false);
        }
        if (info.Number == 0 && isAmountBelowLimit()) {
            checkBox.setEnabled(true);
            checkBox.setBackgroundColor(Color.parseColor("#323232"));
            checkBox.setTextColor(Color.parseColor("#898889"));
        }

        final EditText amountEdit = couponItemView.findViewById(R.id.zy_amount_edit);
        amountEdit.setTag(info);
        amountEdit.addTextChangedListener(new TextWatcher() {

            // Set while this watcher itself rewrites the text, so the nested afterTextChanged call
            // skips clamping but still moves the cursor and recomputes.
            boolean filtering = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (TextUtils.isEmpty(s)) {
                    return;
                }

                if (!filtering) {

                    int number = 0;
                    try {
                        number = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    Log.d(logTag, "filter: number: " + number);
                    // Clamps the count into 1..Number: "0" or unparseable text becomes "1", and 7
                    // with Number 5 becomes "5".
                    if (number <= 0) {
                        filtering = true;
                        amountEdit.setText(String.valueOf(1));
                    } else if (number > info.Number) {
                        filtering = true;
                        amountEdit.setText(String.valueOf(info.Number));
                    }
                    filtering = false;
                }
                amountEdit.setSelection(amountEdit.getText().length());
                // The count comes from getCouponNumber, which reads whichever coupon is checked,
                // so editing this field while its box is unchecked calculates with that other
                // count.
                updateProfitDisplay(amountView.getText().toString(), getCouponNumber(), info.CouponAmount);
            }
        });
        return couponItemView;
    }

    private CheckBox createCouponCheckBox(AppUserCouponInfo info) {

        CheckBox checkBox = new CheckBox(getContext());
        AbsListView.LayoutParams layoutParams = createCouponLayoutParams();
        checkBox.setLayoutParams(layoutParams);

        checkBox.setBackgroundResource(R.drawable.selector_money_amount);
        checkBox.setButtonDrawable(null);
        checkBox.setGravity(Gravity.CENTER);

        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        checkBox.setText(String.format(getString(R.string.one_a_ten_yuan), info.CouponName, info.CouponAmount, info.NumberTotals));

        checkBox.setTextColor(activity.getResources().getColorStateList(R.color.selector_main_page_chart_radio_button_text_color));
        checkBox.setTag(info);

        // Coupons with no remaining count start disabled; the type-3 exception below re-enables
        // them.
        if (info.Number < 1) {
            checkBox.setEnabled(false);
        }

        // 类型 3 的券数量为 0 时仍可点击，以显示提示信息
        if (info.CouponType == 3 && info.Number == 0 && info.NumberTotals != 0) {
            checkBox.setEnabled(true);
            checkBox.setBackgroundColor(Color.parseColor("#323232"));
            checkBox.setTextColor(Color.parseColor("#898889"));
        }
        return checkBox;
    }

    private AbsListView.LayoutParams createAmountLayoutParams() {
        // Fixed dp sizes, 68 by 34 for amount cells, converted to pixels by UiUtil.
        return new AbsListView.LayoutParams((int) UiUtil.dp2px(68),
                (int) UiUtil.dp2px(34));
    }

    private AbsListView.LayoutParams createCouponLayoutParams() {
        // Coupon cells are larger, 95 by 40 dp, to fit the coupon name, value and total.
        return new AbsListView.LayoutParams((int) UiUtil.dp2px(95),
                (int) UiUtil.dp2px(40));
    }

    private EditText createOtherAmountEdit() {

        EditText otherEdit = new EditText(getContext());
        otherEdit.setLayoutParams(createAmountLayoutParams());

        otherEdit.setPadding(0, (int) UiUtil.dp2px(2), 0, 0);
        otherEdit.setBackgroundResource(R.drawable.selector_money_amount);

        otherEdit.setHint(getString(R.string.yd_other_amount));

        otherEdit.setTextColor(activity.getResources().getColorStateList(R.color.selector_main_page_chart_radio_button_text_color));
        otherEdit.setHintTextColor(activity.getResources().getColorStateList(R.color.selector_main_page_chart_radio_button_text_color));

        otherEdit.setGravity(Gravity.CENTER);
        otherEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Decimal numbers only; without the signed flag a minus sign cannot be typed.
        otherEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        return otherEdit;
    }

    private void submitOrder() {

        // 验证数据
        if (amountView.getText().toString().contains(".")) {

            String[] sign = amountView.getText().toString().split("\\.");
            if (sign.length != 2) {
                return;
            }
            if (sign[0].equals("") || sign[1].equals("")) {
                return;
            }
        }

        if (activityId != 0 && activityId != getCouponNumber()) {

        } else if (TextUtils.isEmpty(amountView.getText().toString()) || amountView.getText().toString().trim().equals("")) {
            // Empty or blank amount text is reported through a hint dialog and nothing is
            // submitted.
            showHintDialog(getString(R.string.yd_prompt), activity.getString(R.string.input_amount_cannot_empty), getString(R.string.yd_confirm));
            return;
        } else if (Double.parseDouble(amountView.getText().toString()) <= 0) {
            showHintDialog(getString(R.string.yd_prompt), getString(R.string.input_amount_cannot_be), getString(R.string.yd_confirm));
            return;
        }

        // Disabled before the request is built so a second tap cannot submit twice while this one
        // is in flight.
        disableSureButton();

        AddOrder order = new AddOrder();
        order.UserID = this.userId;
        order.Login = SharedPreferencesUserMgr.getInt("Login", 0);
        order.TradingLimitedSettingsID = tradingSettingsList.get(goodsType).TradingLimitedSettingsID;
        order.TimeType = timeSettingsList.get(photoType).TimeType;
        // Amount and price are sent as the text currently displayed, not recalculated values.
        order.Amount = amountView.getText().toString();
        order.Action = orientation;
        order.Price = nowPriceView.getText().toString();
        order.Fr = 10;
        order.CouponNumber = getCouponNumber();
        order.ActivityID = activityId;
        order.Timestamp = BaseTools.getTimestamp();

        // A new presenter is created for each request, with this dialog as its view so the
        // response reaches onDataLoaded or onResult.
        presenter = new PresenterServiceData(activity);
        presenter.setView(this);
        try {

            presenter.submitAddOrder(order);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private double getOrderAmount() {

        // Coupon types 1 and 3 pay with the coupon, so the cash amount passed to the battle screen
        // is 0 for them.
        int couponType = getSelectedCouponType();
        if (couponType == 1 || couponType == 3) {
            return 0;
        }

        return Double.parseDouble(amountView.getText().toString());
    }

    /**
     * 返回所选优惠券的类型，未选择时为 0
     */
    private int getSelectedCouponType() {

        // Scans the grid in order and takes the type from the first checked plain checkbox or
        // checked item checkbox, whose tag holds its AppUserCouponInfo.
        int couponType = 0;
        for (int i = 0; i < couponGrid.getChildCount(); i++) {

            View view = couponGrid.getChildAt(i);
            if (view instanceof CheckBox) {
                CheckBox box = (CheckBox) view;
                if (box.isChecked()) {
                    couponType = ((AppUserCouponInfo) box.getTag()).CouponType;
                    break;
                }
            } else if (view instanceof LinearLayout) {
                CheckBox box = view.findViewById(R.id.coupon_checkbox);
                if (box.isChecked()) {
                    couponType = ((AppUserCouponInfo) box.getTag()).CouponType;
                    break;
                }
            }
        }
        return couponType;
    }

    private int getTimeType() {

        // Also stores the value into rangeType as a side effect.
        rangeType = timeSettingsList.get(photoType).TimeType;
        return rangeType;
    }

    /**
     * Fetches the coupons usable for the current amount, symbol and time setting; the response is
     * handled by onCouponListResult.
     */
    private void requestCouponList() {

        UserCouponLs request = new UserCouponLs();
        request.UserID = this.userId;
        request.TradingLimitedSettingsID = tradingSettingsList.get(goodsType).TradingLimitedSettingsID;
        request.TimeType = timeSettingsList.get(photoType).TimeType;

        String amount = amountView.getText().toString();
        if (amount.contains(".")) {

            String[] sign = amount.split("\\.");
            if (sign.length != 2) {
                resetCouponSelection();
                return;
            }
            if (sign[0].equals("") || sign[1].equals("")) {
                resetCouponSelection();
                return;
            }
            // Only the whole part is sent: "150.75" becomes "150".
            amount = sign[0];
        }
        // Zero or negative amounts clear the coupon selection and send nothing.
        if (Double.parseDouble(amount) <= 0) {
            resetCouponSelection();
            return;
        }

        request.Amount = amount;
        request.Timestamp = BaseTools.getTimestamp();

        presenter = new PresenterServiceData(activity);
        presenter.setView(this);
        try {
            presenter.submitUserCouponLs(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A checked plain coupon counts as 1, while a checked type-2 item counts as the number in its
     * field. Unparseable counts are skipped and scanning goes on; no selection gives 0.
     */
    private int getCouponNumber() {

        int number = 0;
        for (int i = 0; i < couponGrid.getChildCount(); i++) {

            View view = couponGrid.getChildAt(i);
            if (view instanceof CheckBox) {
                if (((CheckBox) view).isChecked()) {
                    number = 1;
                    break;
                }
            } else if (view instanceof LinearLayout) {
                CheckBox box = view.findViewById(R.id.coupon_checkbox);
                EditText countEdit = view.findViewById(R.id.zy_amount_edit);
                if (box.isChecked()) {
                    try {
                        number = Integer.parseInt(countEdit.getText().toString());
                        break;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return number;
    }

    /**
     * A checked preset wins; otherwise the free-amount text is used, and empty text gives 0. The
     * free-amount field must already exist when no preset is checked.
     */
    private double getSelectedAmount() {

        String amountString = null;
        for (int i = 0; i < amountGrid.getChildCount(); i++) {

            View childView = amountGrid.getChildAt(i);
            if (childView instanceof CheckBox) {
                CheckBox box = (CheckBox) childView;
                if (box.isChecked()) {
                    amountString = box.getText().toString();
                    break;
                }
            }
        }
        if (amountString == null) {
            if (TextUtils.isEmpty(otherAmountEdit.getText())) {
                return 0;
            }
            amountString = otherAmountEdit.getText().toString();
        }

        return Double.parseDouble(amountString);
    }

    /**
     * Returns the field's top edge on screen, or 0 before the field exists. The first nonzero
     * reading becomes initialInputY.
     */
    private float getInputScreenY() {

        float inputTop = 0;
        if (otherAmountEdit != null) {
            int[] location = new int[2];
            otherAmountEdit.getLocationOnScreen(location);
            inputTop = location[1];

            if (initialInputY == 0) {
                initialInputY = inputTop;
            }
        }

        return inputTop;
    }

    private void requestSymbolTransTime() {

        // Asks for the trading times of the selected symbol's contract type for the current cycle.
        LsSymbolTranTime request = new LsSymbolTranTime();
        request.UserID = this.userId;
        request.ContractTypeID = tradingSettingsList.get(goodsType).ContractTypeID;
        request.Cycle = BaseTools.getCycle();
        request.Timestamp = BaseTools.getTimestamp();

        presenter = new PresenterServiceData(activity);
        presenter.setView(this);
        try {
            presenter.submitSymbolTranTime(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestTransTime() {

        LsTranTime request = new LsTranTime();
        request.UserID = this.userId;
        // Same request user and cycle as the symbol request, but with Type 1 instead of a contract
        // type.
        request.Type = 1;
        request.Cycle = BaseTools.getCycle();
        request.Timestamp = BaseTools.getTimestamp();

        presenter = new PresenterServiceData(activity);
        presenter.setView(this);
        try {
            presenter.submitTranTime(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestTransTimeLW() {

        // Starts the chain from initFromArguments; its result decides in checkTransTimeLW whether
        // the general trading-time request follows.
        LsTranTimeLW request = new LsTranTimeLW();
        request.UserID = this.userId;
        request.Type = 1;
        request.Timestamp = BaseTools.getTimestamp();

        presenter = new PresenterServiceData(activity);
        presenter.setView(this);
        try {
            presenter.submitTranTimeLW(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openBattleDialog(int action, int tradingLimitedID, double openingPrice) {

        // Passes the direction, time length, cash amount (0 for coupon types 1 and 3), the
        // server's opening price, the displayed price, the order ID and the symbol name.
        BattleDialogActivity.start(getContext(), action, timeSettingsList.get(photoType).TimeType, getOrderAmount(),
                openingPrice, DoubleUtils.parseDouble(nowPriceView.getText().toString()), tradingLimitedID, tradingSettingsList.get(goodsType).SymbolName);
    }

    protected void showHintDialog(String title, String message, String sure) {

        final HintDialog dialog = new HintDialog(getContext(), title, message, sure);
        // Both buttons simply close the hint; neither one changes the order state.
        dialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {
            @Override
            public void onCancelClick() {

                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void setOnPayDialogListener(OnPayDialogListener listener) {
        this.listener = listener;
    }

    /**
     * onExit follows the close icon; onOrderPlaced follows a processed order response, after the
     * battle screen has been started.
     */
    public interface OnPayDialogListener {

        void onExit();

        void onOrderPlaced();
    }
}
