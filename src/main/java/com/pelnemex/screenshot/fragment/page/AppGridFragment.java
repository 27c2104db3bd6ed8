/*
 * Shows the stored task records as a grid of tiles and appends one extra add tile at the end.
 * onCreateView builds the grid and its listeners in initViews, then reload fills items from
 * LocalDatabase and notifies the adapter. Taps reach the main-thread handler. A message with what
 * 0 opens the record at arg1 through the ItemCallback model, and any other message is taken as a
 * confirmed add, which is saved before the grid reloads. A long press opens an OptionsPopup whose
 * actions read selectedIndex, and onDismiss drops the popup reference.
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

import com.ali.fixHelper;
import com.pelnemex.screenshot.adapter.NameListAdapter;
import com.pelnemex.screenshot.callback.ItemCallback;
import com.pelnemex.screenshot.fragment.MainFragmentActivity;
import com.pelnemex.screenshot.ui.MyGridView;
import com.pelnemex.screenshot.ui.popup.OptionsPopup;
import com.pelnemex.screenshot.ui.popup.UUPopupWindow;
import com.app.storage.local.model.TaskRecord;

import java.util.ArrayList;
import java.util.List;
import com.pelnemex.screenshot.R;
import com.app.storage.local.database.LocalDatabase;

public class AppGridFragment extends Fragment implements UUPopupWindow.PopupDismissListener {
	/**
	 * reload clears and refills this list in place rather than assigning a new one, so the list
	 * handed to the adapter in initViews stays the one being updated.
	 */
	public List<TaskRecord> items = new ArrayList<TaskRecord>();
	MyGridView gridView;
	NameListAdapter adapter;
	String tag = "MainAppGridView";
	public MainFragmentActivity activity;
	/**
	 * Set by showOptions and read later by GridPopupCallbacks and GridRenameCallback, so an action
	 * applies to whatever index this holds when that action runs.
	 */
	int selectedIndex;
	OptionsPopup popupWindow;
	OptionsPopup.OptionsListener popupListener;
	
	ItemCallback model;
	
	Handler handler = new Handler(Looper.getMainLooper()) {
		static {
			fixHelper.fixfunc(new int[]{2101, 1});
		}

		@Override
		public void handleMessage(Message msg) {
			// Sent by GridItemClickListener for a normal tile and by the popup's first action,
			// with the tile position in arg1.
			if (msg.what == 0) {
				// Open the entry at arg1.
				model.onItem(msg.arg1, urlAt(msg.arg1));
				return;
			}
			// An add confirmed in DialogFactory's dialog: obj holds the name and the address.
			String[] entry = (String[]) msg.obj;
			// obj must be a String array of at least two elements, name first and address second;
			// anything else fails the cast or the index.
			new LocalDatabase(activity).save(new TaskRecord(null, entry[0], entry[1]));
			// Reloading rebuilds the list from the database, so the new record appears ahead of
			// the add tile, which loadItems always puts last.
			reload();
		}
	};

	static {
		fixHelper.fixfunc(new int[]{2370, 2371, 2372, 2373, 2374, 2375, 2376});
	}

	private void initViews(View v) {
		gridView = (MyGridView) v.findViewById(R.id.page_grid);
		adapter = new NameListAdapter(activity, items);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		gridView.setOnItemLongClickListener(new GridLongClickListener(this));
		gridView.setOnTouchListener(new GridTouchListener(this));
		popupListener = new GridPopupCallbacks(this);
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside items.
	 */
	private String urlAt(int position) {
		return items.get(position).getUrl();
	}

	public void reload() {
		items.clear();
		items.addAll(loadItems());
		// The check lets reload run before initViews has created the adapter; in that case the
		// list is still refilled and the adapter shows it once it is built.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * The add tile is appended straight onto the list that tasks() returns. Three stored records
	 * give four tiles with the add tile at index 3, and an empty database gives only the add tile
	 * at index 0.
	 */
	public List<TaskRecord> loadItems() {
		List<TaskRecord> list = new LocalDatabase(activity).tasks();
		// The last tile adds an entry.
		list.add(new TaskRecord("add", activity.getString(R.string.page_add_tile), ""));
		return list;
	}

	@Override
	public void onDismiss() {
		popupWindow = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The host activity must be a MainFragmentActivity, otherwise the cast throws
		// ClassCastException.
		activity = (MainFragmentActivity) getActivity();
		View view = inflater.inflate(R.layout.page_app_grid, container, false);
		// initViews must run before reload so that the adapter exists when reload notifies it.
		initViews(view);
		reload();
		return view;
	}

	protected void showOptions(View v, int position) {
		// The index is stored before the popup exists because the shared GridPopupCallbacks reads
		// it only when an action is chosen.
		selectedIndex = position;
		popupWindow = new OptionsPopup(activity, popupListener, false);
		popupWindow.setDismissListener(this);
		popupWindow.show(v);
	}
}
