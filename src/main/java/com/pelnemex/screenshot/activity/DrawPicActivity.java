package com.pelnemex.screenshot.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.ali.fixHelper;
import com.pelnemex.screenshot.capture.MediaScanner;
import com.pelnemex.screenshot.dialogdata.DrawItem;
import com.pelnemex.screenshot.dialogdata.DrawnPath;
import com.pelnemex.screenshot.dialogdata.LineSegment;
import com.pelnemex.screenshot.ui.BaseDrawView;
import com.pelnemex.screenshot.ui.ChooseSizeColorView;
import com.pelnemex.screenshot.ui.MeasureImageView;
import com.pelnemex.screenshot.ui.dialog.HandlerDialog;
import com.pelnemex.screenshot.ui.drawview.BeforeDrawPenView;
import com.pelnemex.screenshot.ui.drawview.DrawDotView;
import com.pelnemex.screenshot.ui.drawview.DrawTextView;
import com.pelnemex.screenshot.ui.popup.IconPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawing editor activity that is also its own click listener. Every non-static method here is
 * native, so the field initializers below are the only instance state set in Java.
 */
public class DrawPicActivity extends Activity implements View.OnClickListener {
    ImageView undoImage;
    ImageView redoImage;
    ImageView leftTopImage;
    ImageView rightTopImage;
    ImageView leftBottomImage;
    ImageView rightBottomImage;
    ImageView moreImage;
    RelativeLayout toolbarLayout;
    ChooseSizeColorView sizeColorView;
    LinearLayout moreMenuLayout;
    ImageView colorImage;
    RelativeLayout penLayout;
    RelativeLayout rectLayout;
    RelativeLayout arrowLayout;
    RelativeLayout textLayout;
    RelativeLayout mosaicLayout;
    RelativeLayout circleLayout;
    RelativeLayout lineLayout;
    RelativeLayout highlightLayout;
    RelativeLayout eraserLayout;
    SeekBar strokeSeekBar;
    Paint strokePaint;
    EditText textInput;
    public RelativeLayout dialogLayout;
    public LinearLayout bottomBar;
    IconPopup colorPopup;
    Button confirmButton;
    Bitmap screenBitmap;
    public BeforeDrawPenView drawPenView;
    DrawDotView drawDotView;
    float startX;
    float startY;
    float moveX;
    float moveY;
    float scaleX;
    float scaleY;
    View selectedView;
    DrawnPath lastTouchResult;
    float offsetX;
    float offsetY;
    float lastX;
    float lastY;
    public RelativeLayout leftContainer;
    public RelativeLayout rightContainer;
    public ArrayList<DrawItem> drawItems;
    HandlerDialog zoomController;
    String imagePath;
    MediaScanner screenshotTask;
    HandlerDialog zoomHelper;
    LinearLayout bottomLayout;
    LinearLayout colorLayout;
    ImageView closeImage;
    ImageView saveImage;
    MeasureImageView measureView;
    ImageView penImage;
    ImageView rectImage;
    ImageView arrowImage;
    ImageView textImage;
    ImageView mosaicImage;
    ImageView circleImage;
    ImageView lineImage;
    ImageView highlightImage;
    /**
     * Field initializers run before onCreate. The two scale factors start at 1.0, which leaves a
     * value unchanged when multiplied.
     */
    public ArrayList<View> drawViews = new ArrayList<>();
    float scaleFactorX = 1.0f;
    float scaleFactorY = 1.0f;
    int currentMode = 0;
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends the
     * message.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        static {
            fixHelper.fixfunc(new int[]{225, 1});
        }

