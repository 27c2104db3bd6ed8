package com.pelnemex.screenshot.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;

/**
 * Acts as its own click listener. The single onClick gets clicks from every view registered with
 * it and must tell them apart by the View argument.
 */
public class PrivacyActivity extends Activity implements View.OnClickListener {
    LinearLayout contentLayout;
    TextView titleText;
    RelativeLayout termsLayout, policyLayout, feedbackLayout, contactLayout, aboutLayout;
    ImageView backImage;

    // Binds the native method bodies of this class through fixHelper.
    static {
        fixHelper.fixfunc(new int[]{3304, 3305, 3306, 3307});
    }

    private native void a();

    private native void b();

    @Override
    public native void onClick(View v);

    @Override
    protected native void onCreate(Bundle savedInstanceState);
}
