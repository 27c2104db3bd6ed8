package com.pelnemex.screenshot.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;

import java.io.File;
import java.util.List;

public class FileAdapter extends BaseAdapter {
	Context context;
	List<File> files;

	static {
		fixHelper.fixfunc(new int[]{626, 627, 628, 629, 630});
	}

	public FileAdapter(Context context, List<File> files) {
		this.context = context;
		// The File list is kept as given; nothing here checks for null or that the files exist.
		this.files = files;
	}

	public native File getFile(int position);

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
	 * Non-static holder, so each instance keeps its adapter reachable.
	 */
	private class FileHolder {
		TextView name;
	}
}
