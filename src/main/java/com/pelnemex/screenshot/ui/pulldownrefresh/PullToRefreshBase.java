/*
 * Stacks a header text view above the view a subclass builds, takes over a downward drag that
 * starts while that view is at its top, and grows the header with half the drag distance. A
 * release at or past the threshold keeps the header at full height, sets refreshing and calls the
 * listener's pull-down method. A shorter release, or a cancel, hides the header. While refreshing,
 * no new pull is intercepted or started until onRefreshComplete clears the flag.
 */
package com.pelnemex.screenshot.ui.pulldownrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.screenshot.R;

/**
 * A container that refreshes its view when it is pulled down. OnRefreshListener2 is told of a
 * pull down and of a pull up; this container starts refreshes by pulling down only.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final TextView header;
    private final T refreshableView;
    private final int threshold;
    private final int touchSlop;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private float startY;
    private int pulled;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 60 dp in pixels, for example 180 px at density 3, is both the header's full height and
        // the pull needed to refresh.
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setVisibility(GONE);
        // This height is only a starting value, because showHeader rewrites it on every move.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, threshold));
        refreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 gives the content all the height the header leaves.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** Builds the view this container refreshes. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view is scrolled to its top, so a pull down starts a refresh. */
    protected abstract boolean isReadyForPullDown();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the refreshing header until onRefreshComplete. */
    private void setRefreshing() {
        refreshing = true;
        showHeader(threshold, R.string.pull_refreshing);
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    private void showHeader(int height, int text) {
        header.getLayoutParams().height = height;
        header.setText(text);
        header.setVisibility(VISIBLE);
        header.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The down only records where the finger started and is never intercepted, so a child
        // still receives it. Only a later move past the touch slop, with the view at its top and
        // no refresh running, is taken over.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
                && event.getY() - startY > touchSlop && isReadyForPullDown();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                // When no child takes the down, accepting it here only when a pull could start is
                // what lets the later moves reach this method.
                return !refreshing && isReadyForPullDown();
            case MotionEvent.ACTION_MOVE:
                // The header grows by half the finger's travel and never goes below zero. A 150 px
                // drag gives a 75 px header, and at density 3 the 180 px threshold needs a 360 px
                // drag.
                pulled = (int) Math.max(0, (event.getY() - startY) / 2);
                showHeader(pulled, pulled >= threshold ? R.string.pull_release : R.string.pull_down);
                return true;
            case MotionEvent.ACTION_UP:
                if (pulled >= threshold) {
                    // Reset before the refresh starts, so the next gesture measures from zero.
                    pulled = 0;
                    setRefreshing();
                    if (listener != null) {
                        listener.onPullDownToRefresh(this);
                    }
                    return true;
                }
                // A short pull springs back.
            case MotionEvent.ACTION_CANCEL:
                // onRefreshComplete both hides the header and clears the refreshing flag.
                pulled = 0;
                onRefreshComplete();
                return true;
            default:
                return false;
        }
    }
}
