package com.pelnemex.screenshot.activity;

import com.ali.fixHelper;

/**
 * Runnable nested in PathFolderListThread that keeps that outer object as a final field.
 */
class PathFolderShowRunnable
  implements Runnable
{
  final PathFolderListThread outer;

  static {
    fixHelper.fixfunc(new int[]{1828, 1});
  }

  PathFolderShowRunnable(PathFolderListThread outer) {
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
