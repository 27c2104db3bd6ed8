/*
 * Lets the user edit a bookmark's name and address, prefilled with the values given to the
 * constructor, and hands the trimmed result to a ResultCallback. onCreate calls setupViews, which
 * inflates the layout, widens the window and wires OK and Cancel to onClick. OK with a non-blank
 * name reports and then closes, while Cancel closes without reporting.
 */
package com.pelnemex.screenshot.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.R;
import android.view.ViewGroup;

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
        fixHelper.fixfunc(new int[]{1784, 1785, 1786});
    }

    public BookmarkEditDialog(Context context, ResultCallback callback, String title, String url, int theme) {
        super(context, theme);
        this.callback = callback;
        this.context = context;
        this.title = title;
        this.url = url;
    }

    public void setupViews() {
        setContentView(R.layout.page_bookmark_edit);
        // Applied after setContentView so the window spans the full width while its height follows
        // the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView = (TextView) findViewById(R.id.page_edit_title);
        nameInput = (EditText) findViewById(R.id.page_edit_name);
        urlInput = (EditText) findViewById(R.id.page_edit_url);
        nameInput.setText(title);
        urlInput.setText(url);
        findViewById(R.id.page_edit_ok).setOnClickListener(this);
        findViewById(R.id.page_edit_cancel).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.page_edit_ok) {
            String name = nameInput.getText().toString().trim();
            // A bookmark keeps a name: an empty one leaves the dialog open.
            if (name.isEmpty()) {
                return;
            }
            // The arguments go url first and name second to match onResult(url, title); the
            // address itself is not checked and may be empty.
            callback.onResult(urlInput.getText().toString().trim(), name);
        }
        dismiss();
    }

    public static interface ResultCallback {
        public abstract void onResult(String url, String title);
    }
}
