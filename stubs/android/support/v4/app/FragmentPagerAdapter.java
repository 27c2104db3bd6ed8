/*
 * Stand-in for the support library's FragmentPagerAdapter: getItem(int) gives the page's fragment,
 * getCount() the page count; a page's fragment is added to the pager the first time it is shown, and
 * only the current page's fragment is shown; a page the system restored is replaced by the
 * adapter's.
 */
package android.support.v4.app;

import android.app.FragmentTransaction;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public void showPage(ViewGroup container, int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < getCount(); i++) {
            Fragment fragment = getItem(i);
            android.app.Fragment restored = fragmentManager.manager.findFragmentByTag("page:" + i);
            if (restored != null && restored != fragment) {
                transaction.remove(restored);
            }
            if (i == position && !fragment.isAdded()) {
                transaction.add(container.getId(), fragment, "page:" + i);
            } else if (i == position) {
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }
}
