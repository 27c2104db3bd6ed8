package com.pelnemex.screenshot.ui.drawview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ali.fixHelper;
import com.pelnemex.screenshot.activity.DrawPicActivity;
import com.pelnemex.screenshot.callback.ViewActionListener;
import com.pelnemex.screenshot.capture.ViewUtil;

public class DrawTextView extends AppCompatEditText implements View.OnTouchListener {
    DrawPicActivity activity;
    int baseX;
    int baseY;
    long lastClickTime = 0;
    float lastX;
    public boolean editable = true;
    float fontSize;
    InputMethodManager inputMethod;
    Rect boundsRect;
    int padding = 3;
    Paint paint;
    ViewActionListener measureListener;
    String text = "";
    int lastWidth = 0;
    int lastHeight = 0;
    int clickCount = 0;
    int selectedIndex = -1;
    Context context;
    boolean moved = false;
    boolean visible = true;
    String tag = "DrawTextView";

    static {
        fixHelper.fixfunc(new int[]{2400, 2401, 2402, 2403, 2404, 2405, 2406, 2407, 2408, 2409, 2410, 2411, 2412});
    }

    private native void a(Canvas canvas);

    private native int a(int size);

    /**
     * Every field initialiser has already run before this body starts. paint and context stay null
     * until they are assigned below.
     */
    public DrawTextView(DrawPicActivity activity, Paint paint, String text) {
        super(activity);
        this.activity = activity;
        this.boundsRect = new Rect();
        // setSelected is overridden here and runs before paint is assigned, so it must not depend
        // on paint.
        setSelected(true);
        this.paint = paint;
        this.context = activity;
        // The text is set before the TextWatcher is added, so the initial text never reaches the
        // watcher.
        setText(text);
        setCursorVisible(true);
        // 524288 is InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS.
        setInputType(524288);
        // -16777216 is 0xFF000000, which is opaque black.
        ViewUtil.setCursorColor(this, -16777216);
        setTextColor(paint.getColor());
        setPadding(this.padding, this.padding, this.padding, this.padding);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP. The stroke width is truncated to int before a(int)
        // maps it to a size.
        setTextSize(2, a((int) paint.getStrokeWidth()));
        setSelectAllOnFocus(false);
        // Colour 0 is fully transparent, so only the text and cursor show.
        setBackgroundColor(0);
        // "input_method" is Context.INPUT_METHOD_SERVICE.
        this.inputMethod = (InputMethodManager) this.context.getSystemService("input_method");
        setOnTouchListener(this);
        addTextChangedListener(new TextWatcher() {
            static {
                fixHelper.fixfunc(new int[]{587, 588, 589});
            }

            @Override
            public native void afterTextChanged(Editable editable);

            @Override
            public native void beforeTextChanged(CharSequence text, int start, int count, int after);

            @Override
            public native void onTextChanged(CharSequence text, int start, int before, int count);
        });
    }

    @Override
    public native boolean onTouch(View view, MotionEvent event);

    public native void a();

    public native void b();

    public native void a(int x, int y);

    public native void setPaint(Paint paint);

    @Override
    protected native void onDraw(Canvas canvas);

    @Override
    protected native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    public native void setOnMeasureListener(ViewActionListener listener);

    @Override
    public native void setSelected(boolean selected);

    @Override
    public native void setTextSize(float size);

    public native Rect getViewBoundsRect();
}
