package com.pelnemex.screenshot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.callback.StringCallback;
import com.pelnemex.screenshot.dialogdata.ItemInfo;

import java.util.ArrayList;

public class WebSiteGridAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private ArrayList<ItemInfo> sites;
	private Context context;

	String tag = "WebSiteGridAdapter";
	/**
	 * Starts null; the constructor never assigns it.
	 */
	StringCallback listener;

	static {
		fixHelper.fixfunc(new int[]{645, 646, 647, 648, 649});
	}

	/**
	 * These static accessors let other classes in this package read the private sites and context
	 * fields.
	 */
	static ArrayList access$000(WebSiteGridAdapter adapter) {
		return adapter.sites;
	}

	static Context access$100(WebSiteGridAdapter adapter) {
		return adapter.context;
	}

	public WebSiteGridAdapter(Context context,
			ArrayList<ItemInfo> sites) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.sites = sites;
	}

	public native void setListener(StringCallback listener);

	@Override
	public native int getCount();

	@Override
	public native Object getItem(int position);

	@Override
	public native long getItemId(int position);

	@Override
	public native View getView(int position, View convertView,
			ViewGroup parent);

	class WebSiteHolder {
		TextView name;

		/**
		 * With a private constructor, only code inside WebSiteGridAdapter creates holders, and
		 * each one needs an adapter instance.
		 */
		private WebSiteHolder() {}
	}
}
