/*
 * Settings panel inflated from capture_panel into this vertical layout, with nine clickable rows,
 * six indicator icons and a save-type label. Rows 1 to 5 toggle AppSettings flags, row 7 flips the
 * save type, and rows 6, 8 and 9 open activities. The title is clickable only when the back button
 * is enabled, and it calls the back listener or finishes the activity. After every click, refresh
 * reads the settings again, so the icons and label follow the stored values rather than local
 * state.
 */
package com.pelnemex.screenshot.ui.toolbar;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import android.content.Intent;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.activity.PrivacyActivity;
import com.pelnemex.screenshot.activity.GetPowerActivity;
import com.pelnemex.screenshot.activity.MainPathActivity;
import com.pelnemex.screenshot.capture.AppSettings;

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
        initLayout(showBackButton);
    }

    /**
     * Order matters: inflate creates the children, initViews finds them, and initListeners and
     * refresh both need the found views.
     */
    private void initLayout(boolean showBackButton) {
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        inflate(activity, R.layout.capture_panel, this);
        initViews();
        initListeners();
        if (showBackButton) {
            // Without the back button, the title keeps the layout's text and gets no click
            // listener.
            titleView.setText(R.string.capture_panel_back);
        }
        refresh();
    }

    private void initViews() {
        topLayout = findViewById(R.id.capture_panel_top);
        titleView = findViewById(R.id.capture_panel_title);
        centerLayout = findViewById(R.id.capture_panel_center);
        bottomLayout = findViewById(R.id.capture_panel_bottom);
        row1 = findViewById(R.id.capture_panel_row1);
        row2 = findViewById(R.id.capture_panel_row2);
        row3 = findViewById(R.id.capture_panel_row3);
        row4 = findViewById(R.id.capture_panel_row4);
        row5 = findViewById(R.id.capture_panel_row5);
        row6 = findViewById(R.id.capture_panel_row6);
        row7 = findViewById(R.id.capture_panel_row7);
        row8 = findViewById(R.id.capture_panel_row8);
        row9 = findViewById(R.id.capture_panel_row9);
        icon1 = findViewById(R.id.capture_panel_icon1);
        icon2 = findViewById(R.id.capture_panel_icon2);
        icon3 = findViewById(R.id.capture_panel_icon3);
        icon4 = findViewById(R.id.capture_panel_icon4);
        icon5 = findViewById(R.id.capture_panel_icon5);
        icon6 = findViewById(R.id.capture_panel_icon6);
    }

    private void initListeners() {
        // Each of the nine row ids must exist in capture_panel, since a missing one leaves a null
        // here.
        for (View view : new View[]{row1, row2, row3, row4, row5, row6, row7, row8, row9}) {
            view.setOnClickListener(this);
        }
        if (showBackButton) {
            titleView.setOnClickListener(this);
        }
    }

    private void setItemVisible(View item, boolean visible) {
        // INVISIBLE rather than GONE keeps the icon's space, so rows do not shift when a setting
        // changes.
        item.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void refresh() {
        setItemVisible(icon1, AppSettings.isSavePic(activity));
        setItemVisible(icon2, AppSettings.isEasyShot(activity));
        setItemVisible(icon3, AppSettings.isEditSave(activity));
        setItemVisible(icon4, AppSettings.isPrivacyModel(activity));
        setItemVisible(icon5, AppSettings.isReceiveCookie(activity));
        // This icon reflects the overlay permission, not a stored setting; onClick refreshes right
        // after starting GetPowerActivity, so a grant made there shows only on a later refresh
        // call.
        setItemVisible(icon6, GetPowerActivity.canDrawOverlays(activity));
        ((TextView) findViewById(R.id.capture_panel_type_value)).setText(AppSettings.getSaveType(activity) == 1 ? "JPEG" : "PNG");
    }

    @Override
    public void onClick(View v) {
        if (v == row1) {
            AppSettings.setSavePic(activity, !AppSettings.isSavePic(activity));
        } else if (v == row2) {
            AppSettings.setEasyShot(activity, !AppSettings.isEasyShot(activity));
        } else if (v == row3) {
            AppSettings.setEditSave(activity, !AppSettings.isEditSave(activity));
        } else if (v == row4) {
            AppSettings.setPrivacyModel(activity, !AppSettings.isPrivacyModel(activity));
        } else if (v == row5) {
            AppSettings.setReceiveCookie(activity, !AppSettings.isReceiveCookie(activity));
        } else if (v == row6) {
            activity.startActivity(new Intent(activity, GetPowerActivity.class));
        } else if (v == row7) {
            // One minus the type flips 0 and 1; refresh shows 1 as JPEG and any other value as
            // PNG.
            AppSettings.setSaveType(activity, 1 - AppSettings.getSaveType(activity));
        } else if (v == row8) {
            activity.startActivity(new Intent(activity, MainPathActivity.class));
        } else if (v == row9) {
            activity.startActivity(new Intent(activity, PrivacyActivity.class));
        } else if (backListener != null) {
            backListener.onBack();
        } else {
            activity.finish();
        }
        // Also runs after activity launches and finish, keeping the panel in step with
        // AppSettings.
        refresh();
    }

    public void setBackListener(OnBackListener onBackListener) {
        backListener = onBackListener;
    }


    /**
     * Null until setBackListener is called; while it is null, title clicks finish the activity.
     */
    OnBackListener backListener;
    
    public abstract interface OnBackListener
    {
      public abstract void onBack();
    }
}
