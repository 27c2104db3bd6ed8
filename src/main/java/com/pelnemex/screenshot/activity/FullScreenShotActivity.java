package com.pelnemex.screenshot.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ali.fixHelper;
import com.pelnemex.screenshot.capture.MediaScanner;
import com.pelnemex.screenshot.ui.dialog.HandlerDialog;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Full-screen image activity that shows a zoomable ImageViewTouch and acts as its own click
 * listener.
 */
public class FullScreenShotActivity extends Activity implements View.OnClickListener {
    ImageView topImage, bottomImage, leftImage, rightImage;
    ImageViewTouch zoomImageView;
    LinearLayout toolbarLayout;
    RelativeLayout contentLayout;
    HandlerDialog screenshotDialog;
    Bitmap fullBitmap;
    MediaScanner screenshotTask;
    int currentIndex = 0;
    /**
     * No Looper is passed, so this Handler binds to the looper of the thread that constructs the
     * activity. Android constructs activities on the main thread.
     */
    Handler uiHandler = new Handler() {
        static {
            fixHelper.fixfunc(new int[]{1656, 1});
        }

        @Override
        public native void handleMessage(Message msg);
    };

    // Binds the native method bodies of this class through fixHelper.
    static {
        fixHelper.fixfunc(new int[]{1657, 1658, 1659, 1660, 1661, 1662, 1663});
    }

    /**
     * Bridges that forward to the private a(int) and a(String) so nested classes can reach them.
     */
    static void access$000(FullScreenShotActivity activity, int index) {
        activity.a(index);
    }

    static void access$100(FullScreenShotActivity activity, String path) {
        activity.a(path);
    }

    private native void a();

    private native void a(int index);

    private native void a(String path);

    @Override
    public native void onClick(View v);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onDestroy();

    @Override
    protected native void onResume();
}
