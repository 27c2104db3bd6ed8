package com.pelnemex.screenshot.activity;

import android.view.View;

import com.ali.fixHelper;

/**
 * Another click listener, also keeping the activity in a final field.
 */
class FeedBackActivity$4
  implements View.OnClickListener
{
  final FeedBackActivity activity;

  static {
    fixHelper.fixfunc(new int[]{1191, 1});
  }

  FeedBackActivity$4(FeedBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public native void onClick(View view);
}
