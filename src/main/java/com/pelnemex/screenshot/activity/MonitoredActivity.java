/*
 * Activity that relays its create, start, stop and destroy steps to the ActivityStateListener
 * objects registered on it; resume is not relayed. Each relay runs after the framework call and
 * walks a copy of the list, so a listener may add or remove listeners, itself included, during its
 * callback.
 */
package com.pelnemex.screenshot.activity;

import android.os.Bundle;

import com.ali.fixHelper;

import java.util.ArrayList;

public class MonitoredActivity extends BaseActivity {

    public interface ActivityStateListener {

        void onActivityCreated(MonitoredActivity activity);

        void onActivityStarted(MonitoredActivity activity);

        void onActivityStopped(MonitoredActivity activity);

        void onActivityDestroyed(MonitoredActivity activity);
    }

    /**
     * A plain list: adding a listener twice makes it be called twice, and remove takes out one
     * copy at a time.
     */
    private final ArrayList<ActivityStateListener> activityListeners =
            new ArrayList<ActivityStateListener>();

    // Binds the native method bodies of this class through fixHelper.
    static {
        fixHelper.fixfunc(new int[]{143, 144, 145, 146, 147});
    }

    public void addActivityStateListener(ActivityStateListener listener) {
        activityListeners.add(listener);
    }

    public void removeActivityStateListener(ActivityStateListener listener) {
        activityListeners.remove(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners registered after this point never see the create event.
        for (ActivityStateListener listener : new ArrayList<>(activityListeners)) {
            listener.onActivityCreated(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (ActivityStateListener listener : new ArrayList<>(activityListeners)) {
            listener.onActivityStarted(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (ActivityStateListener listener : new ArrayList<>(activityListeners)) {
            listener.onActivityStopped(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (ActivityStateListener listener : new ArrayList<>(activityListeners)) {
            listener.onActivityDestroyed(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
