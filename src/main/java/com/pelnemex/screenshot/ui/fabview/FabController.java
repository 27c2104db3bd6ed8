/*
 * Runs a floating screenshot button in its own overlay window. start() builds a main icon plus a
 * hidden row of shot, camera and video icons and adds the window at the left edge halfway down,
 * but only while the static count shows no other button. Touches drag the window and, on release,
 * snap it to the nearer side; a long press slides the menu in or out, and a menu icon opens an
 * activity or removes the button. Each show or release starts a 3 s timer that tucks the button
 * half off screen at 40 % opacity, and the next touch brings it back.
 */
package com.pelnemex.screenshot.ui.fabview;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ali.fixHelper;

import java.util.Timer;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import com.pelnemex.screenshot.activity.DialogHostActivity;
import com.pelnemex.screenshot.fragment.MainFragmentActivity;

public class FabController{
    final int maxItems = 6;
    int expandedState;
    /**
     * Defaults until start() reads the display; FabLayoutListener refreshes both on every layout
     * of the button.
     */
    int screenWidth = 1920,screenHeight = 1080; //屏幕宽高
    private int orientation = 0;
    boolean autoHide = true,isDragging=false;
    ImageView shotIcon;
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    Timer hideTimer;
    /**
     * dragStartX and dragStartY hold the window position at touch down, lastX and lastY the latest
     * raw touch point; followDrag adds the finger's travel to the start position.
     */
    private int offsetX = 0,offsetY = 0,lastX,lastY,dragStartX = 0,dragStartY = 0,windowWidth=0,windowHeight=0,frameCount=0;
    float downX,downY,startTranslateX = 0,startTranslateY = 0,endTranslateX = 0 ,endTranslateY = 0 ,startScale=0,endScale=0;
    /**
     * Shared by all instances: start() raises it and remove() lowers it, so a second start() is
     * ignored while a button is up.
     */
    static private int sequence;
    boolean  isExpanded = false;
    Handler handler;
    LinearLayout fabLayout;
    RelativeLayout menuLayout;
    FabImageView mainIcon,cameraIcon,videoIcon;
    /**
     * Ignored while sequence is above zero; otherwise the screen size is read before
     * initWindowParams, which needs screenHeight for the start y, and then the views are built and
     * shown.
     */
    public void start(Context ctx, Handler fabHandler) {
        if (sequence > 0) {
            return;
        }
        sequence++;
        context = ctx;
        handler = fabHandler;
        windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
        screenHeight = ctx.getResources().getDisplayMetrics().heightPixels;
        initViews();
        initWindowParams();
        show();
    }
    Context context;
    int itemCount = 7;

    static {
        fixHelper.fixfunc(new int[]{809, 810, 811, 812, 813, 814, 815, 816, 817, 818, 819, 820, 821, 822, 823, 824, 825,
                826});
    }

    View.OnTouchListener touchListener = new View.OnTouchListener() {
        static {
            fixHelper.fixfunc(new int[]{650, 1});
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Down stops the tuck timer and brings the button back, move becomes a drag after 20
            // px of travel, and up snaps a drag to a side and restarts the timer.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    cancelHideTimer();
                    bringBack();
                    downX = motionEvent.getRawX();
                    downY = motionEvent.getRawY();
                    dragStartX = windowParams.x;
                    dragStartY = windowParams.y;
                    isDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    lastX = (int) motionEvent.getRawX();
                    lastY = (int) motionEvent.getRawY();
                    // Sum of x and y travel: 15 px right and 6 px down gives 21, which starts a
                    // drag; cancelling the long press keeps a drag from also opening the menu.
                    if (!isDragging && Math.abs(lastX - downX) + Math.abs(lastY - downY) > 20) {
                        isDragging = true;
                        view.cancelLongPress();
                    }
                    if (isDragging) {
                        followDrag();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (isDragging) {
                        stickToSide();
                    }
                    startHideTimer();
                    break;
            }
            // True during a drag consumes the events, so the release after a drag is not taken as
            // a click; before 20 px they pass on to the click and long-click listeners.
            return isDragging;
        }
    };

