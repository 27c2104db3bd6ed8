package com.pelnemex.screenshot.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.adapter.FolderAdapter;
import com.pelnemex.screenshot.adapter.ImagePathAdapter;
import com.pelnemex.screenshot.dialogdata.EntryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScreenshotListFragment extends Fragment implements View.OnClickListener {

	private RelativeLayout toolbar;
	/**
	 * Null until assigned, since it has no initializer; the same holds for folderMap and handler.
	 */
	Map<String, List<String>> imageMap;
	TextView titleView;
	View contentView;
	View emptyView;

	/**
	 * Starts at 0 for every new instance.
	 */
	public int position = 0;
	//list
	public ListView listView;
	public FolderAdapter pictureAdapter;

	//thumbnail
	GridView gridView;
	public ImagePathAdapter folderAdapter;
	Map<String, List<String>> folderMap;
	/**
	 * Starts as an empty list rather than null, so it can be iterated before anything loads.
	 */
	public List<EntryInfo> items = new ArrayList<>();
	/**
	 * Both flags start false.
	 */
	boolean editing = false;
	public List<String> selectedPaths = new ArrayList<>();
	public boolean selectAll = false;
	Handler handler;

	static {
		fixHelper.fixfunc(new int[]{3260, 3261, 3262, 3263, 3264, 3265, 3266, 3267, 3268});
	}

	private native void b(String message);

	public native void U();

	public native void V();

	public native void W();

	@Override
	public native View a(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	public native void a(Handler handler);

	/**
	 * An argument typed as Activity selects this overload at compile time. A Context-typed
	 * argument selects b(Context) even when it holds an Activity.
	 */
	public native void b(Activity activity);

	public native void b(Context context);

	@Override
	public native void onClick(View view);


}
