package com.pelnemex.screenshot.adapter;

import android.view.View;

import com.ali.fixHelper;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.dialogdata.ItemInfo;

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
  public void onClick(View paramView) {
    ItemInfo site = (ItemInfo) WebSiteGridAdapter.access$000(adapter).get(position);
    if ("link".equals(site.getCode()) && adapter.listener != null)
    {
      holder.name.setTextColor(WebSiteGridAdapter.access$100(adapter).getResources().getColor(R.color.page_visited));
      adapter.listener.onResult(site.getUrl());
    }
  }
}
