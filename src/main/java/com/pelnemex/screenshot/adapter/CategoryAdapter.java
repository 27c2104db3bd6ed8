/*
 * Shows a list of Page records, each row with a title, a url and an icon. Rows are reused through
 * a tag-held CategoryHolder, so findViewById runs once per inflated row. The constructor's list is
 * read on every call, so changes to it show after notifyDataSetChanged.
 */
package com.pelnemex.screenshot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.app.storage.local.model.Page;

import java.util.List;
import com.pelnemex.screenshot.R;

public class CategoryAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	List<Page> categories;

	static {
		fixHelper.fixfunc(new int[]{690, 691, 692, 693, 694});
	}

	public CategoryAdapter(Context context, List<Page> pages) {
		// The pages list is stored as categories by reference, not copied.
		categories = pages;
		// "layout_inflater" is the system service name for LayoutInflater.
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}

	public Page getCategory(int position) {
		return categories.get(position);
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return getCategory(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		CategoryHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.page_list_item, parent, false);
			holder = new CategoryHolder();
			holder.name = (TextView) convertView.findViewById(R.id.page_item_title);
			holder.url = (TextView) convertView.findViewById(R.id.page_item_sub);
			holder.icon = (ImageView) convertView.findViewById(R.id.page_item_icon);
			convertView.setTag(holder);
		} else {
			holder = (CategoryHolder) convertView.getTag();
		}
		Page page = getCategory(position);
		holder.name.setText(page.getTitle());
		// A suggestion has no address of its own.
		holder.url.setText(page.getUrl());
		// An empty url gets the search icon, any other the link icon.
		holder.icon.setImageResource(page.getUrl().isEmpty() ? R.drawable.page_search : R.drawable.page_link);
		return convertView;
	}

	private class CategoryHolder {
		TextView name;
		TextView url;
		ImageView icon;
	}
}
