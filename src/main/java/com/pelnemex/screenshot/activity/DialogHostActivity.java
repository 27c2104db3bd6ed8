package com.pelnemex.screenshot.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ali.fixHelper;

public class DialogHostActivity extends Activity {
	ImageReader imageReader;
	MediaProjectionManager projectionManager;
	VirtualDisplay virtualDisplay;
	MediaProjection projection;
	boolean capturing = false;
	/**
	 * There is no handleMessage override, so sent messages do nothing; only posted Runnables run,
	 * and they run on the main thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
	};

	static {
		fixHelper.fixfunc(new int[]{2253, 2254, 2255, 2256, 2257, 2258});
	}

	/**
	 * SuppressLint only hides lint's warning. MediaProjection needs API 21, so callers must check
	 * the version first.
	 */
	@SuppressLint("NewApi")
	@Override
	protected native void onCreate(Bundle savedInstanceState);

	@SuppressLint("NewApi")
	public native void startProjection();

	@SuppressLint("NewApi")
	@Override
	protected native void onActivityResult(int requestCode, int resultCode,
			Intent data);

	@SuppressLint("NewApi")
	private native void createVirtualDisplay();

	@Override
	protected native void onDestroy();
	
	@Override
	protected native void onNewIntent(Intent intent);

}
