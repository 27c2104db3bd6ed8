/*
 * An ImageView that spins about its centre without end, one turn every 3 s at constant speed,
 * starting as soon as it is constructed.
 */
package com.pelnemex.screenshot.ui.anmition;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ali.fixHelper;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class RotateIcon extends ImageView {
    Animation rotation;

    static {
        fixHelper.fixfunc(new int[]{504, 505});
    }

    /**
     * Both constructors call initRotation() and then startRotation(). A new constructor should keep that order, since no
     * context is stored here.
     */
    public RotateIcon(Context context) {
        super(context);
        this.initRotation();
        startRotation();
    }

    public RotateIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initRotation();
        startRotation();
    }

    public void initRotation() {
        // The pivot is 0.5 of the view's own size on both axes, so it turns about its centre at
        // any laid-out size.
        rotation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(3000);
        // Restarting at 0 after 360 degrees looks seamless, since both are the same angle.
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
    }

    public void startRotation() {
        startAnimation(rotation);
    }

}
