/*
 * Takes one screenshot through MediaProjection. captureScreen sizes an ImageReader to the real
 * display, mirrors the screen into it, polls for a frame and stores it as a Bitmap in
 * AppConstants.screenBitmap. Callers must set the public mediaProjection field first. After each
 * capture the projection is stopped and all three capture fields are nulled, so every screenshot
 * needs a new projection. The static helpers hold the sizing, mirroring and pixel-conversion
 * steps.
 */
package com.pelnemex.screenshot.capture;

import android.annotation.SuppressLint;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import com.ali.fixHelper;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.media.Image;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.WindowManager;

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
    public boolean capturing = false;

    @SuppressLint("NewApi")
    public void captureScreen() {
        // With no projection set, nothing happens. Otherwise the calling thread blocks while
        // polling, for at most 20 sleeps of 50 ms, about one second.
        if (mediaProjection == null) {
            return;
        }
        DisplayMetrics metrics = screenMetrics((WindowManager) AppConstants.baseContext.getSystemService(Context.WINDOW_SERVICE));
        // The measured size is also published in AppConstants for other code.
        AppConstants.screenWidth = metrics.widthPixels;
        AppConstants.screenHeight = metrics.heightPixels;
        imageReader = newImageReader(metrics);
        virtualDisplay = mirror(mediaProjection, metrics, imageReader, null);
        Image image = imageReader.acquireNextImage();
        // The first frame can arrive after the virtual display exists, so polling continues while
        // acquireNextImage() returns null. After 20 misses the stored bitmap is null.
        for (int i = 0; image == null && i < 20; i++) {
            SystemClock.sleep(50);
            image = imageReader.acquireNextImage();
        }
        AppConstants.screenBitmap = image == null ? null : toBitmap(image);
        // The display is released before its target reader is closed. The fields are then cleared,
        // so later calls return early until a new projection is assigned.
        virtualDisplay.release();
        mediaProjection.stop();
        imageReader.close();
        virtualDisplay = null;
        mediaProjection = null;
        imageReader = null;
    }

    /**
     * The real size of the screen windowManager shows on.
     */
    public static DisplayMetrics screenMetrics(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    /**
     * A reader of the screen's size for RGBA frames, holding at most two.
     */
    @SuppressLint("NewApi")
    public static ImageReader newImageReader(DisplayMetrics metrics) {
        return ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 2);
    }

    /**
     * Registers an empty callback on projection, then mirrors the screen into reader through a new
     * virtual display; callbacks go to handler (null: the calling thread's looper).
     */
    @SuppressLint("NewApi")
    public static VirtualDisplay mirror(MediaProjection projection, DisplayMetrics metrics, ImageReader reader, Handler handler) {
        projection.registerCallback(new MediaProjection.Callback() {
        }, handler);
        return projection.createVirtualDisplay("screen", metrics.widthPixels, metrics.heightPixels,
                metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, handler);
    }

    /**
     * The frame's pixels as a Bitmap of the image's size (rows may be padded in the buffer).
     */
    public static Bitmap toBitmap(Image image) {
        Image.Plane plane = image.getPlanes()[0];
        int width = image.getWidth(), height = image.getHeight();
        // Width is rowStride / pixelStride so padded rows line up with the buffer, which
        // copyPixelsFromBuffer must fully match. A 1080-wide frame with rowStride 4352 and
        // pixelStride 4 gives 1088 columns, and the final createBitmap crops back to 1080.
        Bitmap bitmap = Bitmap.createBitmap(plane.getRowStride() / plane.getPixelStride(), height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(plane.getBuffer());
        // The Image is closed here, so callers must not use it after this call.
        image.close();
        return Bitmap.createBitmap(bitmap, 0, 0, width, height);
    }

    private static class InstanceHolder {
        public static final ScreenCaptureManager instance = new ScreenCaptureManager();
    }
}
