/*
 * Builds the home page from its layout and wires its edit button to HomeClickListener, which opens
 * the last picture in the editor when there is one. initViews must run on the inflated view before
 * it is returned, because the button lives inside that view.
 */
package com.pelnemex.screenshot.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;
import com.pelnemex.screenshot.R;

public class HomeFragment extends Fragment {

	static {
		fixHelper.fixfunc(new int[]{3315, 3316});
	}

	private void initViews(View view) {
		view.findViewById(R.id.main_home_edit).setOnClickListener(new HomeClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_home, container, false);
		initViews(view);
		return view;
	}
}
