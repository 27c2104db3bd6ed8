package com.pelnemex.screenshot.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnemex.screenshot.capture.AppConstants;
import com.pelnemex.screenshot.capture.ViewUtil;

/**
 * The drawing editor's choice of pen colour: a row of swatches, one per colour of COLORS, each
 * tagged with its position. The pen size beside it is the editor's stroke SeekBar.
 */
public class ChooseSizeColorView extends LinearLayout {
    public static final int[] COLORS = {AppConstants.COLOR_RED, AppConstants.COLOR_YELLOW, AppConstants.COLOR_BLUE,
            AppConstants.COLOR_PURPLE, AppConstants.COLOR_GREEN, AppConstants.COLOR_BLACK, AppConstants.COLOR_WHITE};

    public ChooseSizeColorView(Context context) {
        this(context, null);
    }

    public ChooseSizeColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = ViewUtil.dpToPx(context, 32);
        for (int i = 0; i < COLORS.length; i++) {
            View swatch = new View(context);
            swatch.setBackgroundColor(COLORS[i]);
            swatch.setTag(i);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            addView(swatch, params);
        }
    }

    /** Every swatch reports its click to listener. */
    public void setOnColorClickListener(View.OnClickListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(listener);
        }
    }

    /** Shows the chosen colour's swatch at full strength and fades the others. */
    public void selectColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(COLORS[i] == color ? 1f : 0.3f);
        }
    }
}
