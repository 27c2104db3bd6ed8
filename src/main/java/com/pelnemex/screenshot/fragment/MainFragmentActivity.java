/*
 * Runs the app's main screen: a pager of five fragments under a scrolling tab bar, plus a
 * main-looper handler that fragments, observers, the toolbar and the floating button use to send
 * requests. onCreate builds the fragments, then the views, tabs and pager, then registers a screen
 * on/off receiver and two media-store observers. Later steps such as the guide, the
 * overlay-permission check, the error-upload service and an incoming Uri are posted to the handler
 * so they run after setup finishes. A capture goes from MSG_CAPTURE to the system screen-capture
 * consent, then to onActivityResult, which stores the projection and calls capture(). Uris from
 * intents, observers or list items go through UriRunnable, which opens either the web page or the
 * drawing screen.
 */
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
import android.support.v4.app.FragmentManager;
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
import android.app.Activity;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.projection.MediaProjectionManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Toast;
import com.example.xender.errorinfo.UploadErrorInfoService;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.activity.DialogHostActivity;
import com.pelnemex.screenshot.activity.DrawPicActivity;
import com.pelnemex.screenshot.activity.GetPowerActivity;
import com.pelnemex.screenshot.activity.GulidActivity;
import com.pelnemex.screenshot.capture.AppConstants;
import com.pelnemex.screenshot.capture.AppSettings;
import com.pelnemex.screenshot.capture.ScreenCaptureManager;
import com.pelnemex.screenshot.statistics.RunTimeTracker;
import com.pelnemex.screenshot.ui.dialog.HandlerDialog;
import com.pelnemex.screenshot.upgrade.UpgradeManager;
import android.provider.MediaStore;
import com.pelnemex.screenshot.observer.ContentChangeObserver;
import com.pelnemex.screenshot.observer.UriChangeObserver;
import com.pelnemex.screenshot.ui.fabview.FabController;
import android.app.Dialog;
import com.pelnemex.screenshot.ui.toolbar.ToolbarLayout;
import com.pelnemex.screenshot.ui.toolbar.ToolbarPanel;

public class MainFragmentActivity extends FragmentActivity implements DatabaseListener, EditMenuFragment.MenuListener {
    /**
     * Page 1 of the pager. UriRunnable and the back-key handling both address it by that index.
     */
    public WebFragment webFragment;
    ScreenshotListFragment screenshotListFragment;
    CloudPicFragment cloudPicFragment;
    EditMenuFragment editMenuFragment;
    WebViewFragment webViewFragment;

    private NoScrollViewPager viewPager;

    public HorizonScroll horizonScroll;

    long lastBackTime;

    public FragmentManager fragmentManager;

    public View leftView;
    public View rightView;

    /**
     * Built from fragments in initViewPager, so the list's order is the pager's page order.
     */
    com.pelnemex.screenshot.adapter.FragmentListAdapter adapter; //fragment页面适配器

    MediaScanner mediaScanner;
    ScreenReceiver screenReceiver;
    ContentChangeObserver contentObserver;
    UriChangeObserver uriObserver;
    Intent intent;

    /**
     * Index order is the page order: 0 screenshot list, 1 web, 2 cloud pictures, 3 edit menu, 4
     * web view. Tab clicks and UriRunnable depend on this order.
     */
    List<Fragment> fragments = new ArrayList<>();
    String tag = "MainFragmentActivity";
    long lastClickTime = 0L;
    /**
     * Page shown by showHome. It starts at 2, the cloud-picture page, and onRestoreInstanceState
     * replaces it with the saved page.
     */
    int currentPage = 2;
    HandlerDialog loadingDialog;
    /**
     * Request code that onActivityResult matches to recognise the answer to the screen-capture
     * consent.
     */
    static final int REQUEST_PROJECTION = 1;
    /**
     * Longest gap in milliseconds between two back presses that still closes the activity.
     */
    static final long BACK_INTERVAL = 2000;
    /** What the handler's messages ask for: arg1 is 1 to show, 0 to hide; MSG_PAGE's arg1 is the page; obj is the Uri or the ItemBean. */
    public static final int MSG_REFRESH = 1, MSG_LOADING = 2, MSG_PAGE = 3, MSG_BARS = 4, MSG_CAPTURE = 5, MSG_URI = 6, MSG_ITEM = 7;
    /**
     * Read from preferences in initData and then cleared there, so the guide is shown on the first
     * launch only.
     */
    boolean firstStart = true;

