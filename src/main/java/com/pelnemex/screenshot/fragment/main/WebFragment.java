/*
 * Runs an in-app browser screen around a ZoomWebView that it creates itself, with top and bottom
 * bars, an address field, a progress bar, page capture, downloads, full screen and a per-URL
 * cookie store. onCreateView hands the inflated layout to setupView, which finds the bars and
 * buttons and creates the WebView with its clients. onActivityCreated must come next: it applies
 * the web settings to that WebView and, on the main screen only, adds the tab and search child
 * fragments. Page callbacks, button clicks and menu messages all end in setIconState, which keeps
 * the progress bar, the refresh and stop icons and the back and forward buttons in step. stateFlag
 * and isFullscreen are shared by the bar, keyboard and full-screen code. Cookies are saved per URL
 * when a page finishes and copied back before the next load, but only while the cookie setting is
 * on.
 */
package com.pelnemex.screenshot.fragment.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.capture.MediaScanner;
import com.pelnemex.screenshot.fragment.MainFragmentActivity;
import com.pelnemex.screenshot.fragment.page.PagerTabFragment;
import com.pelnemex.screenshot.fragment.page.SearchResultFragment;
import com.pelnemex.screenshot.ui.SwitchButton;
import com.pelnemex.screenshot.ui.ZoomWebView;
import com.pelnemex.screenshot.ui.dialog.HandlerDialog;
import com.pelnemex.screenshot.ui.keyboardlayout.LinearLayoutThatDetectsSoftKeyboard;
import com.browser.app.data.local.dao.CookieDao;

import java.util.List;
import java.util.Map;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.app.DownloadManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.Patterns;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.widget.Toast;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.capture.AppSettings;
import com.pelnemex.screenshot.ui.dialog.ActionDialog;
import com.pelnemex.screenshot.ui.popup.MainMenuPopup;

