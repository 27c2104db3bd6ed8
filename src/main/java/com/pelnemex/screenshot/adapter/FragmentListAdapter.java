package com.pelnemex.screenshot.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.p;
import android.support.v4.app.s;

import com.ali.fixHelper;

import java.util.List;

public class FragmentListAdapter extends s {
	List<Fragment> fragments;

	static {
		fixHelper.fixfunc(new int[]{926, 927});
	}

	public FragmentListAdapter(p fm, List<Fragment> fragments) {
		super(fm);
		// Keeps the caller's list itself, so later changes to it reach this adapter.
		this.fragments = fragments;
	}

	@Override
	public Fragment a(int position) {
		return fragments.get(position);
	}

	@Override
	public int b() {
		return fragments.size();
	}
}
