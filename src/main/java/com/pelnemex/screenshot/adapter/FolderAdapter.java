/*
 * Lists gallery folders: each row shows the folder's name, a formatted picture count and a cover
 * that Universal Image Loader loads asynchronously. The cover path is looked up in
 * AppConstants.fileGroups by the folder's path. Every listed folder therefore needs an entry there
 * with at least one picture, or getView throws.
 */
package com.pelnemex.screenshot.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.dialogdata.EntryInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import android.view.LayoutInflater;
import com.pelnemex.screenshot.capture.AppConstants;

public class FolderAdapter extends BaseAdapter {
	Context context;
	List<EntryInfo> folders;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	static {
		fixHelper.fixfunc(new int[]{672, 673, 674, 675, 676});
	}

	public FolderAdapter(Context context, List<EntryInfo> entries) {
		this.context = context;
		folders = entries;
		imageLoader = ImageLoader.getInstance();
		// One options set serves all rows: folder_cover shows while loading, for an empty uri and
		// on failure. Covers are cached in memory only, EXIF orientation is applied, and RGB_565
		// uses two bytes per pixel instead of four.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.folder_cover).showImageForEmptyUri(R.drawable.folder_cover).showImageOnFail(R.drawable.folder_cover).cacheInMemory(true)
				.cacheOnDisc(false).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public EntryInfo getFolder(int position) {
		return folders.get(position);
	}

	@Override
	public int getCount() {
		return folders.size();
	}

	@Override
	public Object getItem(int position) {
		return getFolder(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		FolderHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.gallery_folder_item, parent, false);
			holder = new FolderHolder();
			holder.cover = (ImageView) convertView.findViewById(R.id.gallery_folder_cover);
			holder.name = (TextView) convertView.findViewById(R.id.gallery_folder_name);
			holder.count = (TextView) convertView.findViewById(R.id.gallery_folder_count);
			convertView.setTag(holder);
		} else {
			holder = (FolderHolder) convertView.getTag();
		}
		EntryInfo folder = getFolder(position);
		holder.name.setText(folder.name);
		// The count is passed as the format argument of the gallery_count string resource.
		holder.count.setText(context.getString(R.string.gallery_count, folder.count));
		// the folder's newest picture is its cover
		imageLoader.displayImage(AppConstants.fileGroups.get(folder.path).get(0), holder.cover, displayOptions);
		return convertView;
	}

	class FolderHolder {
		ImageView cover;
		TextView name;
		TextView count;
	}
}
