/*
 * Grid adapter over ItemInfo site entries: an entry whose code is "link" shows its title in normal
 * type and one color, and every other entry in bold and another color. Each cell gets a
 * WebSiteClickListener built from this adapter, its position and its holder. sitesOf and contextOf
 * give package code the private list and context.
 */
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
import com.pelnemex.screenshot.R;
import android.graphics.Typeface;

public class WebSiteGridAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private ArrayList<ItemInfo> sites;
	private Context context;

	String tag = "WebSiteGridAdapter";
	/**
	 * Set through setListener; this class only stores it.
	 */
	StringCallback listener;

	static {
		fixHelper.fixfunc(new int[]{645, 646, 647, 648, 649});
	}

	static ArrayList sitesOf(WebSiteGridAdapter adapter) {
		return adapter.sites;
	}

	static Context contextOf(WebSiteGridAdapter adapter) {
		return adapter.context;
	}

	public WebSiteGridAdapter(Context context,
			ArrayList<ItemInfo> sites) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.sites = sites;
	}

	public void setListener(StringCallback listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return sites.size();
	}

	@Override
	public Object getItem(int position) {
		return sites.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		WebSiteHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.page_site_item, parent, false);
			holder = new WebSiteHolder();
			holder.name = (TextView) convertView.findViewById(R.id.page_site_name);
			convertView.setTag(holder);
		} else {
			holder = (WebSiteHolder) convertView.getTag();
		}
		ItemInfo site = sites.get(position);
		holder.name.setText(site.getTitle());
		// A "subclass" entry heads the links after it and opens nothing.
		boolean link = "link".equals(site.getCode());
		holder.name.setTypeface(null, link ? Typeface.NORMAL : Typeface.BOLD);
		holder.name.setTextColor(link ? 0xFF1565C0 : 0xFF616161);
		// A new listener is set on every bind, so a reused cell reports its current position.
		convertView.setOnClickListener(new WebSiteClickListener(this, position, holder));
		return convertView;
	}

	class WebSiteHolder {
		TextView name;

		private WebSiteHolder() {}
	}
}
