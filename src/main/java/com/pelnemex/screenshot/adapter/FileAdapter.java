/*
 * List adapter over File objects that shows only each file's name, in a row inflated from
 * path_file_item and reused through a tag-held FileHolder.
 */
package com.pelnemex.screenshot.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;

import java.io.File;
import java.util.List;
import android.view.LayoutInflater;
import com.pelnemex.screenshot.R;

public class FileAdapter extends BaseAdapter {
	Context context;
	List<File> files;

	static {
		fixHelper.fixfunc(new int[]{626, 627, 628, 629, 630});
	}

	public FileAdapter(Context context, List<File> files) {
		this.context = context;
		this.files = files;
	}

	/**
	 * getFile and getItem return the same element; getFile returns it already typed as File.
	 */
	public File getFile(int position) {
		return files.get(position);
	}

	@Override
	public int getCount() {
		return files.size();
	}

	@Override
	public Object getItem(int position) {
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		FileHolder holder;
		// Inflated against the parent but not attached to it, so the layout params come from the
		// parent and the list view adds the row itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.path_file_item, parent, false);
			holder = new FileHolder();
			holder.name = (TextView) convertView.findViewById(R.id.path_item_name);
			convertView.setTag(holder);
		} else {
			holder = (FileHolder) convertView.getTag();
		}
		holder.name.setText(files.get(position).getName());
		return convertView;
	}

	private class FileHolder {
		TextView name;
	}
}
