/*
 * Shows the bookmarks grouped by folder in an expandable list. The handler rebuilds the groups
 * from the BOOKMARKS table and applies the open or closed state stored in checkedStates, and every
 * refresh in this package goes through it. Taps on children open the bookmark through the
 * ItemCallback. Taps on groups toggle them, long presses on children open an options popup, and
 * the add button saves a new bookmark. setAllExpanded and GroupClickListener change checkedStates
 * so that the stored state survives reloads.
 */
package com.pelnemex.screenshot.fragment.page;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.adapter.ExpandAdapter;
import com.pelnemex.screenshot.callback.ItemCallback;
import com.pelnemex.screenshot.dialogdata.ShareData;
import com.pelnemex.screenshot.fragment.MainFragmentActivity;
import com.pelnemex.screenshot.ui.popup.OptionsPopup;
import com.pelnemex.screenshot.ui.popup.UUPopupWindow;

import java.util.ArrayList;
import java.util.List;
import com.pelnemex.screenshot.R;
import com.app.storage.local.database.LocalDatabase;
import com.app.storage.local.model.Page;
import java.util.LinkedHashMap;
import java.util.Map;

public class ExpandableListFragment extends Fragment implements UUPopupWindow.PopupDismissListener {
	ExpandableListView expandableList;
	ExpandAdapter adapter;
	MainFragmentActivity activity;
	OptionsPopup.OptionsListener popupListener;
	OptionsPopup popupWindow;
	/**
	 * Holds one ShareData per folder, in the order each folder is first met in the database
	 * results.
	 */
	List<ShareData> shareData = new ArrayList<ShareData>();
	/**
	 * Index-aligned with shareData: entry i says whether group i is open. It is only ever appended
	 * to, so states follow group positions rather than folder names.
	 */
	List<Boolean> checkedStates = new ArrayList<Boolean>();
	ItemCallback model;
	
	Handler handler = new Handler(Looper.getMainLooper()) {
		static {
			fixHelper.fixfunc(new int[]{3217, 1});
		}

		@Override
		public void handleMessage(Message msg) {
			// Reload the bookmarks, one group per folder, each open or closed as checkedStates says.
			shareData.clear();
			// The insertion-ordered map keeps the folders in first-seen order. Pages in folders A,
			// B, A give group A with two pages followed by group B with one.
			Map<String, ShareData> folders = new LinkedHashMap<String, ShareData>();
			for (Page page : new LocalDatabase(activity).pages(LocalDatabase.BOOKMARKS, null)) {
				ShareData group = folders.get(page.getFolder());
				if (group == null) {
					group = new ShareData();
					group.setName(page.getFolder());
					folders.put(page.getFolder(), group);
					shareData.add(group);
				}
				group.getItems().add(page);
			}
			// Groups without a stored state start open. With 2 states and 3 groups, one true is
			// added for the third group.
			while (checkedStates.size() < shareData.size()) {
				checkedStates.add(true);
			}
			// The adapter is notified before the loop so the list already knows the new group
			// count when expandGroup and collapseGroup are called by index.
			adapter.notifyDataSetChanged();
			for (int i = 0; i < shareData.size(); i++) {
				if (checkedStates.get(i)) {
					expandableList.expandGroup(i);
				} else {
					expandableList.collapseGroup(i);
				}
			}
		}
	};

	static {
		fixHelper.fixfunc(new int[]{2298, 2299, 2300, 2301, 2302, 2303});
	}

	private void initViews(View v) {
		expandableList = (ExpandableListView) v.findViewById(R.id.page_expandable_list);
		adapter = new ExpandAdapter(activity, shareData);
		expandableList.setAdapter(adapter);
		expandableList.setOnChildClickListener(new ChildClickListener(this));
		expandableList.setOnGroupClickListener(new GroupClickListener(this));
		expandableList.setOnItemLongClickListener(new ExpandableLongClickListener(this));
		expandableList.setOnScrollListener(new ExpandableScrollListener(this));
		v.findViewById(R.id.page_bookmark_add).setOnClickListener(new ExpandableClickListener(this));
	}

	@Override
	public void onDismiss() {
		popupWindow = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = (MainFragmentActivity) getActivity();
		View view = inflater.inflate(R.layout.page_expandable, container, false);
		initViews(view);
		// The first load is posted rather than run directly, so it happens after onCreateView has
		// returned the view.
		handler.sendEmptyMessage(0);
		return view;
	}

	protected void showOptions(View v, int groupPosition, int childPosition) {
		popupListener = new ExpandablePopupCallbacks(this, groupPosition, childPosition);
		popupWindow = new OptionsPopup(activity, popupListener, false);
		popupWindow.setDismissListener(this);
		popupWindow.show(v);
	}

	public void setModel(ItemCallback model) {
		this.model = model;
	}

	/**
	 * Only existing entries are changed. Groups that appear later still start open when the next
	 * reload adds them.
	 */
	public void setAllExpanded(boolean enabled) {
		// Opens (true) or closes every group.
		for (int i = 0; i < checkedStates.size(); i++) {
			checkedStates.set(i, enabled);
		}
		handler.sendEmptyMessage(0);
	}
}
