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
import android.widget.RelativeLayout;

import com.ali.fixHelper;
import com.pelnemex.screenshot.adapter.CategoryAdapter;
import com.pelnemex.screenshot.fragment.MainFragmentActivity;
import com.app.storage.local.model.Page;

import java.util.List;
import java.util.Timer;

public class SearchResultFragment extends Fragment {
	ListView listView;
	RelativeLayout progressLayout;
	/**
	 * Null until assigned, unlike the lists in the other fragments.
	 */
	List<Page> results;
	CategoryAdapter adapter;
	MainFragmentActivity activity;
	View emptyView;
	/**
	 * A cancelled Timer rejects new tasks, so scheduling after cancel needs a new Timer.
	 */
	Timer searchTimer;
	Handler handler = new Handler(Looper.getMainLooper()) {
		static {
			fixHelper.fixfunc(new int[]{1564, 1});
		}

		@Override
		public native void handleMessage(Message msg);
	};

	static {
		fixHelper.fixfunc(new int[]{2259, 2260, 2261, 2262});
	}

	/**
	 * Fragments need a public no-argument constructor so the system can recreate them after a
	 * restart.
	 */
	public SearchResultFragment() {
		super();
	}

	private native void V();

	public native void U();

	@Override
	public native View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	public native void b(String query);
}
