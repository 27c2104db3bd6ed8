package com.pelnemex.screenshot.activity;

import android.widget.SeekBar;

import com.ali.fixHelper;

/**
 * onProgressChanged fires for changes made in code as well as for user drags. The fromUser flag
 * tells the two apart.
 */
class DrawPicActivity$5
  implements SeekBar.OnSeekBarChangeListener
{
  final DrawPicActivity activity;

  static {
    fixHelper.fixfunc(new int[]{107, 108, 109});
  }

  DrawPicActivity$5(DrawPicActivity activity) {
    this.activity = activity;
  }

  @Override
  public native void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

  @Override
  public native void onStartTrackingTouch(SeekBar seekBar);

  @Override
  public native void onStopTrackingTouch(SeekBar seekBar);
}
