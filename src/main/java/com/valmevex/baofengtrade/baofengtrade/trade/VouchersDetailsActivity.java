/*
 * Shows the details of one coupon passed in the intent and offers a "use now" action. The static
 * start method launches the screen and remembers the caller weakly in a static field. onCreate
 * reads the extras, binds and fills the views, then attaches listeners, in that order. "Use now"
 * closes the caller screen, stores a marker value in trade preferences, and closes this screen.
 * The button is hidden when the coupon has expired or when the type is 2.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppCouponInfo;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

import java.lang.ref.WeakReference;

/**
 * 代金券详情页面
 */
public class VouchersDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The weak reference does not keep the caller screen alive. Because the field is static, each
     * call to start overwrites it.
     */
    private static WeakReference<Context> sourceContext;
    private TextView typeText, amountText, timeText, countText, useText, useNowButton, amountLimitText, timeLimitText;
    private AppCouponInfo coupon;
    private RelativeLayout backLayout;//关闭

    private RelativeLayout useNowLayout;
    private int couponType;

    public static void start(Context context, AppCouponInfo info, int couponType) {
        // The reference is stored after startActivity returns, before this screen's onCreate can
        // run on the main thread.
        context.startActivity(createIntent(context, info, couponType));
        sourceContext = new WeakReference<Context>(context);
    }

    private static Intent createIntent(Context context, AppCouponInfo info, int couponType) {
        Intent intent = new Intent(context, VouchersDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("appCouponInfo", info);
        intent.putExtras(bundle);
        intent.putExtra("type",couponType);
        return intent;
    }

    @Override
    protected void onInit() {
        // The views must already be bound, which is why onCreate calls initViews before this.
        super.onInit();
        useNowButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnUseNow: //立即使用
                // The stored caller is cast to CouponActivity. If it has been collected or is
                // already finishing, only this screen closes.
                Activity activity = sourceContext == null ? null : (CouponActivity) sourceContext.get();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
                // This saves the value 994 under the key "SKIP_FROM" before both screens close.
                SharedPreferencesTradeMgr.putInt2("SKIP_FROM", 994);
                finish();
                break;
            case R.id.rlBack:
                finish();
                break;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_detail);
        readIntentExtras();
        initViews();
        onInit();
    }

    protected void readIntentExtras() {
        coupon = (AppCouponInfo) getIntent().getSerializableExtra("appCouponInfo");
        // Defaults to 1 when no type extra was passed. Only 2 changes behaviour, by hiding the
        // button.
        couponType = getIntent().getIntExtra("type",1);
    }

    protected void initViews() {
        typeText = (TextView) findViewById(R.id.tvVoucherType);
        timeText = (TextView) findViewById(R.id.tvVoucherDetailTime);
        amountText = (TextView) findViewById(R.id.tvVoucherDetailMoney);
        amountLimitText = (TextView) findViewById(R.id.tvVoucherDetailMoneyLimit);
        timeLimitText = (TextView) findViewById(R.id.tvVoucherDetailTimeLimit);
        countText = (TextView) findViewById(R.id.tvVoucherDetailCount);
        useText = (TextView) findViewById(R.id.tvVoucherDetailUseText);
        backLayout = (RelativeLayout) findViewById(R.id.rlBack);
        useNowButton = (TextView) findViewById(R.id.btnUseNow);
        useNowLayout = (RelativeLayout) findViewById(R.id.rlUseNow);

        if (coupon != null) {
            // OverdueTime is compared in seconds, and 0 means the coupon never expires. For
            // example, OverdueTime 1000 with the current time at 2000 seconds hides the button.
            if (coupon.OverdueTime < System.currentTimeMillis() / 1000 && coupon.OverdueTime != 0) {
                useNowLayout.setVisibility(View.GONE); //已过期，去掉立即使用的btn
            } else {
                useNowLayout.setVisibility(View.VISIBLE);
            }
            // This check runs after the expiry check, so type 2 hides the button even for a coupon
            // that has not expired.
            if (couponType == 2){
                useNowLayout.setVisibility(View.GONE);
            }

            typeText.setText(coupon.CouponName);
            String stat = StringUtils.formatTime(coupon.AddTime);
            String end = StringUtils.formatTime(coupon.OverdueTime);
            if (coupon.OverdueTime == 0) {
                timeText.setText(getString(R.string.no_expiration_time));
            } else {
                timeText.setText(getString(R.string.period_of_validity) + stat + "~" + end);
            }
            amountText.setText(StringUtils.formatNumber(Integer.valueOf(coupon.CouponAmount)));
            // 0.0 means no minimum. Otherwise the amount is placed between two text pieces. For
            // example, 100.0 gives the full prefix, then "100.0", then the available suffix.
            if (coupon.SatisfyAmount == 0.0) {
                amountLimitText.setText(getString(R.string.any_amount_available));
            } else {
                amountLimitText.setText(getString(R.string.yd_full) + coupon.SatisfyAmount + getString(R.string.yd_available));
            }
            // The all-scope text is used only when both fields are null or empty. Otherwise the
            // symbol name is followed by the time types, and a null field counts as empty.
            if ((coupon.TimeTypes == null || coupon.TimeTypes.equals("")) && (coupon.SymbolName == null || coupon.SymbolName.equals(""))) {
                timeLimitText.setText(getString(R.string.scope_use_all_available));
            } else {
                timeLimitText.setText(getString(R.string.using_range) + (coupon.SymbolName == null ? "" : coupon.SymbolName)+ (coupon.TimeTypes == null ? "" : coupon.TimeTypes));
            }
            countText.setText(StringUtils.formatNumber(Integer.valueOf(coupon.Number)));
            // The remark is treated as HTML and rendered as styled text.
            useText.setText(Html.fromHtml(coupon.Remark));
        } else {
            // Without a coupon, the views keep their layout defaults and only a prompt is shown.
            showHintDialog(getString(R.string.yd_prompt),
                    getString(R.string.no_data_at_the_moment),
                    getString(R.string.yd_confirm));
        }
    }


}
