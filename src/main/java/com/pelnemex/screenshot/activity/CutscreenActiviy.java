package com.pelnemex.screenshot.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ali.fixHelper;
import com.pelnemex.screenshot.capture.MediaScanner;
import com.pelnemex.screenshot.ui.MyCropView;
import com.pelnemex.screenshot.ui.MyImageView;
import com.pelnemex.screenshot.ui.dialog.HandlerDialog;

public class CutscreenActiviy extends Activity {
	MyImageView screenshotView;
	HandlerDialog toolbox;
	ImageView topLeft;
	ImageView topRight;
	ImageView bottomLeft;
	ImageView bottomRight;
	/**
	 * cropping starts true, and path starts as an empty string rather than null.
	 */
	boolean cropping = true;
	String path = "";
	MediaScanner helper;
	MyCropView cropView;
	View overlay;
	RelativeLayout toolbar;

	float downX;
	float downY;
	Rect cropRect;
	int pointerId;

	static {
		fixHelper.fixfunc(new int[]{3162, 3163, 3164, 3165, 3166, 3167, 3168, 3169});
	}

	/**
	 * These static accessors give other classes in this package reach to the private cropBitmap,
	 * handler and animateView members.
	 */
	static Bitmap access$000(CutscreenActiviy activiy, float factor) {
		return activiy.cropBitmap(factor);
	}

	static Handler access$100(CutscreenActiviy activiy) {
		return activiy.handler;
	}

	static void access$200(CutscreenActiviy activiy, View view, boolean from) {
		activiy.animateView(view, from);
	}

	private native Bitmap  cropBitmap(float factor);
	
	private native void setupCrop();
	

	private native void animateView(View view, boolean from);

	private native AnimationSet createShowAnimation();

	private native AnimationSet createHideAnimation();

	@Override
	protected native void onCreate(Bundle savedInstanceState);

	@Override
	protected native void onDestroy();

	@Override
	protected native void onResume();

	/**
	 * Handler() takes the Looper of the thread that constructs the activity and throws if that
	 * thread has none.
	 */
	private final Handler handler = new Handler() {
		static {
			fixHelper.fixfunc(new int[]{305, 1});
		}

		@Override
		public native void handleMessage(Message msg);
	};

	/**
	 * Field initializers run top to bottom at construction, so handler, moved and both listeners
	 * exist before onCreate.
	 */
	boolean moved = false;

	private View.OnClickListener clickListener = new View.OnClickListener() {
		static {
			fixHelper.fixfunc(new int[]{285, 1});
		}

		@Override
		public native void onClick(View view);
	};

	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		static {
			fixHelper.fixfunc(new int[]{343, 1});
		}

		@Override
		public native boolean onTouch(View view, MotionEvent event);
	};
	
}