    /**
     * Bound to the main looper, so every message and runnable runs on the UI thread, even when it
     * comes from an observer or a worker thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        static {
            fixHelper.fixfunc(new int[]{2111, 1});
        }

        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msg) {
            // Unknown message codes fall through and are ignored. Refresh and Uri requests are
            // posted again as runnables, so they run after the current message has finished.
            switch (msg.what) {
                case MSG_REFRESH:
                    post(new RefreshRunnable(MainFragmentActivity.this));
                    break;
                case MSG_LOADING:
                    setLoading(msg.arg1 == 1);
                    break;
                case MSG_PAGE:
                    viewPager.setCurrentItem(msg.arg1);
                    break;
                case MSG_BARS:
                    updateViews(MainFragmentActivity.this, msg.arg1 == 1, true);
                    break;
                case MSG_CAPTURE:
                    handleProjectionRequest();
                    break;
                case MSG_URI:
                    post(new UriRunnable(MainFragmentActivity.this, (Uri) msg.obj));
                    break;
                case MSG_ITEM:
                    handleItem(MainFragmentActivity.this, (ItemBean) msg.obj);
                    break;
            }
        }
    };

    /**
     * Set from screen on/off broadcasts. isVisibleToUser combines it with paused and destroyed.
     */
    boolean visible = true;
    boolean paused = false;
    boolean destroyed = false;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{226, 227, 228, 229, 230, 231, 232, 233, 234, 235, 236, 237, 238, 239, 240, 241, 242,
                243, 244, 245, 246, 247, 248, 249, 250, 251, 252, 253, 254, 255, 256, 257});
    }

    /**
     * Static bridges let the nested static classes and lambdas reach the private instance methods
     * of the same name.
     */
    static void refreshPages(MainFragmentActivity activity) {
        activity.refreshPages();
    }

    static void onViewClicked(MainFragmentActivity activity, View view) {
        activity.onViewClicked(view);
    }

    static void updateViews(MainFragmentActivity activity, boolean show, boolean animate) {
        activity.updateViews(show, animate);
    }

    static boolean handleItem(MainFragmentActivity activity, ItemBean item) {
        return activity.handleItem(item);
    }

    /**
     * Launcher-style main intent that brings this activity up in a new task. createPendingIntent
     * wraps it.
     */
    private static Intent createLaunchIntent(Context mContext) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(mContext, MainFragmentActivity.class);
        return intent;
    }

    private void onViewClicked(View view) {
        // The page index is the tapped tab's position among the tab bar's children, so the tab
        // order must match the fragments order.
        viewPager.setCurrentItem(horizonScroll.getTabs().indexOfChild(view));
    }

    /**
     * GONE removes the tab bar from layout entirely rather than only hiding it. The fade animation
     * plays only when animate is set.
     */
    private void updateViews(boolean show, boolean animate) {
        View bar = findViewById(R.id.main_tab_layout);
        bar.setVisibility(show ? View.VISIBLE : View.GONE);
        if (animate) {
            bar.startAnimation(AnimationUtils.loadAnimation(this, show ? android.R.anim.fade_in : android.R.anim.fade_out));
        }
    }

    private boolean handleItem(ItemBean item) {
        // A null item or an empty url is refused with false and nothing is queued.
        if (item == null || TextUtils.isEmpty(item.url)) {
            return false;
        }
        handler.post(new UriRunnable(this, Uri.parse(item.url)));
        return true;
    }

    /**
     * Must run before initViewPager, because the adapter takes fragments. Only three of the
     * fragments get the handler.
     */
    private void initData() {
        fragmentManager = getSupportFragmentManager();
        screenshotListFragment = new ScreenshotListFragment();
        webFragment = new WebFragment();
        cloudPicFragment = new CloudPicFragment();
        editMenuFragment = new EditMenuFragment();
        webViewFragment = new WebViewFragment();
        screenshotListFragment.setHandler(handler);
        webFragment.setHandler(handler);
        cloudPicFragment.setHandler(handler);
        fragments.add(screenshotListFragment);
        fragments.add(webFragment);
        fragments.add(cloudPicFragment);
        fragments.add(editMenuFragment);
        fragments.add(webViewFragment);
        // Preferences file opened in private mode (0). The flag is written false at once, so a
        // crash before the guide still counts as a first start.
        SharedPreferences preferences = getSharedPreferences("ScreenShot", 0);
        firstStart = preferences.getBoolean("main_first_start", true);
        if (firstStart) {
            preferences.edit().putBoolean("main_first_start", false).apply();
        }
    }

    private void initViews() {
        // The layout must be set before the findViewById calls, which would otherwise return null.
        setContentView(R.layout.main_activity);
        horizonScroll = findViewById(R.id.main_tabs);
        leftView = findViewById(R.id.main_left);
        rightView = findViewById(R.id.main_right);
        viewPager = findViewById(R.id.main_pager);
        // the shot button at the end of the tab bar asks the handler for a capture
        ((ViewGroup) findViewById(R.id.main_tab_layout)).addView(new ToolbarLayout(this, handler));
    }

    /**
     * Only tabs that are already children of the bar when this runs get a click listener.
     */
    private void initTabs() {
        horizonScroll.setIndicators(leftView, rightView);
        ViewGroup tabs = horizonScroll.getTabs();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setOnClickListener(v -> onViewClicked(this, v));
        }
    }

    private void initViewPager() {
        adapter = new com.pelnemex.screenshot.adapter.FragmentListAdapter(fragmentManager, fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        // Selects currentPage in both the pager and the tab bar, so the two start in agreement.
        showHome();
    }

    private void registerReceiver() {
        // The receiver only flips visible. Both observers watch their image store and its
        // descendants, and they report through the handler.
        screenReceiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, filter);
        // New system screenshots in the media store come to the handler as MSG_URI.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true,
                contentObserver = new ContentChangeObserver(handler, this));
        getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true,
                uriObserver = new UriChangeObserver(handler, this));
    }

    /**
     * Counterpart of registerReceiver, called from onDestroy so the receiver and observers are not
     * left registered.
     */
    private void unregisterReceiver() {
        unregisterReceiver(screenReceiver);
        getContentResolver().unregisterContentObserver(contentObserver);
        getContentResolver().unregisterContentObserver(uriObserver);
    }

    private void showHome() {
        viewPager.setCurrentItem(currentPage);
        horizonScroll.select(currentPage);
    }

    /**
     * 刷新前两个page
     */
    private void refreshPages() {
        // isAdded skips fragments the pager has not attached yet, so a refresh before their pages
        // exist does no work on them.
        if (screenshotListFragment.isAdded()) {
            screenshotListFragment.loadFolders((Activity) this);
        }
        if (webFragment.isAdded()) {
            webFragment.updateLayout();
        }
    }

    /**
     * The projection manager is kept on the shared ScreenCaptureManager, because onActivityResult
     * needs it to turn the consent into a MediaProjection.
     */
    private void handleProjectionRequest() {
        ScreenCaptureManager manager = ScreenCaptureManager.getInstance();
        manager.projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        startActivityForResult(manager.projectionManager.createScreenCaptureIntent(), REQUEST_PROJECTION);
    }

    private void capture() {
        ScreenCaptureManager manager = ScreenCaptureManager.getInstance();
        // The capturing flag stops a second request from starting another capture while one is
        // running.
        if (manager.capturing) {
            return;
        }
        manager.capturing = true;
        // Cleared before captureScreen, so no bitmap from an earlier capture stays in
        // AppConstants.screenBitmap.
        AppConstants.screenBitmap = null;
        manager.captureScreen();
        // Saving runs on a new thread so the UI thread is not blocked by it.
        new Thread(new ScreenSaveTask(this)).start();
    }

    /**
     * Starts the error-upload service with the given flag as the "flag" extra.
     */
    public void startService(int flag, Context context) {
        context.startService(new Intent(context, UploadErrorInfoService.class).putExtra("flag", flag));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Database created: the refresh is posted, so the pages reload on the main looper.
        handler.post(new RefreshRunnable(this));
    }

    /**
     * FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same request
     * code. FLAG_IMMUTABLE stops the receiver from changing it.
     */
    public PendingIntent createPendingIntent(int requestCode) {
        return PendingIntent.getActivity(this, requestCode, createLaunchIntent(this),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        // Database upgraded: handled the same way as creation, with a posted refresh.
        handler.post(new RefreshRunnable(this));
    }

    /** An Edit-page action changed the pictures on disk: the list shows them again. */
    @Override
    public void onMenuAction() {
        refreshPages();
    }

    /**
     * 网页捕获返回
     */
    public void onBackPress(boolean saved) {
        // The tab bar comes back in every case. The lists reload only when a picture was saved.
        updateViews(true, true);
        if (saved) {
            refreshPages();
        }
    }

    public void setLoading(boolean loading) {
        // Showing happens at once. Hiding is posted, so it runs after any work already queued on
        // the handler.
        if (loading) {
            showDialog();
        } else {
            handler.post(new HideRunnable(this));
        }
    }

    public void checkUpdate() {
        new UpgradeManager(this);
    }

    /**
     * 页面是否对用户可见
     */
    public boolean isVisibleToUser() {
        // True only while the screen is on, the activity is resumed and it has not been destroyed.
        return visible && !paused && !destroyed;
    }

    public void showDialog() {
        // The dialog is created once and reused for every later show.
        if (loadingDialog == null) {
            loadingDialog = new HandlerDialog(handler, this, getString(R.string.main_loading), true);
        }
        loadingDialog.show();
    }

    public void hideDialog() {
        // Does nothing when the dialog was never created or is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refused or cancelled consent (any other result code) leaves no projection and starts
        // no capture.
        if (requestCode == REQUEST_PROJECTION && resultCode == RESULT_OK) {
            ScreenCaptureManager manager = ScreenCaptureManager.getInstance();
            // Relies on handleProjectionRequest having set projectionManager before it launched
            // the consent screen.
            manager.mediaProjection = manager.projectionManager.getMediaProjection(resultCode, data);
            capture();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch intent is kept so its data Uri can be opened once setup is done.
        intent = getIntent();
        initData();
        initViews();
        initTabs();
        initViewPager();
        registerReceiver();
        if (firstStart) {
            handler.post(new ShowGuideRunnable(this));
        }
        // The permission check runs after 1 second and the error-upload service after 3 seconds,
        // both through the handler.
        handler.postDelayed(new CheckPermissionRunnable(this), 1000);
        handler.postDelayed(new StartServiceRunnable(this, UploadErrorInfoService.ERROR_REQUEST), 3000);
        if (intent.getData() != null) {
            handler.post(new UriRunnable(this, intent.getData()));
        }
        checkUpdate();
    }

    @Override
    protected void onDestroy() {
        // Marked first, so isVisibleToUser is false for anything that still runs during teardown.
        destroyed = true;
        unregisterReceiver();
        hideDialog();
        // The null token drops every pending runnable and message, including the delayed
        // permission and service runnables, so none of them runs after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The menu key opens the settings panel; its back row closes it.
            Dialog settings = new Dialog(this, android.R.style.Theme_Material_Light_NoActionBar);
            ToolbarPanel panel = new ToolbarPanel(this, true);
            panel.setBackListener(settings::dismiss);
            settings.setContentView(panel);
            settings.show();
            return true;
        }
        // Keys other than menu and back go to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // On the web page, back steps through the page history before it counts toward exiting.
        if (viewPager.getCurrentItem() == 1 && webFragment.isAdded() && webFragment.canGoBack()) {
            webFragment.goBack();
            return true;
        }
        // Example: a press at 0 ms shows the hint and stores 0. A press at 1500 ms closes the
        // activity, because 1500 < 2000. A press at 2500 ms instead shows the hint again and
        // stores 2500.
        long now = System.currentTimeMillis();
        if (now - lastBackTime < BACK_INTERVAL) {
            finish();
        } else {
            lastBackTime = now;
            Toast.makeText(this, R.string.main_exit_hint, Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one the activity
        // was launched with.
        setIntent(intent);
        this.intent = intent;
        if (intent.getData() != null) {
            handler.post(new UriRunnable(this, intent.getData()));
        }
    }

    @Override
    protected void onPause() {
        // Makes isVisibleToUser false and stops run-time tracking until onResume.
        paused = true;
        RunTimeTracker.stopTracking(this);
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Keeps the current value when no page was saved. showHome is posted, so it runs after the
        // restore pass finishes.
        currentPage = savedInstanceState.getInt("currentPage", currentPage);
        handler.post(new ShowHomeRunnable(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared after super.onResume so that isVisibleToUser turns true again.
        paused = false;
        // pictures saved while the screen was away (a capture from the floating button) are listed
        refreshPages();
        RunTimeTracker.startTracking(this, System.currentTimeMillis());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the page the pager shows now, so the same page comes back after the activity is
        // recreated.
        outState.putInt("currentPage", viewPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    /**
     * Only SCREEN_ON and SCREEN_OFF are registered, so visible is true after screen-on and false
     * after screen-off.
     */
    private class ScreenReceiver extends BroadcastReceiver {
        static {
            fixHelper.fixfunc(new int[]{3219, 1});
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            visible = Intent.ACTION_SCREEN_ON.equals(intent.getAction());
        }
    }

    /**
     * Starts the error-upload service with a flag fixed when the runnable was built, so it can be
     * posted with a delay.
     */
    static class StartServiceRunnable implements Runnable {
        final MainFragmentActivity activity;
        final int flag;

        static {
            fixHelper.fixfunc(new int[]{2186, 1});
        }

        StartServiceRunnable(MainFragmentActivity mainActivity, int serviceFlag) {
            activity = mainActivity;
            flag = serviceFlag;
        }

        @Override
        public void run() {
            activity.startService(flag, activity);
        }
    }

    /**
     * Keeps the tab highlight in step with swipes. It also has the edit fragment show the current
     * picture while it is visible.
     */
    static class PageChangeListener implements ViewPager.OnPageChangeListener {
        final MainFragmentActivity activity;

        static {
            fixHelper.fixfunc(new int[]{2174, 2175, 2176});
        }

        PageChangeListener(MainFragmentActivity mainActivity) {
            activity = mainActivity;
        }

        @Override
        public void onPageSelected(int position) {
            activity.horizonScroll.select(position);
            if (activity.editMenuFragment.isVisible()) {
                activity.editMenuFragment.showCurrentPicture();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    static class CheckPermissionRunnable implements Runnable {
        final MainFragmentActivity activity;

        static {
            fixHelper.fixfunc(new int[]{2229, 1});
        }

        CheckPermissionRunnable(MainFragmentActivity mainActivity) {
            activity = mainActivity;
        }

        @Override
        public void run() {
            // Without overlay permission, the permission screen opens. With it, the floating
            // button starts with the application context and the main handler.
            if (!GetPowerActivity.canDrawOverlays(activity)) {
                activity.startActivity(new Intent(activity, GetPowerActivity.class));
            } else {
                new FabController().start(activity.getApplicationContext(), activity.handler);
            }
        }
    }

    static class ShowHomeRunnable implements Runnable {
        final MainFragmentActivity activity;

        static {
            fixHelper.fixfunc(new int[]{2209, 1});
        }

        ShowHomeRunnable(MainFragmentActivity mainActivity) {
            activity = mainActivity;
        }

        @Override
        public void run() {
            // Posted from onRestoreInstanceState, so the restored page is selected in both the
            // pager and the tab bar.
            activity.showHome();
        }
    }

    static class UriRunnable implements Runnable {
        final MainFragmentActivity activity;
        final Uri uri;

        static {
            fixHelper.fixfunc(new int[]{2122, 1});
        }

        UriRunnable(MainFragmentActivity mainActivity, Uri target) {
            activity = mainActivity;
            uri = target;
        }

        @Override
        public void run() {
            // http and https Uris load in the web fragment on page 1. Any other scheme opens the
            // drawing screen with the Uri's path. For example, a file Uri of a screenshot passes
            // its file path as "path".
            if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                activity.viewPager.setCurrentItem(1);
                activity.webFragment.setPageUrl(uri.toString());
            } else {
                activity.startActivity(new Intent(activity, DrawPicActivity.class).putExtra("path", uri.getPath()));
            }
        }
    }

    /**
     * Pairs ScreenSaveTask with a success flag fixed at construction, so both callbacks
     * see the same flag.
     */
    static class SaveResultListener implements BitmapSaver.SaveListener {
        final ScreenSaveTask outer;
        final boolean success;

        static {
            fixHelper.fixfunc(new int[]{1565, 1566});
        }

        SaveResultListener(ScreenSaveTask saveTask, boolean saved) {
            outer = saveTask;
            success = saved;
        }

        @Override
        public void onSuccess() {
            // The dialog is dismissed and the lists reload first. Then a saved picture opens for
            // editing, while a failed save asks for screen-capture consent again.
            MainFragmentActivity activity = outer.activity;
            activity.handler.post(new DismissRunnable(outer));
            if (success) {
                activity.startActivity(new Intent(activity, DrawPicActivity.class).putExtra("path", outer.path));
            } else {
                activity.handleProjectionRequest();
            }
        }

        @Override
        public void onFailure() {
            // The negative button only closes the dialog and reloads the lists.
            outer.activity.handler.post(new DismissRunnable(outer));
        }

        /**
         * Maps the result dialog's buttons: positive (Edit or Retry) to onSuccess, negative (OK)
         * to onFailure.
         */
        static class ActionClickListener implements ActionDialog.ActionListener {
            final SaveResultListener listener;

            static {
                fixHelper.fixfunc(new int[]{1875, 1876});
            }

            ActionClickListener(SaveResultListener saveListener) {
                listener = saveListener;
            }

            @Override
            public void onPositive() {
                listener.onSuccess();
            }

            @Override
            public void onNegative() {
                listener.onFailure();
            }
        }
    }

    static class DismissRunnable implements Runnable {
        final ScreenSaveTask outer;

        static {
            fixHelper.fixfunc(new int[]{1545, 1});
        }

        DismissRunnable(ScreenSaveTask saveTask) {
            outer = saveTask;
        }

        @Override
        public void run() {
            // Closes the result dialog, then reloads the pages so a new picture appears.
            outer.dialog.dismiss();
            outer.activity.refreshPages();
        }
    }

    static class ShowResultRunnable implements Runnable {
        final ScreenSaveTask outer;

        static {
            fixHelper.fixfunc(new int[]{1618, 1});
        }

        ShowResultRunnable(ScreenSaveTask saveTask) {
            outer = saveTask;
        }

        @Override
        public void run() {
            MainFragmentActivity activity = outer.activity;
            // An empty path means the save failed. The title and the first button are chosen from
            // this flag.
            boolean success = !outer.path.isEmpty();
            // "Easy shot" says where the picture went, without the result dialog.
            if (AppSettings.isEasyShot(activity)) {
                DialogHostActivity.toastSaved(activity, outer.path);
                activity.refreshPages();
                return;
            }
            // The dialog is stored on the task, so DismissRunnable can close the same dialog
            // later.
            outer.dialog = new ActionDialog(activity, activity.getString(success ? R.string.main_saved : R.string.main_save_failed),
                    outer.path, activity.getString(success ? R.string.main_edit : R.string.main_retry),
                    activity.getString(R.string.button_ok),
                    new SaveResultListener.ActionClickListener(new SaveResultListener(outer, success)));
            outer.dialog.show();
        }
    }

    static class HideRunnable implements Runnable {
        final MainFragmentActivity activity;

        static {
            fixHelper.fixfunc(new int[]{2155, 1});
        }

        HideRunnable(MainFragmentActivity mainActivity) {
            activity = mainActivity;
        }

        @Override
        public void run() {
            // Posted by setLoading(false), so the loading dialog closes after work already queued
            // on the handler.
            activity.hideDialog();
        }
    }

    static class ShowGuideRunnable implements Runnable {
        final MainFragmentActivity activity;

        static {
            fixHelper.fixfunc(new int[]{2131, 1});
        }

        ShowGuideRunnable(MainFragmentActivity mainActivity) {
            activity = mainActivity;
        }

        @Override
        public void run() {
            // Posted from onCreate on a first start only, so the guide opens after setup.
            activity.startActivity(new Intent(activity, GulidActivity.class));
        }
    }

    static class RefreshRunnable implements Runnable {
        final MainFragmentActivity activity;

        static {
            fixHelper.fixfunc(new int[]{2425, 1});
        }

        RefreshRunnable(MainFragmentActivity mainActivity) {
            activity = mainActivity;
        }

        @Override
        public void run() {
            // Posted for MSG_REFRESH and for database callbacks, so refreshPages runs on the main
            // looper.
            refreshPages(activity);
        }
    }

}
