/*
 * The editor's starting pen: red, outline-only strokes with round ends, 10 pixels wide (size step
 * 2, as 4 + 3 × 2), and anti-aliased.
 */
package com.pelnemex.screenshot.activity;

import android.graphics.Paint;

import com.pelnemex.screenshot.capture.AppConstants;

class DrawStrokePaint
  extends Paint
{
  final DrawPicActivity activity;

  DrawStrokePaint(DrawPicActivity activity)
  {
    super();
    this.activity = activity;
    setColor(AppConstants.COLOR_RED);
    setStyle(Paint.Style.STROKE);
    setStrokeCap(Paint.Cap.ROUND);
    setStrokeWidth(10.0F);
    setAntiAlias(true);
  }
}