    View.OnClickListener mainClickListener = new View.OnClickListener() {
        static {
            fixHelper.fixfunc(new int[]{717, 1});
        }

        @Override
        public void onClick(View v) {
            onItemClick(0);
        }
    };

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        static {
            fixHelper.fixfunc(new int[]{1021, 1});
        }

        @Override
        public boolean onLongClick(View v) {
            setExpanded(!isExpanded);
            return true;
        }
    };

    private int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private void initViews() {
        fabLayout = new LinearLayout(context);
        mainIcon = new FabImageView(context);
        mainIcon.setType(1);
        mainIcon.setOnClickListener(mainClickListener);
        mainIcon.setOnLongClickListener(longClickListener);
        mainIcon.setOnTouchListener(touchListener);
        fabLayout.addView(mainIcon);
        menuLayout = new RelativeLayout(context);
        menuLayout.setOnClickListener(new FabClickListener(this));
        menuLayout.setVisibility(View.GONE);
        shotIcon = new FabImageView(context);
        ((FabImageView) shotIcon).setType(2);
        shotIcon.setOnClickListener(shotClickListener);
        cameraIcon = new FabImageView(context);
        cameraIcon.setType(3);
        cameraIcon.setOnClickListener(cameraClickListener);
        videoIcon = new FabImageView(context);
        videoIcon.setType(4);
        videoIcon.setOnClickListener(videoClickListener);
        ImageView[] items = {shotIcon, cameraIcon, videoIcon};
        for (int n = 0; n < items.length; n++) {
            // -2 is WRAP_CONTENT. The icons sit side by side, each shifted by n main-icon widths:
            // with a 96 px drawable the margins are 0, 96 and 192. mainIcon's drawable exists
            // because setType already loaded it.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.leftMargin = n * mainIcon.getDrawable().getIntrinsicWidth();
            menuLayout.addView(items[n], params);
        }
        fabLayout.addView(menuLayout);
        fabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new FabLayoutListener(this));
    }

    private void initWindowParams() {
        // Wrap-content overlay window, the application overlay type from API 26 and the phone type
        // before; never focused, so keys go to the window below, and allowed past the screen
        // limits so tuckAway can push it half off screen.
        windowParams = new WindowManager.LayoutParams(-2, -2,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, PixelFormat.TRANSLUCENT);
        windowParams.gravity = Gravity.LEFT | Gravity.TOP;
        windowParams.y = screenHeight / 2;
    }

    private AnimationSet createMenuAnimation(float fromX, float toX, float fromY, float toY, Animation.AnimationListener listener) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(startScale, endScale, startScale, endScale));
        set.addAnimation(new TranslateAnimation(fromX, toX, fromY, toY));
        set.setDuration(200);
        set.setAnimationListener(listener);
        return set;
    }

    private void startHideTimer() {
        cancelHideTimer();
        if (autoHide) {
            hideTimer = new Timer();
            // Tucks the button 3 s after the last show or release; the previous timer is always
            // cancelled first.
            hideTimer.schedule(new FabAutoHideTask(this), 3000);
        }
    }

    private void cancelHideTimer() {
        if (hideTimer != null) {
            // A cancelled Timer cannot schedule again, which is why startHideTimer builds a new
            // one each time.
            hideTimer.cancel();
        }
    }

    /**
     * Index 0 opens the dialog host activity, 1 the main fragment activity, any other index
     * removes the button; the menu collapses first, and the new-task flag lets ctx start
     * activities when it is not an Activity.
     */
    private void onItemClick(int index) {
        setExpanded(false);
        if (index == 0) {
            context.startActivity(new Intent(context, DialogHostActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (index == 1) {
            context.startActivity(new Intent(context, MainFragmentActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            remove();
        }
    }

    public void setExpanded(boolean expanded) {
        // Skips a request for the state already held, and calls made before initViews has built
        // the menu.
        if (expanded == isExpanded || menuLayout == null) {
            return;
        }
        isExpanded = expanded;
        // Expanding slides the menu in from one main-icon width to the left while scaling 0 to 1,
        // collapsing runs the reverse: with a 96 px icon, expanding goes from x -96 to 0.
        startTranslateX = expanded ? -mainIcon.getWidth() : 0;
        endTranslateX = expanded ? 0 : -mainIcon.getWidth();
        startScale = expanded ? 0 : 1;
        endScale = expanded ? 1 : 0;
        menuLayout.setVisibility(View.VISIBLE);
        menuLayout.startAnimation(createMenuAnimation(startTranslateX, endTranslateX, startTranslateY, endTranslateY, new FabAnimationListener(this)));
        if (expanded) {
            handler.postDelayed(new FabHideRunnable(this), 5000);
        }
    }


    public boolean isShowing() {
        return fabLayout != null && fabLayout.getParent() != null;
    }

    private void stickToSide() {
        // Snaps to the side holding the button's centre: on a 1080 px wide screen a 120 px button
        // at x 400 has centre 460, under 540, so x becomes 0; at x 500 it becomes 960.
        windowParams.x = windowParams.x + fabLayout.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - fabLayout.getWidth();
        // Clamps y between 0 and the screen height less the status bar and the button height.
        windowParams.y = Math.max(0, Math.min(windowParams.y, screenHeight - getStatusBarHeight(context) - fabLayout.getHeight()));
        updateLayout(windowParams);
    }

    private void bringBack() {
        fabLayout.setAlpha(1f);
        stickToSide();
    }

    public void show() {
        if (!isShowing()) {
            windowManager.addView(fabLayout, windowParams);
        }
        fabLayout.setAlpha(1f);
        startHideTimer();
    }

    public void setAutoHide(boolean enabled) {
        autoHide = enabled;
        if (enabled) {
            startHideTimer();
        } else {
            cancelHideTimer();
            bringBack();
        }
    }

    private void followDrag() {
        // Window position at touch down plus the finger's travel: down at raw x 300, now at 340,
        // from window x 0 gives x 40.
        windowParams.x = dragStartX + lastX - (int) downX;
        windowParams.y = dragStartY + lastY - (int) downY;
        updateLayout(windowParams);
    }

    public void tuckAway() {
        setExpanded(false);
        fabLayout.setAlpha(0.4f);
        // Goes to the left edge when x is 0 or less, else the right, with half the button off
        // screen: a 120 px button ends at x -60 or screenWidth - 60.
        windowParams.x = windowParams.x <= 0 ? -fabLayout.getWidth() / 2 : screenWidth - fabLayout.getWidth() / 2;
        updateLayout(windowParams);
    }

    private void updateLayout(WindowManager.LayoutParams params) {
        if (isShowing()) {
            windowManager.updateViewLayout(fabLayout, params);
        }
    }

    public void remove() {
        cancelHideTimer();
        if (isShowing()) {
            windowManager.removeView(fabLayout);
            // Lowered only when a window was actually removed, so start() can run again
            // afterwards.
            sequence--;
        }
    }

    View.OnClickListener cameraClickListener = new View.OnClickListener() {
        static {
            fixHelper.fixfunc(new int[]{968, 1});
        }

        @Override
        public void onClick(View v) {
            onItemClick(1);
        }
    };

    View.OnClickListener videoClickListener = new View.OnClickListener() {
        static {
            fixHelper.fixfunc(new int[]{611, 1});
        }

        @Override
        public void onClick(View v) {
            // Index 2 is neither 0 nor 1, so the video icon removes the button.
            onItemClick(2);
        }
    };

    View.OnClickListener shotClickListener = new View.OnClickListener() {
        static {
            fixHelper.fixfunc(new int[]{607, 1});
        }

        @Override
        public void onClick(View v) {
            onItemClick(0);
        }
    };

}
