package com.pelnemex.screenshot.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ali.fixHelper;

/**
 * Activity with overrides for create, resume, destroy and activity results, plus three short-named
 * native helpers.
 */
public class GetPowerActivity extends Activity {

    // Binds the native method bodies of this class through fixHelper.
    static {
        fixHelper.fixfunc(new int[]{293, 294, 295, 296, 297, 298, 299});
    }

    private native void a(boolean isGranted, boolean isDenied);

    /**
     * Lint no longer reports newer-API calls in this method, so any SDK version check has to be
     * kept by hand.
     */
    @SuppressLint("NewApi")
    private native void b();

    public native boolean a();

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onDestroy();

    @Override
    protected native void onResume();
}
