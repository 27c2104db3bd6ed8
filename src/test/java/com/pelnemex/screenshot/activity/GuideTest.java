package com.pelnemex.screenshot.activity;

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

    private boolean closesAfterPull(int distance) {
        // The turning icon and the arrows never stop: frames must wait for the clock.
        ShadowChoreographer.setPaused(true);
        GulidActivity activity = Robolectric.buildActivity(GulidActivity.class).setup().get();
        View door = activity.findViewById(R.id.guide_door);
        long t = SystemClock.uptimeMillis();
        door.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        door.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400 - distance, 0));
        door.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400 - distance, 0));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            door.computeScroll(); // as each frame's draw pass does
        }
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
}
