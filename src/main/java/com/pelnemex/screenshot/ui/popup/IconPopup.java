/*
 * Bottom popup driven by toggle(): the first call builds a full-width popup around the view tree
 * holding closeIcon, later calls show or close it, and a click on closeIcon closes it.
 */
package com.pelnemex.screenshot.ui.popup;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ali.fixHelper;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;

public class IconPopup implements View.OnClickListener{
    private Animation animation;
    private UUPopupWindow popupWindow;
    private Handler handler;
    Drawable background;
    public ImageView closeIcon,shareIcon,editIcon,deleteIcon,saveIcon;

    static {
        fixHelper.fixfunc(new int[]{1409, 1410});
    }

    public void toggle() {
        // The owner lays the icons out and sets them here; the popup holds the layout of closeIcon.
        View content = closeIcon.getRootView();
        // Built lazily on the first toggle, so the icons must be set before then; closeIcon gets
        // its listener only here.
        if (popupWindow == null) {
            popupWindow = new UUPopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            closeIcon.setOnClickListener(this);
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        // Needs closeIcon's context to be an Activity; the popup is shown at the bottom of that
        // activity's decor view.
        popupWindow.showAtLocation(((Activity) closeIcon.getContext()).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Only closeIcon has this listener: a click closes the popup.
        popupWindow.dismiss();
    }

}
