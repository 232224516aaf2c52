/*
 * Shows history records in a ViewPager with two tabs, kept in step with a pair of radio buttons.
 * onCreate finds the views, builds radioButtons in page order and attaches the adapter. Tapping a
 * tab label moves the pager, and the page change listener then checks the radio button at the same
 * index, so the radio state follows the pager rather than the taps. Both back views close the
 * activity.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.view.MyRadioGroup;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.adapter.HistoryRecorderFragmentAdapter;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;

import java.util.ArrayList;

public class HistoricalRecordActivity extends BaseActivity implements View.OnClickListener, NetworkView {

    private ViewPager viewPager;
    private TextView todayTab, weekTab;
    private RadioButton todayRadio, weekRadio;
    private HistoryRecorderFragmentAdapter pagerAdapter;
    private ArrayList<RadioButton> radioButtons;

    public HistoricalRecordActivity() {
        SharedPreferencesUserMgr.getInt("UserID", 0);
    }

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * activity.
     */
    private static Intent createIntent(Context context) {
        Intent intent = new Intent(context, HistoricalRecordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private void setupAdapter() {
        pagerAdapter = new HistoryRecorderFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // ViewPager raises any limit below 1 to its default of 1, so at first only neighbouring
        // pages are kept alive.
        viewPager.setOffscreenPageLimit(0);
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Once a page at index 2 or later is selected, up to four pages on each side are
            // retained instead of one.
            if (position >= 2) {
                viewPager.setOffscreenPageLimit(4);
            }
            // List index matches page position: 0 is the today radio and 1 is the week radio, as
            // added in initViews.
            radioButtons.get(position).setChecked(true);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    @Override
    protected void onInit() {
        super.onInit();
        findViewById(R.id.rlBack).setOnClickListener(this);
        findViewById(R.id.imgVHistoricalBack).setOnClickListener(this);
        // todayTab and weekTab must already be assigned by initViews before this runs.
        todayTab.setOnClickListener(this);
        weekTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgVHistoricalBack:
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvHistoryToday:
                // Only the pager moves here; the matching radio button is checked later, in
                // onPageSelected.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tvHosoryWeek:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historical_record);
        initData();
        initViews();
        onInit();
    }

    protected void initData() {
        new ArrayList<String>();
    }

    protected void initViews() {
        viewPager = findViewById(R.id.vpHistoryRecorder);
        todayTab = findViewById(R.id.tvHistoryToday);
        weekTab = findViewById(R.id.tvHosoryWeek);
        todayRadio = findViewById(R.id.btnToday);
        weekRadio = findViewById(R.id.btnWeek);
        MyRadioGroup myRadioGroup = findViewById(R.id.myRadioGroup);
        // onInit runs here after the tab views are set, and onCreate calls it again.
        // setOnClickListener replaces the previous listener, so the second call attaches the same
        // handler again.
        onInit();
        radioButtons = new ArrayList<>();
        radioButtons.add(todayRadio);
        radioButtons.add(weekRadio);
        setupAdapter();
    }
}
