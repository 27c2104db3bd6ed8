/*
 * Shows its content in a window it adds to the WindowManager itself, keeping size, focus, touch
 * and position in its own fields, while input method, soft input, animation style and outside
 * touch stay with the base class. showAsDropDown places the popup below or above an anchor and
 * follows the anchor's scrolling; showAtLocation uses fixed gravity and offsets. Both wrap the
 * content in a TouchFrameLayout added as an application panel on the given view's window token.
 * dismiss() first plays any exit animation, after which PopupAnimationListener calls dismissNow()
 * to remove the window and notify the dismiss listener.
 */
package com.pelnemex.screenshot.ui.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.ali.fixHelper;

import java.lang.ref.WeakReference;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * 模拟 PopupWindow
 *
 */
public class UUPopupWindow extends PopupWindow{
    private View rootView;
    private WindowManager windowManager;
    /**
     * False by default, so computeFlags adds FLAG_LAYOUT_NO_LIMITS and the popup may extend past
     * the screen.
     */
    private boolean clipped;
    private Context context;

    /**
     * True while the drop-down sits above its anchor; drives the frame's state_above_anchor.
     */
    private boolean aboveAnchor;
    /**
     * -1 means gravity follows the drop-down side; showAtLocation stores the resolved gravity,
     * which updateForAnchor then passes on.
     */
    private int gravityOverride = -1;

    private int xOffset;
    private int yOffset;

    private int contentHeight;
    /**
     * Requested width and height, possibly MATCH_PARENT or WRAP_CONTENT, copied into the window
     * params at each show.
     */
    private int viewWidth;
    private int viewHeight;

    /**
     * Held weakly so a popup left open does not keep the anchor alive; anchorX and anchorY are the
     * offsets of the last drop-down, reused on scroll.
     */
    private WeakReference<View> anchorRef;
    private int anchorX;
    private int anchorY;
    private int anchorWidth;
    private int anchorHeight;
    /**
     * Anchor position inside its window, the base for params.x and params.y.
     */
    private int[] anchorLocation = new int[2];


    /**
     * Screen position and visible frame, reused as scratch by positioning and height code;
     * getMaxAvailableHeight also overwrites visibleRect with the background padding.
     */
    private int[] windowLocation = new int[2];
    private Rect visibleRect = new Rect();

    private View contentView;

    private Drawable backgroundDrawable;
    /**
     * Played by dismiss() on popupContent before the window closes; null means dismiss closes at
     * once.
     */
    private Animation exitAnimation;
    private Drawable enterDrawable;
    private Drawable exitDrawable;

    // 控制类
    private boolean hasLayout = false;
    private boolean focusAllowed;
    private boolean updateEnabled = true;
    private boolean showPending = false;
    private boolean touchable = true;
    /**
     * True from the start of the exit animation until close(false); dismiss() ignores calls while
     * it is set.
     */
    private boolean animating = false;
    private int styleFlag = 0;
    private int maxHeight, minHeight;
    private View popupContent;
    private PopupDismissListener dismissListener;
    /**
     * Set by setTouchInterceptor; sees every touch before the frame's children and can consume it.
     */
    private View.OnTouchListener outsideTouchListener;
    /**
     * Keeps a drop-down beside its anchor when the anchor's view tree scrolls, reusing the side
     * and offsets of the last placement.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        static {
            fixHelper.fixfunc(new int[]{594, 1});
        }

        @Override
        public void onScrollChanged() {
            View anchor = anchorRef != null ? anchorRef.get() : null;
            if (anchor != null && rootView != null) {
                // -1 width and height keep the current size; force makes the window manager update
                // even if the position is unchanged.
                updateForAnchor(anchor, aboveAnchor, -1, -1, true, anchorX, anchorY);
            }
        }
    };

    private static int[] sEmptyArray = null;

    static {
        fixHelper.fixfunc(new int[]{2884, 2885, 2886, 2887, 2888, 2889, 2890, 2891, 2892, 2893, 2894, 2895, 2896, 2897,
                2898, 2899, 2900, 2901, 2902, 2903, 2904, 2905, 2906, 2907, 2908, 2909, 2910, 2911, 2912, 2913, 2914,
                2915, 2916, 2917, 2918, 2919, 2920, 2921, 2922, 2923, 2924, 2925, 2926, 2927, 2928, 2929, 2930, 2931,
                2932, 2933, 2934, 2935, 2936});
        initStatics();
    }

    /**
     * Root frame of the popup window: gives touches to the interceptor first, closes the popup on
     * touches outside it, adds state_above_anchor to its drawable state when above the anchor, and
     * routes accessibility events to the content.
     */
    private class TouchFrameLayout extends FrameLayout {
        static {
            fixHelper.fixfunc(new int[]{2638, 2639, 2640, 2641});
        }

