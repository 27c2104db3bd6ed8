package com.pelnemex.screenshot.adapter;

import android.view.View;

import com.ali.fixHelper;

class WebSiteGridAdapter$1
  implements View.OnClickListener
{
  final WebSiteGridAdapter adapter;

  final int position;

  final WebSiteGridAdapter.WebSiteHolder holder;

  static
  {
    fixHelper.fixfunc(new int[]{2129, 1});
  }

  /**
   * Binds one listener to a single position and holder; all three fields are final and fixed at
   * creation.
   */
  WebSiteGridAdapter$1(WebSiteGridAdapter paramWebSiteGridAdapter, int paramInt, WebSiteGridAdapter.WebSiteHolder paramWebSiteHolder)
  {
    adapter = paramWebSiteGridAdapter;
    position = paramInt;
    holder = paramWebSiteHolder;
  }

  @Override
  public native void onClick(View paramView);
}
