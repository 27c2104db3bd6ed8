package com.pelnemex.screenshot.activity;

import android.view.animation.Animation;

import com.ali.fixHelper;

/**
 * The interface requires all three callbacks. onAnimationRepeat runs once per repeat, and
 * onAnimationEnd runs after the final run.
 */
class GulidActivity$1
  implements Animation.AnimationListener
{
  final GulidActivity activity;

  static {
    fixHelper.fixfunc(new int[]{2295, 2296, 2297});
  }

  GulidActivity$1(GulidActivity activity) {
    this.activity = activity;
  }

  @Override
  public native void onAnimationEnd(Animation animation);

  @Override
  public native void onAnimationRepeat(Animation animation);

  @Override
  public native void onAnimationStart(Animation animation);
}
