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

public class CategoryAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	List<Page> categories;

	static {
		fixHelper.fixfunc(new int[]{690, 691, 692, 693, 694});
	}

	public CategoryAdapter(Context context, List<Page> dialogs) {
		// The dialogs list is stored as categories by reference, not copied.
		categories = dialogs;
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE; a null context throws
		// here.
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}

	public native Page getCategory(int position);

	@Override
	public native int getCount();

	@Override
	public native Object getItem(int position);

	@Override
	public native long getItemId(int position);

	@Override
	public native View getView(int position, View convertView,
			ViewGroup parent);

	private class CategoryHolder {
		TextView name;
		TextView count;
		ImageView icon;
	}
}
