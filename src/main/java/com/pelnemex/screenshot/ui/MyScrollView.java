/*
 * Hands touches to the scroll only when two checks agree: ScrollView's own intercept decision and
 * a GestureDetector whose listener judges the drag mostly vertical. Because of the &&, the
 * detector sees an event only when ScrollView would already intercept it.
 */
package com.pelnemex.screenshot.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.ali.fixHelper;

public class MyScrollView extends ScrollView {

    private GestureDetector gestureDetector;

    static {
        fixHelper.fixfunc(new int[]{3280, 1});
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        gestureDetector = new GestureDetector(context, new GestureListener());
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts only vertical drags, so horizontal ones reach the children.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        static {
            fixHelper.fixfunc(new int[]{120, 1});
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
            // Compares distances and ignores sign: dx = 3, dy = -10 gives 10 > 3, so true; dx =
            // 12, dy = 5 gives false.
            return Math.abs(dy) > Math.abs(dx);
        }
    }

}
