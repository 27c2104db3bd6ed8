package com.pelnemex.screenshot.fragment;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.p;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.ali.fixHelper;
import com.pelnemex.screenshot.capture.BitmapSaver;
import com.pelnemex.screenshot.capture.MediaScanner;
import com.pelnemex.screenshot.fragment.main.CloudPicFragment;
import com.pelnemex.screenshot.fragment.main.EditMenuFragment;
import com.pelnemex.screenshot.fragment.main.ScreenshotListFragment;
import com.pelnemex.screenshot.fragment.main.WebFragment;
import com.pelnemex.screenshot.fragment.main.WebViewFragment;
import com.pelnemex.screenshot.ui.HorizonScroll;
import com.pelnemex.screenshot.ui.dialog.ActionDialog;
import com.pelnemex.screenshot.ui.viewpager.NoScrollViewPager;
import com.sdk.common.model.bean.ItemBean;
import com.app.storage.local.database.listener.DatabaseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen that hosts its fragments in a view pager. It also receives database creation and
 * upgrade events as a DatabaseListener.
 */
public class MainFragmentActivity extends FragmentActivity implements DatabaseListener {
    public WebFragment editFragment;
    ScreenshotListFragment homeFragment;
    CloudPicFragment settingsFragment;
    EditMenuFragment shareFragment;
    WebViewFragment historyFragment;

    private NoScrollViewPager viewPager;

    public HorizonScroll horizonScroll;

    /**
     * Stays 0 until first assigned.
     */
    long lastBackTime;

    public p fragmentManager;

    public View leftView;
    public View rightView;

    com.pelnemex.screenshot.adapter.FragmentListAdapter adapter; //fragment页面适配器

    MediaScanner mediaScanner;
    ScreenReceiver screenReceiver;
    Intent intent;

    /**
     * Starts empty, so a read before the pages are added sees size 0.
     */
    List<Fragment> fragments = new ArrayList<>();
    String tag = "MainFragmentActivity";
    long lastClickTime = 0L;
    /**
     * The pager position the activity starts on: index 2, the third page.
     */
    int currentPage = 2;
    boolean firstStart = true;

    /**
     * Bound to the main looper, so handleMessage always runs on the UI thread, whichever thread
     * sends the message.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        static {
            fixHelper.fixfunc(new int[]{2111, 1});
        }

        @SuppressLint("NewApi")
        @Override
        public native void handleMessage(Message msg);
    };

    /**
     * Lifecycle flags begin as visible, not paused and not destroyed.
     */
    boolean visible = true;
    boolean paused = false;
    boolean destroyed = false;

    // Binds the native method bodies of this class.
    static {
        // This stays a static initializer so the binding happens once, before any instance exists.
        // Otherwise a lifecycle callback could reach an unbound native method and throw
        // UnsatisfiedLinkError.
        fixHelper.fixfunc(new int[]{226, 227, 228, 229, 230, 231, 232, 233, 234, 235, 236, 237, 238, 239, 240, 241, 242,
                243, 244, 245, 246, 247, 248, 249, 250, 251, 252, 253, 254, 255, 256, 257});
    }

    /**
     * These static accessors let nested classes call this activity's private methods, with the
     * activity always passed in explicitly.
     */
    static void access$000(MainFragmentActivity activity) {
        activity.refreshPages();
    }

    static void access$100(MainFragmentActivity activity, View view) {
        activity.onViewClicked(view);
    }

    static void access$200(MainFragmentActivity activity, boolean show, boolean animate) {
        activity.updateViews(show, animate);
    }

    static boolean access$300(MainFragmentActivity activity, ItemBean item) {
        return activity.handleItem(item);
    }

