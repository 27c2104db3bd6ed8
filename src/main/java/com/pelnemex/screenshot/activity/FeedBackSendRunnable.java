/*
 * Carries one feedback submission, fixed at construction, to FeedBackActivity.sendFeedback when
 * run. The request and its reply handling happen on whatever thread runs it, and the result is
 * shown through the main-thread handler.
 */
package com.pelnemex.screenshot.activity;

import com.ali.fixHelper;

class FeedBackSendRunnable
  implements Runnable
{
  final FeedBackActivity activity;
  final boolean withScreenshot;
  final String content;
  final String contact;

  static {
    fixHelper.fixfunc(new int[]{1331, 1});
  }

  FeedBackSendRunnable(FeedBackActivity activity, boolean withScreenshot, String content, String contact) {
    this.activity = activity;
    this.withScreenshot = withScreenshot;
    this.content = content;
    this.contact = contact;
  }

  @Override
  public void run() {
    FeedBackActivity.sendFeedback(activity, content, contact, withScreenshot);
  }
}
