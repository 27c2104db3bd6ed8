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

public class BookmarkSearchFragment extends Fragment implements UUPopupWindow.PopupDismissListener {
	String tag = "SearchBookMark";
	ListView listView;
	/**
	 * Starts empty rather than null.
	 */
	List<Page> items = new ArrayList<Page>();
	CategoryAdapter adapter;
	MainFragmentActivity activity;
	OptionsPopup.OptionsListener popupListener;
	OptionsPopup popupWindow;
	ItemCallback model;
	
	/**
	 * Bound to the main looper, so handleMessage runs on the UI thread even when messages come
	 * from other threads.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		static {
			fixHelper.fixfunc(new int[]{581, 1});
		}

		@Override
		public native void handleMessage(Message msg);
	};

	static {
		// Runs once at class initialization, before any instance exists.
		fixHelper.fixfunc(new int[]{2326, 2327, 2328, 2329, 2330, 2331});
	}

	private native void V();

	public native void U();

	@Override
	public native void onDismiss();

	@Override
	public native View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	protected native void a(View v, int position);

	public native void a(ItemCallback model);
}
