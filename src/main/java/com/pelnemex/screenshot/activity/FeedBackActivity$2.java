package com.pelnemex.screenshot.activity;

import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener holding a final reference to the activity it serves.
 */
class FeedBackActivity$2
  implements View.OnClickListener
{
  final FeedBackActivity activity;

  static {
    fixHelper.fixfunc(new int[]{1671, 1});
  }

  FeedBackActivity$2(FeedBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public native void onClick(View view);
}
