package com.valmevex.baofengtrade.baofengtrade.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/** The Class ViewPagerAdapter.
 * viewpagerAdapter */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {
	/** The fragments. */
	private List<Fragment> fragments = null;

	/** Instantiates a new view pager adapter.
	 *
	 * @param fragmentManager
	 * 		the fragment manager
	 * @param fragments
	 * 		the fragments */
	public ViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
		super(fragmentManager);
		// The list is kept by reference and must be non-null. Page positions map directly to its
		// indexes.
		this.fragments = fragments;
	}


	@Override
	public int getCount() {
		return fragments.size();
	}


	/**
	 * Returns the stored instance, so position must lie between 0 and size() - 1.
	 */
	@Override
	public Fragment getItem(int position) {

		return fragments.get(position);
	}



}
