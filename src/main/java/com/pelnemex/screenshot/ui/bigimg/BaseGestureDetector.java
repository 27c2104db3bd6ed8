/*
 * Base for two-pointer gesture detection: handleTouch runs a small state machine over the masked
 * action and calls the abstract hooks. prevEvent and currEvent hold event copies that subclasses
 * own and reset recycles. A subclass's onGestureBegin decides whether a gesture starts by setting
 * inProgress.
 */
package com.pelnemex.screenshot.ui.bigimg;

import android.content.Context;
import android.view.MotionEvent;

import com.ali.fixHelper;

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

  public BaseGestureDetector(Context context)
  {
    this.context = context;
  }

  protected abstract void onGestureBegin(MotionEvent event);

  protected abstract void onGestureEnd(MotionEvent event);

  protected abstract void onGestureUpdate(MotionEvent event);

  protected void reset() {
    if (prevEvent != null) {
      prevEvent.recycle();
      prevEvent = null;
    }
    if (currEvent != null) {
      currEvent.recycle();
      currEvent = null;
    }
    inProgress = false;
  }

  public boolean handleTouch(MotionEvent event) {
    int action = event.getActionMasked();
    if (!inProgress) {
      // Only a second finger going down, with exactly two pointers, can start a gesture; reset
      // first drops any copies left from an earlier one.
      if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
        reset();
        onGestureBegin(event);
      }
    } else if (action == MotionEvent.ACTION_MOVE) {
      onGestureUpdate(event);
    } else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      onGestureEnd(event);
      reset();
    }
    return true;
  }
}
