package com.pelnemex.screenshot.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * The main screen's tab bar: a horizontal strip of tabs that scrolls when they don't fit.
 */
public class HorizonScroll extends HorizontalScrollView {
    private View leftView;
    private View rightView;

    public HorizonScroll(Context context) {
        super(context);
    }

    public HorizonScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The views shown while more tabs lie beyond the left and the right edge. */
    public void setIndicators(View left, View right) {
        leftView = left;
        rightView = right;
        updateIndicators();
    }

    /** The strip's tabs. */
    public ViewGroup getTabs() {
        return (ViewGroup) getChildAt(0);
    }

    /** Marks the tab at position selected and scrolls it to the middle. */
    public void select(int position) {
        ViewGroup tabs = getTabs();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == position);
        }
        View tab = tabs.getChildAt(position);
        post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateIndicators();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateIndicators();
    }

    private void updateIndicators() {
        if (leftView != null) {
            leftView.setVisibility(canScrollHorizontally(-1) ? VISIBLE : INVISIBLE);
            rightView.setVisibility(canScrollHorizontally(1) ? VISIBLE : INVISIBLE);
        }
    }
}
