/*
 * Lets the user crop a picture and save the crop. onCreate loads the picture from the "path"
 * extra, or from AppConstants.screenBitmap when no path is given, and gives screenshotView a
 * measure listener. When a what-0 message reaches the handler, it records where the picture is
 * drawn and starts the crop at that full area. Touches on the frame or its four corner handles
 * move or resize cropRect inside imageRect, and setupCrop lays the frame, handles and overlay out
 * from it. Confirm crops and saves on a worker thread, and the handler finishes the activity when
 * the result arrives.
 */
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
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.capture.AppConstants;
import com.pelnemex.screenshot.capture.BitmapSaver;
import com.pelnemex.screenshot.ui.WhiteBlackView;

public class CutscreenActiviy extends Activity {
	MyImageView screenshotView;
	HandlerDialog savingDialog;
	ImageView topLeft;
	ImageView topRight;
	ImageView bottomLeft;
	ImageView bottomRight;
	/**
	 * Cleared once confirm starts a save; while false, touches and further confirms are ignored.
	 */
	boolean cropping = true;
	/**
	 * Stays empty unless the launching intent carries a non-null "path" extra; empty selects the
	 * shared in-memory screenshot.
	 */
	String path = "";
	MediaScanner mediaScanner;
	MyCropView cropView;
	View overlay;
	RelativeLayout toolbar;

	/**
	 * Raw screen position of the last applied move; it advances only by the whole pixels actually
	 * applied, so fractions carry over to later moves.
	 */
	float downX;
	float downY;
	/**
	 * Crop area in screenshotView coordinates; null until the what-0 message sets it, and touches
	 * and confirm do nothing until then.
	 */
	Rect cropRect;
	/**
	 * Id of the first pointer at ACTION_DOWN; moves whose first pointer has another id are
	 * ignored.
	 */
	int pointerId;
	/** Where the picture is drawn in screenshotView, taken when its size settles. */
	Rect imageRect;

	static {
		fixHelper.fixfunc(new int[]{3162, 3163, 3164, 3165, 3166, 3167, 3168, 3169});
	}

	/**
	 * Package-level routes to the private cropBitmap, handler and animateView; the confirm worker
	 * thread uses the first two.
	 */
	static Bitmap cropBitmap(CutscreenActiviy activity, float factor) {
		return activity.cropBitmap(factor);
	}

	static Handler handlerOf(CutscreenActiviy activity) {
		return activity.handler;
	}

	static void animateView(CutscreenActiviy activity, View view, boolean show) {
		activity.animateView(view, show);
	}

	/**
	 * Maps cropRect from view coordinates to bitmap pixels: it subtracts imageRect's origin,
	 * scales by factor, then clamps to the bitmap. Example: factor 2, imageRect.left 20,
	 * cropRect.left 100 and width 300 on a 1080-wide bitmap give x 160 and width min(600, 920) =
	 * 600. Returns null when the clamped width or height is not positive.
	 */
	private Bitmap  cropBitmap(float factor) {
		Bitmap bitmap = ((BitmapDrawable) screenshotView.getDrawable()).getBitmap();
		int x = Math.max(0, Math.round((cropRect.left - imageRect.left) * factor));
		int y = Math.max(0, Math.round((cropRect.top - imageRect.top) * factor));
		// Width and height are trimmed so that x plus width never passes the bitmap edge, which
		// rounding could otherwise cause.
		int width = Math.min(Math.round(cropRect.width() * factor), bitmap.getWidth() - x);
		int height = Math.min(Math.round(cropRect.height() * factor), bitmap.getHeight() - y);
		if (width <= 0 || height <= 0) {
			return null;
		}
		return Bitmap.createBitmap(bitmap, x, y, width, height);
	}
	
