/*
 * Browses the pictures under the save path. It shows a folder list first, then a grid of the
 * chosen folder's pictures, with an edit mode for choosing and deleting several. loadFolders
 * rebuilds imageMap, which is the shared AppConstants.fileGroups, and items from disk, and
 * updateViews draws whichever screen position selects. position is 0 for the folder list and n for
 * items.get(n - 1), so any change to items must also correct position. Reloads are posted to
 * handler through LoadRunnable, which rebuilds the data and then redraws.
 */
package com.pelnemex.screenshot.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.adapter.FolderAdapter;
import com.pelnemex.screenshot.adapter.ImagePathAdapter;
import com.pelnemex.screenshot.dialogdata.EntryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import android.os.Looper;
import android.widget.Toast;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.capture.AppConstants;
import com.pelnemex.screenshot.capture.AppSettings;
import com.pelnemex.screenshot.capture.FileComparator;
import com.pelnemex.screenshot.capture.ItemComparator;
import com.pelnemex.screenshot.ui.dialog.ConfirmDialog;
import java.io.File;
import java.util.Collections;
import java.util.regex.Pattern;

public class ScreenshotListFragment extends Fragment implements View.OnClickListener {

	private RelativeLayout toolbar;
	/**
	 * Maps each listed folder's path to its picture paths; it is the same map object as
	 * AppConstants.fileGroups.
	 */
	Map<String, List<String>> imageMap;
	TextView titleView;
	View contentView;
	View emptyView;

	public int position = 0;
	//list
	public ListView listView;
	public FolderAdapter folderListAdapter;

	//thumbnail
	GridView gridView;
	public ImagePathAdapter pictureGridAdapter;
	Map<String, List<String>> folderMap;
	/**
	 * One entry per folder that holds at least one picture. The folder adapter shows this same
	 * list, so it is cleared and refilled in place.
	 */
	public List<EntryInfo> items = new ArrayList<>();
	/**
	 * Has meaning only in a folder's grid; updateViews clears it whenever the folder list is
	 * shown.
	 */
	boolean editing = false;
	/**
	 * Handed to the grid adapter while editing, so the adapter and this fragment share one list.
	 */
	public List<String> selectedPaths = new ArrayList<>();
	public boolean selectAll = false;
	Handler handler;
	/**
	 * Matches names that end in .png, .jpg or .jpeg in any case and have at least one character
	 * before the dot, so SHOT.JPEG matches while .png and a.gif do not.
	 */
	private static final Pattern PICTURE_NAME = Pattern.compile("(?i).+\\.(png|jpe?g)");

	static {
		fixHelper.fixfunc(new int[]{3260, 3261, 3262, 3263, 3264, 3265, 3266, 3267, 3268});
	}

	private void toast(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}

	public void showFolders() {
		// back from a folder's pictures to the folder list
		position = 0;
		selectAll = false;
		selectedPaths.clear();
		updateViews();
	}

	public void updateViews() {
		// position 0 shows the folders; n shows the pictures of folder n - 1
		if (position > 0) {
			// A fresh adapter is built for the folder's paths on every call; when editing is on,
			// the selection list is attached just below.
			EntryInfo folder = items.get(position - 1);
			pictureGridAdapter = new ImagePathAdapter(getActivity(), imageMap.get(folder.path));
			gridView.setAdapter(pictureGridAdapter);
			titleView.setText(folder.name);
		} else {
			titleView.setText(R.string.gallery_title);
			editing = false;
		}
		// At the folder list this touches the previous grid adapter, whose selection is cleared
		// because editing was just set to false.
		pictureGridAdapter.selected = editing ? selectedPaths : null;
		folderListAdapter.notifyDataSetChanged();
		listView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		gridView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		toolbar.setVisibility(editing ? View.VISIBLE : View.GONE);
		// The empty notice depends only on items, so it shows over the list when no folder holds a
		// picture.
		emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
	}

