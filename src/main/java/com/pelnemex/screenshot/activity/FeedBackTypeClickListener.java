/*
 * Makes the tapped child of typeLayout the feedback type and marks only that child as selected.
 */
package com.pelnemex.screenshot.activity;

import android.view.View;

import com.ali.fixHelper;

class FeedBackTypeClickListener
  implements View.OnClickListener
{
  final FeedBackActivity activity;

  static {
    fixHelper.fixfunc(new int[]{1232, 1});
  }

  FeedBackTypeClickListener(FeedBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // The type is the child's position, so 0 to 3 map to typeGeneral through typeOther; a view
    // outside typeLayout would give -1.
    activity.type = activity.typeLayout.indexOfChild(view);
    for (int i = 0; i < activity.typeLayout.getChildCount(); i++) {
      activity.typeLayout.getChildAt(i).setSelected(i == activity.type);
    }
  }
}
