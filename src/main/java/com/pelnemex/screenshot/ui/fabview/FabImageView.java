/*
 * Image view for the floating button and its menu items, whose picture follows a numeric type: 2
 * shot, 3 camera, 4 video, and any other value the main button image.
 */
package com.pelnemex.screenshot.ui.fabview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.R;

public class FabImageView extends ImageView {
    /**
     * Starts as 1, but no image is loaded until setType or updateImage is called; the constructors
     * set none.
     */
    int type = 1;

    static {
        fixHelper.fixfunc(new int[]{2879, 2880});
    }

    public FabImageView(Context context) {
        super(context);
    }

    public FabImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FabImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FabImageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * Picks the drawable from type; unknown values such as 1 fall back to the main button image.
     */
    public void updateImage() {
        setImageResource(type == 2 ? R.drawable.fab_shot : type == 3 ? R.drawable.fab_camera
                : type == 4 ? R.drawable.fab_video : R.drawable.fab_main);
    }

    public void setType(int type) {
        this.type = type;
        updateImage();
    }
}
