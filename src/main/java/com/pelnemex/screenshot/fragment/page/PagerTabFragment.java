/*
 * Hosts four pages in a ViewPager below a row of four tabs with a sliding indicator. The pages are
 * the site catalogue, the bookmark folders, the app grid and the saved searches. onCreateView
 * finds the views, sizes the tabs to a quarter of the screen and then sets up the pager. Choosing
 * a page moves the indicator, colours the tabs and refreshes every page that has a view. The
 * ItemCallback given to setModel is passed on to all four pages once they exist.
 */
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
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.adapter.FragmentListAdapter;
import android.support.v4.app.FragmentManager;

public class PagerTabFragment extends Fragment {
	TextView firstTabText, secondTabText, thirdTabText, fourthTabText;
	MyHorizontalScrollView tabScrollView;
	ImageView imageView;
	public ViewPager viewPager;
	/**
	 * Filled once by initPager and reused when the view is created again, so the page fragments
	 * keep their state.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	public ExpandableListFragment expandableFragment;
	AppGridFragment gridFragment;
	BookmarkSearchFragment bookmarkFragment;
	ItemCallback model;
	MainFragmentActivity activity;
	/**
	 * One tab's width in pixels, set by initTabWidths. PageChangeListener reads it when the
	 * listener is created.
	 */
	private float tabWidth = 0;
	/**
	 * The page shown last; initPager returns to it when the view is built again.
	 */
	private int currentPage = 0;

	static {
		fixHelper.fixfunc(new int[]{2393, 2394, 2395, 2396, 2397, 2398});
	}

	private void initPager() {
		if (fragments.isEmpty()) {
			fragments.add(new ItemListFragment());
			expandableFragment = new ExpandableListFragment();
			fragments.add(expandableFragment);
			gridFragment = new AppGridFragment();
			fragments.add(gridFragment);
			bookmarkFragment = new BookmarkSearchFragment();
			fragments.add(bookmarkFragment);
		}
		viewPager.setAdapter(new FragmentListAdapter(new FragmentManager(getChildFragmentManager()), fragments));
		// The listener is created after initTabWidths has run, so its widths come from the
		// computed tab width rather than from 0.
		PageChangeListener listener = new PageChangeListener();
		viewPager.setOnPageChangeListener(listener);
		viewPager.setCurrentItem(currentPage);
		// Calling onPageSelected directly puts the indicator and tab colours on currentPage
		// straight away.
		listener.onPageSelected(currentPage);
		// Passing the stored model again reaches the page fragments that have just been created.
		setModel(model);
	}

	private void initViews(View view) {
		firstTabText = (TextView) view.findViewById(R.id.page_tab1);
		secondTabText = (TextView) view.findViewById(R.id.page_tab2);
		thirdTabText = (TextView) view.findViewById(R.id.page_tab3);
		fourthTabText = (TextView) view.findViewById(R.id.page_tab4);
		tabScrollView = (MyHorizontalScrollView) view.findViewById(R.id.page_tab_scroll);
		imageView = (ImageView) view.findViewById(R.id.page_tab_indicator);
		viewPager = (ViewPager) view.findViewById(R.id.page_pager);
		firstTabText.setOnClickListener(new TabClickListener(0));
		secondTabText.setOnClickListener(new TabClickListener(1));
		thirdTabText.setOnClickListener(new TabClickListener(2));
		fourthTabText.setOnClickListener(new TabClickListener(3));
	}

	private void initTabWidths(View view) {
		// One tab's width: the four tabs share the screen and the indicator is one tab wide.
		tabWidth = view.getResources().getDisplayMetrics().widthPixels / 4f;
		for (View tab : new View[]{firstTabText, secondTabText, thirdTabText, fourthTabText, imageView}) {
			tab.getLayoutParams().width = (int) tabWidth;
		}
	}

	/**
	 * Does nothing until initPager has created the pages. A page is refreshed only while it has a
	 * view, and the catalogue page is never refreshed here.
	 */
	public void refreshPages() {
		if (fragments.isEmpty()) {
			return;
		}
		if (gridFragment.getView() != null) {
			gridFragment.reload();
		}
		if (bookmarkFragment.getView() != null) {
			bookmarkFragment.reload();
		}
		if (expandableFragment.getView() != null) {
			expandableFragment.handler.sendEmptyMessage(0);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = (MainFragmentActivity) getActivity();
		View view = inflater.inflate(R.layout.page_pager_tab, container, false);
		initViews(view);
		initTabWidths(view);
		initPager();
		return view;
	}

	public void setModel(ItemCallback model) {
		this.model = model;
		// Before the pages exist the model is only stored; initPager forwards it later.
		if (!fragments.isEmpty()) {
			((ItemListFragment) fragments.get(0)).model = model;
			expandableFragment.setModel(model);
			gridFragment.model = model;
			bookmarkFragment.setModel(model);
		}
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Read from tabWidth when the listener is built, not when used. With tabWidth 2.0 these are
		 * 2, 4 and 6.
		 */
		float baseWidth = tabWidth, doubleWidth = 2 * baseWidth, tripleWidth = 3 * baseWidth;

		static {
			fixHelper.fixfunc(new int[]{1620, 1621, 1622});
		}

		@Override
		public void onPageSelected(int position) {
			// Indexed by page position, so only positions 0 to 3 are valid.
			float[] offsets = {0, baseWidth, doubleWidth, tripleWidth};
			// The indicator slides under the chosen tab.
			imageView.animate().translationX(offsets[position]).setDuration(300);
			// Stored so that a recreated view opens on this page again.
			currentPage = position;
			TextView[] tabs = {firstTabText, secondTabText, thirdTabText, fourthTabText};
			for (int i = 0; i < tabs.length; i++) {
				tabs[i].setTextColor(imageView.getResources().getColor(i == position ? R.color.page_tab_on : R.color.page_tab_off));
			}
			// Refreshing on every selection makes changes made on one page show on the others.
			refreshPages();
		}

		@Override
		public void onPageScrolled(int position, float offset, int offsetPixels) {
			// Keeps the tab row scrolled along with the pager: with a tab width of 270, page 1 at
			// half way scrolls to 405.
			tabScrollView.smoothScrollTo((int) ((position + offset) * baseWidth), 0);
		}

		@Override
		public void onPageScrollStateChanged(int value) {
			// The indicator moves when a page is selected; the scroll state changes nothing.
		}
	}

	public class TabClickListener implements View.OnClickListener {
		private int position = 0;

		static {
			fixHelper.fixfunc(new int[]{1605, 1});
		}

		public TabClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Only the pager is moved; the indicator and colours follow through
			// PageChangeListener.
			viewPager.setCurrentItem(position);
		}
	}
}
