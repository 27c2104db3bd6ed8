package com.pelnemex.screenshot.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;

public class HomeFragment extends Fragment {

	static {
		// Runs once at class initialization, before any native method below can be called.
		fixHelper.fixfunc(new int[]{3315, 3316});
	}

	private native void b(View view);

	@Override
	public native View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
