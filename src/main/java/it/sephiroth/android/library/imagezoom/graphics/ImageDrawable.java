/*
 * Drawable that paints one bitmap at the canvas origin through a single Paint, which also holds
 * the alpha and colour filter set on the drawable. Intrinsic and minimum sizes are the bitmap's
 * pixel dimensions, so a containing view measures it as the bitmap's size.
 */
package it.sephiroth.android.library.imagezoom.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.ali.fixHelper;
import android.graphics.PixelFormat;

public class ImageDrawable extends Drawable {
    protected Bitmap bitmap;
    protected Paint paint;

    static {
        fixHelper.fixfunc(new int[]{423, 424, 425, 426, 427, 428, 429, 430});
    }

    /**
     * The bitmap reference is kept as given, not copied. Dithering and filtering smooth the output
     * when the bitmap is drawn scaled or onto a lower colour depth.
     */
    public ImageDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // The drawable's bounds are ignored here; any scaling or offset must come from the canvas
        // transform.
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, whatever the bitmap's pixels or alpha, so callers never
        // treat it as fully covering what lies beneath.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public int getMinimumHeight() {
        // Minimum size is the same as the intrinsic size.
        return bitmap.getHeight();
    }

    @Override
    public int getMinimumWidth() {
        return bitmap.getWidth();
    }

}