	/**
	 * Lays the frame, the four handles and the overlay's rectangle out from cropRect; call it
	 * after every change to cropRect so they stay in step.
	 */
	private void setupCrop() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cropView.getLayoutParams();
		params.width = cropRect.width();
		params.height = cropRect.height();
		params.leftMargin = cropRect.left;
		params.topMargin = cropRect.top;
		cropView.setLayoutParams(params);
		ImageView[] handles = {topLeft, topRight, bottomLeft, bottomRight};
		for (int i = 0; i < handles.length; i++) {
			params = (RelativeLayout.LayoutParams) handles[i].getLayoutParams();
			// Handles come in the order topLeft, topRight, bottomLeft, bottomRight. Even i takes
			// the left edge and i below 2 the top edge, and half the handle's size is subtracted
			// to center it on the corner. Example: a 40-wide handle at cropRect.left 100 gets
			// leftMargin 80.
			params.leftMargin = (i % 2 == 0 ? cropRect.left : cropRect.right) - params.width / 2;
			params.topMargin = (i < 2 ? cropRect.top : cropRect.bottom) - params.height / 2;
			handles[i].setLayoutParams(params);
		}
		((WhiteBlackView) overlay).getWhiteBlack().set(cropRect);
		// Invalidate so the overlay redraws with the rectangle just set.
		overlay.invalidate();
	}
	

	/**
	 * The animation plays from the current state and setVisibility sets the end state; INVISIBLE
	 * keeps the view's space in the layout when hidden.
	 */
	private void animateView(View view, boolean show) {
		view.startAnimation(show ? createShowAnimation() : createHideAnimation());
		view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}

	private AnimationSet createShowAnimation() {
		AnimationSet set = new AnimationSet(true);
		// Slides up from one own height below its place while fading in over 300 ms; the hide set
		// mirrors this, sliding down one height while fading out.
		set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0));
		set.addAnimation(new AlphaAnimation(0, 1));
		set.setDuration(300);
		return set;
	}

	private AnimationSet createHideAnimation() {
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1));
		set.addAnimation(new AlphaAnimation(1, 0));
		set.setDuration(300);
		return set;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crop_activity);
		screenshotView = (MyImageView) findViewById(R.id.crop_image);
		overlay = findViewById(R.id.crop_overlay);
		cropView = (MyCropView) findViewById(R.id.crop_frame);
		topLeft = (ImageView) findViewById(R.id.crop_top_left);
		topRight = (ImageView) findViewById(R.id.crop_top_right);
		bottomLeft = (ImageView) findViewById(R.id.crop_bottom_left);
		bottomRight = (ImageView) findViewById(R.id.crop_bottom_right);
		toolbar = (RelativeLayout) findViewById(R.id.crop_toolbar);
		if (getIntent().getStringExtra("path") != null) {
			path = getIntent().getStringExtra("path");
		}
		Bitmap bitmap = path.equals("") ? AppConstants.screenBitmap : BitmapFactory.decodeFile(path);
		// A null bitmap, from a failed decode or an unset shared screenshot, closes the activity
		// before any listener is attached.
		if (bitmap == null) {
			finish();
			return;
		}
		screenshotView.setImageBitmap(bitmap);
		screenshotView.setOnMeasureListener(new CropImageActionListener(this));
		// The frame and all four handles share one touch listener, which tells them apart by the
		// view it receives.
		for (View view : new View[]{cropView, topLeft, topRight, bottomLeft, bottomRight}) {
			view.setOnTouchListener(touchListener);
		}
		findViewById(R.id.crop_cancel).setOnClickListener(clickListener);
		findViewById(R.id.crop_confirm).setOnClickListener(clickListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any queued layout message or save result so none is handled after the activity is
		// gone.
		handler.removeCallbacksAndMessages(null);
		// Dismissing here keeps the saving dialog from outliving its window when the activity ends
		// mid-save.
		if (savingDialog != null) {
			savingDialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The toolbar slides in each time the activity resumes.
		animateView(toolbar, true);
	}

	private final Handler handler = new Handler() {
		static {
			fixHelper.fixfunc(new int[]{305, 1});
		}

		@Override
		public void handleMessage(Message msg) {
			// A what-0 message carries no object: it takes the picture's drawn rectangle and
			// resets the crop to all of it. Any other what is a save result whose obj is the saved
			// path.
			if (msg.what == 0) {
				imageRect = screenshotView.getImageRect();
				cropRect = new Rect(imageRect);
				setupCrop();
				return;
			}
			savingDialog.dismiss();
			String saved = (String) msg.obj;
			// An empty path means saving failed; otherwise a MediaScanner is created with the
			// saved path. Either way the activity then finishes.
			if (saved.equals("")) {
				Toast.makeText(CutscreenActiviy.this, R.string.crop_failed, Toast.LENGTH_SHORT).show();
			} else {
				mediaScanner = new MediaScanner(CutscreenActiviy.this, saved);
			}
			finish();
		}
	};

	/**
	 * Set by the first ACTION_MOVE of a gesture, so the toolbar is hidden once per drag and shown
	 * again on release.
	 */
	boolean moved = false;

	private View.OnClickListener clickListener = new View.OnClickListener() {
		static {
			fixHelper.fixfunc(new int[]{285, 1});
		}

		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.crop_cancel) {
				finish();
				return;
			}
			// Ignores confirm before the crop exists or while a save is already running.
			if (!cropping || cropRect == null) {
				return;
			}
			if (cropRect.isEmpty()) {
				Toast.makeText(CutscreenActiviy.this, R.string.crop_empty, Toast.LENGTH_SHORT).show();
				return;
			}
			// Cleared before the worker starts, so a second tap cannot start another save.
			cropping = false;
			// Bitmap pixels per view pixel, read here on the main thread because it touches views;
			// for example, a 1080-wide bitmap drawn 540 wide gives 2.
			final float factor = ((BitmapDrawable) screenshotView.getDrawable()).getBitmap().getWidth() / (float) imageRect.width();
			savingDialog = new HandlerDialog(handler, CutscreenActiviy.this, getString(R.string.crop_saving), false);
			savingDialog.show();
			// Crop and save run off the main thread; the result comes back as what 1 with the
			// saved path, and the handler then dismisses the dialog.
			new Thread(() -> {
				Bitmap bitmap = cropBitmap(CutscreenActiviy.this, factor);
				String saved = BitmapSaver.saveBitmap(bitmap, CutscreenActiviy.this, false, null, false);
				handlerOf(CutscreenActiviy.this).obtainMessage(1, saved).sendToTarget();
			}).start();
		}
	};

	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		static {
			fixHelper.fixfunc(new int[]{343, 1});
		}

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Returning false before the crop exists, or while saving, leaves the event to other
			// handlers.
			if (!cropping || cropRect == null) {
				return false;
			}
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					pointerId = event.getPointerId(0);
					downX = event.getRawX();
					downY = event.getRawY();
					moved = false;
					return true;
				case MotionEvent.ACTION_MOVE:
					if (event.getPointerId(0) != pointerId) {
						return true;
					}
					// Movement is rounded to whole pixels and the anchor advances only by that
					// much, so sub-pixel motion adds up: raw offsets of 0.4 and then 0.8 from the
					// anchor give dx 0, then 1.
					int dx = Math.round(event.getRawX() - downX), dy = Math.round(event.getRawY() - downY);
					downX += dx;
					downY += dy;
					if (!moved) {
						animateView(toolbar, false);
					}
					moved = true;
					if (view == cropView) {
						// Dragging the frame shifts it by dx and dy, clamped so it stays inside
						// imageRect. For example, with imageRect from 0 to 1000 and a crop from
						// 900 to 980, a dx of 50 moves it only 20.
						cropRect.offset(Math.max(imageRect.left - cropRect.left, Math.min(dx, imageRect.right - cropRect.right)),
								Math.max(imageRect.top - cropRect.top, Math.min(dy, imageRect.bottom - cropRect.bottom)));
					} else {
						if (view == topLeft || view == bottomLeft) {
							// A corner moves only its own two edges, each clamped to imageRect and
							// to the opposite edge. The crop can shrink to zero width or height
							// but never turns inside out, and confirm rejects the empty case.
							cropRect.left = Math.max(imageRect.left, Math.min(cropRect.left + dx, cropRect.right));
						} else {
							cropRect.right = Math.min(imageRect.right, Math.max(cropRect.right + dx, cropRect.left));
						}
						if (view == topLeft || view == topRight) {
							cropRect.top = Math.max(imageRect.top, Math.min(cropRect.top + dy, cropRect.bottom));
						} else {
							cropRect.bottom = Math.min(imageRect.bottom, Math.max(cropRect.bottom + dy, cropRect.top));
						}
					}
					setupCrop();
					return true;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// After a drag the toolbar comes back; a tap without movement toggles it,
					// hiding a shown toolbar and showing a hidden one.
					animateView(toolbar, moved || toolbar.getVisibility() != View.VISIBLE);
					return true;
			}
			return false;
		}
	};
	
}
