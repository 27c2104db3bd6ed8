package com.pelnemex.screenshot.ui.toolbar;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;

/**
 * Panel of rows and icons that is its own click listener.
 */
public class ToolbarPanel extends LinearLayout
        implements View.OnClickListener {

    Activity activity;
    boolean showBackButton;

    LinearLayout topLayout;
    TextView titleView;

    LinearLayout centerLayout;
    RelativeLayout row1;
    ImageView icon1;
    RelativeLayout row2;
    RelativeLayout row3;
    RelativeLayout row4;
    RelativeLayout row5;
    RelativeLayout row6;
    RelativeLayout row7;
    ImageView icon2;
    ImageView icon3;
    ImageView icon4;
    ImageView icon5;
    ImageView icon6;


    RelativeLayout row8;
    RelativeLayout row9;
    LinearLayout bottomLayout;

    static {
        fixHelper.fixfunc(new int[]{2610, 2611, 2612, 2613, 2614, 2615, 2616});
    }

    public ToolbarPanel(Activity activity, boolean showBackButton) {
        super(activity);
        this.activity = activity;
        this.showBackButton = showBackButton;
        // Runs after both fields are stored, so activity and showBackButton are set when layout
        // building reads them.
        initLayout(showBackButton);
    }

    private native void initLayout(boolean showBackButton);

    private native void initViews();

    private native void initListeners();

    private native void setItemVisible(View item, boolean bln);

    public native void refresh();

    @Override
    public native void onClick(View v);

    public native void setBackListener(OnBackListener onBackListener);


    /**
     * Starts null and is never assigned in a constructor.
     */
    OnBackListener backListener;
    
    public abstract interface OnBackListener
    {
      public abstract void onBack();
    }
}
