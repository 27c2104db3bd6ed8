/*
 * Handles a click on one picture row. It stores the row's path in AppConstants.currentPath. It
 * then opens a viewer, or, when the adapter has a selected set, toggles the path in that set.
 */
package com.pelnemex.screenshot.adapter;

import android.view.View;

import com.ali.fixHelper;
import android.content.Intent;
import com.pelnemex.screenshot.activity.FullScreenShotActivity;
import com.pelnemex.screenshot.capture.AppConstants;
import android.graphics.BitmapFactory;
import com.pelnemex.screenshot.activity.LargeImgActivity;

class ImagePathClickListener
  implements View.OnClickListener
{
  final ImagePathAdapter adapter;

  final int position;

  static
  {
    fixHelper.fixfunc(new int[]{2436, 1});
  }

  ImagePathClickListener(ImagePathAdapter pathAdapter, int itemPosition)
  {
    adapter = pathAdapter;
    // The position is fixed at creation, so a reused row needs a new listener.
    position = itemPosition;
  }

  @Override
  public void onClick(View view) {
    String path = adapter.getPath(position);
    AppConstants.currentPath = path;
    if (adapter.selected == null) {
      // Pictures much taller than wide (whole web pages) open in the large-image viewer.
      BitmapFactory.Options bounds = new BitmapFactory.Options();
      bounds.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(path, bounds);
      // Only the size is read, not the pixels. For example, 1080×4000 gives 4000 > 3240, so
      // LargeImgActivity opens, while 1080×3240 opens FullScreenShotActivity.
      Class<?> viewer = bounds.outHeight > 3 * bounds.outWidth ? LargeImgActivity.class : FullScreenShotActivity.class;
      adapter.context.startActivity(new Intent(adapter.context, viewer).putExtra("path", path));
    } else {
      // remove returns false when the path is absent, so one click adds it and the next click
      // removes it.
      if (!adapter.selected.remove(path)) {
        adapter.selected.add(path);
      }
      adapter.notifyDataSetChanged();
    }
  }
}
