package com.pelnemex.screenshot.adapter;

import android.view.View;

import com.ali.fixHelper;
import android.content.Intent;
import com.pelnemex.screenshot.activity.FullScreenShotActivity;
import com.pelnemex.screenshot.capture.AppConstants;

class ImagePathAdapter$1
  implements View.OnClickListener
{
  final ImagePathAdapter adapter;

  final int position;

  static
  {
    fixHelper.fixfunc(new int[]{2436, 1});
  }

  ImagePathAdapter$1(ImagePathAdapter paramImagePathAdapter, int paramInt)
  {
    adapter = paramImagePathAdapter;
    // The position is fixed at creation, so a reused row needs a new listener.
    position = paramInt;
  }

  @Override
  public void onClick(View paramView) {
    String path = adapter.getPath(position);
    AppConstants.currentPath = path;
    if (adapter.selected == null) {
      adapter.context.startActivity(new Intent(adapter.context, FullScreenShotActivity.class).putExtra("path", path));
    } else {
      if (!adapter.selected.remove(path)) {
        adapter.selected.add(path);
      }
      adapter.notifyDataSetChanged();
    }
  }
}
