package com.pelnemex.screenshot.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pelnemex.screenshot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    private GulidActivity start() {
        // The turning icon and the arrows never stop: frames must wait for the clock.
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(GulidActivity.class).setup().get();
    }

    /** Drags the door up by distance, ends the drag with lastAction and lets 60 frames run. */
    private void pull(GulidActivity activity, int distance, int lastAction) {
        View door = activity.findViewById(R.id.guide_door);
        long t = SystemClock.uptimeMillis();
        door.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        door.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400 - distance, 0));
        door.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, lastAction, 100, 400 - distance, 0));
        frames(door, 60);
    }

    private void frames(View door, int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            door.computeScroll(); // as each frame's draw pass does
        }
    }

    private boolean closesAfterPull(int distance) {
        GulidActivity activity = start();
        pull(activity, distance, MotionEvent.ACTION_UP);
        return activity.isFinishing();
    }

    @Test
    public void doorPulledUpClosesTheGuide() {
        assertTrue(closesAfterPull(300));
    }

    @Test
    public void shortPullLetsTheDoorFallBack() {
        assertFalse(closesAfterPull(60));
    }

    @Test
    public void cancelledPullLetsTheDoorFallBack() {
        GulidActivity activity = start();
        View door = activity.findViewById(R.id.guide_door);
        // First the hint's nudge of the door, when its blinking ends, plays out.
        frames(door, 150);
        pull(activity, 300, MotionEvent.ACTION_CANCEL);
        assertFalse(activity.isFinishing());
        assertEquals(0, door.getScrollY());
    }
}
