/*
 * Grid adapter over picture paths: each cell loads its image asynchronously and shows a badge
 * while selected is set. A click on a cover goes to an ImagePathClickListener built with this
 * adapter and the cell's position.
 */
package com.pelnemex.screenshot.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import android.view.LayoutInflater;

public class ImagePathAdapter extends BaseAdapter {
	Context context;

	List<String> paths;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	/**
	 * The pictures chosen in edit mode; null outside edit mode.
	 */
	public List<String> selected;

	static {
		fixHelper.fixfunc(new int[]{875, 876, 877, 878, 879});
	}

	public ImagePathAdapter(Context context, List<String> paths) {
		this.context = context;
		this.paths = paths;
		imageLoader = ImageLoader.getInstance();
		// Loading, an empty uri and failure all show folder_cover; images are cached in memory
		// only, rotated by EXIF and decoded as RGB_565.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.folder_cover).showImageForEmptyUri(R.drawable.folder_cover).showImageOnFail(R.drawable.folder_cover).cacheInMemory(true)
				.cacheOnDisc(false).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public String getPath(int position) {
		return paths.get(position);
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return getPath(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		ImageHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.gallery_picture_item, parent, false);
			holder = new ImageHolder();
			holder.cover = (ImageView) convertView.findViewById(R.id.gallery_picture_cover);
			holder.badge = (ImageView) convertView.findViewById(R.id.gallery_picture_badge);
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}
		String path = getPath(position);
		// A fresh listener on each bind, since a reused cell may now show a different position.
		holder.cover.setOnClickListener(new ImagePathClickListener(this, position));
		// The badge is gone outside edit mode.
		holder.badge.setVisibility(selected == null ? View.GONE : View.VISIBLE);
		// In edit mode a chosen picture's badge is opaque and any other is dimmed to 0.3; contains
		// scans the list, so each bind costs time linear in the selection size.
		holder.badge.setAlpha(selected != null && selected.contains(path) ? 1f : 0.3f);
		imageLoader.displayImage(path, holder.cover, displayOptions);
		return convertView;
	}

	class ImageHolder {
		ImageView cover;
		ImageView badge;
	}
}
