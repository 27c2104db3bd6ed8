/*
 * Links the stroke seek bar to the editor: dragging changes the pen width as the bar moves, and
 * letting go saves the pen settings.
 */
package com.pelnemex.screenshot.activity;

import android.widget.SeekBar;

import com.ali.fixHelper;
import com.pelnemex.screenshot.capture.AppSettings;

class DrawStrokeSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final DrawPicActivity activity;

  static {
    fixHelper.fixfunc(new int[]{107, 108, 109});
  }

  DrawStrokeSeekBarListener(DrawPicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Only user moves apply. setStrokeSize sets the progress itself, and acting on that change too
    // would repeat the work.
    if (fromUser) {
        activity.applyStrokeProgress();
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    // Saves with the new progress as the size step, in the same order onStop uses.
    AppSettings.saveDrawPen(activity, activity.penColor, activity.alphaValue, seekBar.getProgress(), activity.currentMode);
  }
}