        public TouchFrameLayout(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            if (outsideTouchListener != null && outsideTouchListener.onTouch(this, ev)) {
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            if (!aboveAnchor) {
                return super.onCreateDrawableState(extraSpace);
            }
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(state, new int[]{android.R.attr.state_above_anchor});
            return state;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // ACTION_OUTSIDE arrives only with FLAG_WATCH_OUTSIDE_TOUCH; a down whose coordinates
            // lie outside the frame, such as x -5 or y equal to the height, also closes it.
            int x = (int) event.getX();
            int y = (int) event.getY();
            // A touch outside the popup closes it.
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE || (event.getAction() == MotionEvent.ACTION_DOWN
                    && (x < 0 || x >= getWidth() || y < 0 || y >= getHeight()))) {
                dismiss();
                return true;
            }
            return super.onTouchEvent(event);
        }

        @Override
        public void sendAccessibilityEvent(int eventType) {
            if (contentView != null) {
                contentView.sendAccessibilityEvent(eventType);
            } else {
                super.sendAccessibilityEvent(eventType);
            }
        }
    }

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
     * Fields filled by overridden setters while the base constructor runs keep their values only
     * without an initializer: contentView, context, windowManager, viewWidth, viewHeight and
     * focusAllowed have none, while touchable and gravityOverride are reset afterwards.
     */
    public UUPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    static void initStatics() {
        sEmptyArray = new int[0];
    }

    public interface PopupDismissListener {
        void onDismiss();
    }

    public void dismissNow() {
        // Closes at once, without the exit animation.
        close(false);
    }


    /**
     * 显示动画
     *
     * @param view 视图
     * @param animation 动画
     */
    public void setExitAnimation(View view, Animation animation) {
        // dismiss() plays the animation on the view before the window closes.
        popupContent = view;
        exitAnimation = animation;
    }

    public void setDismissListener(PopupDismissListener listener) {
        dismissListener = listener;
    }

