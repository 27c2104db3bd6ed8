/*
 * View helpers: dp-to-pixel conversion, hiding the soft keyboard, tinting an EditText cursor
 * through TextView's private fields, and hit tests for a point inside the ellipse inscribed in a
 * RectF or on its outline of a given stroke width.
 */
package com.pelnemex.screenshot.capture;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

public class ViewUtil {

    public static int dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which truncates to 28 px.
        return (int) (dp * scale + 0.5f);
    }

    /** Puts away the soft keyboard of the window the view is in. */
    public static void hideKeyboard(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setCursorColor(EditText editText, int color) {
        // Replaces the editor's cursor drawables with two copies of the cursor resource tinted
        // with SRC_IN. The field is set last, so any failure, such as a field missing on some
        // platform version, is swallowed and leaves the cursor as it was.
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            int mCursorDrawableRes = f.getInt(editText);
            Field fEditor = TextView.class.getDeclaredField("mEditor");
            fEditor.setAccessible(true);
            Object editor = fEditor.get(editText);
            Field fCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
            fCursorDrawable.setAccessible(true);
            Drawable[] drawables = new Drawable[2];
            drawables[0] = editText.getContext().getResources().getDrawable(mCursorDrawableRes);
            drawables[1] = editText.getContext().getResources().getDrawable(mCursorDrawableRes);
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            fCursorDrawable.set(editor, drawables);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Inside means (dx/a)² + (dy/b)² <= 1 with half-axes a and b about the rect's centre: for a
     * 100 by 50 rect, a point 40 right of centre gives 0.64, inside. A zero width or height yields
     * NaN or infinity, so the result is false.
     */
    public static boolean isInsideEllipse(RectF area, float x, float y) {
        float cx = (area.left + area.right) / 2;
        float cy = (area.top + area.bottom) / 2;

        float width = Math.abs(area.left - area.right);
        float height = Math.abs(area.top - area.bottom);
        float ox = Math.abs(x - cx);
        float oy = Math.abs(y - cy);
        if (width > height){
            width /= 2;
            height /= 2;
            return ox * ox / (width * width) + oy * oy / (height * height) <= 1;
        }
        else {
            height /= 2;
            width /= 2;
            return ox * ox / (width * width) + oy * oy / (height * height) <= 1;
        }
    }

    /**
     * Hit-tests the ellipse outline as drawn with stroke lineWidth: the point must be inside the
     * outer ellipse but outside the one inset by lineWidth on each side. For example, a 100 by 60
     * rect with width 5 gives a 90 by 50 inner rect.
     */
    public static boolean isInsideRectBounds(RectF area, float lineWidth, float x, float y) {

        float width = Math.abs(area.left - area.right);
        float height = Math.abs(area.top - area.bottom);
        Log.e("w-h", width+"-"+height+"-"+lineWidth);
        // The inset rect would have zero or negative size here, so the whole filled ellipse counts
        // as a hit.
        if (width <= 2 * lineWidth || height <= 2 * lineWidth){
            if (isInsideEllipse(area, x, y)){
                return true;
            }
        }
        else {
            // 点在外椭圆内且不在内椭圆内，即落在线宽范围的环上
            RectF innerArea = new RectF(area.left + lineWidth, area.top + lineWidth,
                    area.right - lineWidth, area.bottom - lineWidth);
            if (isInsideEllipse(area, x, y) && !isInsideEllipse(innerArea, x, y)){
                return true;
            }
        }
        return false;
    }

}
