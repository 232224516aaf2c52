/*
 * A trade-order dialog that lets the user pick an investment amount and optional coupons, shows
 * the expected payout, and submits an order through PresenterServiceData. Construction stores the
 * trade parameters and builds the view. That fills the amount grid from the setting's comma list,
 * starts a trading-hours check chain (closure windows, then open hours) that can disable the
 * confirm button, and fetches the user's coupons for the current amount. Amount boxes, the custom
 * amount field and coupon items all feed updateAmountDisplay, and the chosen coupon is read back
 * from the coupon grid's children when the order is built. Network replies arrive through the
 * NetworkView callbacks, while a Handler carries price updates and a 100 ms layout poll that can
 * refetch coupons.
 */
package com.valmevex.baofengtrade.baofengtrade.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.baofengtrade.utils.DoubleUtils;
import com.valmevex.baofengtrade.baofengtrade.utils.GlideUtils;
import com.valmevex.baofengtrade.baofengtrade.utils.ListUtils;
import com.valmevex.baofengtrade.baofengtrade.utils.UiUtil;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements NetworkView so that each PresenterServiceData created for a request reports back
 * here. The caller must set an OnPayDialogListener before the exit button is tapped or an order
 * succeeds, because both paths call the listener without a null check.
 */
public class PayDialog extends Dialog implements View.OnClickListener, NetworkView {

    private String TAG = PayDialog.class.getSimpleName();

    private BaseActivity activity;
    private TextView sureButton;
    private TextView nowPriceText;
    private ImageView nowPriceImage;
    private TextView amountText;
    private TextView couponTitleText;
    private TextView messageText;
    private TextView predictedMoneyText;
    private EditText otherAmountEdit;

    private GridView amountGridView;
    private GridView couponGridView;

    private OnPayDialogListener listener;
    private TextView buyRateCountText;
    private TextView addRateCountText;
    private TextView buyAllRateCountText;
    private TextView couponReminderText;
    private ImageView moreImage;
    private ImageView toeImage;
    /**
     * Coupons from the most recent coupon load. The coupon grid adapter shows these same objects,
     * so changing isSelected here changes what the next bind preselects.
     */
    private ArrayList<AppUserCouponInfo> coupons;
    /**
     * Written only as a side effect of getTimeType, when the order response is logged.
     */
    private int timeType;
    /**
     * The no-argument Handler is bound to the looper of the thread that builds the dialog, so
     * price updates posted from elsewhere run on that thread. Message 1 carries a price update and
     * message 2 is a self-repeating layout poll.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // obj is the boxed double placed by updatePrice. The price text is refreshed
                    // for every message, but the colour and arrow below change only when arg2
                    // matches the dialog's settingIndex.
                    double price = (double) msg.obj;
                    nowPriceText.setText(String.format("%.2f",price));
                    if (settingIndex == msg.arg2) {


                        // arg1 is the change flag from updatePrice: 1 gives the red style with the
                        // up arrow, and any other value gives green with the down arrow.
                        if (msg.arg1 == 1) {
                            nowPriceText.setTextAppearance(activity, R.style.text_red);
                            nowPriceImage.setImageResource(R.mipmap.up);
                        } else {
                            nowPriceText.setTextAppearance(activity, R.style.text_green);
                            nowPriceImage.setImageResource(R.mipmap.down);
                        }
                    }

                    break;
                case 2:
                    // Returning without re-posting ends the poll once the dialog is no longer
                    // showing.
                    if (!isShowing())
                        return;
                    // Coupons are refetched only when the custom amount field has moved to a new
                    // nonzero screen Y that differs from the first position recorded in baseTop.
                    // The first reading, taken while lastTop is still 0, only records the
                    // position.
                    if (lastTop != getScreenY()) {
                        if (lastTop > 0 && lastTop != baseTop) {
                            requestUserCoupons();
                        }
                        lastTop = getScreenY();
                    }
                    // Re-posts itself every 100 ms. initView sends the first message after 300 ms.
                    handler.sendEmptyMessageDelayed(2, 100);
                    break;
            }
        }
    };

    public PayDialog(int action,
                     BaseActivity activity,
                     int timeIndex,
                     ArrayList<AppTradingLimitedSettingsTimeListInfo> timeList,
                     ArrayList<AppTradingLimitedSettingsRateListInfo> rateList,
                     int settingIndex,
                     ArrayList<AppTradingLimitedSettingsInfo> settingsList,
                     double nowPrice) {
        // Field initializers such as userId run after super() and before the assignments below.
        // All these fields must be set before initView, because it reads timeList, settingsList
        // and the indexes at once.
        super(activity);
        this.activity = activity;
        this.action = action;
        this.timeIndex = timeIndex;
        this.timeList = timeList;
        this.rateList = rateList;
        this.settingIndex = settingIndex;
        this.settingsList = settingsList;
        this.price = nowPrice;
        initView();
    }

    /**
     * Checks the preset box whose label equals the typed text exactly and unchecks every other
     * box. For example, "100" matches a box labelled "100" but "100.0" matches none. Checking a
     * box fires its listener, which refetches coupons.
     */
    private void checkAmountBox(String amount) {
        for (int i = 0; i < amountGridView.getChildCount(); i++) {
            View child = amountGridView.getChildAt(i);
            if (child instanceof CheckBox) {
                CheckBox box = (CheckBox) child;
                if (TextUtils.equals(box.getText(), amount)) {
                    box.setChecked(true);
                } else {
                    box.setChecked(false);
                }
            }
        }
    }

