package com.pelnemex.screenshot.capture;

import android.annotation.SuppressLint;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import com.ali.fixHelper;

/**
 * The only instance comes from getInstance, created on first use through the holder class, which
 * the class loader initializes once.
 */
public class ScreenCaptureManager {

    static {
        fixHelper.fixfunc(new int[]{1111, 1});
    }

    public static ScreenCaptureManager getInstance() {
        return InstanceHolder.instance;
    }

    public MediaProjectionManager projectionManager;
    public MediaProjection mediaProjection;
    public VirtualDisplay virtualDisplay;
    public ImageReader imageReader;
    /**
     * Starts false; the fields are public and this class never changes them itself.
     */
    public boolean capturing = false;

    @SuppressLint("NewApi")
    public native void captureScreen();

    private static class InstanceHolder {
        public static final ScreenCaptureManager instance = new ScreenCaptureManager();
    }
}
