/*
 * A full-screen image that the user drags upward like a door. Touches move the view's own scroll
 * offset. On release, a Scroller with a bounce curve either returns the image to 0 or, past a
 * third of the screen height, carries it a full screen up, and computeScroll steps that scroll
 * each frame. Once opening is set, touches are ignored, and the end of the scroll hides the view
 * and finishes the host Activity.
 */
package com.pelnemex.screenshot.ui.anmition;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.ali.fixHelper;
import android.app.Activity;
import android.view.animation.BounceInterpolator;
import com.pelnemex.screenshot.R;

public class PullDoorView extends RelativeLayout {
    private int scrollX = 0;
    private int scrollY = 0;
    private int maxOffset = 0;
    private int downX;
    private int downY;
    private ImageView doorImage;
    private Scroller scroller;
    private boolean opened = false;
    boolean opening = false;
    private Context context;

    static {
        fixHelper.fixfunc(new int[]{2794, 2795, 2796, 2797, 2798, 2799, 2800});
    }

    /**
     * Only the XML constructor exists, and it stores context before calling init().
     */
    public PullDoorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        scroller = new Scroller(context, new BounceInterpolator());
        maxOffset = context.getResources().getDisplayMetrics().heightPixels;
        doorImage = new ImageView(context);
        doorImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(doorImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBgImage(R.drawable.guide_door);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else if (opening && !opened) {
            opened = true;
            setVisibility(GONE);
            ((Activity) context).finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (opening) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Stops a running fall-back. Adding the current scroll lets a drag that is picked up
            // mid-animation continue from where the door is.
            scroller.forceFinished(true);
            downY = (int) event.getY() + getScrollY();
            return true;
        }
        // Upward finger travel becomes scroll, clamped at 0 so the door cannot be pulled below its
        // rest position.
        scrollY = Math.max(0, downY - (int) event.getY());
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            scrollTo(0, scrollY);
        } else if (event.getAction() == MotionEvent.ACTION_UP && scrollY > maxOffset / 3) {
            open();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancelled drag falls back like a short one.
            scrollDoor(scrollY, -scrollY, 800);
        }
        return true;
    }

    public void open() {
        opening = true;
        // Runs from the current position to a full screen height: from 700 on a 1920 px screen, dy
        // is 1220 over 450 ms.
        scrollDoor(getScrollY(), maxOffset - getScrollY(), 450);
    }


    public void setBgImage(int resId) {
        setBgImage(context.getDrawable(resId));
    }

    public void setBgImage(Drawable drawable) {
        doorImage.setImageDrawable(drawable);
    }

    public void scrollDoor(int startY, int dy, int duration) {
        scroller.startScroll(0, startY, 0, dy, duration);
        invalidate();
    }
}
