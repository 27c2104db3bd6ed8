/*
 * Runs when the guide hint's blinking ends, then moves the guide door view once.
 */
package com.pelnemex.screenshot.activity;

import android.view.animation.Animation;

import com.ali.fixHelper;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.ui.anmition.PullDoorView;

class GuideHintAnimationListener
  implements Animation.AnimationListener
{
  final GulidActivity activity;

  static {
    fixHelper.fixfunc(new int[]{2295, 2296, 2297});
  }

  GuideHintAnimationListener(GulidActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    PullDoorView door = activity.findViewById(R.id.guide_door);
    // Passes a sixth of the door's height, its negative, and 1000; e.g. a 1200-pixel door gives
    // 200 and -200.
    door.scrollDoor(door.getHeight() / 6, -door.getHeight() / 6, 1000);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
