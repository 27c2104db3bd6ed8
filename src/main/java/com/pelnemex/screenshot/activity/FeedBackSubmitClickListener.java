/*
 * Checks the feedback form and sends it on a new thread through FeedBackSendRunnable. The
 * activity's isSending flag makes clicks during a send do nothing.
 */
package com.pelnemex.screenshot.activity;

import android.view.View;

import com.ali.fixHelper;
import android.widget.Toast;
import com.pelnemex.screenshot.R;

/**
 * Click listener holding a final reference to the activity it serves.
 */
class FeedBackSubmitClickListener
  implements View.OnClickListener
{
  final FeedBackActivity activity;

  static {
    fixHelper.fixfunc(new int[]{1671, 1});
  }

  FeedBackSubmitClickListener(FeedBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (activity.isSending) {
      return;
    }
    String content = activity.contentInput.getText().toString().trim();
    // Because the content is trimmed, input of only spaces counts as empty and is rejected.
    if (content.isEmpty()) {
      activity.statusText.setText(R.string.feedback_empty);
      Toast.makeText(activity, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
      return;
    }
    // Joined with a space and trimmed, so "abc" and "" give "abc", and two empty fields give "".
    String contact = (activity.contactInput.getText() + " " + activity.emailInput.getText()).trim();
    // This is set before the thread starts, so a second click returns early.
    activity.isSending = true;
    activity.statusText.setText(R.string.feedback_sending);
    new Thread(new FeedBackSendRunnable(activity, activity.attachLayout.isSelected(), content, contact)).start();
  }
}
