/*
 * Shows the picture at the intent's path in a LargeImageView, passing it a stream of the file and
 * the picture's size.
 */
package com.pelnemex.screenshot.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.bigimg.LargeImageView;
import android.graphics.BitmapFactory;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LargeImgActivity extends Activity {
    LargeImageView largeImageView;

    // Binds the native method bodies of this class through fixHelper.
    static {
        fixHelper.fixfunc(new int[]{1400, 1});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        largeImageView = new LargeImageView(this);
        setContentView(largeImageView);
        String path = getIntent().getStringExtra("path");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the size is read here, without decoding pixels; on a decode error both sizes are
        // -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The stream is closed when setImage returns, so the view must read what it needs within
        // that call.
        try (InputStream in = new FileInputStream(path)) {
            largeImageView.setImage(in, options.outWidth, options.outHeight);
        } catch (IOException e) {
            // A file that cannot be opened or read closes the screen.
            finish();
        }
    }
}
