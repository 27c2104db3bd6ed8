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

public class ExpandableListFragment extends Fragment implements UUPopupWindow.PopupDismissListener {
	ExpandableListView expandableList;
	ExpandAdapter adapter;
	MainFragmentActivity activity;
	OptionsPopup.OptionsListener popupListener;
	OptionsPopup popupWindow;
	List<ShareData> shareData = new ArrayList<ShareData>();
	/**
	 * Starts empty rather than null, like shareData.
	 */
	List<Boolean> checkedStates = new ArrayList<Boolean>();
	ItemCallback model;
	
	/**
	 * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends the
	 * message.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		static {
			fixHelper.fixfunc(new int[]{3217, 1});
		}

		@Override
		public native void handleMessage(Message msg);
	};

	static {
		// Runs once at class initialization, before any instance exists.
		fixHelper.fixfunc(new int[]{2298, 2299, 2300, 2301, 2302, 2303});
	}

	private native void b(View v);

	@Override
	public native void onDismiss();

	@Override
	public native View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	protected native void a(View v, int groupPosition, int childPosition);

	public native void a(ItemCallback model);

	public native void i(boolean enabled);
}
