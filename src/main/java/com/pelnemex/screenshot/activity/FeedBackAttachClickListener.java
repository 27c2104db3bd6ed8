/*
 * Toggles whether a screenshot goes with the feedback. Each click flips attachLayout's selected
 * state and shows the check-on or check-off drawable to match.
 */
package com.pelnemex.screenshot.activity;

import android.view.View;

import com.ali.fixHelper;
import com.pelnemex.screenshot.R;

/**
 * Another click listener, also keeping the activity in a final field.
 */
class FeedBackAttachClickListener
  implements View.OnClickListener
{
  final FeedBackActivity activity;

  static {
    fixHelper.fixfunc(new int[]{1191, 1});
  }

  FeedBackAttachClickListener(FeedBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.attachLayout.setSelected(!activity.attachLayout.isSelected());
    // This reads the state after the flip, so the icon matches the new selection.
    activity.screenshotPreview.setImageResource(activity.attachLayout.isSelected()
        ? R.drawable.feedback_check_on : R.drawable.feedback_check_off);
  }
}
