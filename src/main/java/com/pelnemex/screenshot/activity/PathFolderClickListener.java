/*
 * Opens the tapped entry of the folder list in SetPathActivity.
 */
package com.pelnemex.screenshot.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.adapter.FileAdapter;

class PathFolderClickListener
  implements AdapterView.OnItemClickListener
{
  final SetPathActivity activity;

  static {
    fixHelper.fixfunc(new int[]{1771, 1});
  }

  PathFolderClickListener(SetPathActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The entry is looked up by position in the list's FileAdapter, and its absolute path goes to
    // openFolder, which shows it and starts listing its contents.
    SetPathActivity.openFolder(activity, ((FileAdapter) parent.getAdapter()).getFile(position).getAbsolutePath());
  }
}
