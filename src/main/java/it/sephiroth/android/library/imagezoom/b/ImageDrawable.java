package it.sephiroth.android.library.imagezoom.b;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.ali.fixHelper;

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
    public native void draw(Canvas canvas);

    @Override
    public native void setAlpha(int alpha);

    @Override
    public native int getOpacity();

    @Override
    public native void setColorFilter(ColorFilter cf);

    @Override
    public native int getIntrinsicWidth();

    @Override
    public native int getIntrinsicHeight();

    @Override
    public native int getMinimumHeight();

    @Override
    public native int getMinimumWidth();

}