    /**
     * Uses the same action and category a home-screen launcher uses. FLAG_ACTIVITY_NEW_TASK lets
     * the intent be started from a context that is not an Activity; without it, startActivity from
     * such a context throws.
     */
    private static Intent createLaunchIntent(Context mContext) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(mContext, MainFragmentActivity.class);
        return intent;
    }

    private native void onViewClicked(View view);

    private native void updateViews(boolean show, boolean animate);

    private native boolean handleItem(ItemBean item);

    private native void initData();

    private native void initViews();

    private native void initTabs();

    private native void initViewPager();

    private native void registerReceiver();

    private native void unregisterReceiver();

    private native void showHome();

    /**
     * 刷新前两个page
     */
    private native void refreshPages();

    private native void handleProjectionRequest();

    private native void capture();

    public native void startService(int flag, Context context);

    /**
     * DatabaseListener hooks, called with the open database when it is created or upgraded.
     */
    @Override
    public native void onCreate2(SQLiteDatabase db);

    public native PendingIntent createPendingIntent(int requestCode);

    @Override
    public native void onUpgrade(SQLiteDatabase db);

    /**
     * 网页捕获返回
     */
    public native void onBackPress(boolean s);

    public native void setLoading(boolean loading);

    public native void checkUpdate();

    /**
     * 页面是否对用户可见
     */
    public native boolean isVisibleToUser();

    public native void showDialog();

    public native void hideDialog();

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onDestroy();

    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    protected native void onNewIntent(Intent intent);

    @Override
    protected native void onPause();

    @Override
    protected native void onRestoreInstanceState(Bundle savedInstanceState);

    @Override
    protected native void onResume();

    @Override
    protected native void onSaveInstanceState(Bundle outState);

    /**
     * This is an inner, non-static class, so each receiver holds an implicit reference to its
     * activity. While registered, it keeps that activity reachable.
     */
    private class ScreenReceiver extends BroadcastReceiver {
        static {
            fixHelper.fixfunc(new int[]{3219, 1});
        }

        @Override
        public native void onReceive(Context context, Intent intent);
    }

    /**
     * flag is captured at construction, so run() uses the value passed in when the runnable was
     * built, not a later one.
     */
    static class StartServiceRunnable implements Runnable {
        final MainFragmentActivity activity;
        final int flag;

        static {
            fixHelper.fixfunc(new int[]{2186, 1});
        }

        StartServiceRunnable(MainFragmentActivity a, int f) {
            activity = a;
            flag = f;
        }

        @Override
        public native void run();
    }

    /**
     * The listener refers to the activity only through its explicit field, not through an implicit
     * outer reference.
     */
    static class PageChangeListener implements ViewPager.e {
        final MainFragmentActivity activity;

        static {
            fixHelper.fixfunc(new int[]{2174, 2175, 2176});
        }

        PageChangeListener(MainFragmentActivity a) {
            activity = a;
        }

        @Override
        public native void a(int position);

        @Override
        public native void a(int position, float positionOffset, int positionOffsetPixels);

        @Override
        public native void b(int state);
    }

    static class CheckPermissionRunnable implements Runnable {
        final MainFragmentActivity activity;

        static {
            fixHelper.fixfunc(new int[]{2229, 1});
        }

        CheckPermissionRunnable(MainFragmentActivity a) {
            activity = a;
        }

        @Override
        public native void run();
    }

    static class ShowHomeRunnable implements Runnable {
        final MainFragmentActivity activity;

        static {
            fixHelper.fixfunc(new int[]{2209, 1});
        }

        ShowHomeRunnable(MainFragmentActivity a) {
            activity = a;
        }

        @Override
        public native void run();
    }

    /**
     * The Uri is captured with the activity, so the deferred work uses the value fixed when the
     * runnable was built.
     */
    static class UriRunnable implements Runnable {
        final MainFragmentActivity activity;
        final Uri uri;

        static {
            fixHelper.fixfunc(new int[]{2122, 1});
        }

        UriRunnable(MainFragmentActivity a, Uri u) {
            activity = a;
            uri = u;
        }

        @Override
        public native void run();
    }

    /**
     * Pairs MainFragmentActivity$6 with a success flag fixed at construction, so both callbacks
     * see the same flag.
     */
    static class SaveResultListener implements BitmapSaver.SaveListener {
        final MainFragmentActivity$6 outer;
        final boolean success;

        static {
            fixHelper.fixfunc(new int[]{1565, 1566});
        }

        SaveResultListener(MainFragmentActivity$6 o, boolean s) {
            outer = o;
            success = s;
        }

        @Override
        public native void onSuccess();

        @Override
        public native void onFailure();

        /**
         * Confirm and cancel from the action dialog are routed back through the save listener this
         * holds.
         */
        static class ActionClickListener implements ActionDialog.ActionListener {
            final SaveResultListener listener;

            static {
                fixHelper.fixfunc(new int[]{1875, 1876});
            }

            ActionClickListener(SaveResultListener l) {
                listener = l;
            }

            @Override
            public native void onPositive();

            @Override
            public native void onNegative();
        }
    }

    static class DismissRunnable implements Runnable {
        final MainFragmentActivity$6 outer;

        static {
            fixHelper.fixfunc(new int[]{1545, 1});
        }

        DismissRunnable(MainFragmentActivity$6 a) {
            outer = a;
        }

        @Override
        public native void run();
    }

    static class ShowResultRunnable implements Runnable {
        final MainFragmentActivity$6 outer;

        static {
            fixHelper.fixfunc(new int[]{1618, 1});
        }

        ShowResultRunnable(MainFragmentActivity$6 a) {
            outer = a;
        }

        @Override
        public native void run();
    }

    static class HideRunnable implements Runnable {
        final MainFragmentActivity activity;

        static {
            fixHelper.fixfunc(new int[]{2155, 1});
        }

        HideRunnable(MainFragmentActivity a) {
            activity = a;
        }

        @Override
        public native void run();
    }

    static class ShowGuideRunnable implements Runnable {
        final MainFragmentActivity activity;

        static {
            fixHelper.fixfunc(new int[]{2131, 1});
        }

        ShowGuideRunnable(MainFragmentActivity a) {
            activity = a;
        }

        @Override
        public native void run();
    }

    static class RefreshRunnable implements Runnable {
        final MainFragmentActivity activity;

        static {
            fixHelper.fixfunc(new int[]{2425, 1});
        }

        RefreshRunnable(MainFragmentActivity a) {
            activity = a;
        }

        @Override
        public native void run();
    }

}