	public void deleteSelected() {
		// deletes the pictures chosen in edit mode
		for (String path : selectedPaths) {
			new File(path).delete();
		}
		// The count is read before the list is cleared, so the notice reports how many pictures
		// were chosen.
		toast(getString(R.string.gallery_deleted, selectedPaths.size()));
		selectedPaths.clear();
		selectAll = false;
		// Posts a reload; the grid is redrawn only when LoadRunnable runs.
		loadFolders(getActivity());
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.gallery_list, container, false);
		toolbar = (RelativeLayout) contentView.findViewById(R.id.gallery_toolbar);
		titleView = (TextView) contentView.findViewById(R.id.gallery_title);
		emptyView = contentView.findViewById(R.id.gallery_empty);
		listView = (ListView) contentView.findViewById(R.id.gallery_folders);
		gridView = (GridView) contentView.findViewById(R.id.gallery_pictures);
		folderListAdapter = new FolderAdapter(getActivity(), items);
		pictureGridAdapter = new ImagePathAdapter(getActivity(), new ArrayList<String>());
		listView.setAdapter(folderListAdapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
		// All four controls share this fragment as their listener, and onClick branches on the
		// view id.
		for (int id : new int[]{R.id.gallery_title, R.id.gallery_edit, R.id.gallery_select_all, R.id.gallery_delete}) {
			contentView.findViewById(id).setOnClickListener(this);
		}
		// A handler passed to setHandler before the view is built is kept; otherwise loads run on
		// the main thread.
		if (handler == null) {
			setHandler(new Handler(Looper.getMainLooper()));
		}
		// getActivity is typed as an Activity, so this selects the posting overload, and the first
		// list is drawn once the posted load runs.
		loadFolders(getActivity());
		return contentView;
	}

	public void setHandler(Handler handler) {
		// the handler the list is loaded on
		this.handler = handler;
	}

	/**
	 * An argument typed as Activity selects this overload at compile time. A Context-typed
	 * argument selects loadFolders(Context) even when it holds an Activity.
	 */
	public void loadFolders(Activity activity) {
		handler.post(new LoadRunnable(this, activity));
	}

	public void loadFolders(Context context) {
		// reads the save path and its folders into AppConstants.fileGroups, newest pictures first
		String openFolder = position > 0 ? items.get(position - 1).path : null;
		imageMap = AppConstants.fileGroups;
		// The map is cleared in place, so any other code holding AppConstants.fileGroups sees the
		// new contents.
		imageMap.clear();
		items.clear();
		File root = new File(AppSettings.getSavePath(context));
		// listFiles returns null when the root is missing or unreadable; addFolder then skips it
		// and the loop adds nothing.
		File[] children = root.listFiles();
		// The root is listed as a folder of its own to cover pictures stored directly in it. Only
		// one level of subfolders is scanned below.
		addFolder(root, children);
		for (int i = 0; children != null && i < children.length; i++) {
			if (children[i].isDirectory()) {
				addFolder(children[i], children[i].listFiles());
			}
		}
		Collections.sort(items, new ItemComparator());
		// the open folder stays open wherever it now sorts; gone, the folder list shows
		position = 0;
		// For example, if the open folder was items[2] and after sorting it is items[0], position
		// becomes 1.
		for (int i = 0; openFolder != null && i < items.size(); i++) {
			if (items.get(i).path.equals(openFolder)) {
				position = i + 1;
			}
		}
	}

	/**
	 * Lists the folder if it holds pictures among its files; files is null when it cannot be read.
	 */
	private void addFolder(File dir, File[] files) {
		List<File> pictures = new ArrayList<>();
		// A null files array leaves pictures empty, so the folder is skipped.
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isFile() && PICTURE_NAME.matcher(files[i].getName()).matches()) {
				pictures.add(files[i]);
			}
		}
		if (pictures.isEmpty()) {
			return;
		}
		Collections.sort(pictures, new FileComparator());
		List<String> paths = new ArrayList<>();
		for (File picture : pictures) {
			paths.add(picture.getPath());
		}
		imageMap.put(dir.getPath(), paths);
		EntryInfo folder = new EntryInfo();
		folder.path = dir.getPath();
		folder.name = dir.getName();
		// count is the number of matching pictures, not of all the files in the folder.
		folder.count = paths.size();
		items.add(folder);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// The title also works as a back button to the folder list.
		if (id == R.id.gallery_title) {
			showFolders();
		} else if (id == R.id.gallery_edit && position > 0) {
			editing = !editing;
			selectAll = false;
			selectedPaths.clear();
			updateViews();
		} else if (id == R.id.gallery_select_all) {
			selectAll = !selectAll;
			selectedPaths.clear();
			// Turning select all on fills the list with every path the grid shows; turning it off
			// leaves the list empty.
			for (int i = 0; selectAll && i < pictureGridAdapter.getCount(); i++) {
				selectedPaths.add(pictureGridAdapter.getPath(i));
			}
			updateViews();
		} else if (id == R.id.gallery_delete && !selectedPaths.isEmpty()) {
			new ConfirmDialog(new Handler(Looper.getMainLooper(), msg -> {
				deleteSelected();
				return true;
			}), getActivity()).show();
		}
	}


}
