/*
 * Stand-in for the support library's ViewPager: a frame that shows the current page's fragment
 * from its adapter and tells its OnPageChangeListener of page changes.
 */
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);
    }

    private FragmentPagerAdapter adapter;
    private OnPageChangeListener listener;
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

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        if (isAttachedToWindow()) {
            adapter.showPage(this, currentItem);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Unlike the support ViewPager, which clamps item to the adapter's range and scrolls there,
     * this stub keeps any item as given and reports it at once: scrolled at offset 0, selected,
     * then state 0.
     */
    public void setCurrentItem(int item) {
        boolean changed = item != currentItem;
        currentItem = item;
        if (adapter != null && isAttachedToWindow()) {
            adapter.showPage(this, item);
        }
        if (listener != null && changed) {
            listener.onPageScrolled(item, 0f, 0);
            listener.onPageSelected(item);
            listener.onPageScrollStateChanged(0);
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
