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
        a();
        // a() runs before this client is installed. Any later setWebViewClient call replaces this
        // client and its onScaleChanged handler.
        setWebViewClient(new WebViewClient() {

            static {
                fixHelper.fixfunc(new int[]{732, 1});
            }

            @Override
            public native void onScaleChanged(WebView view, float oldScale, float newScale);
        });

    }

    private native void a();


    private native void getControlls();

    private native boolean b();

    private native boolean c();

    public native void setCallback(ActionListener callback);

    @Override
    public native boolean onTouchEvent(MotionEvent event);

    @Override
    public native boolean onInterceptTouchEvent(MotionEvent ev);


}
