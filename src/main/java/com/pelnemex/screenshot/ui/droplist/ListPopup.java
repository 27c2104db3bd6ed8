/*
 * A drop-down list of strings shown in a popup under an anchor view, with one entry marked as
 * selected. The constructor builds everything in order: it inflates the content, wraps it in the
 * popup window, fills the list, prepares fade animations, then wires the back key and the window
 * options. show fades the content in. A row tap goes through ItemClickListener to select, which
 * updates the stored index and the adapter, closes the popup and tells the listener.
 */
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
import com.pelnemex.screenshot.R;
import android.view.animation.AlphaAnimation;

public class ListPopup {

    private StringArrayAdapter adapter;
    private ListView listView;
    private UUPopupWindow popupWindow;
    private String[] items;
    /**
     * Not range-checked here; the constructor passes it straight to the adapter.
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

        // initViews() is the only step before contentView is handed to the popup window and given a key
        // listener, so it must stay first.
        initViews();
        popupWindow = new UUPopupWindow(contentView, /*width*/ViewGroup.LayoutParams.WRAP_CONTENT, /*height*/ViewGroup.LayoutParams.WRAP_CONTENT);
        initList();

        initAnimations();
        // The content view must be focusable in touch mode to receive key events, which the
        // back-key listener below needs.
        contentView.setFocusableInTouchMode(true);
        contentView.setOnKeyListener(new View.OnKeyListener() {

            static {
                fixHelper.fixfunc(new int[]{397, 1});
            }

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Dismisses once per press, on the key's release, and returning true consumes it;
                // other keys fall through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setExitAnimation(contentView, hideAnimation);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.setOutsideTouchable(false);

    }

    private void initAnimations() {
        showAnimation = new AlphaAnimation(0f, 1f);
        showAnimation.setDuration(200);
        hideAnimation = new AlphaAnimation(1f, 0f);
        hideAnimation.setDuration(200);
    }

    private void initViews() {
        inflater = LayoutInflater.from(context);
        // With a null root, the inflated root gets no layout params from its XML layout_
        // attributes.
        contentView = inflater.inflate(R.layout.page_droplist, null);
        listView = (ListView) contentView.findViewById(R.id.page_droplist_list);
    }

    private void initList() {
        adapter = new StringArrayAdapter(context, items, selectedIndex);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
        // The fade starts after the popup is shown, so it plays on visible content over 200 ms.
        contentView.startAnimation(showAnimation);
    }

    /**
     * 绑定监听器
     *
     */
    public void setOnSelectListener(OnSelectListener selectListener) {
        // Holds a single listener: a later call replaces it, and null turns notification off,
        // since select checks for it.
        this.selectListener = selectListener;
    }

    public interface OnSelectListener {
        public void onSelect(int index);

    }


    /**
     * Takes the entry picked in the list: it becomes the choice, the popup closes and the listener
     * hears of it.
     */
    void select(int position) {
        selectedIndex = position;
        adapter.setSelectedIndex(position);
        popupWindow.dismiss();
        // Runs after dismiss and after selectedIndex is updated, so a listener that calls
        // getSelectedIndex sees the new position.
        if (selectListener != null) {
            selectListener.onSelect(position);
        }
    }
}
