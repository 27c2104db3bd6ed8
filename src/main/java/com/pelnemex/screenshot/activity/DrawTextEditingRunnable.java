package com.pelnemex.screenshot.activity;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.drawview.DrawTextView;

/**
 * Captures an int when it is constructed, so run sees the direction from creation time, not any later
 * one.
 */
class DrawTextEditingRunnable
  implements Runnable
{
  final DrawPicActivity activity;
  final int direction;

  static {
    fixHelper.fixfunc(new int[]{9, 1});
  }

  DrawTextEditingRunnable(DrawPicActivity activity, int direction) {
    this.activity = activity;
    this.direction = direction;
  }

  @Override
  public void run() {
    DrawTextView text = DrawPicActivity.selectedText(activity);
    if (text == null) {
        return;
    }
    if (direction == 1) {
        text.startEditing();
    } else {
        text.stopEditing();
    }
  }
}
