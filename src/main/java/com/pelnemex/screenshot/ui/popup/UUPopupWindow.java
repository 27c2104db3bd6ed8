package com.pelnemex.screenshot.ui.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.ali.fixHelper;

import java.lang.ref.WeakReference;

/**
 * 模拟 PopupWindow
 *
 */
public class UUPopupWindow extends PopupWindow{
    /**
     * Nearly every public PopupWindow method is overridden here, so what runs is these overrides,
     * not the platform's code.
     */
    private View rootView;
    private WindowManager windowManager;
    private boolean clipped;
    private Context context;

    private boolean aboveAnchor;
    /**
     * Starts at -1 rather than 0, so the initial value can't be confused with Gravity.NO_GRAVITY,
     * which is 0.
     */
    private int gravityOverride = -1;

    private int xOffset;
    private int yOffset;

    private int contentHeight;
    private int viewWidth;
    private int viewHeight;

    /**
     * A weak reference doesn't keep the anchor alive. get() can return null once the view is
     * collected, so every read must handle null.
     */
    private WeakReference<View> anchorRef;
    private int anchorX;
    private int anchorY;
    private int anchorWidth;
    private int anchorHeight;
    /**
     * A two-element array, the size the View location getters write an x,y pair into.
     */
    private int[] anchorLocation = new int[2];


    private int[] windowLocation = new int[2];
    private Rect visibleRect = new Rect();

    private View contentView;

    private Drawable backgroundDrawable;
    private Animation enterAnimation;
    private Drawable enterDrawable;
    private Drawable exitDrawable;

    // 控制类
    private boolean hasLayout = false;
    private boolean focusAllowed;
    private boolean updateEnabled = true;
    private boolean showPending = false;
    private boolean touchable = true;
    private boolean animating = false;
    private int styleFlag = 0;
    private int maxHeight, minHeight;
    private View popupContent;
    private PopupDismissListener dismissListener;
    private View.OnTouchListener outsideTouchListener;
    /**
     * A ViewTreeObserver can stop being alive; adding or removing through a dead observer throws
     * IllegalStateException. The listener stays registered on a live one until it is removed from
     * it.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        static {
            fixHelper.fixfunc(new int[]{594, 1});
        }

        @Override
        public native void onScrollChanged();
    };

    /**
     * This declaration comes before the static block, so null is assigned first and initStatics()
     * then replaces it. Moving it below the block would leave it null.
     */
    private static int[] sEmptyArray = null;

    static {
        fixHelper.fixfunc(new int[]{2884, 2885, 2886, 2887, 2888, 2889, 2890, 2891, 2892, 2893, 2894, 2895, 2896, 2897,
                2898, 2899, 2900, 2901, 2902, 2903, 2904, 2905, 2906, 2907, 2908, 2909, 2910, 2911, 2912, 2913, 2914,
                2915, 2916, 2917, 2918, 2919, 2920, 2921, 2922, 2923, 2924, 2925, 2926, 2927, 2928, 2929, 2930, 2931,
                2932, 2933, 2934, 2935, 2936});
        // Runs after the call above in the same class initialization, before any instance exists.
        initStatics();
    }

    /**
     * A non-static inner class, so each instance holds its UUPopupWindow and can only be created
     * from one.
     */
    private class TouchFrameLayout extends FrameLayout {
        static {
            fixHelper.fixfunc(new int[]{2638, 2639, 2640, 2641});
        }

        public TouchFrameLayout(Context context) {
            super(context);
        }

        @Override
        public native boolean dispatchTouchEvent(MotionEvent ev);

        /**
         * The returned array must leave extraSpace free slots for subclasses to merge their own
         * states into.
         */
        @Override
        protected native int[] onCreateDrawableState(int extraSpace);

        /**
         * Returning false for ACTION_DOWN means the rest of that gesture is not delivered here.
         */
        @Override
        public native boolean onTouchEvent(MotionEvent event);

        @Override
        public native void sendAccessibilityEvent(int eventType);
    }

    /**
     * Any method overridden here that the platform constructor calls runs before this class's
     * field initializers. At that point gravityOverride is 0, updateEnabled and touchable are
     * false, and the arrays are null.
     */
    public UUPopupWindow() {
        super();
    }

    public UUPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UUPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The same ordering holds here: overrides reached from super run before the fields below get
     * their initial values.
     */
    public UUPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * Calling this again replaces the shared array with a new empty one.
     */
    static void initStatics() {
        sEmptyArray = new int[0];
    }

    public interface PopupDismissListener {
        void onDismiss();
    }

    public native void a();


    /**
     * 显示动画
     *
     * @param view 视图
     * @param animation 动画
     */
    public native void a(View view, Animation animation);

    public native void a(PopupDismissListener listener);

    @Override
    public native void dismiss();

    private native void a(boolean dismissing);

    @Override
    public native View getContentView();

    @Override
    public native void setIgnoreCheekPress();

    @Override
    public native void setContentView(View contentView);

    @Override
    public native void setWidth(int width);

    @Override
    public native int getWidth();

    @Override
    public native void setHeight(int height);

    @Override
    public native int getHeight();

    @Override
    public native void setWindowLayoutMode(int widthSpec, int heightSpec);

    @Override
    public native void setClippingEnabled(boolean enabled);

    @Override
    public native boolean isClippingEnabled();

    @Override
    public native void setFocusable(boolean focusable);

    @Override
    public native boolean isFocusable();

    @Override
    public native void setInputMethodMode(int mode);

    @Override
    public native int getInputMethodMode();

    @Override
    public native void setSoftInputMode(int mode);

    @Override
    public native int getSoftInputMode();

    @Override
    public native void setTouchable(boolean touchable);

    @Override
    public native boolean isTouchable();

    @Override
    public native void setOutsideTouchable(boolean touchable);

    @Override
    public native boolean isOutsideTouchable();

    @Override
    public native void setTouchInterceptor(View.OnTouchListener l);

    @Override
    public native boolean isShowing();

    @Override
    public native boolean isAboveAnchor();

    @Override
    public native int getMaxAvailableHeight(View anchor);

    @Override
    public native int getMaxAvailableHeight(View anchor, int yOffset);

    @Override
    public native int getMaxAvailableHeight(View anchor, int yOffset, boolean ignoreBottomDecorations);


    private native int c();

    @Override
    public native void showAsDropDown(View anchor, int xoff, int yoff);


    @Override
    public native void showAsDropDown(View anchor);


    private native int a(int gravity);

    private native WindowManager.LayoutParams a(IBinder windowToken);


    @Override
    public native void showAtLocation(View parent, int gravity, int x, int y);

    @Override
    public native void setAnimationStyle(int animationStyle);

    @Override
    public native int getAnimationStyle();

    @Override
    public native void update(int x, int y, int width, int height);

    @Override
    public native void update(int x, int y, int width, int height, boolean force);

    private native boolean a(View anchor, WindowManager.LayoutParams params, int gravityOverride, int animationStyle);

    private native void a(WindowManager.LayoutParams params);

    private native void a(View anchor, boolean aboveAnchor, int width, int height, boolean force, int xOffset, int yOffset);


    @Override
    public native void update(View anchor, int xoff, int yoff);

    private native void a(View anchor, int xoff, int yoff);

    @Override
    public native void update(View anchor, int ww, int wh, int xoff, int yoff);

    @Override
    public native void update(int x, int y);

    @Override
    public native void update();

    @Override
    public native Drawable getBackground();

    @Override
    public native void setBackgroundDrawable(Drawable background);

    private native void b(WindowManager.LayoutParams p);

    private native void d();
}
