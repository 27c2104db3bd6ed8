/*
 * An editable text box laid over the picture, coloured and sized from a Paint. While it is focused
 * and in editing state, the EditText handles touches itself. Otherwise a drag moves the box by
 * setting its translation, and a tap released within 400 ms of the previous release, with no drag,
 * turns editing back on through startEditing. Deselecting the box ends editing and hides the
 * keyboard, and a blue frame is drawn while it is selected. The listener set by
 * setOnMeasureListener gets onViewClick on each handled press, and onClick after a drag or
 * whenever the measured size changes.
 */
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
import android.graphics.Color;

public class DrawTextView extends AppCompatEditText implements View.OnTouchListener {
    DrawPicActivity activity;
    int baseX;
    int baseY;
    long lastClickTime = 0;
    float lastX;
    float lastY;
    public boolean editable = true;
    float fontSize;
    InputMethodManager inputMethod;
    Rect boundsRect;
    int padding = 3;
    Paint paint;
    ViewActionListener measureListener;
    /**
     * Kept equal to the box's content by afterTextChanged.
     */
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

    private void drawFrame(Canvas canvas) {
        Paint frame = new Paint();
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(2);
        frame.setColor(Color.rgb(0, 124, 255));
        // The EditText canvas is shifted by the scroll position, so adding getScrollX and
        // getScrollY keeps the frame on the view's edges as the text scrolls; it sits 1 px inside
        // them.
        canvas.drawRect(getScrollX() + 1, getScrollY() + 1, getScrollX() + getWidth() - 1, getScrollY() + getHeight() - 1, frame);
    }

    private int textSizeOf(int strokeWidth) {
        // The text size in sp for a stroke width.
        return strokeWidth + 12;
    }

    public DrawTextView(DrawPicActivity activity, Paint paint, String text) {
        super(activity);
        this.activity = activity;
        this.boundsRect = new Rect();
        setSelected(true);
        this.paint = paint;
        this.context = activity;
        setText(text);
        setCursorVisible(true);
        setInputType(524288);
        ViewUtil.setCursorColor(this, -16777216);
        setTextColor(paint.getColor());
        setPadding(this.padding, this.padding, this.padding, this.padding);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP. The stroke width is truncated to int before textSizeOf(int)
        // maps it to a size.
        setTextSize(2, textSizeOf((int) paint.getStrokeWidth()));
        setSelectAllOnFocus(false);
        setBackgroundColor(0);
        // "input_method" is the name of the input method service, Context.INPUT_METHOD_SERVICE.
        this.inputMethod = (InputMethodManager) this.context.getSystemService("input_method");
        setOnTouchListener(this);
        addTextChangedListener(new TextWatcher() {
            static {
                fixHelper.fixfunc(new int[]{587, 588, 589});
            }

            @Override
            public void afterTextChanged(Editable editable) {
                DrawTextView.this.text = editable.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                invalidate();
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (editable && isFocused()) {
            // While editing, the EditText places the cursor itself.
            return false;
        }
        // Raw screen coordinates stay fixed while the view itself moves by translation, so the
        // deltas do not shift with each move.
        float x = event.getRawX(), y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                moved = false;
                if (measureListener != null) {
                    measureListener.onViewClick(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Deltas are truncated and lastX advances only by them, so fractions carry over;
                // baseX moves from its old value by dx.
                int dx = (int) (x - lastX), dy = (int) (y - lastY);
                moveTo(baseX + dx, baseY + dy);
                lastX += dx;
                lastY += dy;
                moved = true;
                return true;
            case MotionEvent.ACTION_UP:
                // A second tap soon after the first edits the text again.
                if (!moved && event.getEventTime() - lastClickTime < 400) {
                    startEditing();
                }
                // Every release is stamped, so two taps released 300 ms apart with no drag start
                // editing on the second one.
                lastClickTime = event.getEventTime();
                if (moved && measureListener != null) {
                    measureListener.onClick();
                }
                return true;
        }
        return false;
    }

    public void startEditing() {
        editable = true;
        setCursorVisible(true);
        requestFocus();
        // Puts the cursor at the end of the text.
        setSelection(getText().length());
        inputMethod.showSoftInput(this, 0);
        activity.isTextMode = true;
    }

    public void stopEditing() {
        editable = false;
        setCursorVisible(false);
        clearFocus();
        inputMethod.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public void moveTo(int x, int y) {
        baseX = x;
        baseY = y;
        // Translation moves both the drawing and the touch area; baseX and baseY remember it for
        // the next drag step.
        setTranslationX(x);
        setTranslationY(y);
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
        setTextColor(paint.getColor());
        // The one-argument setTextSize uses sp, the same unit the constructor uses.
        setTextSize(textSizeOf((int) paint.getStrokeWidth()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected()) {
            drawFrame(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a real change in measured size notifies the listener, so repeated layout passes at
        // the same size stay quiet.
        if (getMeasuredWidth() != lastWidth || getMeasuredHeight() != lastHeight) {
            lastWidth = getMeasuredWidth();
            lastHeight = getMeasuredHeight();
            if (measureListener != null) {
                measureListener.onClick();
            }
        }
    }

    public void setOnMeasureListener(ViewActionListener listener) {
        measureListener = listener;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The constructor calls setSelected before inputMethod is assigned, so the null check
        // keeps stopEditing from running without it.
        if (!selected && inputMethod != null) {
            stopEditing();
        }
        invalidate();
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
    }

    public Rect getViewBoundsRect() {
        // getX and getY include the translation set by moveTo, so the rect is where the box now
        // sits in its parent.
        boundsRect.set((int) getX(), (int) getY(), (int) getX() + getWidth(), (int) getY() + getHeight());
        return boundsRect;
    }
}
