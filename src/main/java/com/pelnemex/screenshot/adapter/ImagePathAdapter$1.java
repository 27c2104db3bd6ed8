package com.pelnemex.screenshot.adapter;

import android.view.View;

import com.ali.fixHelper;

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
  public native void onClick(View paramView);
}
