package com.pelnemex.screenshot.ui.fabview;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ali.fixHelper;

import java.util.Timer;

/**
 * There is no declared constructor, so the default one builds the listener fields below, and each
 * of them keeps a reference to this controller.
 */
public class FabController{
    final int maxItems = 6;
    int expandedState;
    /**
     * These are starting values only, with width 1920 greater than height 1080 until something
     * reassigns them.
     */
    int screenWidth = 1920,screenHeight = 1080; //屏幕宽高
    private int orientation = 0;
    boolean autoHide = true,isDragging=false;
    ImageView fabIcon;
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    /**
     * A java.util.Timer runs its tasks on its own background thread. Once cancelled it takes no
     * new tasks, so a cancelled timer has to be replaced, not rescheduled.
     */
    Timer hideTimer;
    private int offsetX = 0,offsetY = 0,lastX,lastY,dragStartX = 0,dragStartY = 0,windowWidth=0,windowHeight=0,frameCount=0;
    float downX,downY,startTranslateX = 0,startTranslateY = 0,endTranslateX = 0 ,endTranslateY = 0 ,startScale=0,endScale=0;
    /**
     * This field is static, so every FabController in the process shares one value.
     */
    static private int sequence;
    boolean  isExpanded = false;
    Handler handler;
    LinearLayout fabLayout;
    RelativeLayout menuLayout;
    FabImageView mainIcon,cameraIcon,videoIcon;
    public native void a(Context ctx, Handler fabHandler);
    Context context;
    int itemCount = 7;

    static {
        fixHelper.fixfunc(new int[]{809, 810, 811, 812, 813, 814, 815, 816, 817, 818, 819, 820, 821, 822, 823, 824, 825,
                826});
    }

    /**
     * Anonymous listeners keep the enclosing controller reachable for as long as any view holds
     * them.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        static {
            fixHelper.fixfunc(new int[]{650, 1});
        }

        // Returning true for ACTION_DOWN consumes the gesture, and the view's own click and
        // long-click handling then never sees it.
        @Override
        public native boolean onTouch(View view, MotionEvent motionEvent);
    };

    View.OnClickListener mainClickListener = new View.OnClickListener() {
        static {
            fixHelper.fixfunc(new int[]{717, 1});
        }

        @Override
        public native void onClick(View v);
    };

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        static {
            fixHelper.fixfunc(new int[]{1021, 1});
        }

        // Returning true consumes the press, so no click is performed after the long click.
        @Override
        public native boolean onLongClick(View v);
    };

    private native int a(Context context);

    private native void e();

    private native void f();

    private native AnimationSet a(float fromX, float toX, float fromY, float toY, Animation.AnimationListener listener);

    private native void g();

    private native void h();

    private native void a(int index);

    public native void a(boolean expanded);


    public native boolean a();

    private native void i();

    private native void j();

    public native void b();

    public native void b(boolean enabled);

    private native void k();

    public native void c();

    private native void a(WindowManager.LayoutParams params);

    public native void d();

    View.OnClickListener cameraClickListener = new View.OnClickListener() {
        static {
            fixHelper.fixfunc(new int[]{968, 1});
        }

        @Override
        public native void onClick(View v);
    };

    View.OnClickListener videoClickListener = new View.OnClickListener() {
        static {
            fixHelper.fixfunc(new int[]{611, 1});
        }

        @Override
        public native void onClick(View v);
    };

    View.OnClickListener shotClickListener = new View.OnClickListener() {
        static {
            fixHelper.fixfunc(new int[]{607, 1});
        }

        @Override
        public native void onClick(View v);
    };

}
