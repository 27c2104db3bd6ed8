package com.pelnemex.screenshot.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.bigimg.LargeImageView;

/**
 * Hosts a LargeImageView field. onCreate is its only lifecycle override.
 */
public class LargeImgActivity extends Activity {
    LargeImageView largeImageView;

    // Binds the native method bodies of this class through fixHelper.
    static {
        fixHelper.fixfunc(new int[]{1400, 1});
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);
}
