package com.pelnemex.screenshot.activity;

import android.os.Bundle;

import com.ali.fixHelper;

import java.util.ArrayList;

/**
 * Extends BaseActivity rather than Activity and keeps its own list of lifecycle listeners.
 */
public class MonitoredActivity extends BaseActivity {

    /**
     * Has callbacks for create, start, stop and destroy only. There is no hook for pause or
     * resume, even though onResume is overridden.
     */
    public interface ActivityStateListener {

        void onActivityCreated(MonitoredActivity activity);

        void onActivityStarted(MonitoredActivity activity);

        void onActivityStopped(MonitoredActivity activity);

        void onActivityDestroyed(MonitoredActivity activity);
    }

    /**
     * Final, so this same list instance lasts as long as the activity.
     */
    private final ArrayList<ActivityStateListener> activityListeners =
            new ArrayList<ActivityStateListener>();

    // Binds the native method bodies of this class through fixHelper.
    static {
        fixHelper.fixfunc(new int[]{143, 144, 145, 146, 147});
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onStart();

    @Override
    protected native void onStop();

    @Override
    protected native void onDestroy();

    @Override
    protected native void onResume();
}
