/*
 * Guide screen that shows three inflated layouts in a ViewPager through LinkPagePageAdapter.
 * initPages creates the page list and initViews fills it, so the two must run in that order.
 * Building the pages marks the "isFirst" preference false, which InitialActivity's navigateNext
 * reads on later launches.
 */
package com.valmevex.baofengtrade.baofengtrade.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.adapter.LinkPagePageAdapter;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;

import java.util.ArrayList;

public class LinkPageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager               viewPager;
    private ArrayList<View> pageViews;
    private LinkPagePageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the layout that BaseActivity.onCreate set with this screen's own layout.
        setContentView(R.layout.activity_link_page);
        initPages();
        initViews();
    }

    protected void initPages() {
        pageViews = new ArrayList<>();
    }

    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vpLinkPage);

        LayoutInflater inflater = LayoutInflater.from(this);
        pageViews.add(inflater.inflate(R.layout.item_link_page1, null));
        pageViews.add(inflater.inflate(R.layout.item_link_page2, null));
        pageViews.add(inflater.inflate(R.layout.item_link_page3, null));

        adapter = new LinkPagePageAdapter(pageViews,this);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        // The flag is written as soon as the pages are built, so it is cleared even if the user
        // leaves before seeing every page.
        SharedPreferencesTradeMgr.putBoolean("isFirst",false);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {

    }
}
