/*
 * Pinch detector built on BaseGestureDetector: at the second finger it copies the event into both
 * prevEvent and currEvent, and the listener's onScaleBegin decides whether to track the gesture.
 * Each move replaces currEvent, and getScaleFactor and getRotationAngle compare pointers 0 and 1
 * in currEvent against prevEvent. prevEvent moves forward only when onScale returns true. The end
 * of the gesture calls onScaleEnd, and the base reset then recycles both copies.
 */
package com.pelnemex.screenshot.ui.bigimg;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.ali.fixHelper;

public class ZoomGestureDetector extends BaseGestureDetector
{
  private PointF focusPoint = new PointF();
  private PointF lastFocusPoint = new PointF();
  private PointF startPoint;
  private PointF endPoint;
  private OnZoomListener listener;

  static
  {
    fixHelper.fixfunc(new int[]{718, 719, 720, 721, 722, 723});
  }

  public ZoomGestureDetector(Context context, OnZoomListener listener)
  {
    super(context);
    this.listener = listener;
  }

  /**
   * Mean of all pointer positions; (0,0) and (100,50) give (50,25).
   */
  private PointF computeFocus(MotionEvent event) {
    float x = 0, y = 0;
    for (int i = 0; i < event.getPointerCount(); i++) {
      x += event.getX(i);
      y += event.getY(i);
    }
    return new PointF(x / event.getPointerCount(), y / event.getPointerCount());
  }

  public float getRotationAngle() {
    double now = Math.atan2(currEvent.getY(1) - currEvent.getY(0), currEvent.getX(1) - currEvent.getX(0));
    double before = Math.atan2(prevEvent.getY(1) - prevEvent.getY(0), prevEvent.getX(1) - prevEvent.getX(0));
    // Change in degrees of the line from pointer 0 to pointer 1; the result is not wrapped, so a
    // line crossing the negative x axis gives a value near ±360.
    return (float) Math.toDegrees(now - before);
  }

  public float getScaleFactor() {
    double now = Math.hypot(currEvent.getX(1) - currEvent.getX(0), currEvent.getY(1) - currEvent.getY(0));
    double before = Math.hypot(prevEvent.getX(1) - prevEvent.getX(0), prevEvent.getY(1) - prevEvent.getY(0));
    // Distance ratio: fingers 100 px apart before and 200 px now give 2; coincident pointers
    // before give 1 instead of a division by zero.
    return before == 0 ? 1f : (float) (now / before);
  }

  @Override
  protected void onGestureBegin(MotionEvent event) {
    // obtain makes copies that outlive this call; reset in the base class recycles them.
    prevEvent = MotionEvent.obtain(event);
    currEvent = MotionEvent.obtain(event);
    inProgress = listener.onScaleBegin(this);
  }

  @Override
  protected void onGestureEnd(MotionEvent event) {
    listener.onScaleEnd(this);
  }

  @Override
  protected void onGestureUpdate(MotionEvent event) {
    currEvent.recycle();
    currEvent = MotionEvent.obtain(event);
    if (listener.onScale(this)) {
      prevEvent.recycle();
      prevEvent = MotionEvent.obtain(event);
    }
  }

  /**
   * Implements every OnZoomListener callback, so a subclass overrides only the ones it needs, as
   * LargeImageZoomListener does with onScale.
   */
  public static class ZoomListenerAdapter
    implements ZoomGestureDetector.OnZoomListener
  {
    static
    {
      fixHelper.fixfunc(new int[]{1700, 1701, 1702});
    }

    @Override
    public boolean onScale(ZoomGestureDetector detector) {
        // False means the detector never advances prevEvent, so the factor is measured from the
        // start of the gesture.
        return false;
    }

    @Override
    public boolean onScaleBegin(ZoomGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ZoomGestureDetector detector) {
    }
  }

  public static abstract interface OnZoomListener
  {
    public abstract boolean onScale(ZoomGestureDetector detector);

    public abstract boolean onScaleBegin(ZoomGestureDetector detector);

    public abstract void onScaleEnd(ZoomGestureDetector detector);
  }
}
