/*
 * Scrolls the folder list back to its first row; SetPathActivity posts it after each refresh, so a
 * newly opened folder starts at the top.
 */
package com.pelnemex.screenshot.activity;

import com.ali.fixHelper;

class PathScrollTopRunnable
  implements Runnable
{
  final SetPathActivity activity;

  static {
    fixHelper.fixfunc(new int[]{1745, 1});
  }

  PathScrollTopRunnable(SetPathActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.fileListView.setSelection(0);
  }
}
