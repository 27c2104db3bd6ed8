package com.pelnemex.screenshot.fragment.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.p;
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

/**
 * Browser page fragment. It is itself the click and soft-keyboard listener, so onClick and
 * onKeyboardStateChanged serve every view it is registered on.
 */
public class WebFragment extends Fragment
        implements android.view.View.OnClickListener, LinearLayoutThatDetectsSoftKeyboard.SoftKeyboardListener {

    static {
        // Runs once, when the class is first initialized, before any method of this class runs.
        fixHelper.fixfunc(new int[]{3172, 3173, 3174, 3175, 3176, 3177, 3178, 3179, 3180, 3181, 3182, 3183, 3184, 3185,
                3186, 3187, 3188, 3189, 3190, 3191, 3192, 3193, 3194, 3195, 3196, 3197, 3198, 3199, 3200, 3201, 3202,
                3203, 3204, 3205, 3206, 3207, 3208, 3209, 3210, 3211, 3212, 3213});
    }

    /**
     * The two request codes differ so that returned results can be told apart. Keep them distinct
     * if either one changes.
     */
    final int pickRequestCode = 1010;

    final int shareRequestCode = 100001;

    MainFragmentActivity activity;
    p fragmentManager;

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
    public ImageView iconForward;
    public ImageView iconStop;
    public ImageView iconMenu;
    public ImageView iconTools;
    public ImageView iconMore;

    PagerTabFragment pageAction;
    SearchResultFragment pageMenu;

    List<String> bookmarks;
    List<String> history;

    String currentUrl;
    public String pageUrl;
    public MediaScanner config;
    /**
     * isEnabled starts true. The other flags start false, and the counters, states and offsets
     * start at zero.
     */
    boolean isEnabled = true;

    int retryCount;
    int orientation = 0;

    Handler handler;
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends the
     * message.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        static {
            fixHelper.fixfunc(new int[]{2707, 1});
        }

        @Override
        public native void handleMessage(Message message);
    };

    HandlerDialog screenshotView;

    int loadProgress = 0;
    boolean isLoading = false;
    boolean isFullscreen = false;
    int loadState = 0;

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
    static Animation access$000(WebFragment fragment, int time) {
        // The listener classes sit in separate files, so these bridges are their only way to reach
        // private members. A changed private signature needs its bridge changed too.
        return fragment.createAnimation(time);
    }

    static AnimationSet access$100(WebFragment fragment, View view, int duration, float fromX, float toX, float fromY, float toY) {
        return fragment.createViewAnimation(view, duration, fromX, toX, fromY, toY);
    }

    static void access$200(WebFragment fragment) {
        fragment.toggleFullscreen();
    }

    static void access$300(WebFragment fragment, int action, Context context, String url) {
        fragment.handleAction(action, context, url);
    }

    static void access$400(WebFragment fragment, String url) {
        fragment.loadUrl(url);
    }

    static void access$500(WebFragment fragment, String url, String userAgent, String contentDisposition) {
        fragment.processDownload(url, userAgent, contentDisposition);
    }

    static String access$600(WebFragment fragment, String url) {
        return fragment.resolveUrl(url);
    }

    static void access$700(WebFragment fragment) {
        fragment.refreshPage();
    }

    static void access$800(WebFragment fragment) {
        fragment.clearHistory();
    }

    // Copies the cookies stored for the url into the WebView cookie store
    public static void syncCookies(Context context, String url) {
        // createInstance must come before CookieSyncManager.getInstance(), which throws
        // IllegalStateException if no instance exists.
        CookieSyncManager.createInstance(context);

        CookieManager cookieManager = CookieManager.getInstance();

        CookieDao cookieDao = new CookieDao(context);

        // The whole stored string goes to setCookie as one value for this url.
        String cookies = cookieDao.findByUrl(url).getCookie();
        // A null or empty stored string leaves the WebView cookies untouched, but sync still runs.
        if (cookies != null && !cookies.equals("")) {
            cookieManager.setCookie(url, cookies);
        }

        // Forces the in-memory cookies to be written out now rather than on the manager's own
        // timer.
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public native View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

    public native int getProgress();

    public native boolean canGoBack();

    public native void goBack();

    public native boolean canGoForward();

    public native void goForward();

    public native void stopLoading();

    public native void setIconState(int state, boolean flag);

    public native void setHandler(Handler handler);

    public native void bindUrlInput(EditText editText);

    public native void updateLayout();

    public native void setPageUrl(String url);

    private native Bitmap captureWebView(WebView webView);

    private native Bitmap captureView(android.view.View view, int height);

    private native AnimationSet createAnimationSet(float from, final float to, float scale, int duration, int startDelay);

    private native AnimationSet createViewAnimation(android.view.View view, int duration, final float fromX, float toX, final float fromY, float toY);

    @Override
    public native void c(Bundle bundle);

    public native void setSearchVisible(boolean flag);

    public native void setToolbarVisible(boolean flag);

    private native void handleAction(int action, final Context context, final String url);

    private native void setupWebView(final ZoomWebView webView);

    private native void processDownload(String url, String userAgent, String contentDisposition);

    private native void clearHistory();

    private native void toggleFullscreen();

    private native Animation createAnimation(int time);

    private native void hideToolbar();

    private native AnimationSet createShowAnimation();

    private native AnimationSet createHideAnimation();

    private native void initWebSettings(Context context);

    private native void updateNavigation();

    private native void refreshPage();

    private native void showSearch();

    private native void hideSearch();

    private native void showMenu();

    private native String resolveUrl(String url);

    private native void setupView(View view);

    private native void setProgress(int progress);

    @Override
    public native void k();

    private native void setLoadingState(boolean flag);

    private native void loadUrl(String url);

    @Override
    public native void onKeyboardStateChanged(boolean show);

    @Override
    public native void onClick(android.view.View view);

    /**
     * Page navigation client. Returning true from shouldOverrideUrlLoading stops the WebView from
     * loading that url itself.
     */
    private class PageClient extends WebViewClient {
        static {
            fixHelper.fixfunc(new int[]{2221, 2222, 2223, 2224, 2225});
        }

        @Override
        public native boolean shouldOverrideUrlLoading(WebView webView, String url);

        /**
         * Called for every resource a page requests, so work here repeats many times per page
         * load.
         */
        @Override
        public native void onLoadResource(WebView webView, String url);

        /**
         * bitmap is the page favicon and may be null.
         */
        @Override
        public native void onPageStarted(WebView webView, String url, Bitmap bitmap);

        @Override
        public native void onPageFinished(WebView webView, String url);

        /**
         * This overload reports only main-frame errors, with errCode one of the WebViewClient
         * ERROR_ constants.
         */
        @Override
        public native void onReceivedError(WebView webView, int errCode, String description, String url);

    }


}
