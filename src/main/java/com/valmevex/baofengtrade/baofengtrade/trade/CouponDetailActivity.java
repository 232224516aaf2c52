/*
 * Shows one coupon passed in the launching Intent, together with a display type that decides
 * whether the coupon can be used and how it is colored. start serializes the coupon into the
 * Intent and keeps a weak reference to the caller in a static field. onCreate reads the extras,
 * then fills the views, then wires the clicks. Pressing use-now closes the caller if it is still
 * alive, writes the SKIP_FROM value to trade preferences and finishes this page. Without a coupon
 * in the Intent, only a hint dialog is shown.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppCouponInfo;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

/**
 * 优惠券详情页
 *
 */
public class CouponDetailActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout backLayout;

    private TextView couponTypeText, timeText, moneyText, conditionText;

    private TextView rangeText, countText, remarkText;

    private TextView useNowButton;

    private AppCouponInfo couponInfo;  //优惠券实体类

    /**
     * Read from the "type" extra, 1 when absent. Only 1 keeps the use-now button and the per-type
     * colors, 2 also hides the use-now area, and any value other than 1 turns the type background
     * grey.
     */
    private int displayType;           //代表优惠券当前状态

    private LinearLayout typeLayout;

    /**
     * Static, so all instances share it and it holds the caller from the most recent start call.
     * Being weak, it does not keep that caller alive once it is finished.
     */
    private static WeakReference<Context> callerContext;

    private RelativeLayout useNowLayout;
    
    public static void start(Context context, AppCouponInfo appCouponInfo,
                             int displayType) {
        context.startActivity(createIntent(context, appCouponInfo, displayType));
        // Set right after the launch request; the new page is created and clicked later, so the
        // reference is already in place when onClick reads it.
        callerContext = new WeakReference<Context>(context);
    }

    private static Intent createIntent(Context context,
                                       AppCouponInfo appCouponInfo, int displayType) {
        Intent intent = new Intent(context, CouponDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("appCouponInfo", appCouponInfo);
        intent.putExtras(bundle);
        intent.putExtra("type", displayType);
        return intent;
    }

    @Override
    protected void onInit() {
        super.onInit();
        useNowButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnUseNow:
                // 立即使用
                CouponActivity coupon = callerContext == null ? null : (CouponActivity) callerContext.get();
                if (coupon != null && !coupon.isFinishing()) {
                    coupon.finish();
                }
                SharedPreferencesTradeMgr.putInt2("SKIP_FROM", 994);
                finish();
                break;
            case R.id.rlBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        // initIntentData must run first because initViews reads couponInfo and displayType.
        initIntentData();
        initViews();
        onInit();
    }

    /**
     * 初始化数据 可以捕捉到非此页面接收到的实体类
     */
    protected void initIntentData() {
        couponInfo = (AppCouponInfo) getIntent().getSerializableExtra(
                "appCouponInfo");
        displayType = getIntent().getIntExtra("type", 1);
    }

    protected void initViews() {
        couponTypeText = (TextView) findViewById(R.id.txtCouponType);
        timeText = (TextView) findViewById(R.id.txtTime);
        moneyText = (TextView) findViewById(R.id.txtMoney);
        conditionText = (TextView) findViewById(R.id.txtCondition);
        rangeText = (TextView) findViewById(R.id.txtRange);
        countText = (TextView) findViewById(R.id.txtCount);
        remarkText = (TextView) findViewById(R.id.webView);
        backLayout = (RelativeLayout) findViewById(R.id.rlBack);
        useNowButton = (TextView) findViewById(R.id.btnUseNow);
        typeLayout = (LinearLayout) findViewById(R.id.layoutType);

        if (displayType != 1) {
            useNowButton.setVisibility(View.GONE);
        }
        useNowLayout = (RelativeLayout) findViewById(R.id.rlUseNow);
        if (couponInfo != null) {
            //优惠券是否过期  false代表没有过期 true代表过期
            boolean isExpired = couponInfo.OverdueTime < System.currentTimeMillis() / 1000
                    && couponInfo.OverdueTime != 0;

            if (isExpired) {
                useNowLayout.setVisibility(View.GONE);
            } else {
                useNowLayout.setVisibility(View.VISIBLE);
            }

            if (displayType == 2) {
                useNowLayout.setVisibility(View.GONE);
            }

            couponTypeText.setText("Rs");
            // 其他状态都显示灰色
            GradientDrawable drawable = (GradientDrawable) typeLayout.getBackground();
            if(displayType == 1){
                // Coupon types 1, 2 and 3 each color both the background and the count; any other
                // type keeps the layout's colors.
                if (couponInfo.CouponType == 1) {
                    drawable.setColor(Color.parseColor("#C72D18"));
                    countText.setTextColor(Color.parseColor("#C72D18"));
                } else if (couponInfo.CouponType == 2) {
                    drawable.setColor(Color.parseColor("#e19f00"));
                    countText.setTextColor(Color.parseColor("#e19f00"));
                } else if (couponInfo.CouponType == 3) {
                    drawable.setColor(Color.parseColor("#3b58eb"));
                    countText.setTextColor(Color.parseColor("#3b58eb"));
                }
            }else{
                drawable.setColor(Color.parseColor("#A2A2A2"));
            }
            String start = StringUtils.formatDate(couponInfo.AddTime);
            String end = StringUtils.formatDate(couponInfo.OverdueTime);
            // With no expiry, the no-expiration text replaces the validity range, even though both
            // dates were formatted above.
            if (couponInfo.OverdueTime == 0) {
                timeText.setText(getString(R.string.no_expiration_time));
            } else {
                timeText.setText(getString(R.string.period_of_validity) + " : " + start + "~" + end);
            }
            moneyText.setText(StringUtils.formatNumber(couponInfo.CouponAmount));
            // A SatisfyAmount of 0 means any amount qualifies; otherwise the threshold is placed
            // between the two strings, so 500 gives yd_full + "500" + yd_available.
            conditionText.setText((couponInfo.SatisfyAmount == 0) ? getString(R.string.any_amount_available) : (getString(R.string.yd_full) + couponInfo.SatisfyAmount + getString(R.string.yd_available)));
            // The whole-scope text is shown only when both SymbolName and TimeTypes are null or
            // empty. Otherwise both are joined with null treated as "", so SymbolName "X" with
            // TimeTypes null gives scope_of + " : X".
            rangeText.setText((couponInfo.TimeTypes == null || couponInfo.TimeTypes.equals("")) && (couponInfo.SymbolName == null || couponInfo.SymbolName.equals("")) ? getString(R.string.scope_full_field_available) : (getString(R.string.scope_of) + " : " + ((couponInfo.SymbolName == null) ? "" : couponInfo.SymbolName) + ((couponInfo.TimeTypes == null) ? "" : couponInfo.TimeTypes)));
            countText.setText(StringUtils.formatNumber(couponInfo.Number));
            // Remark is parsed as HTML, so its markup is shown as styled text in the TextView.
            remarkText.setText(Html.fromHtml(couponInfo.Remark));
        } else {
            // With no coupon, the views keep their layout contents and only the hint dialog
            // appears.
            showHintDialog(getString(R.string.yd_prompt), getString(R.string.no_data_at_the_moment), getString(R.string.yd_confirm));
        }
    }
}
