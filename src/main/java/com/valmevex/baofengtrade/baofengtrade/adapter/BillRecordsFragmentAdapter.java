package com.valmevex.baofengtrade.baofengtrade.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valmevex.baofengtrade.baofengtrade.fragment.BillRecordsFragment;

/**
 * The three bill pages (all, today, week); each page position is passed unchanged to
 * BillRecordsFragment.newInstance as its bill_type.
 */
public class BillRecordsFragmentAdapter extends FragmentPagerAdapter {

    public BillRecordsFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        return BillRecordsFragment.newInstance(position);
    }
}
