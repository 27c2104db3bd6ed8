/*
 * Forwards a text item's callbacks to the editor: a resize or move marks the picture changed, and
 * a tap on the text goes to uiHandler as a touch report.
 */
package com.pelnemex.screenshot.activity;

import android.view.View;

import com.ali.fixHelper;
import com.pelnemex.screenshot.callback.ViewActionListener;

class DrawTextActionListener
  implements ViewActionListener
{
  final DrawPicActivity activity;

  static {
    fixHelper.fixfunc(new int[]{67, 68});
  }

  DrawTextActionListener(DrawPicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick() {
    // A text changed its size or place.
    activity.isEdited = true;
  }

  @Override
  public void onViewClick(View view) {
    // Sends what 0 with the view as the object, so handleMessage treats it as a touched item, not
    // a move.
    activity.uiHandler.obtainMessage(0, view).sendToTarget();
  }
}
