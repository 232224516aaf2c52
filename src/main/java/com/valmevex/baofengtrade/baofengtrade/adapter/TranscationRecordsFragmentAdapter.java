/*
 * Supplies a pager with three transaction record pages, each a new fragment built from its page
 * position.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valmevex.baofengtrade.baofengtrade.fragment.TransactionRecordsFragment;

public class TranscationRecordsFragmentAdapter extends FragmentPagerAdapter {

    public TranscationRecordsFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        return TransactionRecordsFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // The pager asks getItem only for positions below this count, so only 0, 1 and 2 reach
        // newInstance.
        return 3;
    }


}
