/*
 * Shows part of a large image by decoding only the region in displayRect, given in image pixels,
 * and stretching it over the whole view. setImage makes the region decoder and clears the rect,
 * and onMeasure then fits a first window to the view's width. One-finger drags move the rect, and
 * pinches go through ZoomGestureDetector to LargeImageZoomListener, which resizes the same rect.
 * Each change ends in loadRegion, which clamps the rect and invalidates, so onDraw decodes again.
 */
package com.pelnemex.screenshot.ui.bigimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

import java.io.InputStream;
import android.util.Log;
import java.io.IOException;

public class LargeImageView  extends View {
	private final String tag = "LargeImageView";

    private volatile Rect displayRect = new Rect();

    /**
     * Static, so every LargeImageView shares one inSampleSize; whichever view last ran
     * calculateSampleSize sets it for all of them.
     */
    private static BitmapFactory.Options decodeOptions = null;
    private BitmapRegionDecoder regionDecoder;
    private int imageWidth, imageHeight;
    private ZoomGestureDetector gestureDetector;
    private float lastX, lastY;

    static {
        // The bodies of the native methods below are registered by the hotfix runtime
        fixHelper.fixfunc(new int[]{1630, 1631, 1632, 1633, 1634, 1635, 1636});
        initDecodeOptions();
    }

    /**
     * These static accessors give LargeImageZoomListener this view's private state; displayRectOf
     * returns the live Rect, so edits to it change this view.
     */
    static int imageWidthOf(LargeImageView view) {
        return view.imageWidth;
    }

    static Rect displayRectOf(LargeImageView view) {
        return view.displayRect;
    }

    static void calculateSampleSize(LargeImageView view) {
        view.calculateSampleSize();
    }

    static int imageHeightOf(LargeImageView view) {
        return view.imageHeight;
    }

    static void loadRegion(LargeImageView view) {
        view.loadRegion();
    }

    public LargeImageView(Context context) {
        super(context);
        init();
    }

    static void initDecodeOptions() {
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init() {
        gestureDetector = new ZoomGestureDetector(getContext(), new LargeImageZoomListener(this));
    }

    /**
     * If the decoder cannot be created, the error is only logged and regionDecoder keeps its
     * previous value, which is null on a first call, so onDraw then draws nothing.
     */
    public void setImage(InputStream inputStream, int imageWidth, int imageHeight) {
        try {
            regionDecoder = BitmapRegionDecoder.newInstance(inputStream, false);
        } catch (IOException e) {
            Log.e(tag, "setImage", e);
        }
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        displayRect.setEmpty();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // starts at the top of the picture, fitted to the view's width
        if (displayRect.isEmpty() && imageWidth > 0 && getMeasuredWidth() > 0) {
            // Example: an image 1080 wide in a 540x960 view gives a window of 1080x1920 image
            // pixels.
            displayRect.set(0, 0, imageWidth, imageWidth * getMeasuredHeight() / getMeasuredWidth());
            calculateSampleSize();
        }
    }
    
    private void calculateSampleSize() {
        // Largest power of two at or below the window-to-view width ratio: 1080/540 is 2, and
        // 3000/540 is 5, giving 4. A window narrower than the view gives 0, which is raised to 1.
        decodeOptions.inSampleSize = Math.max(1, Integer.highestOneBit(displayRect.width() / Math.max(1, getMeasuredWidth())));
    }
    
    private void loadRegion() {
        // keeps the region inside the picture, then draws it again
        int width = displayRect.width(), height = displayRect.height();
        // With a 1080-wide image and a 540-wide window, left 700 becomes 540; a window wider than
        // the image gets left 0.
        int left = Math.max(0, Math.min(displayRect.left, imageWidth - width));
        int top = Math.max(0, Math.min(displayRect.top, imageHeight - height));
        displayRect.set(left, top, left + width, top + height);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (regionDecoder == null || displayRect.isEmpty()) {
            return;
        }
        Bitmap bitmap = regionDecoder.decodeRegion(displayRect, decodeOptions);
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        bitmap.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.handleTouch(event);
        if (event.getPointerCount() == 1 && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Image pixels per view pixel; with scale 2, a finger moving 10 px left moves the
            // window 20 px right.
            float scale = (float) displayRect.width() / getWidth();
            displayRect.offset((int) ((lastX - event.getX()) * scale), (int) ((lastY - event.getY()) * scale));
            loadRegion();
        }
        // Stored on every event, including down, so the first move measures from where the finger
        // touched.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
