/*
 * Stand-in for the support library's ViewPager: a frame that shows the current page's fragment
 * from its adapter and tells its listener of page changes. e is its page-change listener:
 * a(int) onPageSelected, a(int, float, int) onPageScrolled, b(int) onPageScrollStateChanged.
 */
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.s;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    public interface e {
        void a(int position);

        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int state);
    }

    private s adapter;
    private e listener;
    private int currentItem;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getId() == View.NO_ID) {
            setId(View.generateViewId());
        }
    }

    public void setAdapter(s adapter) {
        this.adapter = adapter;
        if (isAttachedToWindow()) {
            adapter.showPage(this, currentItem);
        }
    }

    public void setOnPageChangeListener(e listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        boolean changed = item != currentItem;
        currentItem = item;
        if (adapter != null && isAttachedToWindow()) {
            adapter.showPage(this, item);
        }
        if (listener != null && changed) {
            listener.a(item, 0f, 0);
            listener.a(item);
            listener.b(0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null) {
            adapter.showPage(this, currentItem);
        }
    }
}
