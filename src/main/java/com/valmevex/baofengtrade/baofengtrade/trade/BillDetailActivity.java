/*
 * Shows bill records in a three-page ViewPager whose pages stay in step with a row of three radio
 * tabs. It also lets the user pick a bill type, which is sent out on the default EventBus.
 * onCreate calls initViews, which finds the views, wires the clicks, builds the tab list and
 * attaches the pager adapter. Moving to a page checks the matching tab and stores a 1-based page
 * number. Choosing a bill-type button hides the type selector and posts that page number with the
 * chosen type as a BillRecorderEvent. The two header texts move the pager to its first or second
 * page.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valmevex.baofengtrade.appbase.view.MyRadioGroup;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.adapter.BillRecordsFragmentAdapter;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.model.EventBus.BillRecorderEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 账单记录
 */

public class BillDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Tabs in pager order, so list index 0, 1 and 2 match pager positions 0, 1 and 2;
	 * onPageSelected checks a tab by using the page position as the index. The list is filled in
	 * initViews before the adapter is attached.
	 */
	private ArrayList<RadioButton> tabButtons;

	private ViewPager billRecordPager;

	/**
	 * 1-based number of the visible page, worked out as position + 1 in onPageSelected. It starts
	 * at 1 to match page 0 before any page change, and it is the page value carried by every
	 * BillRecorderEvent.
	 */
	private int currentPage = 1;

	/**
	 * Holds the last type chosen in onBtnClick: 0 for rbBill1 up to 14 for rbBill15.
	 */
	private int billType = 0; // 记录账单类型

	private TextView thisMonthTab, threeMonthTab;

	private RadioButton teamAllButton, teamTodayButton, teamWeekButton;

	private BillRecordsFragmentAdapter recordsAdapter;

	private boolean checkPending;

	private MyRadioGroup radioGroup;

	private static Intent createIntent(Context context) {
		Intent intent = new Intent(context, BillDetailActivity.class);
		return intent;
	}

	private void setupViewPager() {
		// The adapter is given this activity's support fragment manager, so the pager pages are
		// fragments owned by this activity.
		recordsAdapter = new BillRecordsFragmentAdapter(getSupportFragmentManager());
		billRecordPager.setAdapter(recordsAdapter);
		billRecordPager.setOnPageChangeListener(pageChangeListener);
		// A limit of 3 keeps the pages on either side of the current one alive, so switching tabs
		// does not recreate their fragments.
		billRecordPager.setOffscreenPageLimit(3);
	}

	public static void start(Context context) {
		context.startActivity(createIntent(context));
	}

	@Override
	protected void onInit() {
		// onInit dereferences thisMonthTab and threeMonthTab, so it may run only after initViews
		// has assigned them; initViews calls it itself once the views are found.
		findViewById(R.id.rlBack).setOnClickListener(this);
		thisMonthTab.setOnClickListener(this);
		threeMonthTab.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (R.id.rlBack == v.getId()) {
			finish();
		} else if (v.getId() == R.id.tvBillThisMonth) {
			// Setting the page also fires onPageSelected, which checks the first tab and sets
			// currentPage to 1; checking btnTeamAll here gives the same tab state directly.
			billRecordPager.setCurrentItem(0);
			((RadioButton) (BillDetailActivity.this).findViewById(R.id.btnTeamAll)).setChecked(true);
		} else if (v.getId() == R.id.tvBillTreeMonth) {
			// Same for the second page: currentPage becomes 2 and btnTeamToday, the second tab, is
			// checked.
			billRecordPager.setCurrentItem(1);
			((RadioButton) (BillDetailActivity.this).findViewById(R.id.btnTeamToday)).setChecked(true);
		}
	}

	public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			// position indexes the three-entry tabButtons list, so the adapter can expose at most
			// three pages without this lookup going out of range.
			tabButtons.get(position).setChecked(true);
			currentPage = position + 1;

			checkPending = false;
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
		setContentView(R.layout.activity_bill_detail);
		initData();
		initViews();
		onInit();
	}

	/**
	 * Each rbBillN button maps to bill type N-1, hides the type selector and posts the current
	 * page with that type to the default EventBus, where BillRecorderEvent subscribers receive it.
	 * Example: pressing rbBill3 while the second page is shown posts page 2 and type 2. Any other
	 * id falls to default and posts nothing.
	 */
	public void onBtnClick(View view) {
		BillRecorderEvent billRecorderEvent = null;
		switch (view.getId()) {
			case R.id.rbBill1:
				radioGroup.setVisibility(View.GONE);
				this.billType = 0;
				billRecorderEvent = new BillRecorderEvent(currentPage, this.billType);
				EventBus.getDefault().post(billRecorderEvent);
				break;
			case R.id.rbBill2:
				radioGroup.setVisibility(View.GONE);
				this.billType = 1;
				billRecorderEvent = new BillRecorderEvent(currentPage, this.billType);
				EventBus.getDefault().post(billRecorderEvent);
				break;
			case R.id.rbBill3:
				radioGroup.setVisibility(View.GONE);
				this.billType = 2;
				billRecorderEvent = new BillRecorderEvent(currentPage, this.billType);
				EventBus.getDefault().post(billRecorderEvent);
				break;
			case R.id.rbBill4:
				radioGroup.setVisibility(View.GONE);
				this.billType = 3;
				billRecorderEvent = new BillRecorderEvent(currentPage, this.billType);
				EventBus.getDefault().post(billRecorderEvent);
				break;
			case R.id.rbBill5:
				radioGroup.setVisibility(View.GONE);
				this.billType = 4;
				billRecorderEvent = new BillRecorderEvent(currentPage, this.billType);
				EventBus.getDefault().post(billRecorderEvent);
				break;
			case R.id.rbBill6:
				radioGroup.setVisibility(View.GONE);
				this.billType = 5;
				billRecorderEvent = new BillRecorderEvent(currentPage, this.billType);
				EventBus.getDefault().post(billRecorderEvent);
				break;
			case R.id.rbBill7:
				radioGroup.setVisibility(View.GONE);
				this.billType = 6;
				billRecorderEvent = new BillRecorderEvent(currentPage, this.billType);
				EventBus.getDefault().post(billRecorderEvent);
				break;
			case R.id.rbBill8:
				radioGroup.setVisibility(View.GONE);
				this.billType = 7;
				billRecorderEvent = new BillRecorderEvent(currentPage, this.billType);
				EventBus.getDefault().post(billRecorderEvent);
				break;
			case R.id.rbBill9:
				radioGroup.setVisibility(View.GONE);
				this.billType = 8;
				billRecorderEvent = new BillRecorderEvent(currentPage, this.billType);
				EventBus.getDefault().post(billRecorderEvent);
				break;
			case R.id.rbBill10:
				radioGroup.setVisibility(View.GONE);
				this.billType = 9;
				billRecorderEvent = new BillRecorderEvent(currentPage, this.billType);
				EventBus.getDefault().post(billRecorderEvent);
				break;
			case R.id.rbBill11:
				radioGroup.setVisibility(View.GONE);
				this.billType = 10;
				billRecorderEvent = new BillRecorderEvent(currentPage, this.billType);
				EventBus.getDefault().post(billRecorderEvent);
				break;
			case R.id.rbBill12:
				radioGroup.setVisibility(View.GONE);
				this.billType = 11;
				billRecorderEvent = new BillRecorderEvent(currentPage, this.billType);
				EventBus.getDefault().post(billRecorderEvent);
				break;
			case R.id.rbBill13:
				radioGroup.setVisibility(View.GONE);
				this.billType = 12;
				billRecorderEvent = new BillRecorderEvent(currentPage, this.billType);
				EventBus.getDefault().post(billRecorderEvent);
				break;
			case R.id.rbBill14:
				radioGroup.setVisibility(View.GONE);
				this.billType = 13;
				billRecorderEvent = new BillRecorderEvent(currentPage, this.billType);
				EventBus.getDefault().post(billRecorderEvent);
				break;
			case R.id.rbBill15:
				radioGroup.setVisibility(View.GONE);
				this.billType = 14;
				billRecorderEvent = new BillRecorderEvent(currentPage, this.billType);
				EventBus.getDefault().post(billRecorderEvent);
				break;

			default:
				break;
		}
	}

	protected void initData() {

	}

	protected void initViews() {
		// All views are found first because onInit and setupViewPager, called at the end of this
		// method, dereference them.
		billRecordPager = (ViewPager) this.findViewById(R.id.vpBillRecordList);

		thisMonthTab = (TextView) this.findViewById(R.id.tvBillThisMonth);
		threeMonthTab = (TextView) this.findViewById(R.id.tvBillTreeMonth);
		teamAllButton = (RadioButton) this.findViewById(R.id.btnTeamAll);
		teamTodayButton = (RadioButton) this.findViewById(R.id.btnTeamToday);
		teamWeekButton = (RadioButton) this.findViewById(R.id.btnTeamWeek);

		radioGroup = (MyRadioGroup) this.findViewById(R.id.myRadioGroup);
		RelativeLayout rlBack = (RelativeLayout) this.findViewById(R.id.rlBack);

		onInit();
		tabButtons = new ArrayList<>();
		tabButtons.add(teamAllButton);
		tabButtons.add(teamTodayButton);
		tabButtons.add(teamWeekButton);
		setupViewPager();
	}
}
