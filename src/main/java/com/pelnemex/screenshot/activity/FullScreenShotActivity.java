/*
 * Full-screen viewer that pages through the pictures of one folder. onCreate takes the list cached
 * in AppConstants.fileGroups for the picture's folder, or else a one-picture list, and onResume
 * draws the current page through uiHandler. The side buttons post a page change, which showPage
 * drops when it is out of range; a tap on the picture toggles the toolbar; and the crop and draw
 * buttons open the current picture in their editors. showPicture decodes at a reduced size and
 * frees the bitmap it replaces.
 */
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
import android.content.Intent;
import android.graphics.BitmapFactory;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.capture.AppConstants;
import it.sephiroth.android.library.imagezoom.graphics.ImageDrawable;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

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
     * The pictures of the shown picture's folder, newest first.
     */
    List<String> paths = new ArrayList<>();
    /**
     * Created with no looper argument, so it uses the looper of the thread that builds the
     * activity.
     */
    Handler uiHandler = new Handler() {
        static {
            fixHelper.fixfunc(new int[]{1656, 1});
        }

        @Override
        public void handleMessage(Message msg) {
            // 0 pages to the picture at arg1, 1 shows the picture at the path in obj
            if (msg.what == 0) {
                showPage(FullScreenShotActivity.this, msg.arg1);
            } else {
                showPicture(FullScreenShotActivity.this, (String) msg.obj);
            }
        }
    };

    // Binds the native method bodies of this class through fixHelper.
    static {
        fixHelper.fixfunc(new int[]{1657, 1658, 1659, 1660, 1661, 1662, 1663});
    }

    /**
     * Bridges that forward to the private showPage(int) and showPicture(String) so nested classes can reach them.
     */
    static void showPage(FullScreenShotActivity activity, int index) {
        activity.showPage(index);
    }

    static void showPicture(FullScreenShotActivity activity, String path) {
        activity.showPicture(path);
    }

    private void findViews() {
        contentLayout = (RelativeLayout) findViewById(R.id.gallery_full_content);
        zoomImageView = (ImageViewTouch) findViewById(R.id.gallery_full_image);
        toolbarLayout = (LinearLayout) findViewById(R.id.gallery_full_toolbar);
        topImage = (ImageView) findViewById(R.id.gallery_full_crop);
        leftImage = (ImageView) findViewById(R.id.gallery_full_prev);
        rightImage = (ImageView) findViewById(R.id.gallery_full_next);
        bottomImage = (ImageView) findViewById(R.id.gallery_full_draw);
        for (View view : new View[]{zoomImageView, topImage, leftImage, rightImage, bottomImage}) {
            view.setOnClickListener(this);
        }
        // the zoom view takes its own touches: a tap on the picture comes as a single tap
        zoomImageView.setSingleTapListener(() -> onClick(zoomImageView));
    }

    private void showPage(int index) {
        // Out-of-range pages are ignored, so paging past either end does nothing.
        if (index >= 0 && index < paths.size()) {
            currentIndex = index;
            showPicture(paths.get(index));
        }
    }

    private void showPicture(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the picture's size, without its pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The sample size is the largest power of two not above the larger size ratio. E.g. 4000
        // by 3000 on a 1080 by 1920 screen gives ratios 3 and 1, so a sample of 2 and a 2000 by
        // 1500 bitmap; a picture smaller than the screen gives 0, raised to 1.
        options.inSampleSize = Math.max(1, Integer.highestOneBit(Math.max(options.outWidth / AppConstants.screenWidth,
                options.outHeight / AppConstants.screenHeight)));
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An unreadable file leaves the current picture shown.
        if (bitmap == null) {
            return;
        }
        zoomImageView.setImageDrawable(new ImageDrawable(bitmap));
        // The old bitmap is recycled only after the view has the new one, so a recycled bitmap is
        // never drawn.
        if (fullBitmap != null) {
            fullBitmap.recycle();
        }
        fullBitmap = bitmap;
        AppConstants.currentPath = path;
    }

    @Override
    public void onClick(View v) {
        if (v == zoomImageView) {
            // Toggles between VISIBLE and GONE, so a hidden toolbar also frees its space.
            toolbarLayout.setVisibility(toolbarLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (v == leftImage || v == rightImage) {
            // Next is the current index plus one and previous is minus one; showPage checks the
            // range.
            uiHandler.obtainMessage(0, currentIndex + (v == leftImage ? -1 : 1), 0).sendToTarget();
        } else {
            // Only the crop and draw buttons reach here: crop opens CutscreenActiviy and draw
            // opens DrawPicActivity, both with the current path.
            startActivity(new Intent(this, v == topImage ? CutscreenActiviy.class : DrawPicActivity.class)
                    .putExtra("path", paths.get(currentIndex)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_full_screen);
        findViews();
        // pages through the picture's folder as the list loaded it
        String path = getIntent().getStringExtra("path");
        // The groups are keyed by folder path.
        List<String> group = AppConstants.fileGroups.get(new File(path).getParent());
        if (group != null && group.contains(path)) {
            // The cached list itself is used, not a copy, and only when it holds this path, so
            // indexOf below finds it.
            paths = group;
        } else {
            paths.add(path);
        }
        currentIndex = paths.indexOf(path);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending page messages are dropped and the last bitmap is freed.
        uiHandler.removeCallbacksAndMessages(null);
        if (fullBitmap != null) {
            fullBitmap.recycle();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // shows the current picture again, as it may have been cropped or drawn on meanwhile
        uiHandler.obtainMessage(1, paths.get(currentIndex)).sendToTarget();
    }
}
