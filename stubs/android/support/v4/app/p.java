/*
 * Stand-in for the support library's FragmentManager, handing on to the framework's.
 */
package android.support.v4.app;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

public class p {
    final FragmentManager manager;

    public p(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return manager.beginTransaction();
    }
}