public class WebFragment extends Fragment
        implements android.view.View.OnClickListener, LinearLayoutThatDetectsSoftKeyboard.SoftKeyboardListener {

    static {
        fixHelper.fixfunc(new int[]{3172, 3173, 3174, 3175, 3176, 3177, 3178, 3179, 3180, 3181, 3182, 3183, 3184, 3185,
                3186, 3187, 3188, 3189, 3190, 3191, 3192, 3193, 3194, 3195, 3196, 3197, 3198, 3199, 3200, 3201, 3202,
                3203, 3204, 3205, 3206, 3207, 3208, 3209, 3210, 3211, 3212, 3213});
    }

    final int pickRequestCode = 1010;

    final int shareRequestCode = 100001;

    MainFragmentActivity activity;
    FragmentManager fragmentManager;

    RelativeLayout rootLayout;
    FrameLayout frameContainer;
    public ZoomWebView webView;
    public RelativeLayout overlayLayout;
    public ImageView menuImage;

    View dividerTop;
    View dividerMiddle;
    View dividerBottom;

    LinearLayout linearContainer;
    public RelativeLayout toolbarLayout;
    public RelativeLayout searchLayout;

    public RelativeLayout bottomBar;
    LinearLayout tabBar;
    public RelativeLayout topBar;
    LinearLayout navBar;
    LinearLayout footerBar;
    ImageView backButton;
    ImageView forwardButton;
    public RelativeLayout errorLayout;
    public EditText urlInput;
    TextView titleView;
    private TextView statusView;
    public ProgressBar progressBar;
    SwitchButton switchButton;
    public ImageView iconHome;
    public ImageView iconRefresh;
    public ImageView iconGo;
    public ImageView iconStop;
    public ImageView iconMenu;
    public ImageView iconCapture;
    public ImageView iconMore;

    PagerTabFragment tabsFragment;
    SearchResultFragment searchFragment;

    List<String> bookmarks;
    List<String> history;

    String currentUrl;
    public String pageUrl;
    public MediaScanner config;
    boolean isEnabled = true;

    int retryCount;
    int orientation = 0;

    Handler handler;
    /**
     * Bound to the main looper, so runnables posted from the capture path, such as
     * CaptureFailedRunnable, and messages sent by the menu popup are handled on the UI thread.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        static {
            fixHelper.fixfunc(new int[]{2707, 1});
        }

        @Override
        public void handleMessage(Message message) {
            // Items of the main menu (MainMenuPopup) arrive here.
            handleAction(WebFragment.this, message.what, getActivity(), webView.getUrl());
        }
    };

    HandlerDialog captureDialog;

    /**
     * Last value passed to setProgress, from 0 to 100; getProgress returns it.
     */
    int loadProgress = 0;
    /**
     * Set by setLoadingState; showSearch uses it to choose whether the stop or the refresh icon
     * slides away.
     */
    boolean isLoading = false;
    boolean isFullscreen = false;
    int loadState = 0;

    /**
     * 0 while the top and bottom bars are shown, 1 from the moment hideToolbar starts;
     * setToolbarVisible and onKeyboardStateChanged both read it.
     */
    int stateFlag = 0;

    int scrollY = 0;
    int scrollX = 0;

    float touchDownX = 0;
    float touchDownY = 0;
    float touchUpX = 0;
    float touchUpY = 0;

    Map<String, String> requestHeaders;

    String layoutTag = "WebViewLayout";

    View contentView;

    InputMethodManager inputMethodManager;

    // Accessors used by the listener classes declared in separate files
    static Animation createAnimation(WebFragment fragment, int time) {
        return fragment.createAnimation(time);
    }

    static AnimationSet createViewAnimation(WebFragment fragment, View view, int duration, float fromX, float toX, float fromY, float toY) {
        return fragment.createViewAnimation(view, duration, fromX, toX, fromY, toY);
    }

    static void toggleFullscreen(WebFragment fragment) {
        fragment.toggleFullscreen();
    }

    static void handleAction(WebFragment fragment, int action, Context context, String url) {
        fragment.handleAction(action, context, url);
    }

    static void loadUrl(WebFragment fragment, String url) {
        fragment.loadUrl(url);
    }

    static void processDownload(WebFragment fragment, String url, String userAgent, String contentDisposition) {
        fragment.processDownload(url, userAgent, contentDisposition);
    }

    static String resolveUrl(WebFragment fragment, String url) {
        return fragment.resolveUrl(url);
    }

    static void refreshPage(WebFragment fragment) {
        fragment.refreshPage();
    }

    static void clearHistory(WebFragment fragment) {
        fragment.clearHistory();
    }

    // Copies the cookies stored for the url into the WebView cookie store
    public static void syncCookies(Context context, String url) {
        // createInstance has to come first, because CookieSyncManager.getInstance at the end of
        // this method fails if no instance was created.
        CookieSyncManager.createInstance(context);

        CookieManager cookieManager = CookieManager.getInstance();

        CookieDao cookieDao = new CookieDao(context);

        String cookies = cookieDao.findByUrl(url).getCookie();
        // A null or empty stored value leaves whatever the WebView already holds for this URL
        // untouched.
        if (cookies != null && !cookies.equals("")) {
            cookieManager.setCookie(url, cookies);
        }

        // Flushes the cookie written above so the WebView's next request for the URL can send it.
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        contentView = layoutInflater.inflate(R.layout.web_fragment, viewGroup, false);
        // setupView also creates webView, which onActivityCreated and every navigation method need
        // to exist.
        setupView(contentView);
        return contentView;
    }

    public int getProgress() {
        return loadProgress;
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        // The button states are refreshed right after the move so that they follow the new
        // position in the history.
        webView.goBack();
        updateNavigation();
    }

    public boolean canGoForward() {
        return webView.canGoForward();
    }

    public void goForward() {
        webView.goForward();
        updateNavigation();
    }

    public void stopLoading() {
        webView.stopLoading();
        // Puts the page in its finished state: the progress is set to 100, so the bar hides after
        // its short delay, and the refresh icon replaces the stop icon.
        setIconState(100, false);
    }

    /**
     * Called with 0 and true when a load starts and with 100 and false when it finishes, fails or
     * is stopped; the button states are refreshed on each call.
     */
    public void setIconState(int progress, boolean loading) {
        setProgress(progress);
        setLoadingState(loading);
        updateNavigation();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Each listener holds this fragment, so a field bound here reports its edits, focus and key
     * actions back to it.
     */
    public void bindUrlInput(EditText editText) {
        urlInput = editText;
        urlInput.setOnEditorActionListener(new UrlEditorActionListener(this));
        urlInput.setOnFocusChangeListener(new UrlFocusListener(this));
        urlInput.addTextChangedListener(new UrlTextWatcher(this));
    }

    public void updateLayout() {
        // Puts the bars and the navigation icons back in the page's state, e.g. after a rotation.
        setToolbarVisible(!isFullscreen);
        updateNavigation();
    }

    /**
     * Before onCreateView the URL is only stored; onActivityCreated calls this method again once
     * the WebView exists. After that, the work is handed to LoadPageUrlRunnable, posted to the
     * WebView's queue.
     */
    public void setPageUrl(String url) {
        pageUrl = url;
        if (webView != null) {
            webView.post(new LoadPageUrlRunnable(this));
        }
    }

    private Bitmap captureWebView(WebView webView) {
        // The whole page: its content height at the current zoom, or the view's height when none is known.
        // An engine that lays out no size of its own (the test host's) leaves the frame the page fills.
        int height = (int) (webView.getContentHeight() * webView.getScale());
        View page = webView.getWidth() > 0 ? webView : (View) webView.getParent();
        return captureView(page, height > 0 ? height : page.getHeight());
    }

    /**
     * Returns null for a zero width or height and when the bitmap cannot be allocated. At 4 bytes
     * per pixel, 1080 by 3000 pixels already takes about 13 MB.
     */
    private Bitmap captureView(android.view.View view, int height) {
        if (view.getWidth() <= 0 || height <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The new bitmap is fully transparent, so filling it with white first turns
            // transparent areas of the page white in the saved image.
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private AnimationSet createAnimationSet(float from, final float to, float scale, int duration, int startDelay) {
        // Fades from one alpha to the other, growing from scale when fading in and shrinking to it when fading out.
        float start = from < to ? scale : 1f;
        float end = from < to ? 1f : scale;
        // With from 0, to 1 and scale 0.95 the view grows from 95% to full size while it fades in;
        // with from 1 and to 0 it shrinks from full size to 95%. A scale of 1 leaves only the
        // fade. The scaling pivots on the view's centre, and true makes both parts share one
        // interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(from, to));
        set.addAnimation(new ScaleAnimation(start, end, start, end, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f));
        set.setDuration(duration);
        set.setStartOffset(startDelay);
        return set;
    }

    /**
     * Does not start the set: callers attach a listener and start it on the view. The offsets are
     * in pixels, relative to where the view is laid out. Any animation still running on the view
     * is cleared first.
     */
    private AnimationSet createViewAnimation(android.view.View view, int duration, final float fromX, float toX, final float fromY, float toY) {
        view.clearAnimation();
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(fromX, toX, fromY, toY));
        set.setDuration(duration);
        return set;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs the WebView created in onCreateView, which the fragment lifecycle runs before this
        // method.
        initWebSettings(getActivity());
        // The site, bookmark and search tabs live on the main screen only.
        if (getActivity() instanceof MainFragmentActivity) {
            activity = (MainFragmentActivity) getActivity();
            fragmentManager = new FragmentManager(getChildFragmentManager());
            tabsFragment = new PagerTabFragment();
            tabsFragment.setModel(new TabItemCallback(this));
            searchFragment = new SearchResultFragment();
            fragmentManager.beginTransaction().replace(R.id.web_overlay, tabsFragment)
                    .replace(R.id.web_search, searchFragment).commit();
        }
        // Replays a URL that was given before the WebView existed.
        if (pageUrl != null) {
            setPageUrl(pageUrl);
        }
    }

    public void setSearchVisible(boolean visible) {
        if (visible) {
            showSearch();
        } else {
            hideSearch();
        }
    }

    public void setToolbarVisible(boolean visible) {
        // stateFlag is 1 while the bars are hidden; in full screen they stay hidden.
        if (visible == (stateFlag == 0) || (visible && isFullscreen)) {
            return;
        }
        if (!visible) {
            hideToolbar();
            return;
        }
        stateFlag = 0;
        topBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        topBar.startAnimation(createShowAnimation());
        bottomBar.startAnimation(createShowAnimation());
    }

    /**
     * The page is rendered to the bitmap on the calling thread, after the progress dialog is
     * shown. Only the editing or saving runs on a new thread, and the dialog goes with it, so that
     * task can close it. Action codes other than 1 to 4 are ignored.
     */
    private void handleAction(int action, final Context context, final String url) {
        // 1 captures the page into the editor, 2 captures and saves it, 3 switches full screen, 4 clears the history.
        if (action == 1 || action == 2) {
            String title = context.getString(R.string.web_capturing, url == null ? "" : url);
            captureDialog = new HandlerDialog(uiHandler, context, title, false);
            captureDialog.show();
            Bitmap bitmap = captureWebView(webView);
            if (bitmap == null) {
                // When no bitmap could be made, CaptureFailedRunnable gets the open dialog, so the
                // failure is handled on the UI thread.
                uiHandler.post(new CaptureFailedRunnable(this, captureDialog));
            } else {
                new Thread(action == 1 ? new CaptureEditTask(this, bitmap, captureDialog)
                        : new CaptureSaveTask(this, bitmap, captureDialog)).start();
            }
        } else if (action == 3) {
            toggleFullscreen();
        } else if (action == 4) {
            new ActionDialog(context, context.getString(R.string.web_clear_history),
                    context.getString(R.string.web_clear_history_message), context.getString(R.string.button_ok),
                    context.getString(R.string.cancle), new ClearHistoryListener(this)).show();
        }
    }

    /**
     * Every listener set here holds this fragment. UpdateLayoutRunnable is posted, so it runs from
     * the WebView's queue after setup rather than during it.
     */
    private void setupWebView(final ZoomWebView webView) {
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new PageChromeClient(this));
        webView.setDownloadListener(new PageDownloadListener(this));
        webView.setCallback(new PageSwipeListener(this));
        webView.setOnTouchListener(new PageTouchListener(this));
        webView.setOnLongClickListener(new PageLongClickListener(this));
        errorLayout.setOnClickListener(new ErrorRetryListener(this));
        webView.post(new UpdateLayoutRunnable(this));
    }

    /**
     * The file name is guessed from the URL and the Content-Disposition header, and the file goes
     * into the public Downloads folder. The system notification stays after completion. The toast
     * only confirms that the request was queued.
     */
    private void processDownload(String url, String userAgent, String contentDisposition) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.addRequestHeader("User-Agent", userAgent);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(url, contentDisposition, null));
        ((DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        Toast.makeText(getActivity(), R.string.web_downloading, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reached through the static accessor once the confirmation dialog of action 4 is accepted;
     * the back and forward buttons are refreshed because the history they depend on is gone.
     */
    private void clearHistory() {
        webView.clearHistory();
        updateNavigation();
        Toast.makeText(getActivity(), R.string.web_history_cleared, Toast.LENGTH_SHORT).show();
    }

    private void toggleFullscreen() {
        isFullscreen = !isFullscreen;
        if (isFullscreen) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The main screen's tab bar goes or comes back with the page's bars.
        if (handler != null) {
            // arg1 is 0 when entering full screen and 1 when leaving, telling the main screen to
            // hide or show its own bars.
            handler.obtainMessage(MainFragmentActivity.MSG_BARS, isFullscreen ? 0 : 1, 0).sendToTarget();
        }
        // The page fades in again while the bars go or come back.
        Animation animation = createAnimation(300);
        // The listener is chosen by the new state, so entering and leaving each run their own code
        // when the fade ends.
        animation.setAnimationListener(isFullscreen ? new FullscreenEnterListener(this) : new FullscreenExitListener(this));
        webView.startAnimation(animation);
    }

    private Animation createAnimation(int time) {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(time);
        return animation;
    }

    private void hideToolbar() {
        // Set before the animations start, so a second hide request during the animation returns
        // early in setToolbarVisible. Changing the bars' visibility is left to the two listeners.
        stateFlag = 1;
        Animation top = createHideAnimation();
        top.setAnimationListener(new TopBarHideListener(this));
        topBar.startAnimation(top);
        Animation bottom = createHideAnimation();
        bottom.setAnimationListener(new BottomBarHideListener(this));
        bottomBar.startAnimation(bottom);
    }

    private AnimationSet createShowAnimation() {
        // A scale of 1 makes this a pure fade over 250 ms; createHideAnimation is the same fade
        // reversed.
        return createAnimationSet(0f, 1f, 1f, 250, 0);
    }

    private AnimationSet createHideAnimation() {
        return createAnimationSet(1f, 0f, 1f, 250, 0);
    }

    private void initWebSettings(Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode makes a page first appear zoomed out to the
        // width of the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // CookieManager is shared by the whole process, so this setting applies to every WebView
        // of the app, not just this one.
        CookieManager.getInstance().setAcceptCookie(AppSettings.isReceiveCookie(context));
    }

    private void updateNavigation() {
        backButton.setEnabled(canGoBack());
        // A disabled button is drawn at 30% opacity.
        backButton.setAlpha(backButton.isEnabled() ? 1f : 0.3f);
        forwardButton.setEnabled(canGoForward());
        forwardButton.setAlpha(forwardButton.isEnabled() ? 1f : 0.3f);
    }

    private void refreshPage() {
        // The error view is hidden before reloading; onReceivedError shows it again if the reload
        // fails too.
        errorLayout.setVisibility(View.GONE);
        webView.reload();
    }

    private void showSearch() {
        // The address replaces the title for editing, and the go icon takes the refresh or stop icon's place.
        if (webView.getUrl() != null) {
            urlInput.setText(webView.getUrl());
        }
        // Selecting the whole address means that typing replaces it.
        urlInput.selectAll();
        searchLayout.setVisibility(View.VISIBLE);
        searchLayout.startAnimation(createAnimationSet(0f, 1f, 0.95f, 200, 0));
        ImageView icon = isLoading ? iconStop : iconRefresh;
        // The visible icon slides right by its own width over 150 ms; PageIconHideListener gets 1
        // when that icon is the stop icon and 0 when it is the refresh icon.
        AnimationSet out = createViewAnimation(icon, 150, 0, icon.getWidth(), 0, 0);
        out.setAnimationListener(new PageIconHideListener(this, isLoading ? 1 : 0));
        icon.startAnimation(out);
    }

    private void hideSearch() {
        // The keyboard is hidden even when the search layout is not shown; the fade-out and
        // SearchHideListener run only when it is visible.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(urlInput.getWindowToken(), 0);
        }
        if (searchLayout.getVisibility() == View.VISIBLE) {
            AnimationSet set = createAnimationSet(1f, 0f, 0.95f, 200, 0);
            set.setAnimationListener(new SearchHideListener(this));
            searchLayout.startAnimation(set);
        }
    }

    private void showMenu() {
        new MainMenuPopup(getActivity(), menuImage, uiHandler).show();
    }

    private String resolveUrl(String url) {
        // An address is loaded as it is (with http:// when it has no scheme); anything else is searched for.
        String text = url.trim();
        // Example: text that already starts with a scheme URLUtil accepts is returned unchanged.
        if (URLUtil.isValidUrl(text)) {
            return text;
        }
        // A bare host name with no spaces matches the web address pattern and gets the http prefix
        // from the string resources; text with a space, such as two search words, falls through to
        // the search URL with the space encoded as %20.
        if (!text.contains(" ") && Patterns.WEB_URL.matcher(text).matches()) {
            return getString(R.string.http) + text;
        }
        return getString(R.string.web_search_url) + Uri.encode(text);
    }

    private void setupView(View view) {
        rootLayout = (RelativeLayout) view;
        ((LinearLayoutThatDetectsSoftKeyboard) view).setListener(this);
        topBar = view.findViewById(R.id.web_top_bar);
        bottomBar = view.findViewById(R.id.web_bottom_bar);
        progressBar = view.findViewById(R.id.web_progress);
        frameContainer = view.findViewById(R.id.web_frame);
        errorLayout = view.findViewById(R.id.web_error);
        overlayLayout = view.findViewById(R.id.web_overlay);
        searchLayout = view.findViewById(R.id.web_search);
        iconHome = view.findViewById(R.id.web_home);
        iconRefresh = view.findViewById(R.id.web_refresh);
        iconStop = view.findViewById(R.id.web_stop);
        iconGo = view.findViewById(R.id.web_go);
        backButton = view.findViewById(R.id.web_back);
        forwardButton = view.findViewById(R.id.web_forward);
        iconCapture = view.findViewById(R.id.web_capture);
        menuImage = view.findViewById(R.id.web_menu);
        // All eight buttons share this fragment's onClick, which tells them apart by reference.
        for (View button : new View[]{iconHome, iconRefresh, iconStop, iconGo, backButton, forwardButton,
                iconCapture, menuImage}) {
            button.setOnClickListener(this);
        }
        bindUrlInput((EditText) view.findViewById(R.id.web_url));
        webView = new ZoomWebView(getActivity());
        // Index 0 puts the WebView below the other children of the frame, so the error layout
        // draws on top of the page.
        frameContainer.addView(webView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setupWebView(webView);
        updateNavigation();
    }

    private void setProgress(int progress) {
        loadProgress = progress;
        progressBar.setProgress(progress);
        // The bar is shown for any value below 100; at 100 it stays full for 300 ms before
        // HideProgressRunnable gets it.
        if (progress < 100) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.postDelayed(new HideProgressRunnable(this), 300);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is null if the view was never created, for example when the fragment is
        // destroyed before onCreateView.
        if (webView != null) {
            webView.destroy();
        }
    }

    private void setLoadingState(boolean loading) {
        isLoading = loading;
        // While the address is edited the go icon holds that place.
        if (searchLayout.getVisibility() != View.VISIBLE) {
            iconRefresh.setVisibility(loading ? View.GONE : View.VISIBLE);
            iconStop.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    private void loadUrl(String url) {
        // The tab overlay and any error view are hidden, so the new page is visible.
        overlayLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        // Taking the focus from the address bar ends the editing.
        rootLayout.requestFocus();
        urlInput.setText(url);
        // Stored cookies are copied before loading, so the first request for the URL already
        // carries them.
        if (AppSettings.isReceiveCookie(getActivity())) {
            syncCookies(getActivity(), url);
        }
        webView.loadUrl(url);
        // The loading state is set at once instead of waiting for onPageStarted.
        setIconState(0, true);
    }

    @Override
    public void onKeyboardStateChanged(boolean show) {
        // The bottom bar makes room for the keyboard.
        if (stateFlag == 0) {
            bottomBar.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(android.view.View view) {
        if (view == backButton) {
            goBack();
        } else if (view == forwardButton) {
            goForward();
        } else if (view == iconRefresh) {
            refreshPage();
        } else if (view == iconStop) {
            stopLoading();
        } else if (view == iconGo) {
            // The typed text is resolved first, so plain words are searched for and bare host
            // names get a scheme.
            loadUrl(resolveUrl(urlInput.getText().toString()));
        } else if (view == iconHome) {
            // Stops the current load and shows the tab overlay on top of the page.
            stopLoading();
            overlayLayout.setVisibility(View.VISIBLE);
        } else if (view == menuImage) {
            showMenu();
        } else if (view == iconCapture) {
            handleAction(1, getActivity(), webView.getUrl());
        }
    }

    /**
     * An inner class, so each callback reads and updates the fields of the enclosing fragment.
     */
    private class PageClient extends WebViewClient {
        static {
            fixHelper.fixfunc(new int[]{2221, 2222, 2223, 2224, 2225});
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Network addresses stay in the WebView: returning false lets it load them itself.
            if (URLUtil.isNetworkUrl(url)) {
                return false;
            }
            // Other schemes (tel:, mailto:, market:) go to the app that handles them.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            // Returning true stops the WebView from loading the address, whether or not an app was
            // found for it.
            return true;
        }

        @Override
        public void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            errorLayout.setVisibility(View.GONE);
            // The address is not overwritten while the user is editing it.
            if (!urlInput.hasFocus()) {
                urlInput.setText(url);
            }
            setIconState(0, true);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            setIconState(100, false);
            // The page's cookies are kept for syncCookies.
            String cookie = CookieManager.getInstance().getCookie(url);
            // Cookies are saved only while the cookie setting is on, which matches the check in
            // loadUrl.
            if (cookie != null && AppSettings.isReceiveCookie(getActivity())) {
                new CookieDao(getActivity()).save(url, cookie);
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errCode, String description, String url) {
            // The error view covers the page, and the loading state is ended as if the page had
            // finished.
            errorLayout.setVisibility(View.VISIBLE);
            setIconState(100, false);
        }

    }


}
