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

public class NameListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	List<TaskRecord> names;

	static {
		fixHelper.fixfunc(new int[]{950, 951, 952, 953, 954});
	}

	public NameListAdapter(Context context, List<TaskRecord> names) {
		// The inflater is fetched once here rather than once per row.
		inflater = LayoutInflater.from(context);
		// Stored as given, not copied; the constructor accepts a null list.
		this.names = names;
	}

	private native int findIndex(String id);

	@Override
	public native int getCount();

	@Override
	public native Object getItem(int position);

	@Override
	public native long getItemId(int position);

	@Override
	public native View getView(int position, View convertView,
			ViewGroup parent);

	/**
	 * Non-static, so each holder keeps its adapter reachable.
	 */
	private class NameHolder {
		TextView label;
		ImageView icon;
	}
}
