/*
 * List adapter over TaskRecord entries for an app grid. Each cell shows the record's name and an
 * icon: the record whose id is "add" gets the add icon, and all others the app icon.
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
import com.app.storage.local.model.TaskRecord;

import java.util.List;
import com.pelnemex.screenshot.R;

public class NameListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The constructor's list is kept and read on each call, so changes to it show after
	 * notifyDataSetChanged.
	 */
	List<TaskRecord> names;

	static {
		fixHelper.fixfunc(new int[]{950, 951, 952, 953, 954});
	}

	public NameListAdapter(Context context, List<TaskRecord> names) {
		inflater = LayoutInflater.from(context);
		this.names = names;
	}

	private int findIndex(String id) {
		for (int i = 0; i < names.size(); i++) {
			if (names.get(i).getId().equals(id)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it changes when records are added or removed before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		NameHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.page_app_item, parent, false);
			holder = new NameHolder();
			holder.label = (TextView) convertView.findViewById(R.id.page_app_name);
			holder.icon = (ImageView) convertView.findViewById(R.id.page_app_icon);
			convertView.setTag(holder);
		} else {
			holder = (NameHolder) convertView.getTag();
		}
		holder.label.setText(names.get(position).getName());
		// The "add" entry is the tile that opens the add dialog.
		holder.icon.setImageResource("add".equals(names.get(position).getId()) ? R.drawable.page_add : R.drawable.page_app);
		return convertView;
	}

	private class NameHolder {
		TextView label;
		ImageView icon;
	}
}
