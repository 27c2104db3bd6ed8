package com.pelnemex.screenshot.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ali.fixHelper;

/**
 * Dialog whose link text is made clickable through LinkSpan; clicks report through the Handler.
 */
public class LinkSpanDialog extends Dialog implements View.OnClickListener {
    String titleText;
    String messageText;
    String linkText;
    String linkLabel;
    Handler handler;
    Context context;
    TextView titleView;
    TextView linkView;
    Button positiveButton;
    Button negativeButton;
    String source;
    boolean showLinks;

    /**
     * -1 means no range is highlighted; both bounds start there.
     */
    int highlightStart = -1;
    int highlightEnd = -1;

    static {
        fixHelper.fixfunc(new int[]{1774, 1775, 1776, 1777});
    }

    /**
     * Only stores its arguments; source and showLinks are kept in fields, and no view exists yet.
     */
    public LinkSpanDialog(Handler handler, Context context, String title, String message, String linkLabel, String linkText, String source, boolean showLinks) {
        super(context);
        Log.e("初始化", "dialog");
        this.titleText = title;
        this.messageText = message;
        this.linkText = linkLabel;
        this.linkLabel = linkText;
        this.context = context;
        this.handler = handler;
        this.source = source;
        this.showLinks = showLinks;
    }

    private native void bindViews();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    public native void highlight(int x, int y);

    @Override
    public native void onClick(View view);

    /**
     * Inner class, so each span keeps its LinkSpanDialog reachable as long as the text holding the
     * span lives.
     */
    class LinkSpan extends ClickableSpan {
        private int spanIndex;

        static {
            fixHelper.fixfunc(new int[]{2378, 2379});
        }

        /**
         * The key becomes spanIndex, which tells one span of this dialog from another.
         */
        public LinkSpan(int key) {
            this.spanIndex = key;
        }

        @Override
        public native void updateDrawState(TextPaint ds);

        @Override
        public native void onClick(View widget);
    }

}
