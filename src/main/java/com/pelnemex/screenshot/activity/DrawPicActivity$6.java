package com.pelnemex.screenshot.activity;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.drawview.DrawTextView;

/**
 * Captures an int when it is constructed, so run sees the value from creation time, not any later
 * one.
 */
class DrawPicActivity$6
  implements Runnable
{
  final DrawPicActivity activity;
  final int value;

  static {
    fixHelper.fixfunc(new int[]{9, 1});
  }

  DrawPicActivity$6(DrawPicActivity activity, int value) {
    this.activity = activity;
    this.value = value;
  }

  @Override
  public void run() {
    DrawTextView text = DrawPicActivity.access$1000(activity);
    if (text == null) {
        return;
    }
    if (value == 1) {
        text.startEditing();
    } else {
        text.stopEditing();
    }
  }
}
