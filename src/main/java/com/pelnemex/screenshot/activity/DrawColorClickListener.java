/*
 * Turns a tap on a colour swatch into the editor's new pen colour, using the swatch's Integer tag
 * as the palette index.
 */
package com.pelnemex.screenshot.activity;

import android.view.View;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.ChooseSizeColorView;

class DrawColorClickListener
  implements View.OnClickListener
{
  final DrawPicActivity activity;

  static {
    fixHelper.fixfunc(new int[]{188, 1});
  }

  DrawColorClickListener(DrawPicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // A colour swatch: its tag is its position.
    int position = (Integer) view.getTag();
    // The tag must be a valid index into COLORS; setPenColor also restyles a selected text item.
    DrawPicActivity.setPenColor(activity, position, ChooseSizeColorView.COLORS[position]);
  }
}
