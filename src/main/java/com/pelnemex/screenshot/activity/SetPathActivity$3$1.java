package com.pelnemex.screenshot.activity;

import com.ali.fixHelper;

/**
 * Runnable nested in SetPathActivity$3 that keeps that outer object as a final field.
 */
class SetPathActivity$3$1
  implements Runnable
{
  final SetPathActivity$3 outer;

  static {
    fixHelper.fixfunc(new int[]{1828, 1});
  }

  SetPathActivity$3$1(SetPathActivity$3 outer) {
    this.outer = outer;
  }

  @Override
  public void run() {
    SetPathActivity activity = outer.activity;
    if (!outer.path.equals(activity.currentPath)) {
      return;
    }
    activity.fileList.clear();
    activity.fileList.addAll(outer.folders);
    activity.uiHandler.sendEmptyMessage(0);
  }
}
