/*
 * Turns a click into a capture request by sending MSG_CAPTURE to the bound toolbar's handler, so
 * the capture runs wherever that handler processes its messages.
 */
package com.pelnemex.screenshot.ui.toolbar;

import android.view.View;

import com.ali.fixHelper;
import com.pelnemex.screenshot.fragment.MainFragmentActivity;

/**
 * Click listener tied to the one ToolbarLayout passed to its constructor.
 */
class ShotClickListener
  implements View.OnClickListener
{
  final ToolbarLayout toolbarLayout;

  static
  {
    fixHelper.fixfunc(new int[]{880, 1});
  }

  ShotClickListener(ToolbarLayout layout)
  {
    toolbarLayout = layout;
  }

  @Override
  public void onClick(View view) {
    toolbarLayout.handler.sendEmptyMessage(MainFragmentActivity.MSG_CAPTURE);
  }
}
