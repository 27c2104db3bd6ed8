/*
 * Stand-in for the support library's FragmentActivity: an Activity whose fragment manager is the
 * support-style p over the framework's FragmentManager.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private p supportFragmentManager;

    public p getSupportFragmentManager() {
        if (supportFragmentManager == null) {
            supportFragmentManager = new p(getFragmentManager());
        }
        return supportFragmentManager;
    }
}
