package com.pelnemex.screenshot.ui;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;

import com.ali.fixHelper;
import com.pelnemex.screenshot.callback.ActionListener;

public class ZoomWebView extends WebView {
    private boolean zoomEnabled = true;
    float scale;
    /**
     * Both points are allocated up front, so they are never null. Each starts at (0, 0).
     */
    PointF startPoint = new PointF();
    PointF endPoint = new PointF();
    ZoomButtonsController zoomController;
    private Context context;

    ActionListener callback;

    static {
        fixHelper.fixfunc(new int[]{857, 858, 859, 860, 861, 862, 863});
    }

    /**
     * Only a context constructor exists, so this view can be built in code but not inflated from
     * layout XML.
     */
    public ZoomWebView(Context context) {
        super(context);
        this.context = context;
        initZoom();
        // initZoom() runs before this client is installed. Any later setWebViewClient call replaces this
        // client and its onScaleChanged handler.
        setWebViewClient(new WebViewClient() {

            static {
                fixHelper.fixfunc(new int[]{732, 1});
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                scale = newScale;
            }
        });

    }

    private void initZoom() {
        getSettings().setSupportZoom(zoomEnabled);
        getSettings().setBuiltInZoomControls(zoomEnabled);
        getControlls();
    }


    private void getControlls() {
        // Pinch zoom stays; the on-screen zoom buttons are hidden.
        getSettings().setDisplayZoomControls(false);
    }

    private boolean fingerMovedUp() {
        // The finger moved up: the page scrolls down.
        return startPoint.y - endPoint.y > 20 * context.getResources().getDisplayMetrics().density;
    }

    private boolean fingerMovedDown() {
        // The finger moved down: the page scrolls up.
        return endPoint.y - startPoint.y > 20 * context.getResources().getDisplayMetrics().density;
    }

    public void setCallback(ActionListener callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startPoint.set(event.getX(), event.getY());
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && callback != null) {
            endPoint.set(event.getX(), event.getY());
            if (fingerMovedUp()) {
                callback.onStart();
            } else if (fingerMovedDown()) {
                callback.onFinish();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Two fingers zoom the page, so the parent pager must not take the gesture.
        if (ev.getPointerCount() > 1 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }


}
