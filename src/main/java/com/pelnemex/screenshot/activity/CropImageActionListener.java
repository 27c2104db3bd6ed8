/*
 * Sends two events to the crop activity. The no-argument click passes the toolbar to animateView
 * along with a flag from its current visibility, and a view click sends an empty message to the
 * activity's handler.
 */
package com.pelnemex.screenshot.activity;

import android.view.View;

import com.ali.fixHelper;
import com.pelnemex.screenshot.callback.ViewActionListener;

class CropImageActionListener
  implements ViewActionListener
{
  final CutscreenActiviy activity;

  static
  {
    fixHelper.fixfunc(new int[]{616, 617});
  }

  /**
   * Keeps the activity reachable for as long as this listener is held.
   */
  CropImageActionListener(CutscreenActiviy crop)
  {
    activity = crop;
  }

  @Override
  public void onClick() {
    // The flag is true when the toolbar is INVISIBLE or GONE, and false when it is VISIBLE.
    CutscreenActiviy.animateView(activity, activity.toolbar, activity.toolbar.getVisibility() != View.VISIBLE);
  }

  @Override
  public void onViewClick(View view) {
    // The message has what 0 and carries no object or arguments.
    CutscreenActiviy.handlerOf(activity).sendEmptyMessage(0);
  }
}
