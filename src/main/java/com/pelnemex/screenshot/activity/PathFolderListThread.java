package com.pelnemex.screenshot.activity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the folders of path, sorted by name, off the UI thread, then hands them to the activity.
 */
class PathFolderListThread
  extends Thread
{
  final SetPathActivity activity;
  final String path;
  final List<File> folders = new ArrayList<>();

  PathFolderListThread(SetPathActivity activity, String path) {
    this.activity = activity;
    this.path = path;
  }

  @Override
  public void run() {
    File[] files = new File(path).listFiles();
    if (files != null) {
      for (File file : files) {
        if (file.isDirectory() && !file.isHidden()) {
          folders.add(file);
        }
      }
    }
    Collections.sort(folders, (first, second) -> first.getName().compareToIgnoreCase(second.getName()));
    activity.runOnUiThread(new PathFolderShowRunnable(this));
  }
}
