/*
 * Shows a menu of picture actions that all work on the file at AppConstants.currentPath. The title
 * and the rows' opacity follow whether that path is an existing file, and while it is not, any tap
 * only shows a prompt. Crop, draw, share, save, more and upload act at once. Delete, rename, move
 * and copy first open a dialog whose Handler receives the answer on the main thread. After that
 * answer the file is changed, currentPath is updated, the menu is refreshed and the activity is
 * told through MenuListener.
 */
package com.pelnemex.screenshot.fragment.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.activity.CutscreenActiviy;
import com.pelnemex.screenshot.activity.DrawPicActivity;
import com.pelnemex.screenshot.capture.AppConstants;
import com.pelnemex.screenshot.capture.AppSettings;
import com.pelnemex.screenshot.capture.MediaScanner;
import com.pelnemex.screenshot.capture.StorageUtil;
import com.pelnemex.screenshot.ui.dialog.ConfirmDialog;
import com.pelnemex.screenshot.ui.dialog.ContextDialog;
import com.pelnemex.screenshot.ui.dialog.HandlerDialog;
import com.pelnemex.screenshot.ui.dialog.ImageEditDialog;
import com.pelnemex.screenshot.ui.dialog.PromptDialog;
import com.pelnemex.screenshot.ui.dialog.TwoButtonDialog;
import com.pelnemex.screenshot.upload.UploadThread;
import com.pelnemex.storage.PathUtils;
import java.io.File;

public class EditMenuFragment extends Fragment implements View.OnClickListener {

	LinearLayout rowOne;
	LinearLayout rowTwo;
	LinearLayout rowThree;
	RelativeLayout itemCrop;
	RelativeLayout itemShare;
	RelativeLayout itemEdit;
	RelativeLayout itemDelete;
	RelativeLayout itemRename;
	RelativeLayout itemMove;
	RelativeLayout itemCopy;
	RelativeLayout itemSave;
	RelativeLayout itemMore;
	RelativeLayout itemUpload;
	RelativeLayout layout;
	ImageView iconCrop;
	ImageView iconShare;
	ImageView iconEdit;
	ImageView iconDelete;
	ImageView iconRename;
	ImageView iconMore;
	TextView titleView;
	Activity activity;
	/**
	 * Set only when the host activity implements MenuListener; otherwise it stays null and
	 * finished actions are not reported.
	 */
	MenuListener menuListener;
	/**
	 * True when currentPath names an existing file; onClick gates every action on it.
	 */
	boolean editMode;

	static {
		fixHelper.fixfunc(new int[]{3228, 3229, 3230, 3231, 3232, 3233, 3234});
	}

	private void setClickListeners() {
		// Every item shares this fragment as its listener, and onClick tells them apart by
		// comparing the clicked view with these fields.
		for (View item : new View[]{itemCrop, itemShare, itemEdit, itemDelete, itemRename, itemMove, itemCopy, itemSave, itemMore, itemUpload}) {
			item.setOnClickListener(this);
		}
	}

	private void updateRowsAlpha() {
		// the actions look usable only in edit mode, when a picture is chosen
		float alpha = editMode ? 1f : 0.4f;
		rowOne.setAlpha(alpha);
		rowTwo.setAlpha(alpha);
		rowThree.setAlpha(alpha);
	}

	/**
	 * The inflated root itself must be a RelativeLayout. setEditMode treats a non-null layout as
	 * the sign that the views exist.
	 */
	private void findViews(View view) {
		layout = (RelativeLayout) view;
		titleView = (TextView) view.findViewById(R.id.gallery_menu_title);
		rowOne = (LinearLayout) view.findViewById(R.id.gallery_row_1);
		rowTwo = (LinearLayout) view.findViewById(R.id.gallery_row_2);
		rowThree = (LinearLayout) view.findViewById(R.id.gallery_row_3);
		itemCrop = (RelativeLayout) view.findViewById(R.id.gallery_item_crop);
		itemShare = (RelativeLayout) view.findViewById(R.id.gallery_item_share);
		itemEdit = (RelativeLayout) view.findViewById(R.id.gallery_item_draw);
		itemDelete = (RelativeLayout) view.findViewById(R.id.gallery_item_delete);
		itemRename = (RelativeLayout) view.findViewById(R.id.gallery_item_rename);
		itemMove = (RelativeLayout) view.findViewById(R.id.gallery_item_move);
		itemCopy = (RelativeLayout) view.findViewById(R.id.gallery_item_copy);
		itemSave = (RelativeLayout) view.findViewById(R.id.gallery_item_save);
		itemMore = (RelativeLayout) view.findViewById(R.id.gallery_item_more);
		itemUpload = (RelativeLayout) view.findViewById(R.id.gallery_item_upload);
		iconCrop = (ImageView) view.findViewById(R.id.gallery_icon_crop);
		iconShare = (ImageView) view.findViewById(R.id.gallery_icon_share);
		iconEdit = (ImageView) view.findViewById(R.id.gallery_icon_draw);
		iconDelete = (ImageView) view.findViewById(R.id.gallery_icon_delete);
		iconRename = (ImageView) view.findViewById(R.id.gallery_icon_rename);
		iconMore = (ImageView) view.findViewById(R.id.gallery_icon_more);
	}

