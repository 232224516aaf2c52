/*
 * Supplies the two history pages, creating each through
 * HistoricalRecordActivityFragment.newInstance with the page position.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valmevex.baofengtrade.baofengtrade.fragment.HistoricalRecordActivityFragment;

public class HistoryRecorderFragmentAdapter extends FragmentPagerAdapter{

    public HistoryRecorderFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // The count of 2 limits getItem to positions 0 and 1.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        return HistoricalRecordActivityFragment.newInstance(position);
    }
}
