package com.pelnemex.screenshot.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.R;
import com.c.a.b.c_2;
import com.c.a.b.d_2;

import java.util.List;

public class ImagePathAdapter extends BaseAdapter {
	Context context;

	List<String> paths;
	private d_2 imageLoader;
	private c_2 displayOptions;

	static {
		fixHelper.fixfunc(new int[]{875, 876, 877, 878, 879});
	}

	public ImagePathAdapter(Context context, List<String> paths) {
		this.context = context;
		// The path list is kept by reference, so the caller's edits show through.
		this.paths = paths;
		imageLoader = d_2.a();
		// The same folder_cover drawable goes to all three resource setters. RGB_565 uses 2 bytes
		// per pixel with no alpha, so a 200x200 image needs 80,000 bytes instead of 160,000 with
		// ARGB_8888.
		displayOptions = new c_2.a_2().a(R.drawable.folder_cover).b(R.drawable.folder_cover).c(R.drawable.folder_cover).a(true)
				.b(false).c(true).a(Bitmap.Config.RGB_565).a();
	}

	public native String getPath(int position);

	@Override
	public native int getCount();

	@Override
	public native Object getItem(int position);

	@Override
	public native long getItemId(int position);

	@Override
	public native View getView(int position, View convertView,
			ViewGroup parent);

	class ImageHolder {
		ImageView cover;
		ImageView badge;
	}
}
