package com.pelnemex.screenshot.ui.anmition;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.ali.fixHelper;

public class PullDoorView extends RelativeLayout {
    private int scrollX = 0;
    private int scrollY = 0;
    private int maxOffset = 0;
    private int downX;
    private int downY;
    private ImageView doorImage;
    /**
     * The framework calls computeScroll while drawing, which is the usual place to advance a
     * Scroller's position.
     */
    private Scroller scroller;
    private boolean opened = false;
    /**
     * Both opened and opening start false. Unlike the other state fields, opening is
     * package-visible.
     */
    boolean opening = false;
    private Context context;

    static {
        fixHelper.fixfunc(new int[]{2794, 2795, 2796, 2797, 2798, 2799, 2800});
    }

    /**
     * Only the XML constructor exists, and it stores context before calling b().
     */
    public PullDoorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        b();
    }

    private native void b();

    @Override
    public native void computeScroll();

    @Override
    public native boolean onTouchEvent(MotionEvent event);

    public native void a();


    public native void setBgImage(int resId);

    public native void setBgImage(Drawable drawable);

    public native void a(int fx, int fy, int tx);
}