        @Override
        public native void handleMessage(Message msg);
    };
    int selectedIndex = 0;
    Paint defaultPaint = new Paint();
    /**
     * 255 is the largest value an 8-bit alpha channel holds, which means fully opaque.
     */
    int alphaValue = 255;
    /**
     * The undo and redo lists of LineSegment both start empty.
     */
    List<LineSegment> undoList = new ArrayList<>();
    List<LineSegment> redoList = new ArrayList<>();
    boolean isFirstDraw = true;
    public int penColor = 0;
    int lastMode = 0;
    public boolean isTextMode = false;
    boolean isEdited = false;
    /**
     * One listener instance shared by the views it is set on. The boolean onTouch returns tells
     * Android whether the event was consumed.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        static {
            fixHelper.fixfunc(new int[]{482, 1});
        }

        @Override
        public native boolean onTouch(View v, MotionEvent event);
    };
    public int drawState = 0;
    /**
     * This handler overrides nothing, so plain messages sent to it are dropped. It only serves to
     * run posted Runnables on the UI thread.
     */
    Handler delayHandler = new Handler(Looper.getMainLooper()) {};
    boolean isSaving = false;
    boolean isLoaded = false;
    boolean isVisible = true;
    /**
     * Starts at -2, below 0, so it matches no list index until it is assigned.
     */
    public int activeIndex = -2;

    // Binds the native method bodies of this class through fixHelper.
    static {
        // Runs during class initialisation, which finishes before any native method of this class
        // can be called.
        fixHelper.fixfunc(new int[]{1247, 1248, 1249, 1250, 1251, 1252, 1253, 1254, 1255, 1256, 1257, 1258, 1259, 1260,
                1261, 1262, 1263, 1264, 1265, 1266, 1267, 1268, 1269, 1270, 1271, 1272, 1273, 1274, 1275, 1276, 1277,
                1278, 1279, 1280, 1281, 1282, 1283, 1284, 1285, 1286});
    }

    /**
     * Static bridges. Each one only forwards to a private method, so that nested classes such as
     * the listeners can reach it.
     */
    static Bitmap access$000(DrawPicActivity activity, Point startPoint, Point endPoint) {
        return activity.a(startPoint, endPoint);
    }

    static DrawnPath access$100(DrawPicActivity activity, View view, MotionEvent event) {
        return activity.a(view, event);
    }

    static void access$200(DrawPicActivity activity) {
        activity.p();
    }

    static void access$300(DrawPicActivity activity, int mode) {
        activity.a(mode);
    }

    static void access$400(DrawPicActivity activity, int position, int color) {
        activity.a(position, color);
    }

    static void access$500(DrawPicActivity activity, BaseDrawView view) {
        activity.a(view);
    }

    static void access$600(DrawPicActivity activity, String message) {
        activity.a(message);
    }

    static void access$700(DrawPicActivity activity) {
        activity.q();
    }

    static void access$800(DrawPicActivity activity, int direction, int delay) {
        activity.c(direction, delay);
    }

    static void access$900(DrawPicActivity activity) {
        activity.f();
    }

    static DrawTextView access$1000(DrawPicActivity activity) {
        return activity.o();
    }

    static View access$1100(DrawPicActivity activity) {
        return activity.m();
    }

    static void access$1200(DrawPicActivity activity) {
        activity.n();
    }

    /**
     * Several overloads share the same short name. The parameter types alone decide which one a
     * call reaches.
     */
    private native Bitmap a(Point startPoint, Point endPoint);

    private native DrawnPath a(View view, MotionEvent event);

    private native void a(int mode);

    private native void a(int position, int color);

    private native void a(View view);

    private native void a(DrawItem item);

    private native void a(BaseDrawView view);

    private native void a(String message);

    private native int b(int index);

    private native void b(int position, int strokeWidth);

    private native void b(View view);

    private native void c(int index);

    private native void c(int direction, int delay);

    private native void c(View view);

    private native void f();

    private native void g();

    private native void h();

    private native void i();

    private native void j();

    private native void k();

    private native void l();

    private native View m();

    private native void n();

    private native DrawTextView o();

    private native void p();

    private native void q();

    private native void r();

    public native void a();

    public native void b();

    public native void c();

    public native void d();

    public native void e();

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onClick(View view);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onDestroy();

    @Override
    protected native void onNewIntent(Intent intent);

    @Override
    protected native void onPause();

    @Override
    protected native void onResume();

    @Override
    protected native void onStop();
}
