/*
 * Shows coupons in a three-page ViewPager with three radio tabs that stay in step both ways.
 * onBtnClick moves the pager to the tab's page, and a page change checks the tab at the same
 * index. onCreate finds the views, fills the tab list in page order and attaches the adapter.
 * onInit then wires the two back controls, and either one finishes the activity.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.adapter.CouponFragmentPagerAdapter;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;

import java.util.ArrayList;

/**
 * 优惠券
 */

public class CouponActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Tabs in pager order; onPageSelected indexes this list with the page position, so it needs an
	 * entry for every page the adapter shows.
	 */
	private ArrayList<RadioButton> tabButtons = new ArrayList(3);

	private ViewPager couponPager;

	private RadioButton voucherTab0, voucherTab1, voucherTab2;

	private CouponFragmentPagerAdapter pagerAdapter;

	private static Intent createIntent(Context context) {
		Intent intent = new Intent(context, CouponActivity.class);
		return intent;
	}

	private void setupViewPager() {
		pagerAdapter = new CouponFragmentPagerAdapter(getSupportFragmentManager());
		couponPager.setAdapter(pagerAdapter);
		couponPager.setOnPageChangeListener(pageChangeListener);
		// Keeping up to three pages on each side alive means all three coupon pages stay created
		// while tabs are switched.
		couponPager.setOffscreenPageLimit(3);
	}

	public static void start(Context context) {
		context.startActivity(createIntent(context));
	}

	@Override
	protected void onInit() {
		// 返回键
		findViewById(R.id.imgVVouchersBack).setOnClickListener(this);
		findViewById(R.id.rlBack).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imgVVouchersBack:
			case R.id.rlBack:
				finish();
				break;

			default:
				break;
		}
	}

	public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			tabButtons.get(position).setChecked(true);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		initData();
		initViews();
		onInit();
	}

	/**
	 * Buttons 0, 1 and 2 map to pager positions 0, 1 and 2; the resulting page change checks the
	 * same tab again through pageChangeListener.
	 */
	public void onBtnClick(View view) {
		switch (view.getId()) {
			case R.id.btnVoucherList0:
				couponPager.setCurrentItem(0);
				break;
			case R.id.btnVoucherList1:
				couponPager.setCurrentItem(1);
				break;
			case R.id.btnVoucherList2:
				couponPager.setCurrentItem(2);
				break;

			default:
				break;
		}

	}

	protected void initData() {

	}

	protected void initViews() {
		couponPager = (ViewPager) this.findViewById(R.id.vpVoucherList);
		voucherTab0 = (RadioButton) this.findViewById(R.id.btnVoucherList0);
		voucherTab1 = (RadioButton) this.findViewById(R.id.btnVoucherList1);
		voucherTab2 = (RadioButton) this.findViewById(R.id.btnVoucherList2);
		tabButtons.add(voucherTab0);
		tabButtons.add(voucherTab1);
		tabButtons.add(voucherTab2);
		setupViewPager();
	}
}
