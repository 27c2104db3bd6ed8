/*
 * Takes one screenshot through screen capture. onCreate asks the user for capture permission, and
 * onActivityResult turns the grant into a MediaProjection mirrored into an ImageReader. After 500
 * ms the newest frame becomes a bitmap, which is stored in AppConstants.screenBitmap, saved and
 * reported by toast before the activity finishes. The capturing flag spans the whole request, so a
 * new intent that arrives mid-capture starts nothing. onDestroy cancels the pending step and
 * releases the display, projection and reader.
 */
package com.pelnemex.screenshot.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ali.fixHelper;
import android.media.Image;
import android.util.DisplayMetrics;
import android.widget.Toast;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.capture.AppConstants;
import com.pelnemex.screenshot.capture.AppSettings;
import com.pelnemex.screenshot.capture.BitmapSaver;
import com.pelnemex.screenshot.capture.ScreenCaptureManager;

public class DialogHostActivity extends Activity {
	ImageReader imageReader;
	MediaProjectionManager projectionManager;
	VirtualDisplay virtualDisplay;
	MediaProjection projection;
	boolean capturing = false;
	/**
	 * Main-looper handler with no message handling; it only runs the delayed capture and is passed
	 * to the mirror call.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
	};

	static {
		fixHelper.fixfunc(new int[]{2253, 2254, 2255, 2256, 2257, 2258});
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
		startProjection();
	}

	@SuppressLint("NewApi")
	public void startProjection() {
		// A request already in progress is not repeated.
		if (capturing) {
			return;
		}
		capturing = true;
		startActivityForResult(projectionManager.createScreenCaptureIntent(), 1);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		projection = projectionManager.getMediaProjection(resultCode, data);
		// A null projection is taken as refusal, and the flag is reset so a later intent can ask
		// again.
		if (projection == null) {
			capturing = false;
			Toast.makeText(getApplicationContext(), R.string.capture_denied, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		createVirtualDisplay();
		// The delay gives the mirrored display time to deliver a frame before one is read.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// acquireNextImage returns null when no frame is ready, which leaves screenBitmap
				// null.
				Image image = imageReader.acquireNextImage();
				// This shared field is what CutscreenActiviy shows when it is started without a
				// path.
				AppConstants.screenBitmap = image == null ? null : ScreenCaptureManager.toBitmap(image);
				String path = BitmapSaver.saveBitmap(AppConstants.screenBitmap, DialogHostActivity.this,
						!AppSettings.isSavePic(DialogHostActivity.this), null, true);
				toastSaved(getApplicationContext(), path);
				// Cleared only after the save, so onNewIntent cannot start another capture while
				// this one is still running.
				capturing = false;
				finish();
			}
		}, 500);
	}

	/** Says where a capture was saved, or that saving it failed (path ""). */
	public static void toastSaved(Context context, String path) {
		Toast.makeText(context, path.isEmpty() ? context.getString(R.string.capture_failed)
				: context.getString(R.string.capture_saved, path), Toast.LENGTH_LONG).show();
	}

	@SuppressLint("NewApi")
	private void createVirtualDisplay() {
		// The reader and the virtual display are built from the same metrics.
		DisplayMetrics metrics = ScreenCaptureManager.screenMetrics(getWindowManager());
		imageReader = ScreenCaptureManager.newImageReader(metrics);
		virtualDisplay = ScreenCaptureManager.mirror(projection, metrics, imageReader, handler);
	}

	@Override
	protected void onDestroy() {
		// Removing the pending runnable first keeps it from reading the reader closed below.
		handler.removeCallbacksAndMessages(null);
		if (virtualDisplay != null) {
			virtualDisplay.release();
		}
		if (projection != null) {
			projection.stop();
		}
		if (imageReader != null) {
			imageReader.close();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		startProjection();
	}

}
