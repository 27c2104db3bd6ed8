/*
 * Guide screen that blinks its hint and, when the blinking ends, hands over to
 * GuideHintAnimationListener to move the door view.
 */
package com.pelnemex.screenshot.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.ali.fixHelper;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import com.pelnemex.screenshot.R;

public class GulidActivity extends Activity {
    RelativeLayout guideLayout;

    // Binds the native method bodies of this class through fixHelper.
    static {
        fixHelper.fixfunc(new int[]{644, 1});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity);
        guideLayout = findViewById(R.id.guide_layout);
        // Fades from full to 20 percent opacity over 600 ms per run.
        Animation blink = new AlphaAnimation(1f, 0.2f);
        blink.setDuration(600);
        blink.setRepeatMode(Animation.REVERSE);
        // Three repeats in reverse make four runs (down, up, down, up), so 2400 ms pass before the
        // listener's end call.
        blink.setRepeatCount(3);
        blink.setAnimationListener(new GuideHintAnimationListener(this));
        guideLayout.findViewById(R.id.guide_hint).startAnimation(blink);
    }
}
