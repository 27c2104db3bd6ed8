package com.pelnemex.screenshot.ui.toolbar;

import android.view.View;

import com.ali.fixHelper;
import com.pelnemex.screenshot.fragment.MainFragmentActivity;

/**
 * Click listener tied to the one ToolbarLayout passed to its constructor.
 */
class ToolbarLayout$1
  implements View.OnClickListener
{
  final ToolbarLayout toolbarLayout;

  static
  {
    fixHelper.fixfunc(new int[]{880, 1});
  }

  ToolbarLayout$1(ToolbarLayout paramToolbarLayout)
  {
    toolbarLayout = paramToolbarLayout;
  }

  @Override
  public void onClick(View paramView) {
    toolbarLayout.handler.sendEmptyMessage(MainFragmentActivity.MSG_CAPTURE);
  }
}
