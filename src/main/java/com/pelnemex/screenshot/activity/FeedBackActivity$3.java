package com.pelnemex.screenshot.activity;

import android.view.View;

import com.ali.fixHelper;

/**
 * A second click listener for the same activity, with the same single final reference.
 */
class FeedBackActivity$3
  implements View.OnClickListener
{
  final FeedBackActivity activity;

  static {
    fixHelper.fixfunc(new int[]{1232, 1});
  }

  FeedBackActivity$3(FeedBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.type = activity.typeLayout.indexOfChild(view);
    for (int i = 0; i < activity.typeLayout.getChildCount(); i++) {
      activity.typeLayout.getChildAt(i).setSelected(i == activity.type);
    }
  }
}
