package com.pelnemex.screenshot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;

public class StringArrayAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  /**
   * Starts at 0 but the constructor always overwrites it.
   */
  private int selectedIndex = 0;
  private String[] items;

  static
  {
    fixHelper.fixfunc(new int[]{851, 852, 853, 854, 855, 856});
  }

  public StringArrayAdapter(Context context, String[] items, int selectIndex)
  {
    inflater = LayoutInflater.from(context);
    this.items = items;
    // Taken as given with no check against 0 or items.length; for example, 5 is kept even for a
    // 3-item array.
    selectedIndex = selectIndex;
  }

  public native int getSelectedIndex();

  public native void setSelectedIndex(int position);

  @Override
  public native int getCount();

  @Override
  public native Object getItem(int position);

  @Override
  public native long getItemId(int position);

  @Override
  public native View getView(int position, View convertView, ViewGroup parent);

  private class StringHolder
  {
    TextView subtitle;
    ImageView icon;
    TextView title;
  }
}
