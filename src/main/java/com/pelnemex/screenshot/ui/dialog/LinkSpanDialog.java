/*
 * Shows a title and a message in which the link label and link text, when found and enabled,
 * become blue underlined clickable spans. A tapped span is shaded and reported to a Handler.
 * highlight rebuilds the whole SpannableString from messageText on every call, so only the most
 * recent range is shaded. bindViews replays the stored range, which starts as none. Either button
 * just dismisses.
 */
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.view.Window;
import com.pelnemex.screenshot.R;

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
     * -1 means no highlighted range; highlight tests only the start against zero before adding the
     * background span.
     */
    int highlightStart = -1;
    int highlightEnd = -1;

    static {
        fixHelper.fixfunc(new int[]{1774, 1775, 1776, 1777});
    }

    public LinkSpanDialog(Handler handler, Context context, String title, String message, String linkLabel, String linkText, String source, boolean showLinks) {
        super(context);
        Log.e("初始化", "dialog");
        this.titleText = title;
        this.messageText = message;
        this.linkText = linkText;
        this.linkLabel = linkLabel;
        this.context = context;
        this.handler = handler;
        this.source = source;
        this.showLinks = showLinks;
    }

    private void bindViews() {
        titleView = findViewById(R.id.privacy_link_title);
        linkView = findViewById(R.id.privacy_link_text);
        positiveButton = findViewById(R.id.privacy_link_ok);
        negativeButton = findViewById(R.id.privacy_link_cancel);
        titleView.setText(titleText);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        highlight(highlightStart, highlightEnd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.privacy_link_dialog);
        bindViews();
    }

    public void highlight(int x, int y) {
        highlightStart = x;
        highlightEnd = y;
        SpannableString text = new SpannableString(messageText);
        if (showLinks) {
            // Index 0 is the label and index 1 the link text. The index becomes the message's what
            // in LinkSpan, so the receiver tells the two apart by 0 or 1. Only the first
            // occurrence of each string is linked, and a string missing from the message gets no
            // span.
            String[] links = {linkLabel, linkText};
            for (int i = 0; i < links.length; i++) {
                int start = messageText.indexOf(links[i]);
                if (start >= 0) {
                    text.setSpan(new LinkSpan(i), start, start + links[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Without LinkMovementMethod the TextView would not deliver taps to
            // ClickableSpan.onClick.
            linkView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (x >= 0) {
            text.setSpan(new BackgroundColorSpan(0x401565C0), x, y, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        linkView.setText(text);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    class LinkSpan extends ClickableSpan {
        private int spanIndex;

        static {
            fixHelper.fixfunc(new int[]{2378, 2379});
        }

        public LinkSpan(int key) {
            this.spanIndex = key;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(0xFF1565C0);
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            Spanned text = (Spanned) ((TextView) widget).getText();
            // The span's own bounds in the displayed text give the exact range to shade; for
            // example, a label spanning characters 10 to 17 calls highlight(10, 17), which redraws
            // the text with that range tinted.
            highlight(text.getSpanStart(this), text.getSpanEnd(this));
            // obj is the source string given to the constructor, the same for both links; only
            // what tells which link was tapped.
            handler.obtainMessage(spanIndex, source).sendToTarget();
        }
    }

}
