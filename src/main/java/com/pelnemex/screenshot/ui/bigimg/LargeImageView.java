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

/**
 * Holds a region decoder, the image size and a display rectangle, so the view can draw part of a
 * large image rather than the whole bitmap.
 */
public class LargeImageView  extends View {
	private final String tag = "LargeImageView";

    /**
     * Volatile so a rectangle written on one thread is seen by readers on another without locking.
     */
    private volatile Rect displayRect = new Rect();

    /**
     * Shared by every instance and set once, in the static block.
     */
    private static BitmapFactory.Options decodeOptions = null;
    private BitmapRegionDecoder regionDecoder;
    private int imageWidth, imageHeight;
    private ZoomGestureDetector gestureDetector;

    static {
        // The bodies of the native methods below are registered by the hotfix runtime
        fixHelper.fixfunc(new int[]{1630, 1631, 1632, 1633, 1634, 1635, 1636});
        // Runs in the static block so decodeOptions is non-null before any instance can decode.
        initDecodeOptions();
    }

    /**
     * Static accessors let the nested zoom listener read and drive this view's private state.
     */
    static int access$000(LargeImageView view) {
        return view.imageWidth;
    }

    static Rect access$100(LargeImageView view) {
        return view.displayRect;
    }

    static void access$200(LargeImageView view) {
        view.calculateSampleSize();
    }

    static int access$300(LargeImageView view) {
        return view.imageHeight;
    }

    static void access$400(LargeImageView view) {
        view.loadRegion();
    }

    public LargeImageView(Context context) {
        super(context);
        init();
    }

    static void initDecodeOptions() {
        decodeOptions = new BitmapFactory.Options();
        // RGB_565 takes 2 bytes per pixel against 4 for ARGB_8888 and has no alpha: a 1080x1920
        // region needs 4,147,200 bytes, not 8,294,400.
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

    /**
     * Every constructor ends here, so the view is set up the same way however it is created.
     */
    public native void init();

    public native void setImage(InputStream inputStream, int imageWidth, int imageHeight);

    @Override
    protected native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);
    
    private native void calculateSampleSize();
    
    private native void loadRegion();

    @Override
    protected native void onDraw(Canvas canvas);

    @Override
    public native boolean onTouchEvent(MotionEvent paramMotionEvent);
}
