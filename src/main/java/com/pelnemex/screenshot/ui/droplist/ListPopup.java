package com.pelnemex.screenshot.ui.droplist;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ListView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.adapter.StringArrayAdapter;
import com.pelnemex.screenshot.ui.popup.UUPopupWindow;

public class ListPopup {

    private StringArrayAdapter adapter;
    private ListView listView;
    private UUPopupWindow popupWindow;
    private String[] items;
    /**
     * Index into items for the current choice. The constructor stores it without any range check.
     */
    private int selectedIndex = 0;
    private Animation showAnimation;
    private Animation hideAnimation;
    private LayoutInflater inflater;
    private Context context;
    private View contentView;
    private UUPopupWindow.PopupDismissListener dismissListener;
    private OnSelectListener selectListener;

    static {
        fixHelper.fixfunc(new int[]{1050, 1051, 1052, 1053, 1054, 1055});
    }

    /**
     * 构造函数
     *
     */
    public ListPopup(Context context, String[] items, int selectedIndex) {
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;

        // c() is the only step before contentView is handed to the popup window and given a key
        // listener, so it must stay first.
        c();
        popupWindow = new UUPopupWindow(contentView, /*width*/ViewGroup.LayoutParams.WRAP_CONTENT, /*height*/ViewGroup.LayoutParams.WRAP_CONTENT);
        d();

        b();
        // A view needs focus to receive key events, so focus in touch mode is required for the key
        // listener below to fire.
        contentView.setFocusableInTouchMode(true);
        contentView.setOnKeyListener(new View.OnKeyListener() {

            static {
                fixHelper.fixfunc(new int[]{397, 1});
            }

            @Override
            public native boolean onKey(View view, int keyCode, KeyEvent event);
        });

        // An empty BitmapDrawable gives the window a background without drawing anything visible.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Focus and outside-touch settings are applied after the window is shown. update() pushes
        // the focus change to the window already on screen.
        popupWindow.a(contentView, hideAnimation);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.setOutsideTouchable(false);

    }

    private native void b();

    private native void c();

    private native void d();

    public native int a();

    public native void a(View anchor);

    /**
     * 绑定监听器
     *
     */
    public native void setOnSelectListener(OnSelectListener selectListener);

    /**
     * Receives the index of the chosen entry.
     */
    public interface OnSelectListener {
        public void onSelect(int index);

    }


}
