/*
 * Dropdown adapter over a string array that marks one row as selected. Row 0 always gets the
 * general icon and every later row the folder icon. The check mark shows only on selectedIndex,
 * and setSelectedIndex moves it and redraws the list.
 */
package com.pelnemex.screenshot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.R;

public class StringArrayAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  private int selectedIndex = 0;
  private String[] items;

  static
  {
    fixHelper.fixfunc(new int[]{851, 852, 853, 854, 855, 856});
  }

  /**
   * selectIndex may be any int; a value outside 0 to length minus 1 shows no check mark at all.
   */
  public StringArrayAdapter(Context context, String[] items, int selectIndex)
  {
    inflater = LayoutInflater.from(context);
    this.items = items;
    selectedIndex = selectIndex;
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public void setSelectedIndex(int position) {
    // notifyDataSetChanged makes the list rebind visible rows, so the old check disappears.
    selectedIndex = position;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return items.length;
  }

  @Override
  public Object getItem(int position) {
    return items[position];
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    StringHolder holder;
    if (convertView == null)
    {
      convertView = inflater.inflate(R.layout.page_droplist_item, parent, false);
      holder = new StringHolder();
      holder.icon = (ImageView) convertView.findViewById(R.id.page_drop_icon);
      holder.title = (TextView) convertView.findViewById(R.id.page_drop_title);
      holder.checkMark = (TextView) convertView.findViewById(R.id.page_drop_check);
      convertView.setTag(holder);
    }
    else
    {
      holder = (StringHolder) convertView.getTag();
    }
    holder.title.setText(items[position]);
    holder.icon.setImageResource(position == 0 ? R.drawable.dialog_droplist_gen : R.drawable.dialog_droplist_folder);
    // Both states are set because rows are reused; INVISIBLE keeps the check's space, so every row
    // keeps the same layout.
    holder.checkMark.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
    return convertView;
  }

  private class StringHolder
  {
    TextView checkMark;
    ImageView icon;
    TextView title;
  }
}
