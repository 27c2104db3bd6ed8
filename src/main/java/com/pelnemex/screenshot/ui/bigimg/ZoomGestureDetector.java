package com.pelnemex.screenshot.ui.bigimg;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.ali.fixHelper;

/**
 * Pinch detector that passes scale and rotation changes to an OnZoomListener.
 */
public class ZoomGestureDetector extends BaseGestureDetector
{
  private PointF focusPoint = new PointF();
  private PointF lastFocusPoint = new PointF();
  private PointF startPoint;
  private PointF endPoint;
  /**
   * Fixed at construction; this class has no setter for it.
   */
  private OnZoomListener listener;

  static
  {
    fixHelper.fixfunc(new int[]{718, 719, 720, 721, 722, 723});
  }

  public ZoomGestureDetector(Context paramContext, OnZoomListener paramOnZoomListener)
  {
    super(paramContext);
    this.listener = paramOnZoomListener;
  }

  private native PointF computeFocus(MotionEvent event);

  public native float getRotationAngle();

  public native float getScaleFactor();

  @Override
  protected native void onGestureBegin(MotionEvent paramMotionEvent);

  @Override
  protected native void onGestureEnd(MotionEvent paramMotionEvent);

  @Override
  protected native void onGestureUpdate(MotionEvent paramMotionEvent);

  /**
   * Implements every OnZoomListener callback, so a subclass overrides only the ones it needs, as
   * LargeImageView$1 does with onScale.
   */
  public static class ZoomListenerAdapter
    implements ZoomGestureDetector.OnZoomListener
  {
    static
    {
      fixHelper.fixfunc(new int[]{1700, 1701, 1702});
    }

    @Override
    public native boolean onScale(ZoomGestureDetector paramZoomGestureDetector);

    @Override
    public native boolean onScaleBegin(ZoomGestureDetector paramZoomGestureDetector);

    @Override
    public native void onScaleEnd(ZoomGestureDetector paramZoomGestureDetector);
  }

  /**
   * Callbacks for the begin, update and end of a zoom gesture.
   */
  public static abstract interface OnZoomListener
  {
    public abstract boolean onScale(ZoomGestureDetector paramZoomGestureDetector);

    public abstract boolean onScaleBegin(ZoomGestureDetector paramZoomGestureDetector);

    public abstract void onScaleEnd(ZoomGestureDetector paramZoomGestureDetector);
  }
}
