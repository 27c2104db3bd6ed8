package com.pelnemex.screenshot.ui.popup;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ali.fixHelper;

/**
 * There is no declared constructor, so every field starts null until assigned.
 */
public class IconPopup implements View.OnClickListener{
    private Animation animation;
    private UUPopupWindow popupWindow;
    private Handler handler;
    Drawable background;
    /**
     * These fields are public, so any class can replace an icon after setup.
     */
    public ImageView closeIcon,shareIcon,editIcon,deleteIcon,saveIcon;

    static {
        fixHelper.fixfunc(new int[]{1409, 1410});
    }

    public native void a();

    /**
     * If the icons share this listener, only the View argument tells them apart.
     */
    @Override
    public native void onClick(View v);

}
