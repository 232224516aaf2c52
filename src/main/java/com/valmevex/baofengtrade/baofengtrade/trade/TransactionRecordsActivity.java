/*
 * Shows transaction records on three ViewPager pages kept in step with three radio buttons. A
 * click on one of the button ids moves the pager, and a page change checks the matching button and
 * records currentPage. onCreate binds the views and fills the button list before setupViewPager
 * attaches the adapter and the listener. Because of that order, the listener always finds all
 * three buttons.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.adapter.TranscationRecordsFragmentAdapter;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;

import java.util.ArrayList;

/**
 * 交易记录
 */
public class TransactionRecordsActivity extends BaseActivity {

    private ViewPager viewPager;
    /**
     * Filled in order 0, 1, 2, so list index equals page index for onPageSelected.
     */
    private ArrayList<RadioButton> tabButtons = new ArrayList<>(3);
    private TranscationRecordsFragmentAdapter adapter;
    private void setupViewPager() {
        adapter = new TranscationRecordsFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // With three pages, a limit of 3 keeps every page alive once built, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(3);
    }

    public static void start(Context from) {
        Intent intent = createIntent(from);
        from.startActivity(intent);
    }

    private static Intent createIntent(Context context) {
        Intent intent = new Intent(context, TransactionRecordsActivity.class);
        return intent;
    }

    @Override
    protected void onInit() {
        this.findViewById(R.id.imgVTransactionRecordsBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TransactionRecordsActivity.this.finish();
            }
        });
        this.findViewById(R.id.rlBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TransactionRecordsActivity.this.finish();
            }
        });
    }

    /**
     * Built when the instance is constructed, before onCreate, but only called once the pager is
     * set up and the buttons are in tabButtons.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {

            // The pager index is used directly as a list index, which relies on the add order in
            // initViews.
            tabButtons.get(i).setChecked(true);
            currentPage=i;
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Maps each of the three button ids to pages 0, 1 and 2; a click on any other view does
     * nothing.
     */
    public void onBtnClick(View view) {
        switch(view.getId()) {
            case R.id.btnTransactionRecordList0:
                this.viewPager.setCurrentItem(0);
                break;
            case R.id.btnTransactionRecordList1:
                this.viewPager.setCurrentItem(1);
                break;
            case R.id.btnTransactionRecordList2:
                this.viewPager.setCurrentItem(2);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_records);
        initData();
        initViews();
        onInit();
        // Runs last, so the listener can't fire before tabButtons is filled.
        setupViewPager();
    }

    protected void initData() {
    }

    protected void initViews() {
        viewPager = (ViewPager) this.findViewById(R.id.vpTransactionRecordList);
        this.tabButton0 = (RadioButton)this.findViewById(R.id.btnTransactionRecordList0);
        this.tabButton1 = (RadioButton)this.findViewById(R.id.btnTransactionRecordList1);
        this.tabButton2 = (RadioButton)this.findViewById(R.id.btnTransactionRecordList2);
        // The order of these adds sets which button each page checks.
        tabButtons.add(tabButton0);
        tabButtons.add(tabButton1);
        tabButtons.add(tabButton2);

    }
    private RadioButton tabButton0;
    private RadioButton tabButton1;
    private RadioButton tabButton2;
    /**
     * Set only by onPageSelected; it stays 0 until the first page change.
     */
    public int currentPage;
}