    /** Back or Menu released: closes the popup and takes the key. */
    public boolean dismissOnKey(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) && event.getAction() == KeyEvent.ACTION_UP) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void dismiss() {
        // Ignored when closed or while the exit animation runs, so repeated Back presses start
        // only one animation.
        if (isShowing() && !animating) {
            // Animated only when both a view and an animation were given to setExitAnimation.
            close(popupContent != null && exitAnimation != null);
        }
    }

    private void close(boolean animated) {
        if (animated) {
            animating = true;
            // A new listener each time; its onAnimationEnd calls dismissNow, which comes back here
            // with false.
            exitAnimation.setAnimationListener(new PopupAnimationListener(this));
            popupContent.startAnimation(exitAnimation);
            // Returns with the window still up; isShowing stays true until the animation ends.
            return;
        }
        // Cleared before the showing check, so a late animation end on a closed popup still
        // unblocks dismiss().
        animating = false;
        if (!isShowing()) {
            return;
        }
        // Detaches the scroll listener from the anchor's view tree before the window goes.
        unregisterForScrollChanged();
        // Removes the window synchronously; the content then leaves the frame, so it has no parent
        // when the next show wraps it again.
        windowManager.removeViewImmediate(rootView);
        ((FrameLayout) rootView).removeView(contentView);
        rootView = null;
        hasLayout = false;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void setIgnoreCheekPress() {
        styleFlag |= WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES;
    }

    @Override
    public void setContentView(View contentView) {
        // Ignored while showing; new content applies from the next show.
        if (isShowing()) {
            return;
        }
        this.contentView = contentView;
        if (context == null && contentView != null) {
            context = contentView.getContext();
        }
        if (windowManager == null && context != null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
    }

    @Override
    public void setWidth(int width) {
        viewWidth = width;
    }

    @Override
    public int getWidth() {
        return viewWidth;
    }

    @Override
    public void setHeight(int height) {
        viewHeight = height;
    }

    @Override
    public int getHeight() {
        return viewHeight;
    }

    @Override
    public void setWindowLayoutMode(int widthSpec, int heightSpec) {
        viewWidth = widthSpec;
        viewHeight = heightSpec;
    }

    @Override
    public void setClippingEnabled(boolean enabled) {
        clipped = enabled;
    }

    @Override
    public boolean isClippingEnabled() {
        return clipped;
    }

    @Override
    public void setFocusable(boolean focusable) {
        focusAllowed = focusable;
    }

    @Override
    public boolean isFocusable() {
        return focusAllowed;
    }

    @Override
    public void setInputMethodMode(int mode) {
        super.setInputMethodMode(mode);
    }

    @Override
    public int getInputMethodMode() {
        return super.getInputMethodMode();
    }

    @Override
    public void setSoftInputMode(int mode) {
        super.setSoftInputMode(mode);
    }

    @Override
    public int getSoftInputMode() {
        return super.getSoftInputMode();
    }

    @Override
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public boolean isTouchable() {
        return touchable;
    }

    @Override
    public void setOutsideTouchable(boolean touchable) {
        super.setOutsideTouchable(touchable);
    }

    @Override
    public boolean isOutsideTouchable() {
        return super.isOutsideTouchable();
    }

    @Override
    public void setTouchInterceptor(View.OnTouchListener l) {
        outsideTouchListener = l;
    }

    @Override
    public boolean isShowing() {
        // Tracks this class's own window: true from invokePopup until close(false).
        return hasLayout;
    }

    @Override
    public boolean isAboveAnchor() {
        return aboveAnchor;
    }

    @Override
    public int getMaxAvailableHeight(View anchor) {
        return getMaxAvailableHeight(anchor, 0);
    }

    @Override
    public int getMaxAvailableHeight(View anchor, int yOffset) {
        return getMaxAvailableHeight(anchor, yOffset, false);
    }

    /**
     * Larger of the room below and above the anchor, less the background's vertical padding:
     * anchor at screen y 400 and 100 high in a frame 0 to 1800 gives 1300 below, 400 above, so
     * 1300.
     */
    @Override
    public int getMaxAvailableHeight(View anchor, int yOffset, boolean ignoreBottomDecorations) {
        anchor.getWindowVisibleDisplayFrame(visibleRect);
        anchor.getLocationOnScreen(windowLocation);
        int bottom = ignoreBottomDecorations ? anchor.getResources().getDisplayMetrics().heightPixels
                : visibleRect.bottom;
        int height = Math.max(bottom - windowLocation[1] - anchor.getHeight() - yOffset,
                windowLocation[1] - visibleRect.top + yOffset);
        if (backgroundDrawable != null) {
            backgroundDrawable.getPadding(visibleRect);
            height -= visibleRect.top + visibleRect.bottom;
        }
        return height;
    }


    private int computeFlags() {
        // The window flags the popup's settings ask for.
        int flags = styleFlag;
        // FLAG_ALT_FOCUSABLE_IM flips how the window relates to the input method, so a
        // non-focusable popup that needs one and a focusable popup that needs none both set it.
        if (!focusAllowed) {
            flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            if (getInputMethodMode() == INPUT_METHOD_NEEDED) {
                flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            }
        } else if (getInputMethodMode() == INPUT_METHOD_NOT_NEEDED) {
            flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        }
        if (!touchable) {
            flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        if (isOutsideTouchable()) {
            flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        }
        if (!clipped) {
            flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        }
        return flags;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Ignored while showing or with no content.
        if (isShowing() || contentView == null) {
            return;
        }
        // Stores anchor and offsets before positioning, since findDropDownPosition reads anchorX
        // and anchorY.
        registerForScrollChanged(anchor, xoff, yoff);
        // A drop-down always takes its gravity from the side it lands on.
        gravityOverride = -1;
        WindowManager.LayoutParams params = createPopupLayout(anchor.getWindowToken());
        aboveAnchor = findDropDownPosition(anchor, params, gravityOverride, Math.max(getAnimationStyle(), 0));
        preparePopup(params);
        invokePopup(params);
    }


    @Override
    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }


    private int resolveGravity(int gravity) {
        return gravity == Gravity.NO_GRAVITY ? Gravity.TOP | Gravity.LEFT : gravity;
    }

    private WindowManager.LayoutParams createPopupLayout(IBinder windowToken) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.width = viewWidth;
        params.height = viewHeight;
        // Pixel format follows the background's opacity, translucent when there is no background.
        params.format = backgroundDrawable != null ? backgroundDrawable.getOpacity() : PixelFormat.TRANSLUCENT;
        params.flags = computeFlags();
        // An application panel belongs to the window whose token is given, so that view must be
        // attached or adding the window fails.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.token = windowToken;
        params.softInputMode = getSoftInputMode();
        params.setTitle("UUPopupWindow:" + Integer.toHexString(hashCode()));
        return params;
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (isShowing() || contentView == null) {
            return;
        }
        // A located popup follows no anchor, so scroll tracking from an earlier drop-down is
        // dropped.
        unregisterForScrollChanged();
        gravityOverride = resolveGravity(gravity);
        WindowManager.LayoutParams params = createPopupLayout(parent.getWindowToken());
        params.windowAnimations = Math.max(getAnimationStyle(), 0);
        preparePopup(params);
        // Set after preparePopup, replacing the TOP|LEFT from createPopupLayout; x and y are
        // offsets relative to this gravity.
        params.gravity = gravityOverride;
        params.x = x;
        params.y = y;
        invokePopup(params);
    }

    @Override
    public void setAnimationStyle(int animationStyle) {
        super.setAnimationStyle(animationStyle);
    }

    @Override
    public int getAnimationStyle() {
        return super.getAnimationStyle();
    }

    @Override
    public void update(int x, int y, int width, int height) {
        update(x, y, width, height, false);
    }

    @Override
    public void update(int x, int y, int width, int height, boolean force) {
        // -1 keeps the stored size; other values replace it even when the popup is not showing.
        if (width != -1) {
            viewWidth = width;
        }
        if (height != -1) {
            viewHeight = height;
        }
        if (!isShowing() || contentView == null) {
            return;
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) rootView.getLayoutParams();
        int flags = computeFlags();
        // The window manager is called only when something differs or force is set: moving from x
        // 10 to 20 triggers it, repeating x 10 with the same flags and size does not.
        boolean changed = force || params.x != x || params.y != y || params.flags != flags
                || (width != -1 && params.width != width) || (height != -1 && params.height != height);
        params.x = x;
        params.y = y;
        params.width = viewWidth;
        params.height = viewHeight;
        params.flags = flags;
        if (changed) {
            windowManager.updateViewLayout(rootView, params);
        }
    }

    private boolean findDropDownPosition(View anchor, WindowManager.LayoutParams params, int gravityOverride, int animationStyle) {
        // Places params below the anchor, or above it when there is more room there; returns true for above.
        anchor.getLocationInWindow(anchorLocation);
        anchor.getLocationOnScreen(windowLocation);
        anchor.getWindowVisibleDisplayFrame(visibleRect);
        // The measured size is used only where the requested width or height is not positive, such
        // as WRAP_CONTENT (-2).
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = params.width > 0 ? params.width : contentView.getMeasuredWidth();
        int height = params.height > 0 ? params.height : contentView.getMeasuredHeight();
        int below = visibleRect.bottom - windowLocation[1] - anchor.getHeight() - anchorY;
        // Goes above only when the content does not fit below and there is more room above: 300 px
        // needed, 200 below and 600 above gives above.
        boolean above = below < height && windowLocation[1] - visibleRect.top > below;
        // Shifted left when it would pass the root view's right edge: root 1080 wide, popup 400,
        // anchor at 900 gives x 680.
        params.x = Math.min(anchorLocation[0] + anchorX, anchor.getRootView().getWidth() - width);
        // Above uses BOTTOM gravity, so y is measured up from the root's bottom to the anchor's
        // top; below uses TOP gravity and the anchor's bottom edge.
        params.y = above ? anchor.getRootView().getHeight() - anchorLocation[1] + anchorY
                : anchorLocation[1] + anchor.getHeight() + anchorY;
        params.gravity = gravityOverride != -1 ? gravityOverride
                : Gravity.LEFT | (above ? Gravity.BOTTOM : Gravity.TOP);
        params.windowAnimations = animationStyle;
        return above;
    }

    private void invokePopup(WindowManager.LayoutParams params) {
        params.packageName = context.getPackageName();
        windowManager.addView(rootView, params);
        hasLayout = true;
    }

    private void updateForAnchor(View anchor, boolean aboveAnchor, int width, int height, boolean force, int xOffset, int yOffset) {
        if (!isShowing() || contentView == null) {
            return;
        }
        // Re-registers only when the anchor or offsets changed, so scroll callbacks do not re-add
        // the listener each time.
        if (anchorRef == null || anchorRef.get() != anchor || anchorX != xOffset || anchorY != yOffset) {
            registerForScrollChanged(anchor, xOffset, yOffset);
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) rootView.getLayoutParams();
        int x = params.x;
        int y = params.y;
        this.aboveAnchor = findDropDownPosition(anchor, params, gravityOverride, params.windowAnimations);
        // aboveAnchor is the side the popup was on: a change refreshes the frame's state_above_anchor.
        if (this.aboveAnchor != aboveAnchor) {
            rootView.refreshDrawableState();
        }
        update(params.x, params.y, width, height, force || x != params.x || y != params.y);
    }


    @Override
    public void update(View anchor, int xoff, int yoff) {
        updateForAnchor(anchor, aboveAnchor, -1, -1, false, xoff, yoff);
    }

    private void registerForScrollChanged(View anchor, int xoff, int yoff) {
        // Follows the anchor when its window scrolls.
        unregisterForScrollChanged();
        // Scroll callbacks skip their work once the anchor has been collected.
        anchorRef = new WeakReference<View>(anchor);
        ViewTreeObserver observer = anchor.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnScrollChangedListener(scrollChangedListener);
        }
        anchorX = xoff;
        anchorY = yoff;
    }

    @Override
    public void update(View anchor, int ww, int wh, int xoff, int yoff) {
        updateForAnchor(anchor, aboveAnchor, ww, wh, false, xoff, yoff);
    }

    @Override
    public void update(int x, int y) {
        // Keeps the window's current size; nothing happens before the first show or after close.
        if (rootView != null) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) rootView.getLayoutParams();
            update(x, y, params.width, params.height, false);
        }
    }

    @Override
    public void update() {
        // Only re-applies the window flags, such as after setFocusable or setTouchable, and only
        // while showing.
        if (!isShowing() || contentView == null) {
            return;
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) rootView.getLayoutParams();
        int flags = computeFlags();
        if (params.flags != flags) {
            params.flags = flags;
            windowManager.updateViewLayout(rootView, params);
        }
    }

    @Override
    public Drawable getBackground() {
        return backgroundDrawable;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        backgroundDrawable = background;
    }

    private void preparePopup(WindowManager.LayoutParams p) {
        // Wraps the content in the frame that carries the background and watches touches.
        TouchFrameLayout frame = new TouchFrameLayout(context);
        frame.setBackground(backgroundDrawable);
        ViewGroup.LayoutParams content = contentView.getLayoutParams();
        // The content is wrap-content high if the window or the content's own layout params ask
        // for it, else it fills the frame; its width always fills.
        int height = p.height == ViewGroup.LayoutParams.WRAP_CONTENT
                || (content != null && content.height == ViewGroup.LayoutParams.WRAP_CONTENT)
                ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        // A view can have one parent, so the content leaves any earlier frame or layout first.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        frame.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        rootView = frame;
    }

    private void unregisterForScrollChanged() {
        View anchor = anchorRef != null ? anchorRef.get() : null;
        if (anchor != null && anchor.getViewTreeObserver().isAlive()) {
            anchor.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        }
        anchorRef = null;
    }
}
