package com.pelnemex.screenshot.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.dialogdata.LocationInfo;

import java.util.ArrayList;
import java.util.List;

public class MainPathActivity extends Activity implements View.OnClickListener {
    /**
     * Public and mutable. __clinit__ sets it to 1000 during class initialisation, and any class
     * can overwrite it afterwards.
     */
    public static int defaultPathIndex;
    LinearLayout pathLayout;
    TextView titleText, sizeText, usageText, freeText;
    String currentPath;
    RelativeLayout defaultLayout, pathLayoutItem;
    ImageView defaultIcon, pathIcon;
    ProgressBar defaultProgress, pathProgress;

    /**
     * Main-looper handler, so its messages are processed on the UI thread.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        static {
            fixHelper.fixfunc(new int[]{1164, 1});
        }

        @Override
        public native void handleMessage(Message msg);
    };
    List<LocationInfo> pathItems = new ArrayList<>();

    // Binds the native method bodies of this class through fixHelper, then sets the static fields.
    static {
        fixHelper.fixfunc(new int[]{2875, 2876, 2877, 2878});
        // Runs inside the static block after fixfunc, so the value is in place before class
        // initialisation completes.
        __clinit__();
    }

    static void __clinit__() {
        defaultPathIndex = 1000;
    }

    public native List<LocationInfo> a(Context context);

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onClick(View v);

    @Override
    protected native void onCreate(Bundle savedInstanceState);
}
