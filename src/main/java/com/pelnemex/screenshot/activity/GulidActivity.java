package com.pelnemex.screenshot.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.ali.fixHelper;

/**
 * Activity holding a single RelativeLayout field. onCreate is its only lifecycle override.
 */
public class GulidActivity extends Activity {
    RelativeLayout guideLayout;

    // Binds the native method bodies of this class through fixHelper.
    static {
        fixHelper.fixfunc(new int[]{644, 1});
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);
}
