/*
 * Gets the permission to draw over other apps and reports the outcome. onCreate finishes at once
 * when the permission is already held; otherwise it opens the system overlay settings for this
 * package. On return the permission is checked again, whatever the settings screen returned.
 * finishWith starts the floating button controller on success, shows a toast, sets RESULT_OK or
 * RESULT_CANCELED, and finishes.
 */
package com.pelnemex.screenshot.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ali.fixHelper;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.ui.fabview.FabController;

/**
 * Activity with overrides for create, resume, destroy and activity results, plus three helpers
 * that check for and ask for the overlay permission.
 */
public class GetPowerActivity extends Activity {

    // Binds the native method bodies of this class through fixHelper.
    static {
        fixHelper.fixfunc(new int[]{293, 294, 295, 296, 297, 298, 299});
    }

    private void finishWith(boolean isGranted, boolean isDenied) {
        if (isGranted) {
            // The floating button is started with the application context and a main-thread
            // handler, as this activity finishes right after.
            new FabController().start(getApplicationContext(), new Handler(Looper.getMainLooper()));
        }
        // isDenied picks the toast, and both callers pass it as the opposite of isGranted.
        Toast.makeText(getApplicationContext(), isDenied ? R.string.fab_denied : R.string.fab_granted, Toast.LENGTH_SHORT).show();
        setResult(isGranted ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    @SuppressLint("NewApi")
    private void requestPermission() {
        // Only reached when canDrawOverlays() is false, which needs API 23 or later, where this
        // settings action exists.
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 1);
    }

    public boolean canDrawOverlays() {
        return canDrawOverlays(this);
    }

    /** Whether the app may draw over other apps (always before API 23). */
    @SuppressLint("NewApi")
    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code and result code are ignored; only the permission's current state
        // decides.
        boolean granted = canDrawOverlays();
        finishWith(granted, !granted);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (canDrawOverlays()) {
            finishWith(true, false);
        } else {
            requestPermission();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
