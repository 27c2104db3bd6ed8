/*
 * Drop-down menu of four entries from the web_main_menu layout. The constructor inflates the
 * views, wraps them in a 90 by 120 dp UUPopupWindow, adds animations and click listeners, and lets
 * the content take keys. show() opens it by the anchor with a scale-in; a click sends the entry's
 * number to the handler and closes the menu, and Back or Menu closes it with a fade-out.
 */
package com.pelnemex.screenshot.ui.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.ali.fixHelper;
import com.pelnemex.screenshot.capture.ViewUtil;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import com.pelnemex.screenshot.R;

public class MainMenuPopup implements View.OnClickListener{
    private View anchor;
    private LayoutInflater inflater;
    private View contentView;
    private RelativeLayout topLayout;
    private RelativeLayout middleLayout;
    private RelativeLayout bottomLayout;
    private RelativeLayout extraLayout;
    private UUPopupWindow popupWindow;
    private Animation enterAnimation;
    private Animation exitAnimation;

    Activity activity;
    private Handler handler;

    static {
        fixHelper.fixfunc(new int[]{1344, 1345, 1346, 1347, 1348});
    }

    public MainMenuPopup(Activity context, View anchor, Handler handler) {
        this.activity = context;
        this.anchor = anchor;
        this.handler = handler;
        initViews();

        // Built after initViews(), since contentView is read here. The lines below dereference
        // contentView, so it must be non-null by this point.
        popupWindow = new UUPopupWindow(
                contentView,
                ViewUtil.dpToPx(context, 90),
                ViewUtil.dpToPx(context, 120)
        );

        initAnimations();
        setListeners();
        // Lets the content take focus by touch, so it can get key events once show() requests
        // focus.
        contentView.setFocusableInTouchMode(true);
        contentView.setOnKeyListener(new View.OnKeyListener() {
            static {
                fixHelper.fixfunc(new int[]{2185, 1});
            }

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Keys pass on while the popup is closed; otherwise Back or Menu released closes
                // it.
                return popupWindow.isShowing() && popupWindow.dismissOnKey(keyCode, event);
            }
        });
        // The popup frame takes this drawable as its background, and the window pixel format comes
        // from its opacity.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // exitAnimation is read after initAnimations() and setListeners() have run, so whatever they left in the field is
        // passed, null included.
        popupWindow.setExitAnimation(contentView, exitAnimation);

        // Focusable means computeFlags leaves out FLAG_NOT_FOCUSABLE, so the popup window can
        // receive the Back and Menu keys.
        popupWindow.setFocusable(true);
        // Returns at once while the popup is not showing, which holds right after construction.
        popupWindow.update();
        // Keeps FLAG_WATCH_OUTSIDE_TOUCH out of the window flags; it takes effect on the next
        // show.
        popupWindow.setOutsideTouchable(false);
    }

    private void initViews() {
        inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.web_main_menu, null);
        topLayout = (RelativeLayout) contentView.findViewById(R.id.web_menu_capture);
        middleLayout = (RelativeLayout) contentView.findViewById(R.id.web_menu_save);
        bottomLayout = (RelativeLayout) contentView.findViewById(R.id.web_menu_fullscreen);
        extraLayout = (RelativeLayout) contentView.findViewById(R.id.web_menu_clear);
    }
    private void initAnimations() {
        // Grows from 80 % to full size around the view's bottom-right corner, pivot 1 and 1
        // relative to itself, in 150 ms.
        enterAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 1f);
        enterAnimation.setDuration(150);
        exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(150);
    }
    public void show() {
        // Opens next to the anchor with the enter animation.
        popupWindow.showAsDropDown(anchor);
        // Focus lets the key listener see Back and Menu while the menu is open.
        contentView.requestFocus();
        contentView.startAnimation(enterAnimation);
    }
    private void setListeners() {
        topLayout.setOnClickListener(this);
        middleLayout.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        extraLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The handler gets the chosen item: 1 capture, 2 save, 3 full screen, 4 clear history.
        int item = view == topLayout ? 1 : view == middleLayout ? 2 : view == bottomLayout ? 3 : 4;
        handler.sendEmptyMessage(item);
        popupWindow.dismiss();
    }

}