    /**
     * Builds one preset amount toggle. It is styled as a plain text tile by removing the button
     * drawable, and it sizes itself with AbsListView params because it lives in a GridView.
     */
    private CheckBox createAmountBox(final String amount) {
        CheckBox amountBox = new CheckBox(getContext());
        amountBox.setLayoutParams(amountItemParams());
        amountBox.setBackgroundResource(R.drawable.selector_money_amount);
        amountBox.setButtonDrawable(null);
        amountBox.setGravity(Gravity.CENTER);
        amountBox.setText(amount);
        amountBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        amountBox.setTextColor(activity.getResources().getColorStateList(R.color.selector_main_page_chart_radio_button_text_color));
        amountBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The message line is made visible on every change, checked or not.
                messageText.setVisibility(View.VISIBLE);
                if (isChecked) {
                    // Keeps the preset boxes mutually exclusive. Unchecking a sibling fires that
                    // sibling's listener with isChecked false, which only shows the message line.
                    for (int i = 0; i < amountGridView.getChildCount(); i++) {
                        View view = amountGridView.getChildAt(i);
                        if (view instanceof CheckBox && buttonView != view) {
                            CheckBox box = (CheckBox) view;
                            if (box.isChecked()) {
                                box.setChecked(false);
                            }
                        }
                    }
                    updateAmountDisplay(buttonView.getText().toString(), 0, 0);

                    // A box carrying a non-null tag skips one coupon refetch and has its tag
                    // cleared. Untagged boxes refetch coupons for the new amount.
                    if (buttonView.getTag() == null) {
                        requestUserCoupons();
                    } else {
                        buttonView.setTag(null);
                    }
                }
            }
        });
        // The default selection is the entry four from the end of investmentAmounts. For the
        // setting list "10,50,100,500,1000", the reversed list plus "0" is [1000,500,100,50,10,0],
        // so size 6 gives index 2 and "100" starts checked. Because the listener is already
        // attached, that setChecked also requests coupons.
        if (investmentAmounts.size() > 3) {
            if (TextUtils.equals(amount, investmentAmounts.get(investmentAmounts.size() - 4))) {
                amountBox.setChecked(true);
                updateAmountDisplay(investmentAmounts.get(investmentAmounts.size() - 4), 0, 0);
            }
        } else if (investmentAmounts.size() > 0) {
            updateAmountDisplay(investmentAmounts.get(0), 0, 0);
        }
        return amountBox;
    }

    /**
     * Builds the item used for CouponType 2, which has a checkbox plus a quantity field. The
     * animated icon is shown only on the first grid position.
     */
    private View createCouponItem(final AppUserCouponInfo coupon, int index) {

        View couponView = getLayoutInflater().inflate(R.layout.item_coupon_zy, null);
        couponView.setLayoutParams(couponItemParams());

        ImageView imageView = (ImageView) couponView.findViewById(R.id.img_com);
        GlideUtils.loadGif(activity, R.mipmap.yd_coupons_gif_icn, imageView);
        if (index == 0) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        CheckBox couponBox = (CheckBox) couponView.findViewById(R.id.coupon_checkbox);
        // The shared couponCheckListener handles selection for both coupon item kinds.
        couponBox.setOnCheckedChangeListener(couponCheckListener);

        couponBox.setText(String.format(activity.getString(R.string.one_a_ten_yuan),
                coupon.CouponName, coupon.CouponAmount, coupon.NumberTotals));
        couponBox.setTag(coupon);

        // A coupon with no remaining uses is disabled.
        if (coupon.Number < 1) {
            couponBox.setEnabled(false);
        }

        // The exception is a coupon with 0 uses while the selected amount is under 100. It stays
        // tappable but greyed, so that tapping it lets couponCheckListener uncheck it again and
        // show the coupon's message.
        if (coupon.Number == 0 && isAmountBelowLimit()) {
            couponBox.setEnabled(true);
            couponBox.setBackgroundColor(Color.parseColor("#323232"));
            couponBox.setTextColor(Color.parseColor("#898889"));
        }

        final EditText amountEdit = (EditText) couponView.findViewById(R.id.zy_amount_edit);
        amountEdit.setTag(coupon);
        amountEdit.addTextChangedListener(new TextWatcher() {
            // Set while this watcher rewrites the field itself. The setText call below re-enters
            // afterTextChanged, and the flag stops the nested call from clamping again.
            boolean filtering = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is left as is and does not refresh the display.
                if (TextUtils.isEmpty(s))
                    return;
                if (!filtering) {
                    int number = 0;
                    // Text that does not parse leaves number at 0, so it is replaced by 1 like any
                    // non-positive count.
                    try {
                        number = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "filter: number: " + number);
                    // Clamps the count to 1..coupon.Number. For example, with Number 3, typing 5
                    // becomes "3" and typing 0 becomes "1".
                    if (number <= 0) {
                        filtering = true;
                        amountEdit.setText(String.valueOf(1));
                    } else if (number > coupon.Number) {
                        filtering = true;
                        amountEdit.setText(String.valueOf(coupon.Number));
                    }
                    filtering = false;
                }
                // Keeps the cursor at the end after a rewrite. The display is then recomputed from
                // the current order amount and the count in the field, through getCouponNumber.
                amountEdit.setSelection(amountEdit.getText().length());
                updateAmountDisplay(amountText.getText().toString(), getCouponNumber(), coupon.CouponAmount);
            }
        });

        return couponView;
    }

    /**
     * Shared by every coupon checkbox, both the quantity kind and the plain kind. Any change first
     * re-enables the preset amount boxes and resets the display to the selected amount without a
     * coupon, and the branches below then apply the newly checked coupon.
     */
    private CompoundButton.OnCheckedChangeListener couponCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setAmountEnabled(true);
            updateAmountDisplay(getSelectedAmount() + "", 0, 0);

            AppUserCouponInfo info = (AppUserCouponInfo) buttonView.getTag();
            if (isChecked) {
                // Only meaningful for quantity items. Plain check items are handled in the else
                // branch, which does not use this field.
                EditText amountEdit = (EditText) ((View) buttonView.getParent()).findViewById(R.id.zy_amount_edit);
                //uncheck all others
                for (int i = 0; i < couponGridView.getChildCount(); i++) {
                    View view = couponGridView.getChildAt(i);
                    // Items are told apart by their root view id, cl_check_coupon for plain items
                    // and cl_coupon_zy for quantity items. Every other checked coupon is
                    // unchecked, which re-enters this listener with isChecked false.
                    if (view.getId() == R.id.cl_check_coupon) {
                        if (buttonView != view.findViewById(R.id.coupon_checkbox_coupon)) {
                            CheckBox box = (CheckBox) view.findViewById(R.id.coupon_checkbox_coupon);
                            if (box.isChecked()) {
                                box.setChecked(false);
                            } else {
                                continue;
                            }
                        } else {
                            continue;
                        }
                    } else if (view.getId() == R.id.cl_coupon_zy) {
                        CheckBox box = (CheckBox) view.findViewById(R.id.coupon_checkbox);
                        if (buttonView != box) {
                            box.setChecked(false);
                        }
                    }
                }

                //check the selected
                if (buttonView.getId() == R.id.coupon_checkbox) {
                    AppUserCouponInfo cInfo = (AppUserCouponInfo) amountEdit.getTag();
                    Log.d(TAG, "onCheckedChanged: info.number: " + cInfo.Number);
                    // The quantity field starts at the coupon's full remaining count. That also
                    // triggers the field's watcher, which clamps it to at least 1.
                    amountEdit.setText(String.valueOf(cInfo.Number));
                    // The quantity field is shown only when more than one use remains. activityId
                    // becomes the coupon's activity when one or more uses remain and 0 when none
                    // remain.
                    if (cInfo.Number > 1) {
                        amountEdit.setVisibility(View.VISIBLE);
                        activityId = cInfo.ActivityID;
                    } else if (cInfo.Number == 0) {
                        activityId = 0;
                    } else if (cInfo.Number == 1) {
                        activityId = cInfo.ActivityID;
                    }
                    // Unchecking here re-enters this listener, which clears isSelected on every
                    // coupon and hides and empties the quantity field. The coupon's message is
                    // then shown instead of updating the amount.
                    if (cInfo.Number == 0 && isAmountBelowLimit()) {
                        buttonView.setChecked(false);
                        messageText.setText(cInfo.Message);
                        messageText.setVisibility(View.VISIBLE);
                        return;
                    }
                    updateAmountDisplay(String.valueOf(getSelectedAmount()), cInfo.Number, cInfo.CouponAmount);
                } else {
                    AppUserCouponInfo cInfo = (AppUserCouponInfo) buttonView.getTag();
                    // A CouponType 3 coupon with no uses left is rejected the same way. Any other
                    // plain coupon locks the preset amounts and replaces the amount display with
                    // the coupon summary.
                    if (cInfo.CouponType == 3 && cInfo.Number == 0) {
                        buttonView.setChecked(false);
                        messageText.setText(cInfo.Message);
                        messageText.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        setAmountEnabled(false);
                        activityId = cInfo.ActivityID;
                        showCouponSummary(cInfo);
                    }
                }
            } else {
                // On uncheck, every coupon's preselection flag is cleared, so later rebinds of the
                // grid do not check a coupon again.
                for (int i = 0; i < coupons.size(); i++) {
                    coupons.get(i).isSelected = false;
                }
                if (info.CouponType == 2) {
                    EditText amountEdit = (EditText) ((View) buttonView.getParent()).findViewById(R.id.zy_amount_edit);
                    amountEdit.setVisibility(View.GONE);
                    amountEdit.setText("");
                }
            }
        }
    };

    /**
     * Builds the single-tap item used for every coupon type except 2. It has the same label format
     * and the same first-item animated icon as createCouponItem.
     */
    private View createCheckCouponItem(AppUserCouponInfo coupon, int index) {
        View couponView = getLayoutInflater().inflate(R.layout.item_check_coupon, null);
        couponView.setLayoutParams(checkCouponItemParams());
        ImageView imageView = (ImageView) couponView.findViewById(R.id.img_com);
        GlideUtils.loadGif(activity, R.mipmap.yd_coupons_gif_icn, imageView);
        if (index == 0) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        CheckBox checkBox = (CheckBox) couponView.findViewById(R.id.coupon_checkbox_coupon);
        checkBox.setBackgroundResource(R.drawable.selector_money_amount);
        checkBox.setButtonDrawable(null);
        checkBox.setGravity(Gravity.CENTER);
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        checkBox.setText(String.format(activity.getString(R.string.one_a_ten_yuan),
                coupon.CouponName,
                coupon.CouponAmount,
                coupon.NumberTotals));
        checkBox.setTextColor(activity.getResources().getColorStateList(R.color.selector_main_page_chart_radio_button_text_color));
        checkBox.setTag(coupon);

        // A preselected coupon is checked before the listener is attached, so the uncheck-others
        // loop does not run. Its effects (locked amounts, activityId and the summary) are applied
        // directly instead, and again on every rebind while isSelected stays true.
        if (coupon.isSelected) {
            checkBox.setChecked(true);
            setAmountEnabled(false);
            activityId = coupon.ActivityID;
            showCouponSummary(coupon);
        }

        checkBox.setOnCheckedChangeListener(couponCheckListener);
        // Coupons with no remaining uses are disabled. A CouponType 3 coupon that has 0 uses but a
        // nonzero total is re-enabled and greyed, so tapping it shows its message through the
        // listener.
        if (coupon.Number < 1) {
            checkBox.setEnabled(false);
        }
        if (coupon.CouponType == 3 && coupon.Number == 0 && coupon.NumberTotals != 0) {
            checkBox.setEnabled(true);
            checkBox.setBackgroundColor(Color.parseColor("#323232"));
            checkBox.setTextColor(Color.parseColor("#898889"));
        }
        return couponView;
    }

    /**
     * AbsListView params are required because these views are handed to a GridView adapter.
     */
    private AbsListView.LayoutParams couponItemParams() {
        return new AbsListView.LayoutParams((int) UiUtil.dpToPx(95), (int) UiUtil.dpToPx(40));
    }

    private AbsListView.LayoutParams checkCouponItemParams() {
        return new AbsListView.LayoutParams((int) UiUtil.dpToPx(100), (int) UiUtil.dpToPx(50));
    }

    /**
     * Builds the free-entry amount field placed in the amount grid's last slot, styled like the
     * preset tiles.
     */
    private EditText createAmountEdit() {
        EditText amountEdit = new EditText(getContext());
        amountEdit.setLayoutParams(amountItemParams());

        amountEdit.setPadding(0, (int) UiUtil.dpToPx(2), 0, 0);

        amountEdit.setBackgroundResource(R.drawable.selector_money_amount);
        amountEdit.setHint(activity.getString(R.string.yd_other_amount));
        amountEdit.setTextColor(activity.getResources().getColorStateList(R.color.selector_main_page_chart_radio_button_text_color));
        amountEdit.setHintTextColor(activity.getResources().getColorStateList(R.color.selector_main_page_chart_radio_button_text_color));

        amountEdit.setGravity(Gravity.CENTER);
        amountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        //只能输入数字和小数点．
        amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        return amountEdit;
    }

    /**
     * Shared size of preset amount tiles and the custom amount field.
     */
    private AbsListView.LayoutParams amountItemParams() {
        return new AbsListView.LayoutParams((int) UiUtil.dpToPx(68), (int) UiUtil.dpToPx(34));
    }

    @Override
    public void onClick(View view) {
        // Routes both the exit button and the confirm button. The confirm button's listener is
        // attached again in onTranTimeLWResponse.
        switch (view.getId()) {
            case R.id.ivDialogExit://退出按钮
                listener.onClose();
                break;
            case R.id.btnDialogSure://确认按钮
                // Taps in quick succession are ignored, as judged by BaseTools.isFastClick(3).
                if (BaseTools.isFastClick(3)) return;
                // A displayed price of "0.00" is treated as a contract that has not opened. The
                // button is greyed and made unclickable until enableSureButton runs.
                if (nowPriceText.getText().toString().equals("0.00")) {
                    Toast.makeText(activity, activity.getString(R.string.contract_has_not_yet_opened), Toast.LENGTH_SHORT).show();
                    sureButton.setBackgroundColor(Color.GRAY);
                    sureButton.setClickable(false);
                } else {
                    if (TextUtils.isEmpty(nowPriceText.getText().toString())) {
                        Toast.makeText(activity, activity.getString(R.string.please_enter_the_transaction_amount), Toast.LENGTH_SHORT).show();
                    } else {
                        submitOrder();
                    }
                }
                break;
        }
    }

    /**
     * Validates the order amount, locks the confirm button and sends an AddOrder request. The
     * reply arrives through onDataLoaded or onResult with key 57, and both paths re-enable the
     * button.
     */
    private void submitOrder() {
        // String.split drops trailing empty parts, so "3." yields ["3"] and is rejected by the
        // length check, while ".5" yields ["","5"] and is rejected by the empty check. Both return
        // without any message.
        if (amountText.getText().toString().contains("."))//3.355555  ["3","355555"]
        {
            String[] amount = amountText.getText().toString().split("\\.");
            if (amount.length != 2) {
                return;
            } else {
                if (amount[0].equals("") || amount[1].equals("")) {
                    return;
                }
            }
        }


        // The empty and non-positive checks apply only when no coupon activity is set or a
        // quantity coupon (type 2) is chosen. Plain coupons (types 1 and 3) put their own value
        // into amountText through showCouponSummary.
        if (activityId == 0 || getCouponType() == 2) {
            if (TextUtils.isEmpty(amountText.getText().toString()) || amountText.getText().toString().trim().equals("")) {
                showHintDialog(activity.getString(R.string.yd_prompt), activity.getString(R.string.input_amount_cannot_empty), activity.getString(R.string.yd_confirm));
                return;
            }
            if (Double.parseDouble(amountText.getText().toString()) <= 0) {
                showHintDialog(activity.getString(R.string.yd_prompt), activity.getString(R.string.input_amount_cannot_be), activity.getString(R.string.yd_confirm));
                return;
            }
        }
        // Shows the loading dialog and makes the button unclickable before the request, so a
        // second tap cannot send a duplicate order.
        disableSureButtonSubmitting();
        AddOrder request = new AddOrder();
        request.UserID = userId;
        request.Login = SharedPreferencesUserMgr.getInt("Login", 0);

        // The setting, period, amount and displayed price are all taken from the dialog's current
        // state. Coupon use is sent as the count from the grid together with activityId.
        request.TradingLimitedSettingsID = settingsList.get(settingIndex).TradingLimitedSettingsID;
        request.TimeType = timeList.get(timeIndex).TimeType;
        request.Amount = amountText.getText().toString();
        request.Action = action;
        request.Price = nowPriceText.getText().toString();
        request.Fr = 10;
        request.CouponNumber = getCouponNumber();
        request.ActivityID = activityId;
        request.Timestamp = BaseTools.getTimestamp();
        // Each request gets a fresh presenter whose view is this dialog, replacing the one held in
        // the presenter field.
        presenter = new PresenterServiceData(activity);
        presenter.setView(PayDialog.this);
        try {
            presenter.submitAddOrder(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Value passed to the result screen. Coupon types 1 and 3 give 0, and type 2 or no coupon
     * gives the order amount parsed from amountText.
     */
    private double getCouponAmount() {
        int couponType = getCouponType();
        if (couponType == 1 || couponType == 3) {
            return 0f;
        } else {
            return Double.parseDouble(amountText.getText().toString());
        }
    }

    /**
     * @return 当前选中优惠券的类型，0：没有选择
     */
    private int getCouponType() {
        // Scans only the item views the GridView currently has attached and returns the type of
        // the first checked coupon. If that coupon's tag is missing, the item kind decides: 1 for
        // a plain item and 2 for a quantity item.
        for (int i = 0; i < couponGridView.getChildCount(); i++) {
            View view = couponGridView.getChildAt(i);
            if (view.getId() == R.id.cl_check_coupon) {
                CheckBox box = (CheckBox) view.findViewById(R.id.coupon_checkbox_coupon);
                if (box.isChecked()) {
                    AppUserCouponInfo cInfo = (AppUserCouponInfo) box.getTag();
                    if (cInfo == null) {
                        return 1;
                    } else {
                        return cInfo.CouponType;
                    }
                }
            } else if (view.getId() == R.id.cl_coupon_zy) {
                CheckBox box = (CheckBox) view.findViewById(R.id.coupon_checkbox);
                if (box.isChecked()) {
                    AppUserCouponInfo cInfo = (AppUserCouponInfo) box.getTag();
                    if (cInfo == null) {
                        return 2;
                    } else {
                        return cInfo.CouponType;
                    }
                }
            }
        }
        return 0;
    }

    private int getTimeType() {
        // Also stores the value in the timeType field.
        return timeType = timeList.get(timeIndex).TimeType;
    }

    /**
     * Fetches the user's coupons usable for the current setting, period and amount. The loading
     * dialog is shown first and is dismissed either by resetCouponSelection on an invalid amount
     * or by the response handlers.
     */
    private void requestUserCoupons() {
        activity.showLoadingDialog();
        UserCouponLs ls = new UserCouponLs();
        ls.UserID = userId;
        ls.TradingLimitedSettingsID = settingsList.get(settingIndex).TradingLimitedSettingsID;
        ls.TimeType = timeList.get(timeIndex).TimeType;
        String amount = amountText.getText().toString();
        // Only the integer part is sent, so "120.75" is sent as "120". Malformed forms such as
        // "3." or ".5" clear the coupon activity and send nothing.
        if (amount.contains(".")) {
            String[] array = amount.split("\\.");
            if (array.length != 2) {
                resetCouponSelection();
                return;
            } else {
                if (array[0].equals("") || array[1].equals("")) {
                    resetCouponSelection();
                    return;
                } else {
                    amount = array[0];
                }
            }
        }
        // An empty or non-positive amount also sends nothing.
        if (TextUtils.isEmpty(amount) || Double.parseDouble(amount) <= 0) {
            resetCouponSelection();
            return;
        }
        ls.Amount = amount;
        ls.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(activity);
        presenter.setView(this);
        try {
            presenter.submitUserCouponLs(ls);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read once from preferences when the dialog is constructed, with 0 when absent.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);
    private int timeIndex, settingIndex, action;
    private ArrayList<AppTradingLimitedSettingsTimeListInfo> timeList;
    private ArrayList<AppTradingLimitedSettingsRateListInfo> rateList;
    private ArrayList<AppTradingLimitedSettingsInfo> settingsList;
    private double price = 0;
    private PresenterServiceData presenter;
    /**
     * Activity id of the chosen coupon, sent with the order. 0 means no coupon activity and makes
     * submitOrder require a typed amount.
     */
    private int activityId = 0;
    /**
     * 0 means the next coupon load preselects CouponType 1 coupons and shows the reminder. The
     * first load sets it to 1, and the more and toe taps reset it to 0.
     */
    private int couponLoadCount = 0;


    /**
     * @return 选中优惠券的使用张数，没有选择时返回0
     */
    private int getCouponNumber() {
        // A checked plain item counts as 1 use. A checked quantity item uses the number in its
        // field, and if that text fails to parse the scan continues to later items. The result is
        // 0 when nothing is checked.
        for (int i = 0; i < couponGridView.getChildCount(); i++) {
            View view = couponGridView.getChildAt(i);
            if (view.getId() == R.id.cl_check_coupon) {
                CheckBox box = (CheckBox) view.findViewById(R.id.coupon_checkbox_coupon);
                if (box.isChecked()) {
                    return 1;
                }
            } else if (view.getId() == R.id.cl_coupon_zy) {
                CheckBox box = (CheckBox) view.findViewById(R.id.coupon_checkbox);
                EditText amountEdit = (EditText) view.findViewById(R.id.zy_amount_edit);
                if (box.isChecked()) {
                    try {
                        return Integer.parseInt(amountEdit.getText().toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return 0;
    }

    /**
     * The checked preset label wins. Otherwise the custom field's text is used, and both an empty
     * field and unparsable text give 0.
     */
    private double getSelectedAmount() {
        String amount = null;
        for (int i = 0; i < amountGridView.getChildCount(); i++) {
            View view = amountGridView.getChildAt(i);
            if (view instanceof CheckBox) {
                CheckBox box = (CheckBox) view;
                if (box.isChecked()) {
                    amount = box.getText().toString();
                    break;
                }
            }
        }
        if (amount == null) {
            if (TextUtils.isEmpty(otherAmountEdit.getText()))
                return 0;
            amount = otherAmountEdit.getText().toString();
        }
        try {
            return Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * baseTop is the first nonzero screen Y seen for the custom amount field, and lastTop is the Y
     * from the latest poll. The handler compares the two to decide when to refetch coupons.
     */
    private float baseTop = 0;
    private float lastTop = 0;

    /**
     * Returns 0 until the amount adapter has created otherAmountEdit, and also records baseTop on
     * the first reading taken after that.
     */
    private float getScreenY() {
        float top = 0;
        if (otherAmountEdit != null) {
            int[] location = new int[2];
            otherAmountEdit.getLocationOnScreen(location);
            top = location[1];
            if (baseTop == 0)
                baseTop = top;
        }
        return top;
    }

    /**
     * Restores the confirm button after an order attempt and dismisses the loading dialog.
     */
    private void enableSureButton() {
        activity.dismissLoadingDialog();
        sureButton.setText(activity.getString(R.string.yd_confirm));
        sureButton.setBackgroundColor(activity.getResources().getColor(R.color.bc_dialog_bottom));
        sureButton.setTextColor(activity.getResources().getColor(R.color.tc_dialog_bottom));
        sureButton.setClickable(true);
    }

    /**
     * Asks for the trading times of the selected setting's contract type. The reply is handled by
     * onSymbolTranTimeResponse through key 54.
     */
    private void requestSymbolTransTime() {
        LsSymbolTranTime request = new LsSymbolTranTime();
        request.UserID = userId;
        request.ContractTypeID = settingsList.get(settingIndex).ContractTypeID;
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

    /**
     * Asks for open trading times. The reply is handled by onTranTimeResponse through key 56.
     */
    private void requestTranTime() {
        LsTranTime request = new LsTranTime();
        request.UserID = userId;
        request.Type = 1;
        request.Cycle = BaseTools.getCycle();
        request.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(activity);
        presenter.setView(PayDialog.this);
        try {
            presenter.submitTranTime(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for closure windows, the first step of the hours check started by initView. The reply
     * is handled by onTranTimeLWResponse through key 55.
     */
    private void requestTranTimeLW() {
        LsTranTimeLW request = new LsTranTimeLW();
        request.UserID = userId;
        request.Type = 1;
        request.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(activity);
        presenter.setView(PayDialog.this);
        try {
            presenter.submitTranTimeLW(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(String msg, int result, int key) {
        // Result 57 is the same number onDataLoaded uses for order replies, so a failed order
        // re-enables the button and shows the message. Result 52 matches coupon replies and only
        // dismisses the loading dialog.
        if (result == 57) {
            enableSureButton();
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        } else if (result == 52) {
            activity.dismissLoadingDialog();
        }
        // Every other result shows its message unless it is one of the two literal messages
        // excluded here, so result 57 is never toasted twice.
        if (result != 57 && !"Signature exception".equals(msg) && !"Network anomaly".equals(msg)) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDataLoaded(Object object, int mothed) {
        // Each key is routed to the handler that parses that reply type. The keys match the
        // request methods listed above.
        switch (mothed) {
            case 54:
                onSymbolTranTimeResponse(object);
                break;
            case 55:
                onTranTimeLWResponse(object);
                break;
            case 56:
                onTranTimeResponse(object);
                break;
            case 57:
                onAddOrderResponse(object);
                break;
            case 52:
                activity.dismissLoadingDialog();
                onUserCouponResponse(object);
                break;
        }
    }

    private void onAddOrderResponse(Object object) {
        enableSureButton();
        ResponseAddOrder response = (ResponseAddOrder) object;

        // Order amount in hundredths for the analytics value, for example "12.5" gives 1250.
        // Unparsable text leaves 0.
        int amountValue = 0;
        try {
            amountValue = (int) (Double.parseDouble(amountText.getText().toString()) * 100);
        } catch (Exception e) {

        }
        Map<String, String> rangeType = new HashMap<>();
        rangeType.put("rangeType", StringUtils.valueOf(timeType = getTimeType()));

        // Every successful order logs orderCount with the period. The logging that follows depends
        // on the coupon type: type 2 and no coupon also log orderMoney, and each coupon type logs
        // orderCoupon plus its own event, with couponType labels 1 for type 2, 2 for type 1 and 3
        // for type 3.
        MobclickAgent.onEvent(getContext(), "orderCount", rangeType);
        if (getCouponType() == 2) {
            Map<String, String> rangeType2 = new HashMap<>();
            rangeType2.put("rangeType", StringUtils.valueOf(timeType = getTimeType()));
            MobclickAgent.onEventValue(getContext(), "orderMoney", rangeType2, amountValue);

            Map<String, String> couponType = new HashMap<>();
            couponType.put("couponType", StringUtils.valueOf(1));
            MobclickAgent.onEventValue(getContext(), "orderCoupon", couponType, getCouponNumber());

            Map<String, String> couponInfo = new HashMap<>();
            MobclickAgent.onEventValue(getContext(), "gain_coupon", couponInfo, getCouponNumber());
        } else if (getCouponType() == 1) {

            Map<String, String> couponType = new HashMap<>();
            couponType.put("couponType", StringUtils.valueOf(2));
            MobclickAgent.onEventValue(getContext(), "orderCoupon", couponType, getCouponNumber());

            Map<String, String> couponInfo = new HashMap<>();
            MobclickAgent.onEventValue(getContext(), "biying_coupon", couponInfo, getCouponNumber());
        } else if (getCouponType() == 3) {

            Map<String, String> couponType = new HashMap<>();
            couponType.put("couponType", StringUtils.valueOf(3));
            MobclickAgent.onEventValue(getContext(), "orderCoupon", couponType, getCouponNumber());

            Map<String, String> couponInfo = new HashMap<>();
            MobclickAgent.onEventValue(getContext(), "direct_coupon", couponInfo, getCouponNumber());
        } else if (getCouponType() == 0) {
            Map<String, String> rangeType2 = new HashMap<>();
            rangeType2.put("rangeType", StringUtils.valueOf(timeType = getTimeType()));
            MobclickAgent.onEventValue(getContext(), "orderMoney", rangeType2, amountValue);
        }

        // The result screen gets the response's order id and price, and the listener is told only
        // after it has been launched.
        showBattleDialog(action, response.TradingLimitedID, response.CurrentPrice);
        listener.onOrderSuccess();
    }

    /**
     * Starts the result activity with the direction, period, coupon amount, order price, currently
     * displayed price, order id and symbol name.
     */
    private void showBattleDialog(int action, int id, double orderPrice) {
        BattleDialogActivity.start(getContext(),
                action,
                timeList.get(timeIndex).TimeType,
                getCouponAmount(),
                orderPrice,
                DoubleUtils.parseDouble(nowPriceText.getText().toString()),
                id,
                settingsList.get(settingIndex).SymbolName);
        // Counts shown results in the TotalsNumber preference, raising it by one per order until
        // it reaches 4 and then leaving it unchanged.
        int showAutoCompleteTextView = SharedPreferencesTradeMgr.getInt("TotalsNumber", 0);
        int newShowAutoCompleteTextView;
        if (showAutoCompleteTextView < 4) {
            newShowAutoCompleteTextView = showAutoCompleteTextView + 1;
            SharedPreferencesTradeMgr.putInt2("TotalsNumber",
                    newShowAutoCompleteTextView);
        }
    }

    /**
     * Unlike onTranTimeResponse, an empty reply here counts as closed. When some entry reports
     * that it is within trading time, the same symbol request is issued again.
     */
    private void onSymbolTranTimeResponse(Object object) {
        boolean isBetweenTransTime = false;
        ResponseTranTime response = (ResponseTranTime) object;
        if (response.TotalsNumber != 0) {
            Gson gson = new Gson();
            ArrayList<SymbolTransTimeInfo> list = gson.fromJson(response.DataList,
                    new TypeToken<ArrayList<SymbolTransTimeInfo>>() {
                    }.getType());
            if (!ListUtils.isEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    SymbolTransTimeInfo info = list.get(i);
                    isBetweenTransTime = info.isBetweenTransTime(false);
                    if (isBetweenTransTime) {
                        break;
                    }
                }
            }
        }
        if (!isBetweenTransTime) {
            disableSureButtonNotOpen();
        } else {
            requestSymbolTransTime();
        }
    }

    /**
     * An empty reply (TotalsNumber 0) counts as open. Otherwise the contract is open only if some
     * entry's isBetweenTransTime(true) is true, and if none is, the confirm button is disabled.
     */
    private void onTranTimeResponse(Object object) {
        boolean isBetweenTransTime = true;
        ResponseTranTime response = (ResponseTranTime) object;
        if (response.TotalsNumber != 0) {
            isBetweenTransTime = false;
            Gson gson = new Gson();
            ArrayList<SymbolTransTimeInfo> list = gson.fromJson(response.DataList,
                    new TypeToken<ArrayList<SymbolTransTimeInfo>>() {
                    }.getType());
            if (!ListUtils.isEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    SymbolTransTimeInfo info = list.get(i);
                    isBetweenTransTime = info.isBetweenTransTime(true);
                    if (isBetweenTransTime) {
                        break;
                    }
                }
            }
        }
        if (!isBetweenTransTime) {
            disableSureButtonNotOpen();
        }
    }

    /**
     * The reply lists closure windows. A window counts only when both bounds are nonzero and the
     * current timestamp lies strictly between them.
     */
    private void onTranTimeLWResponse(Object object) {
        boolean isNotOpen = false;
        ResponseTranTime response = (ResponseTranTime) object;
        if (response.TotalsNumber != 0) {
            Gson gson = new Gson();
            ArrayList<SymbolTransTimeLWInfoDetail> list = gson.fromJson(response.DataList,
                    new TypeToken<ArrayList<SymbolTransTimeLWInfoDetail>>() {
                    }.getType());

            for (int i = 0; i < list.size(); i++) {
                SymbolTransTimeLWInfoDetail info = list.get(i);
                if (info.StartTime != 0
                        && info.EndTime != 0
                        && info.StartTime < BaseTools.getTimestamp()
                        && BaseTools.getTimestamp() < info.EndTime) {
                    //当前时间处于休市区间内
                    isNotOpen = true;
                    break;
                }
            }
        }
        if (isNotOpen) {
            disableSureButtonNotOpen();
        } else {
            requestTranTime();
            sureButton.setOnClickListener(this);
        }
    }

    /**
     * An empty reply only changes the title, so any coupon grid from an earlier load stays as it
     * was.
     */
    private void onUserCouponResponse(Object object) {
        ResponseUserCouponLs response = (ResponseUserCouponLs) object;
        if (response.TotalsNumber == 0) {
            couponTitleText.setText(activity.getString(R.string.there_are_no_coupons_yet));
        } else {
            Gson gson = new Gson();
            coupons = gson.fromJson(response.DataList,
                    new TypeToken<ArrayList<AppUserCouponInfo>>() {
                    }.getType());
            // Only the first load (or the first after a more or toe tap) marks type 1 coupons as
            // preselected. createCheckCouponItem then checks them and applies their summary.
            if (couponLoadCount == 0) {
                for (int i = 0; i < coupons.size(); i++) {
                    if (coupons.get(i).CouponType == 1) {
                        couponReminderText.setVisibility(View.VISIBLE);
                        coupons.get(i).isSelected = true;
                    }
                }
                couponLoadCount++;
            }
            setCouponList(coupons);
        }
    }

    public void setOnPayDialogListener(OnPayDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Posts the price to the handler instead of touching views directly. change becomes arg1 (1
     * means up) and key becomes arg2, which must equal settingIndex for the colour to change.
     */
    public void updatePrice(double price, int change, int key) {
        Message message = new Message();
        message.obj = price;
        message.arg1 = change;
        message.arg2 = key;
        message.what = 1;
        handler.sendMessage(message);
    }

    /**
     * Simple notice whose two buttons both just dismiss it.
     */
    protected void showHintDialog(String title, String content, String buttonTwo) {
        final HintDialog dialog = new HintDialog(getContext(),
                title,
                content,
                buttonTwo);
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

    /**
     * onClose is called when the exit button is tapped, and onOrderSuccess after an order reply
     * has opened the result screen.
     */
    public interface OnPayDialogListener {
        void onClose();

        void onOrderSuccess();
    }

    private void initView() {
        // Fetched but not used further in this method.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_buy, null);
        // The no-title feature is requested before setContentView, as the Dialog API requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        buyRateCountText = (TextView) view.findViewById(R.id.tvBuyRateCount);
        addRateCountText = (TextView) view.findViewById(R.id.tvAddRateCount);
        buyAllRateCountText = (TextView) view.findViewById(R.id.tvBuyAllRateCount);
        couponReminderText = (TextView) view.findViewById(R.id.tv_coupon_reminder);
        moreImage = (ImageView) view.findViewById(R.id.img_more);
        toeImage = (ImageView) view.findViewById(R.id.img_youo_toe_icm);
        TextView orderRule = (TextView) view.findViewById(R.id.tvOrderRule);
        sureButton = (TextView) view.findViewById(R.id.btnDialogSure);
        ImageView exitImg = (ImageView) view.findViewById(R.id.ivDialogExit);
        nowPriceText = (TextView) view.findViewById(R.id.tvNowPrice);
        nowPriceImage = (ImageView) view.findViewById(R.id.imgVNowPhoto);
        TextView periodTextView = (TextView) view.findViewById(R.id.tvZhouqi);
        TextView goodsTypeTextView = (TextView) view.findViewById(R.id.tvGoodsType);
        TextView orientTextView = (TextView) view.findViewById(R.id.tvOrientation);

        amountText = (TextView) view.findViewById(R.id.orderMoneyAmount);
        // These lookups go through the dialog's own findViewById, which works because
        // setContentView has already run.
        couponTitleText = (TextView) findViewById(R.id.couponTitle);
        messageText = (TextView) findViewById(R.id.tvMsg);
        predictedMoneyText = (TextView) findViewById(R.id.predictedMoney);


        amountGridView = (GridView) view.findViewById(R.id.amount_grid_view);
        couponGridView = (GridView) view.findViewById(R.id.coupon_grid_view);

        // Must run after amountGridView is found. Building the preset boxes can already call
        // updateAmountDisplay and requestUserCoupons, which use amountText, so amountText must be
        // set first.
        initInvestmentAmounts();

        //退出
        exitImg.setOnClickListener(this);
        //确认购买
        sureButton.setOnClickListener(this);

        if (action == 1) {
            //买涨
            orientTextView.setTextColor(activity.getResources().getColor(R.color.trade_red));
            orientTextView.setText("Up ▲");
        } else if (action == 2) {
            orientTextView.setTextColor(activity.getResources().getColor(R.color.trade_green));
            orientTextView.setText("Down ▼");
        }

        periodTextView.setText(timeList.get(timeIndex).TimeType + " s");
        goodsTypeTextView.setText(settingsList.get(settingIndex).SymbolName);
        nowPriceText.setText(String.format("%.2f",price));

        // Starts the hours check chain (closure windows, then open hours) and the first coupon
        // fetch. The confirm listener set above stays in place unless a check disables the button.
        requestTranTimeLW();
        requestUserCoupons();

        orderRule.setText(timeList.get(timeIndex).ProfitRatePrompt);

        // Starts the layout poll in the handler, which repeats every 100 ms while the dialog is
        // showing.
        handler.sendEmptyMessageDelayed(2, 300);
        // The more and toe images swap visibility, and each tap resets couponLoadCount so the next
        // coupon load preselects type 1 coupons again.
        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponLoadCount = 0;
                moreImage.setVisibility(View.GONE);
                toeImage.setVisibility(View.VISIBLE);
            }
        });
        toeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponLoadCount = 0;
                moreImage.setVisibility(View.VISIBLE);
                toeImage.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Clears the coupon activity and dismisses the loading dialog. It is used when no coupon
     * request is sent and before each new coupon grid is built.
     */
    private void resetCouponSelection() {
        activityId = 0;
        activity.dismissLoadingDialog();
    }

    /**
     * The 100 threshold decides whether a coupon with no uses left stays tappable so that its
     * message can be shown.
     */
    private boolean isAmountBelowLimit() {
        double selectedAmount = getSelectedAmount();
        return selectedAmount < 100;
    }

    /**
     * Unparsable or empty text counts as not positive.
     */
    private boolean isPositiveNumber(CharSequence num) {
        double amount = 0;
        try {
            amount = Double.parseDouble(num.toString());
        } catch (Exception e) {

        }
        return amount > 0;
    }

    /**
     * Locks the confirm button with the not-yet-open label. Nothing in these hours checks unlocks
     * it again.
     */
    private void disableSureButtonNotOpen() {
        sureButton.setText(activity.getString(R.string.the_contract_has_not_yet_opened));
        sureButton.setBackgroundColor(activity.getResources().getColor(R.color.tc_dialog_top));
        sureButton.setTextColor(activity.getResources().getColor(R.color.tc_menu));
        sureButton.setClickable(false);
    }

    /**
     * Locks the confirm button and shows the loading dialog while an order request is in flight.
     */
    private void disableSureButtonSubmitting() {
        activity.showLoadingDialog();
        sureButton.setText(activity.getString(R.string.yd_confirm));
        sureButton.setBackgroundColor(activity.getResources().getColor(R.color.tc_dialog_top));
        sureButton.setTextColor(activity.getResources().getColor(R.color.tc_menu));
        sureButton.setClickable(false);
    }

    //选择优惠券后的显示金额
    private void showCouponSummary(AppUserCouponInfo coupon) {
        // Uses only the period's base rate and no amount bracket bonus. The amount is Number ×
        // CouponAmount, and the predicted money is that value times rate/100 without the amount
        // added back. For example, Number 2, CouponAmount 10 and rate 80 give an amount of 20 and
        // a prediction of 16.
        int rate = timeList.get(timeIndex).ProfitRate;
        buyRateCountText.setText(rate + "%");
        buyAllRateCountText.setText(rate + "%");
        addRateCountText.setText("");
        amountText.setText(StringUtils.formatDouble(1.0 * coupon.Number * coupon.CouponAmount));

        double predictedMoney = coupon.Number * coupon.CouponAmount * (rate / 100f);
        predictedMoneyText.setText(StringUtils.formatDouble(predictedMoney));

    }

    /**
     * Enables or disables every child of the amount grid, including the custom amount field.
     */
    private void setAmountEnabled(boolean enabled) {
        for (int i = 0; i < amountGridView.getChildCount(); i++) {
            View view = amountGridView.getChildAt(i);
            view.setEnabled(enabled);
        }
    }

    /**
     * Shows the amount with two decimals, then shows the rate split and predicted money. The rate
     * is the period's base rate plus the bonus of the first rateList bracket with AmountStart ≤
     * amount < AmountEnd.
     */
    private void updateAmountDisplay(String amount, int number, double amountCoupon) {
        amountText.setText(amount);

        try {
            double amountDisplay = Double.valueOf(amount);
            amountText.setText(String.format("%.2f",amountDisplay));
            // A zero amount shows the coupon value number × amountCoupon instead, for example 2 ×
            // 10 gives "20.00".
            if (amountDisplay == 0) {
                amountText.setText(String.format("%.2f",number * amountCoupon));
            }

            int unHit = 0;
            int rate = timeList.get(timeIndex).ProfitRate;
            for (int i = 0; i < rateList.size(); i++) {
                AppTradingLimitedSettingsRateListInfo amountRate = rateList.get(i);
                // With a base rate of 80 and a bracket [100, 500) with bonus 5, an amount of 100
                // shows "80% + " and "5%", and a total of 85%.
                if (amountDisplay >= amountRate.AmountStart && amountDisplay < amountRate.AmountEnd) {
                    if (amountRate.ProfitRate == 0) {
                        buyRateCountText.setText(rate + "%");
                        addRateCountText.setText("");
                    } else {
                        buyRateCountText.setText(rate + "%" + " + ");
                        addRateCountText.setText(amountRate.ProfitRate + "%");
                    }
                    rate += amountRate.ProfitRate;
                    buyAllRateCountText.setText(rate + "%");
                    break;
                } else {
                    unHit++;
                }
            }
            // When no bracket matches, only the base rate is shown.
            if (unHit == rateList.size()) {
                buyRateCountText.setText(rate + "%");
                buyAllRateCountText.setText(rate + "%");
                addRateCountText.setText("");
            }
            // Predicted money is the stake plus the coupon value times the rate, plus the stake.
            // For example, 100 with no coupon at 85% gives 100 × 0.85 + 100 = 185.
            double predictedMoney = (number * amountCoupon + amountDisplay) * rate / 100.0 + amountDisplay;
            String money = StringUtils.formatDouble(predictedMoney);
            predictedMoneyText.setText(money);
        } catch (NullPointerException e) {
            double amountDisplay = Double.valueOf(amount);
            int rate = timeList.get(timeIndex).ProfitRate;
            String money = StringUtils.formatDouble((number * amountCoupon + amountDisplay) * rate / 100.0 + amountDisplay);
            buyRateCountText.setText(rate + "%");
            buyAllRateCountText.setText(rate + "%");
            addRateCountText.setText("");
            predictedMoneyText.setText(money);
        } catch (Exception e) {
            e.printStackTrace();
            predictedMoneyText.setText("0.00");
        }
    }

    /**
     * Rebuilds the coupon grid with a new adapter on every load and clears activityId first. The
     * more image is shown if any CouponType 1 coupon exists, and it is not hidden here when none
     * does.
     */
    private void setCouponList(List<AppUserCouponInfo> list) {
        resetCouponSelection();
        boolean isKnow = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).CouponType == 1) {
                isKnow = true;
            }
        }
        if (isKnow) {
            moreImage.setVisibility(View.VISIBLE);
        }
        couponGridView.setAdapter(new CouponAdapter(list));
    }

    private ArrayList<String> investmentAmounts;

    /**
     * Reverses the setting's comma-separated amounts so that the last listed value comes first,
     * then appends "0" as a placeholder. The adapter's last position renders the custom amount
     * field instead of a box for that placeholder.
     */
    private void initInvestmentAmounts() {
        String[] amounts = settingsList.get(settingIndex).InvestmentAmount.split(",");
        investmentAmounts = new ArrayList<>();
        for (int i = amounts.length - 1; i >= 0; i--) {
            investmentAmounts.add(amounts[i]);
        }
        investmentAmounts.add("0");
        amountGridView.setAdapter(new BaseMoneyAdapter(investmentAmounts));
    }

    /**
     * Does not reuse convertView, so every getView call builds a fresh view. getItem and getItemId
     * are placeholders that the grid never needs here.
     */
    private class BaseMoneyAdapter extends BaseAdapter {

        List<String> amounts = new ArrayList<>();

        BaseMoneyAdapter(List<String> list) {
            amounts.addAll(list);
        }

        @Override
        public int getCount() {
            return amounts.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int index, View view, ViewGroup viewGroup) {
            // The last position creates a new custom amount field each time it is bound and
            // replaces otherAmountEdit, so any earlier field loses its link to the dialog.
            if (index == getCount() - 1) {
                otherAmountEdit = createAmountEdit();
                otherAmountEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Every keystroke refreshes the display from the raw text, including
                        // partial input such as "12.".
                        updateAmountDisplay(s.toString(), 0, 0);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (!TextUtils.isEmpty(s) && isPositiveNumber(s)) {
                            // Caps the amount at 50000. setSelection(5) moves the cursor to the
                            // end of "50000", and the setText call re-enters this watcher with the
                            // capped value.
                            if (Double.parseDouble(s.toString()) > 50000) {
                                otherAmountEdit.setText("50000");
                                otherAmountEdit.setSelection(5);
                            }
                            // Checks the preset box whose label equals the typed text. Checking it
                            // fires that box's listener and refetches coupons.
                            checkAmountBox(s.toString());
                        }
                    }
                });
                return otherAmountEdit;
            }
            return createAmountBox(amounts.get(index));
        }
    }

    /**
     * Keeps a reference to the given list rather than a copy. Like the amount adapter it ignores
     * convertView, so binding an item again rebuilds it and repeats createCheckCouponItem's
     * preselection effects.
     */
    private class CouponAdapter extends BaseAdapter {
        List<AppUserCouponInfo> items = new ArrayList<>();

        CouponAdapter(List<AppUserCouponInfo> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public AppUserCouponInfo getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int index, View view, ViewGroup viewGroup) {
            AppUserCouponInfo info = getItem(index);
            // CouponType 2 gets the item with a quantity field, and every other type gets the
            // single-tap item.
            if (info.CouponType == 2) {
                return createCouponItem(info, index);
            } else {
                return createCheckCouponItem(info, index);
            }
        }
    }

}
