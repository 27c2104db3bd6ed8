package com.pelnemex.screenshot.ui.pulldownrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A container that refreshes its view when it is pulled down. a_2 is told of a pull down, a(),
 * and of a pull up, b().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface a_2<V extends View> {
        void a(PullToRefreshBase<V> refreshView);

        void b(PullToRefreshBase<V> refreshView);
    }

    public PullToRefreshBase(Context context) {
        super(context);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