	public void showCurrentPicture() {
		// shows the picture the actions work on: the one last chosen in the list
		File file = new File(AppConstants.currentPath);
		// For a path such as .../Screenshots/a.png the title becomes a.png and the actions are
		// enabled; a missing file or a folder shows the choose prompt and disables them.
		titleView.setText(file.isFile() ? file.getName() : getString(R.string.gallery_choose));
		setEditMode(file.isFile());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		if (activity instanceof MenuListener) {
			menuListener = (MenuListener) activity;
		}
		View view = inflater.inflate(R.layout.gallery_edit_menu, container, false);
		findViews(view);
		setClickListeners();
		// Runs after findViews so that layout is set and setEditMode can apply the opacity.
		showCurrentPicture();
		return view;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		// Before onCreateView the row views are null, so only the flag is stored; onCreateView
		// applies it later through showCurrentPicture.
		if (layout != null) {
			updateRowsAlpha();
		}
	}

	@Override
	public void onClick(View view) {
		if (!editMode) {
			new PromptDialog(activity).show();
			return;
		}
		// Read once per tap. The dialog handler below uses these captured values even if
		// currentPath changes before the answer arrives.
		final String path = AppConstants.currentPath;
		final File file = new File(path);
		if (view == itemCrop) {
			startActivity(new Intent(activity, CutscreenActiviy.class).putExtra("path", path));
		} else if (view == itemEdit) {
			startActivity(new Intent(activity, DrawPicActivity.class).putExtra("path", path));
		} else if (view == itemShare) {
			Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			startActivity(Intent.createChooser(send, getString(R.string.gallery_share)));
		} else if (view == itemSave) {
			// copyFile returns the path of the copy, or null, which the toast reports as a
			// failure. Only a real copy is passed to MediaScanner.
			String saved = StorageUtil.copyFile(path, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
			if (saved != null) {
				new MediaScanner(activity.getApplicationContext(), saved);
			}
			Toast.makeText(activity, saved == null ? getString(R.string.crop_failed) : getString(R.string.gallery_saved, saved),
					Toast.LENGTH_SHORT).show();
		} else if (view == itemMore) {
			new ContextDialog(activity).show();
		} else if (view == itemUpload) {
			// A tap while AppConstants.uploading is set is ignored.
			if (!AppConstants.uploading) {
				upload(file.getName(), path);
			}
		} else {
			// delete, rename, move and copy go on once their dialog answers 1
			Handler answer = new Handler(Looper.getMainLooper(), msg -> {
				// Any other answer leaves the file and the menu as they are.
				if (msg.what != 1) {
					return true;
				}
				if (view == itemDelete) {
					file.delete();
				} else if (view == itemRename) {
					// The new name keeps the old extension: renaming a.png with the answer trip
					// gives trip.png in the same folder.
					File renamed = new File(file.getParent(), msg.obj + "." + PathUtils.getFileExtension(file.getName()));
					// An existing target is not overwritten, and currentPath changes only when the
					// rename succeeds.
					if (!renamed.exists() && file.renameTo(renamed)) {
						AppConstants.currentPath = renamed.getPath();
					}
				} else {
					// Move and copy both copy the file into the folder named by the answer under
					// the save path. A move then deletes the source, and currentPath points at the
					// copy only when both the copy and the delete succeeded; a plain copy leaves
					// currentPath alone.
					String copy = StorageUtil.copyFile(path, new File(AppSettings.getSavePath(activity), (String) msg.obj).getPath());
					if (copy != null && view == itemMove && file.delete()) {
						AppConstants.currentPath = copy;
					}
				}
				// Refreshes the title and opacity, since the file may now be gone or renamed, and
				// then lets the activity reload its list.
				showCurrentPicture();
				if (menuListener != null) {
					menuListener.onMenuAction();
				}
				return true;
			});
			if (view == itemDelete) {
				new ConfirmDialog(answer, activity).show();
			} else if (view == itemRename) {
				// Decodes a preview at one eighth of each side, so a 1080x1920 picture becomes
				// 135x240, which keeps the dialog's bitmap small.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 8;
				new ImageEditDialog(activity, answer, BitmapFactory.decodeFile(path, options)).show();
			} else {
				new TwoButtonDialog(activity, answer).show();
			}
		}
	}

	/**
	 * Posts the picture to the upload server, showing the progress, then the returned address.
	 */
	private void upload(String name, String path) {
		// The message starts with a progress of 0 and is rewritten as progress messages arrive.
		HandlerDialog progress = new HandlerDialog(null, activity, getString(R.string.gallery_uploading, name, 0), false);
		progress.show();
		Handler progressHandler = new Handler(Looper.getMainLooper(), msg -> {
			// arg2 carries the progress shown in the message. UPLOAD_START changes nothing, and
			// any other code closes the dialog and shows either the address in obj on success or
			// the failure notice.
			if (msg.what == UploadThread.UPLOAD_PROGRESS) {
				((TextView) progress.findViewById(R.id.gallery_message)).setText(getString(R.string.gallery_uploading, name, msg.arg2));
			} else if (msg.what != UploadThread.UPLOAD_START) {
				progress.dismiss();
				Toast.makeText(activity, msg.what == UploadThread.UPLOAD_SUCCESS ? getString(R.string.gallery_uploaded, msg.obj)
						: getString(R.string.gallery_upload_failed), Toast.LENGTH_LONG).show();
			}
			return true;
		});
		// The thread reports to progressHandler, which runs on the main looper and so may change
		// the dialog's views.
		new UploadThread(name, path, null, progressHandler, null, activity, 0).start();
	}

	/**
	 * Implemented by the host activity to learn that a dialog action changed a file.
	 */
	public static abstract interface MenuListener {
		public abstract void onMenuAction();
	}
}
