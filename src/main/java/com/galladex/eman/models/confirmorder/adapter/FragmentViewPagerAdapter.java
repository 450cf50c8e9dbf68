/*
 * Supplies a ViewPager with pages from a caller-supplied list of fragments, one page per list
 * entry, in list order.
 */
package com.galladex.eman.models.confirmorder.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;

	public FragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		// The list is kept by reference, so later changes the caller makes to it show up in
		// getCount and getItem.
		this.fragments = fragments;
	}

	/**
	 * This constructor starts with an empty fragment list, so the pager shows no pages.
	 */
	public FragmentViewPagerAdapter(FragmentManager fm) {
		this(fm, new ArrayList<Fragment>());
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	@Override
	public int getItemPosition(Object object) {
		// This uses the PagerAdapter default, which reports every page position as unchanged, so
		// notifyDataSetChanged does not rebuild pages that already exist.
		return super.getItemPosition(object);
	}
}
