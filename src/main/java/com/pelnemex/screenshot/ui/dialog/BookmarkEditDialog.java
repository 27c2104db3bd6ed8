package com.pelnemex.screenshot.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.fixHelper;

/**
 * Dialog for a title and url pair whose result goes back through ResultCallback; it handles its
 * own clicks.
 */
public class BookmarkEditDialog extends Dialog implements
        View.OnClickListener {
    ResultCallback callback;
    Context context;
    String title;
    String url;
    EditText nameInput;
    EditText urlInput;
    TextView titleView;

    static {
        // Runs once when the class is loaded, before any instance or native method is used.
        fixHelper.fixfunc(new int[]{1784, 1785, 1786});
    }

    public BookmarkEditDialog(Context context, ResultCallback callback, String title, String url, int theme) {
        super(context, theme);
        this.callback = callback;
        this.context = context;
        this.title = title;
        this.url = url;
    }

    public native void setupViews();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onClick(View view);

    public static interface ResultCallback {
        /**
         * Arguments come url first, then title, the reverse of the constructor's title, url order.
         */
        public abstract void onResult(String url, String title);
    }
}
