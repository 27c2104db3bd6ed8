/*
 * Pager adapter that serves fragments from a given list by position. FragmentPagerAdapter calls
 * getItem only when its manager holds no fragment for that position, so later changes to the list
 * may not show in pages already created.
 */
package com.pelnemex.screenshot.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ali.fixHelper;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
	List<Fragment> fragments;

	static {
		fixHelper.fixfunc(new int[]{926, 927});
	}

	public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
