/*
 * Drop-down of three drawing tools from draw_tools_popup in a 120 by 135 dp UUPopupWindow: show()
 * fades it in by the anchor, a click sends the entry's tag to the handler as a message number and
 * closes the popup with a fade-out, and Back or Menu closes it too.
 */
package com.pelnemex.screenshot.ui.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.ali.fixHelper;
import com.pelnemex.screenshot.capture.ViewUtil;
import android.view.animation.AlphaAnimation;
import com.pelnemex.screenshot.R;

public class ToolsPopup implements View.OnClickListener{
    private View anchor;
    private LayoutInflater inflater;
    private View contentView;
    private RelativeLayout topLayout;
    private RelativeLayout middleLayout;
    private RelativeLayout bottomLayout;
    private UUPopupWindow popupWindow;

    Activity activity;
    private Handler handler;

    static {
        fixHelper.fixfunc(new int[]{1380, 1381, 1382, 1383, 1384});
    }

    public ToolsPopup(Activity context, View anchor, Handler handler) {
        this.activity = context;
        this.anchor = anchor;
        this.handler = handler;
        initViews();

        popupWindow = new UUPopupWindow(
                contentView,
                ViewUtil.dpToPx(context, 120),
                ViewUtil.dpToPx(context, 135)
        );

        // Must follow initViews(), which fills the three layouts that get the click listener.
        setListeners();
        // Runs before setExitAnimation below, so the fade-out exists when it is handed on.
        initAnimations();
        contentView.setFocusableInTouchMode(true);
        // Focusable in touch mode, with the popup focusable, lets the content get the Back and
        // Menu keys handled below.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            static {
                fixHelper.fixfunc(new int[]{2982, 1});
            }

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return popupWindow.dismissOnKey(keyCode, event);
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setExitAnimation(contentView, exitAnimation);

        popupWindow.setFocusable(true);
        // No effect yet: update() returns early while the popup is not showing.
        popupWindow.update();
        popupWindow.setOutsideTouchable(false);
    }

    private void initViews() {
        inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.draw_tools_popup, null);
        topLayout = (RelativeLayout) contentView.findViewById(R.id.draw_tools_top);
        middleLayout = (RelativeLayout) contentView.findViewById(R.id.draw_tools_middle);
        bottomLayout = (RelativeLayout) contentView.findViewById(R.id.draw_tools_bottom);
    }
    private void setListeners() {
        topLayout.setOnClickListener(this);
        middleLayout.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
    }
    public void show() {
        // The fade-in is set on the content before the window is added.
        contentView.startAnimation(enterAnimation);
        popupWindow.showAsDropDown(anchor);
    }
    private void initAnimations() {
        enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(200);
        exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(200);
    }

    /**
     * Each entry needs a String tag holding a whole number; a missing tag or other text makes
     * parseInt throw.
     */
    @Override
    public void onClick(View view) {
        // Each entry's tag is the number the handler is sent.
        handler.sendEmptyMessage(Integer.parseInt((String) view.getTag()));
        popupWindow.dismiss();
    }

    private Animation enterAnimation;
    private Animation exitAnimation;
}
