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

public class AppGridFragment extends Fragment implements UUPopupWindow.PopupDismissListener {
	/**
	 * Public and starts empty rather than null; code outside this class can read and change it.
	 */
	public List<TaskRecord> items = new ArrayList<TaskRecord>();
	MyGridView gridView;
	NameListAdapter adapter;
	String tag = "MainAppGridView";
	public MainFragmentActivity activity;
	/**
	 * Starts at 0, the same value as the first grid position, until set.
	 */
	int selectedIndex;
	OptionsPopup popupWindow;
	OptionsPopup.OptionsListener popupListener;
	
	ItemCallback model;
	
	/**
	 * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends the
	 * message.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		static {
			fixHelper.fixfunc(new int[]{2101, 1});
		}

		@Override
		public native void handleMessage(Message msg);
	};

	static {
		fixHelper.fixfunc(new int[]{2370, 2371, 2372, 2373, 2374, 2375, 2376});
	}

	private native void b(View v);

	private native String d(int position);

	public native void U();

	public native List<TaskRecord> V();

	@Override
	public native void onDismiss();

	@Override
	public native View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	protected native void a(View v, int position);
}
