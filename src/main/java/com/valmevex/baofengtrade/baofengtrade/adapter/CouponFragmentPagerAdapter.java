/*
 * Supplies three coupon pages to a ViewPager. Each page is a new CouponFragment whose "type"
 * argument is 1, 2 or 3 for positions 0, 1 and 2.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valmevex.baofengtrade.baofengtrade.fragment.CouponFragment;

public class CouponFragmentPagerAdapter extends FragmentPagerAdapter {


    public CouponFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // This count must match the cases handled in getItem; a position without a case gets no
        // fragment.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        // Each type is the position plus one, for example position 2 gives type 3. Any other
        // position returns null before the arguments are attached.
        switch (position) {
            case 0:
                bundle.putInt("type", 1);
                break;
            case 1:
                bundle.putInt("type", 2);
                break;
            case 2:
                bundle.putInt("type", 3);
                break;
            default:
                return null;
        }
        fragment.setArguments(bundle);
        return fragment;
    }


}
