/*
 * Handles a click on one website grid cell. Only an ItemInfo with code "link" reacts, and only
 * when the adapter has a listener. It colours the name page_visited and passes the URL to
 * listener.onResult.
 */
package com.pelnemex.screenshot.adapter;

import android.view.View;

import com.ali.fixHelper;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.dialogdata.ItemInfo;

class WebSiteClickListener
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
  WebSiteClickListener(WebSiteGridAdapter gridAdapter, int itemPosition, WebSiteGridAdapter.WebSiteHolder itemHolder)
  {
    adapter = gridAdapter;
    position = itemPosition;
    holder = itemHolder;
  }

  @Override
  public void onClick(View view) {
    ItemInfo site = (ItemInfo) WebSiteGridAdapter.sitesOf(adapter).get(position);
    // Calling equals on the constant means a null code never throws, and a null listener also
    // skips the colour change.
    if ("link".equals(site.getCode()) && adapter.listener != null)
    {
      holder.name.setTextColor(WebSiteGridAdapter.contextOf(adapter).getResources().getColor(R.color.page_visited));
      adapter.listener.onResult(site.getUrl());
    }
  }
}
