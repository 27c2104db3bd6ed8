package com.pelnemex.screenshot.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.activity.GulidActivity;
import com.pelnemex.screenshot.activity.MainPathActivity;
import com.pelnemex.screenshot.activity.PrivacyActivity;
import com.pelnemex.screenshot.capture.AppSettings;
import com.pelnemex.screenshot.ui.viewpager.NoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private MainFragmentActivity open() {
        return Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
    }

    @Test
    public void opensOnPageTwoWithItsTabsAndATabTapSwitchesThePage() {
        MainFragmentActivity activity = open();
        NoScrollViewPager pager = activity.findViewById(R.id.main_pager);
        ViewGroup tabs = activity.horizonScroll.getTabs();
        assertEquals(5, tabs.getChildCount());
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertTrue(activity.settingsFragment.isVisible());

        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(3).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
        assertTrue(activity.shareFragment.isVisible());
        assertFalse(activity.settingsFragment.isVisible());

        assertEquals(GulidActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        open();
        assertNull("the guide shows on the first start only", shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backTwiceWithinTheIntervalCloses() {
        MainFragmentActivity activity = open();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.main_exit_hint), ShadowToast.getTextOfLatestToast());

        activity.lastBackTime -= MainFragmentActivity.BACK_INTERVAL;
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse("a press after the interval only warns again", activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMenuKeyOpensTheSettingsPanel() {
        MainFragmentActivity activity = open();
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        boolean keep = AppSettings.isSavePic(activity);
        settings.findViewById(R.id.capture_panel_row1).performClick();
        assertEquals(!keep, AppSettings.isSavePic(activity));
        settings.findViewById(R.id.capture_panel_row8).performClick();
        assertEquals(MainPathActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.capture_panel_row9).performClick();
        assertEquals(PrivacyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.capture_panel_title).performClick();
        assertFalse(settings.isShowing());
    }
}
