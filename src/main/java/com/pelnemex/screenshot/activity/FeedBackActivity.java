package com.pelnemex.screenshot.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;

/**
 * Feedback form activity. It has no click-listener interface of its own; the nested classes handle
 * clicks.
 */
public class FeedBackActivity extends Activity {

    EditText contentInput;
    EditText contactInput;
    EditText emailInput;
    Button submitButton;
    LinearLayout typeLayout;
    LinearLayout attachLayout;
    ImageView screenshotPreview;
    TextView statusText;

    boolean isSending = false;

    /**
     * These four final constants are set only in the constructor, to 0, 1, 2 and 3.
     */
    final int typeGeneral;
    final int typeBug;
    final int typeFeature;
    final int typeOther;

    Handler uiHandler;

    // Binds the native method bodies of this class through fixHelper.
    static {
        fixHelper.fixfunc(new int[]{1142, 1143, 1144, 1145});
    }

    /**
     * The finals are assigned here instead of inline. Java requires each to be set exactly once
     * before the constructor returns.
     */
    public FeedBackActivity() {
        typeGeneral = 0;
        typeBug = 1;
        typeFeature = 2;
        typeOther = 3;
        // Bound to the main looper, so results sent from background work are handled on the UI
        // thread.
        uiHandler = new Handler(Looper.getMainLooper()) {
            static {
                fixHelper.fixfunc(new int[]{1692, 1});
            }

            @Override
            public native void handleMessage(Message msg);
        };
    }

    /**
     * Bridge that forwards to the private three-argument a so nested classes can call it.
     */
    static void access$000(FeedBackActivity activity, String content, String contact, boolean withScreenshot) {
        activity.a(content, contact, withScreenshot);
    }

    private native void a();

    private native void a(String content, String contact, boolean withScreenshot);

    private native void b();

    @Override
    protected native void onCreate(Bundle savedInstanceState);
}
