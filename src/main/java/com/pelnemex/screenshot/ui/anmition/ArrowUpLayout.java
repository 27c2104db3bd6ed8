/*
 * An inflated set of three arrows that, after a short delay, blink one by one and then lift the
 * whole layout, in a loop. init dims the arrows and posts a delayed message, and the handler
 * starts the first blink. Each step's listener starts the next and passes the duration along:
 * left, top, right, a lift of the layout, then left again while the layout is attached.
 */
package com.pelnemex.screenshot.ui.anmition;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import android.view.LayoutInflater;
import android.view.View;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.pelnemex.screenshot.R;

/*
    箭头向上的布局
 */
public class ArrowUpLayout extends LinearLayout {
    private ImageView arrowLeft;
    private ImageView arrowTop;
    private ImageView arrowRight;
    private int duration = 300;
    private int delay = 400;
    private Context context;
    /**
     * Bound to the main looper, so startBlinking and the animators it starts run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        static {
            fixHelper.fixfunc(new int[]{1698, 1});
        }

        @Override
        public void handleMessage(Message msg) {
            startBlinking();
        }
    };

    static {
        fixHelper.fixfunc(new int[]{3091, 3092});
    }

    /**
     * Only inflation-style constructors exist, and both store context before calling init().
     */
    public ArrowUpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ArrowUpLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();

    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.guide_arrow_up, this, true);
        arrowLeft = findViewById(R.id.guide_arrow_left);
        arrowTop = findViewById(R.id.guide_arrow_top);
        arrowRight = findViewById(R.id.guide_arrow_right);
        arrowLeft.setAlpha(0.2f);
        arrowTop.setAlpha(0.2f);
        arrowRight.setAlpha(0.2f);
        // The first blink waits delay ms, 400 here; every message this handler receives starts a
        // chain.
        handler.sendEmptyMessageDelayed(0, delay);
    }

    private void startBlinking() {
        blink(arrowLeft, duration, new ArrowUpAnimatorListener(this));
    }

    /** Fades view in from 0.2 to full and back over duration, then hands on to next. */
    static void blink(View view, long duration, AnimatorListenerAdapter next) {
        // The three keyframes split the duration evenly, so at 300 ms the arrow is brightest at
        // 150 ms.
        ObjectAnimator blink = ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1f, 0.2f).setDuration(duration);
        blink.addListener(next);
        blink.start();
    }
}
