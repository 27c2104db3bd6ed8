package com.pelnemex.screenshot.ui.bigimg;

import android.content.Context;
import android.view.MotionEvent;

import com.ali.fixHelper;

/**
 * Base for touch gesture detectors: subclasses get begin, update and end callbacks and keep the
 * previous and current events.
 */
public abstract class BaseGestureDetector
{
  protected Context context;
  protected boolean inProgress;
  protected MotionEvent prevEvent;
  protected MotionEvent currEvent;

  static
  {
    fixHelper.fixfunc(new int[]{730, 731});
  }

  public BaseGestureDetector(Context paramContext)
  {
    this.context = paramContext;
  }

  protected abstract void onGestureBegin(MotionEvent paramMotionEvent);

  protected abstract void onGestureEnd(MotionEvent paramMotionEvent);

  protected abstract void onGestureUpdate(MotionEvent paramMotionEvent);

  protected native void reset();

  public native boolean handleTouch(MotionEvent paramMotionEvent);
}
