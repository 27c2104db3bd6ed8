package com.pelnemex.screenshot.fragment.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.callback.ItemCallback;
import com.pelnemex.screenshot.fragment.MainFragmentActivity;
import com.pelnemex.screenshot.ui.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class PagerTabFragment extends Fragment {
	TextView firstTabText, secondTabText, thirdTabText, fourthTabText;
	MyHorizontalScrollView tabScrollView;
	ImageView imageView;
	public ViewPager viewPager;
	List<Fragment> fragments = new ArrayList<Fragment>();
	public ExpandableListFragment adapter;
	AppGridFragment gridFragment;
	BookmarkSearchFragment bookmarkFragment;
	ItemCallback model;
	MainFragmentActivity activity;
	/**
	 * Stays 0 until assigned; a PageChangeListener created before then gets 0 for all three
	 * widths.
	 */
	private float density = 0;
	private int currentPage = 0;

	static {
		// Runs once at class initialization, before any instance exists or any native method can
		// be called.
		fixHelper.fixfunc(new int[]{2393, 2394, 2395, 2396, 2397, 2398});
	}

	private native void V();

	private native void b(View view);

	private native void c(View view);

	public native void U();

	@Override
	public native View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	public native void a(ItemCallback model);

	public class PageChangeListener implements ViewPager.e {
		/**
		 * Read from density when the listener is built, not when used. With density 2.0 these are
		 * 2, 4 and 6.
		 */
		float baseWidth = density, doubleWidth = 2 * baseWidth, tripleWidth = 3 * baseWidth;

		static {
			fixHelper.fixfunc(new int[]{1620, 1621, 1622});
		}

		@Override
		public native void a(int position);

		@Override
		public native void a(int position, float offset, int offsetPixels);

		@Override
		public native void b(int value);
	}

	public class TabClickListener implements View.OnClickListener {
		private int position = 0;

		static {
			fixHelper.fixfunc(new int[]{1605, 1});
		}

		/**
		 * Position is fixed here, so each tab gets its own listener.
		 */
		public TabClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public native void onClick(View v);
	}
}
