/*
 * Popup of three page options from page_options_popup. The constructor inflates the rows, sizes
 * the popup 200 dp wide and 120 dp high when compact or 180 dp otherwise, and sets fade
 * animations, key handling and dismiss forwarding. show() drops it by an anchor with a fade-in; a
 * row click closes it and then calls the matching OptionsListener method.
 */
package com.pelnemex.screenshot.ui.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.pelnemex.screenshot.capture.ViewUtil;
import com.pelnemex.screenshot.R;
import android.view.animation.AlphaAnimation;

public class OptionsPopup implements View.OnClickListener{
    private LayoutInflater inflater;
    private View contentView;
    private LinearLayout firstRow;
    private LinearLayout secondRow;
    private LinearLayout thirdRow;
    private UUPopupWindow popupWindow;
    /**
     * Chooses the popup height at construction only; it is not read afterwards.
     */
    boolean compact;
    OptionsListener menu;
    private Animation enterAnimation;
    private Animation exitAnimation;
    private Context context;
    private UUPopupWindow.PopupDismissListener listener;

    static {
        fixHelper.fixfunc(new int[]{1451, 1452, 1453, 1454, 1455, 1456});
    }

    /**
     * A row click calls exactly one of these, after the popup has begun to close.
     */
    public static interface OptionsListener {
        void onFirstAction();
        void onSecondAction();
        void onThirdAction();
    }

    public OptionsPopup(Context context, OptionsListener menu, boolean compact) {
        this.menu = menu;
        this.context = context;
        this.compact = compact;
        initViews();

        if (compact) {
            popupWindow = new UUPopupWindow(
                    contentView,
                    ViewUtil.dpToPx(context, 200),
                    ViewUtil.dpToPx(context, 120)
            );
        } else {
            popupWindow = new UUPopupWindow(
                    contentView,
                    ViewUtil.dpToPx(context, 200),
                    ViewUtil.dpToPx(context, 180)
            );
        }

        initAnimations();
        // Needs popupWindow, so it runs after the window is built; the wrapper reads listener when
        // the popup closes, so setDismissListener may be called any time later.
        forwardDismiss();
        contentView.setFocusableInTouchMode(true);
        // 204/255 is about 0.8, so the content is drawn 80 % opaque.
        contentView.setAlpha(204 / 255.0f);
        contentView.setOnKeyListener(new View.OnKeyListener() {
            static {
                fixHelper.fixfunc(new int[]{1623, 1});
            }

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // No isShowing check here: dismissOnKey acts only on Back or Menu release, and
                // dismiss() ignores a closed popup.
                return popupWindow.dismissOnKey(keyCode, event);
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // exitAnimation is whatever initViews(), initAnimations() and forwardDismiss() left in the field, null included.
        popupWindow.setExitAnimation(contentView, exitAnimation);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.setOutsideTouchable(false);
    }

    private void forwardDismiss() {
        popupWindow.setDismissListener(new UUPopupWindow.PopupDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    private void initViews() {
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.page_options_popup, null);
        firstRow = (LinearLayout) contentView.findViewById(R.id.page_option1);
        secondRow = (LinearLayout) contentView.findViewById(R.id.page_option2);
        thirdRow = (LinearLayout) contentView.findViewById(R.id.page_option3);
        firstRow.setOnClickListener(this);
        secondRow.setOnClickListener(this);
        thirdRow.setOnClickListener(this);
    }

    private void initAnimations() {
        // 200 ms fade-in; the matching fade-out is what dismiss() plays before the window goes.
        enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(200);
        exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(200);
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
        contentView.startAnimation(enterAnimation);
    }

    public void setDismissListener(UUPopupWindow.PopupDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Closes first, then reports; any view other than the first two rows counts as the third.
        popupWindow.dismiss();
        if (v == firstRow) {
            menu.onFirstAction();
        } else if (v == secondRow) {
            menu.onSecondAction();
        } else {
            menu.onThirdAction();
        }
    }

}
