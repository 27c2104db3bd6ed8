/*
 * Lists the saved searches from the SEARCHES table, showing an empty view when there are none. A
 * tap opens the entry through the ItemCallback, and a long press opens an options popup bound to
 * that position. onCreateView builds the list and loads it directly. Later refreshes go through
 * reload, which posts to a main-thread handler that calls loadItems again. setModel has to be
 * called before taps can open anything.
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
import android.widget.ListView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.adapter.CategoryAdapter;
import com.pelnemex.screenshot.callback.ItemCallback;
import com.pelnemex.screenshot.fragment.MainFragmentActivity;
import com.pelnemex.screenshot.ui.popup.OptionsPopup;
import com.pelnemex.screenshot.ui.popup.UUPopupWindow;
import com.app.storage.local.model.Page;

import java.util.ArrayList;
import java.util.List;
import com.pelnemex.screenshot.R;
import com.app.storage.local.database.LocalDatabase;

public class BookmarkSearchFragment extends Fragment implements UUPopupWindow.PopupDismissListener {
	String tag = "SearchBookMark";
	ListView listView;
	/**
	 * Refilled in place by loadItems, so the list given to the adapter stays current.
	 */
	List<Page> items = new ArrayList<Page>();
	CategoryAdapter adapter;
	MainFragmentActivity activity;
	OptionsPopup.OptionsListener popupListener;
	OptionsPopup popupWindow;
	ItemCallback model;
	
	/**
	 * Every message, whatever its contents, triggers a full reload.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		static {
			fixHelper.fixfunc(new int[]{581, 1});
		}

		@Override
		public void handleMessage(Message msg) {
			loadItems();
		}
	};

	static {
		fixHelper.fixfunc(new int[]{2326, 2327, 2328, 2329, 2330, 2331});
	}

	/**
	 * The adapter must already exist, which only holds once onCreateView has run.
	 */
	private void loadItems() {
		items.clear();
		items.addAll(new LocalDatabase(activity).pages(LocalDatabase.SEARCHES, null));
		adapter.notifyDataSetChanged();
	}

	public void reload() {
		// Can be called from any thread because the handler runs on the main looper, where the
		// reload itself happens.
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onDismiss() {
		popupWindow = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = (MainFragmentActivity) getActivity();
		View view = inflater.inflate(R.layout.page_bookmark_search, container, false);
		listView = (ListView) view.findViewById(R.id.page_search_list);
		listView.setEmptyView(view.findViewById(R.id.page_search_empty));
		adapter = new CategoryAdapter(activity, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new BookmarkItemClickListener(this));
		listView.setOnItemLongClickListener(new BookmarkItemLongClickListener(this));
		listView.setOnScrollListener(new BookmarkScrollListener(this));
		// The first load happens directly because onCreateView already runs on the main thread and
		// the list should be filled before it is shown.
		loadItems();
		return view;
	}

	protected void showOptions(View v, int position) {
		// A new callback object is made for each long press so that it carries that press's
		// position.
		popupListener = new BookmarkPopupCallbacks(this, position);
		popupWindow = new OptionsPopup(activity, popupListener, false);
		popupWindow.setDismissListener(this);
		popupWindow.show(v);
	}

	public void setModel(ItemCallback model) {
		this.model = model;
	}
}
