package com.pelnemex.screenshot.activity;

import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener separate from the activity's own onClick. It keeps a final reference to the
 * activity.
 */
class DrawPicActivity$3
  implements View.OnClickListener
{
  final DrawPicActivity activity;

  static {
    fixHelper.fixfunc(new int[]{188, 1});
  }

  DrawPicActivity$3(DrawPicActivity activity) {
    this.activity = activity;
  }

  @Override
  public native void onClick(View view);
}
