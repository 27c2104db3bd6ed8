/*
 * Screenshot editor. The picture is shown in measureView inside leftContainer, and each touch
 * gesture on that frame builds a view for the current tool, which becomes a DrawItem when the
 * finger lifts. Items with a view stay as children of leftContainer and are listed in drawViews;
 * mosaic items have no view and are painted straight into screenBitmap. drawItems, undoList and
 * redoList track the items for undo and redo, and item views report touches back through
 * uiHandler. save composes screenBitmap with the item views at bitmap scale, writes the result on
 * a worker thread, then closes the editor with the new path.
 */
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
import com.pelnemex.screenshot.ui.drawview.DrawBaseView;
import com.pelnemex.screenshot.ui.ChooseSizeColorView;
import com.pelnemex.screenshot.ui.MeasureImageView;
import com.pelnemex.screenshot.ui.dialog.HandlerDialog;
import com.pelnemex.screenshot.ui.drawview.BeforeDrawPenView;
import com.pelnemex.screenshot.ui.drawview.DrawDotView;
import com.pelnemex.screenshot.ui.drawview.DrawTextView;
import com.pelnemex.screenshot.ui.popup.IconPopup;

import java.util.ArrayList;
import java.util.List;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.Toast;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.capture.AppSettings;
import com.pelnemex.screenshot.capture.MosaicUtil;
import com.pelnemex.screenshot.ui.dialog.ActionDialog;
import com.pelnemex.screenshot.ui.drawview.DrawFillView;
import com.pelnemex.screenshot.ui.drawview.DrawFrameView;
import com.pelnemex.screenshot.ui.drawview.DrawLineView;
import com.pelnemex.screenshot.ui.drawview.DrawPenView;
import com.pelnemex.screenshot.ui.popup.ToolsPopup;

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
    /**
     * The pen every new item copies its paint from; colour, alpha and width changes are applied
     * here first.
     */
    Paint strokePaint;
    EditText textInput;
    public RelativeLayout dialogLayout;
    public LinearLayout bottomBar;
    IconPopup colorPopup;
    Button confirmButton;
    /**
     * The loaded picture; mosaic areas are painted into it directly, which is why undoing one
     * reloads it.
     */
    Bitmap screenBitmap;
    /**
     * Keep the highlighter and mosaic views made by the latest gesture with those tools.
     */
    public BeforeDrawPenView drawPenView;
    DrawDotView drawDotView;
    /**
     * Gesture coordinates in frame pixels: startX/startY is where the finger went down and
     * moveX/moveY its latest position; finishGesture turns them into the item's corners.
     */
    float startX;
    float startY;
    float moveX;
    float moveY;
    float scaleX;
    float scaleY;
    /**
     * The view the current gesture draws into. It is null when the gesture draws nothing: the
     * eraser, or a tap that ends text editing.
     */
    View selectedView;
    DrawnPath lastTouchResult;
    float offsetX;
    float offsetY;
    float lastX;
    float lastY;
    public RelativeLayout leftContainer;
    public RelativeLayout rightContainer;
    /**
     * Every item in the picture, mosaic areas included, in the order added; onPictureLoaded
     * reapplies the mosaic ones after a reload.
     */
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
     * The views of the items that have one, in the order added. activeIndex indexes this list, not
     * leftContainer's children, whose order bringToFront changes.
     */
    public ArrayList<View> drawViews = new ArrayList<>();
    /**
     * Bitmap pixels per frame pixel, set by updateScaleFactors; e.g. a 1080 by 1920 picture shown
     * in a 540 by 960 frame gives 2 on both axes.
     */
    float scaleFactorX = 1.0f;
    float scaleFactorY = 1.0f;
    /**
     * Saved on stop and read back by restorePen, so the editor reopens with the last tool.
     */
    int currentMode = 0;
    /**
     * The tools' buttons by mode: pen, rectangle, arrow, text, mosaic, circle, line, highlight,
     * eraser; circle, line and highlight are chosen through the more button.
     */
    View[] tools;
    /**
     * Receives the item views' reports on the main thread. The branches are tested in order, so a
     * message with what 1 and an object only marks the picture edited and never selects the view.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        static {
            fixHelper.fixfunc(new int[]{225, 1});
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.obj == null) {
                // A tool chosen in the tools popup.
                DrawPicActivity.selectTool(DrawPicActivity.this, msg.what);
            } else if (msg.what == 1) {
                // An item was moved.
                isEdited = true;
            } else if (msg.obj instanceof DrawBaseView) {
                DrawPicActivity.onShapeTouched(DrawPicActivity.this, (DrawBaseView) msg.obj);
            } else {
                onItemTouched((View) msg.obj);
            }
        }
    };
    /**
     * The swatch index last chosen, or -1 when the colour came from saved settings.
     */
    int selectedIndex = 0;
    Paint defaultPaint = new Paint();
    /**
     * The alpha that setPenColor forces onto every colour, so a swatch colour's own alpha never
     * reaches the pen.
     */
    int alphaValue = 255;
    /**
     * undoList holds the items undo can take off, newest last; redoList holds the undone items,
     * newest last, and every new gesture empties it.
     */
    List<LineSegment> undoList = new ArrayList<>();
    List<LineSegment> redoList = new ArrayList<>();
    boolean isFirstDraw = true;
    /**
     * The last pen colour, saved with the other pen settings on stop and by the stroke seek bar.
     */
    public int penColor = 0;
    int lastMode = 0;
    /**
     * Reset by clearSelection; handlePictureTouch reads it at finger-down, so the tap that ends
     * text editing draws nothing.
     */
    public boolean isTextMode = false;
    /**
     * Whether the picture changed since load or the last save; leave() finishes at once only while
     * this is false.
     */
    boolean isEdited = false;
    /**
     * Until isLoaded is set by onPictureLoaded, touches are not consumed, so no item can be
     * started.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        static {
            fixHelper.fixfunc(new int[]{482, 1});
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!isLoaded) {
                return false;
            }
            DrawPicActivity.handlePictureTouch(DrawPicActivity.this, v, event);
            return true;
        }
    };
    public int drawState = 0;
    /**
     * Main-thread queue for delayed text editing and the save steps; onDestroy empties it.
     */
    Handler delayHandler = new Handler(Looper.getMainLooper()) {};
    boolean isSaving = false;
    boolean isLoaded = false;
    boolean isVisible = true;
    /**
     * The index in drawViews of the selected item, or -2 when there is none; selectedText treats
     * any value below 0 as no selection.
     */
    public int activeIndex = -2;

    // Binds the native method bodies of this class through fixHelper.
    static {
        fixHelper.fixfunc(new int[]{1247, 1248, 1249, 1250, 1251, 1252, 1253, 1254, 1255, 1256, 1257, 1258, 1259, 1260,
                1261, 1262, 1263, 1264, 1265, 1266, 1267, 1268, 1269, 1270, 1271, 1272, 1273, 1274, 1275, 1276, 1277,
                1278, 1279, 1280, 1281, 1282, 1283, 1284, 1285, 1286});
    }

    /**
     * The package's listeners and runnables call these static forms with the activity as first
     * argument.
     */
    static Bitmap composePicture(DrawPicActivity activity, Point startPoint, Point endPoint) {
        return activity.composePicture(startPoint, endPoint);
    }

    static DrawnPath handlePictureTouch(DrawPicActivity activity, View view, MotionEvent event) {
        return activity.handlePictureTouch(view, event);
    }

    static void onSaveFailed(DrawPicActivity activity) {
        activity.onSaveFailed();
    }

    static void selectTool(DrawPicActivity activity, int mode) {
        activity.selectTool(mode);
    }

    static void setPenColor(DrawPicActivity activity, int position, int color) {
        activity.setPenColor(position, color);
    }

    static void onShapeTouched(DrawPicActivity activity, DrawBaseView view) {
        activity.onShapeTouched(view);
    }

    static void showToast(DrawPicActivity activity, String message) {
        activity.showToast(message);
    }

    static void onSaved(DrawPicActivity activity) {
        activity.onSaved();
    }

    static void postTextEditing(DrawPicActivity activity, int direction, int delay) {
        activity.postTextEditing(direction, delay);
    }

    static void onPictureLoaded(DrawPicActivity activity) {
        activity.onPictureLoaded();
    }

    static DrawTextView selectedText(DrawPicActivity activity) {
        return activity.selectedText();
    }

    static View newItemView(DrawPicActivity activity) {
        return activity.newItemView();
    }

    static void finishGesture(DrawPicActivity activity) {
        activity.finishGesture();
    }

    /**
     * Each helper below does one step of the editor's work and is named for it; the bridges above
     * only forward to them.
     */
    private Bitmap composePicture(Point startPoint, Point endPoint) {
        // The picture with the items drawn into it at its own scale, cut to the rectangle given.
        updateScaleFactors();
        // A mutable ARGB_8888 copy, so drawing the items into it leaves screenBitmap unchanged.
        Bitmap picture = screenBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(picture);
        // Items are laid out in frame pixels, so the canvas is scaled up to bitmap pixels; with a
        // factor of 2, an item at frame x 100 lands at bitmap x 200.
        canvas.scale(scaleFactorX, scaleFactorY);
        // Walks leftContainer rather than drawViews, so items stack in their on-screen order and
        // shapes brought to front are drawn last; children not in drawViews are skipped.
        for (int k = 0; k < leftContainer.getChildCount(); k++) {
            View view = leftContainer.getChildAt(k);
            if (drawViews.contains(view)) {
                canvas.save();
                // The translate places each view at its position in the frame, and save/restore
                // undo it before the next view is drawn.
                canvas.translate(view.getX(), view.getY());
                view.draw(canvas);
                canvas.restore();
            }
        }
        // Cuts out the rectangle from startPoint to endPoint in bitmap pixels; save passes the
        // whole picture, (0,0) to its width and height.
        return Bitmap.createBitmap(picture, startPoint.x, startPoint.y, endPoint.x - startPoint.x, endPoint.y - startPoint.y);
    }

    private DrawnPath handlePictureTouch(View view, MotionEvent event) {
        // One event of a gesture on the picture; nothing reads a result, so none comes back.
        float x = event.getX(), y = event.getY();
        int action = event.getActionMasked();
        // A cancelled gesture ends like a lifted finger, so the view newItemView() added becomes an item.
        boolean end = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if (action == MotionEvent.ACTION_DOWN) {
            // isTextMode is read before clearSelection resets it.
            boolean editing = isTextMode;
            clearSelection();
            startX = x;
            startY = y;
            // A tap that ends the editing of a text draws nothing.
            selectedView = editing ? null : newItemView();
        }
        // Updated on every event, finger-down included, so a tap with no move leaves the start and
        // end points equal.
        moveX = x;
        moveY = y;
        // With a null selectedView none of these branches runs, so the event draws nothing.
        if (selectedView instanceof DrawBaseView) {
            ((DrawBaseView) selectedView).drawTo(event);
        } else if (selectedView instanceof BeforeDrawPenView) {
            ((BeforeDrawPenView) selectedView).addPoint(x, y, end);
        } else if (selectedView instanceof DrawDotView) {
            ((DrawDotView) selectedView).setEnd(event);
        }
        // A finger-up after a gesture that drew nothing does not make an item.
        if (end && selectedView != null) {
            finishGesture();
        }
        return null;
    }

    private void selectTool(int mode) {
        // Switching tool drops any selection first.
        clearSelection();
        currentMode = mode;
        for (View tool : tools) {
            // Highlights only the chosen tool's button in translucent white. Modes 5 to 7 share
            // the more button, so it lights up for any of them.
            tool.setBackgroundColor(tool == tools[mode] ? 0x55FFFFFF : 0);
        }
    }

    private void setPenColor(int position, int color) {
        selectedIndex = position;
        penColor = color;
        // setAlpha after setColor replaces the colour's own alpha with alphaValue; with alphaValue
        // 255, every pen colour is opaque.
        strokePaint.setColor(color);
        strokePaint.setAlpha(alphaValue);
        sizeColorView.selectColor(color);
        // A selected text gets its own copy of the pen, so later pen changes reach it only when it
        // is restyled again.
        DrawTextView text = selectedText();
        if (text != null) {
            text.setPaint(new Paint(strokePaint));
        }
    }

    private void onItemTouched(View view) {
        // An item was touched: the eraser takes it away, any other tool selects it.
        if (currentMode == 8) {
            removeItem(view);
            return;
        }
        clearSelection();
        view.setSelected(true);
        // indexOf gives -1 for a view not in drawViews, which selectedText treats as no selection.
        activeIndex = drawViews.indexOf(view);
    }

    private void addItem(DrawItem item) {
        drawItems.add(item);
        undoList.add(item);
        // A null view marks a mosaic area: it is painted into screenBitmap at once and the picture
        // view is redrawn.
        if (item.view == null) {
            MosaicUtil.addMosaic(screenBitmap, item.start, item.end);
            measureView.invalidate();
        } else {
            // A new item's view is already in the frame from newItemView. Only a redone item,
            // whose view undo removed, needs adding back, since adding a view that already has a
            // parent throws.
            if (item.view.getParent() == null) {
                leftContainer.addView(item.view);
            }
            drawViews.add(item.view);
        }
        isEdited = true;
    }

    private void onShapeTouched(DrawBaseView view) {
        // A shape covers the whole frame: the one touched goes on top, to take the next touches first.
        if (currentMode != 8) {
            view.bringToFront();
        }
        onItemTouched(view);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * E.g. step 0 gives 4 and step 2 gives 10, the width DrawStrokePaint starts with.
     */
    private int strokeWidthOf(int index) {
        // The stroke width of a size step.
        return 4 + 3 * index;
    }

    private void setStrokeSize(int position, int strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
        // This setProgress is not from the user, so DrawStrokeSeekBarListener ignores the change
        // and no loop results.
        strokeSeekBar.setProgress(position);
        DrawTextView text = selectedText();
        if (text != null) {
            text.setPaint(new Paint(strokePaint));
        }
    }

    private void removeItem(View view) {
        // Takes an item's view off the picture.
        for (DrawItem item : drawItems) {
            if (item.view == view) {
                // The loop breaks right after the removal, so the for-each iterator is never
                // advanced over the changed list.
                drawItems.remove(item);
                undoList.remove(item);
                break;
            }
        }
        leftContainer.removeView(view);
        drawViews.remove(view);
        // Indexes in drawViews shift after a removal, so the selection is dropped rather than left
        // pointing at another item.
        activeIndex = -2;
        isEdited = true;
        updateUndoRedo();
    }

    private void setSizeStep(int index) {
        setStrokeSize(index, strokeWidthOf(index));
    }

    /**
     * The direction is fixed when posting, but the text acted on is the one selected when the
     * runnable runs, not when it was posted.
     */
    private void postTextEditing(int direction, int delay) {
        // direction 1 starts editing the selected text, 0 ends it.
        delayHandler.postDelayed(new DrawTextEditingRunnable(this, direction), delay);
    }

    private void onToolClick(View view) {
        // Takes the first matching index. The more button sits at indexes 5 to 7, but onClick
        // handles its click before this is reached.
        for (int k = 0; k < tools.length; k++) {
            if (tools[k] == view) {
                selectTool(k);
                return;
            }
        }
    }

    private void onPictureLoaded() {
        // The picture is loaded: the mosaic areas kept go back into it.
        for (DrawItem item : drawItems) {
            if (item.view == null) {
                MosaicUtil.addMosaic(screenBitmap, item.start, item.end);
            }
        }
        // isLoaded is set last, so touches and save stay blocked until the picture and its mosaic
        // areas are in place.
        measureView.setImageBitmap(screenBitmap);
        isLoaded = true;
    }

    private void findViews() {
        closeImage = (ImageView) findViewById(R.id.draw_close);
        undoImage = (ImageView) findViewById(R.id.draw_undo);
        redoImage = (ImageView) findViewById(R.id.draw_redo);
        saveImage = (ImageView) findViewById(R.id.draw_save);
        leftContainer = (RelativeLayout) findViewById(R.id.draw_frame);
        measureView = (MeasureImageView) findViewById(R.id.draw_picture);
        penLayout = (RelativeLayout) findViewById(R.id.draw_pen);
        rectLayout = (RelativeLayout) findViewById(R.id.draw_rect);
        arrowLayout = (RelativeLayout) findViewById(R.id.draw_arrow);
        textLayout = (RelativeLayout) findViewById(R.id.draw_text);
        mosaicLayout = (RelativeLayout) findViewById(R.id.draw_mosaic);
        eraserLayout = (RelativeLayout) findViewById(R.id.draw_eraser);
        moreImage = (ImageView) findViewById(R.id.draw_more);
        colorImage = (ImageView) findViewById(R.id.draw_color);
        // The colour panel is inflated without a parent, so its swatches, stroke bar and close
        // icon are looked up in it rather than in the activity layout.
        colorLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.draw_color_panel, null);
        sizeColorView = (ChooseSizeColorView) colorLayout.findViewById(R.id.draw_colors);
        strokeSeekBar = (SeekBar) colorLayout.findViewById(R.id.draw_stroke);
        colorPopup = new IconPopup();
        colorPopup.closeIcon = (ImageView) colorLayout.findViewById(R.id.draw_color_close);
        // Indexed by mode; the more button fills indexes 5, 6 and 7 so that selectTool can
        // highlight it for the tools chosen through it.
        tools = new View[]{penLayout, rectLayout, arrowLayout, textLayout, mosaicLayout, moreImage, moreImage, moreImage, eraserLayout};
    }

    private void setListeners() {
        for (View view : new View[]{closeImage, undoImage, redoImage, saveImage, moreImage, colorImage,
                penLayout, rectLayout, arrowLayout, textLayout, mosaicLayout, eraserLayout}) {
            view.setOnClickListener(this);
        }
        // Gestures on the frame reach handlePictureTouch through touchListener.
        leftContainer.setOnTouchListener(touchListener);
        strokeSeekBar.setOnSeekBarChangeListener(new DrawStrokeSeekBarListener(this));
        sizeColorView.setOnColorClickListener(new DrawColorClickListener(this));
    }

    private void restorePen() {
        // The pen last used: {color, alpha, size step, tool}.
        int[] pen = AppSettings.getDrawPen(this);
        // alphaValue must be set before setPenColor, which applies it.
        alphaValue = pen[1];
        // The position is -1 because the colour comes from settings, not from a swatch.
        setPenColor(-1, pen[0]);
        setSizeStep(pen[2]);
        // The saved tool must be 0 to 8 to be a valid index into tools.
        selectTool(pen[3]);
    }

    private void updateScaleFactors() {
        // Recomputed before each use, because the frame's size is only known after layout.
        scaleFactorX = screenBitmap.getWidth() / (float) measureView.getWidth();
        scaleFactorY = screenBitmap.getHeight() / (float) measureView.getHeight();
    }

    private void leave() {
        // Leaving with changes not saved saves them or asks first.
        if (!isEdited) {
            finish();
            return;
        }
        // "Save after editing" saves the changes without asking.
        if (AppSettings.isEditSave(this)) {
            save();
            return;
        }
        // Otherwise the user chooses: saving goes through save, which closes the editor when done,
        // while discarding finishes at once.
        new ActionDialog(this, getString(R.string.draw_leave_title), getString(R.string.draw_leave_message),
                getString(R.string.draw_save), getString(R.string.draw_discard), new ActionDialog.ActionListener() {
            @Override
            public void onPositive() {
                save();
            }

            @Override
            public void onNegative() {
                finish();
            }
        }).show();
    }

    private void updateUndoRedo() {
        undoImage.setEnabled(!undoList.isEmpty());
        // Disabled buttons are also dimmed to 40 percent opacity.
        undoImage.setAlpha(undoList.isEmpty() ? 0.4f : 1f);
        redoImage.setEnabled(!redoList.isEmpty());
        redoImage.setAlpha(redoList.isEmpty() ? 0.4f : 1f);
    }

    private View newItemView() {
        // The view of a new item of the tool, started at the touch.
        Paint paint = new Paint(strokePaint);
        View view = null;
        // The eraser (8) matches no case, so it makes no view and its gestures draw nothing; items
        // are erased through their own touch reports instead.
        switch (currentMode) {
            case 0:
                view = new DrawPenView(this, startX, startY, paint, uiHandler);
                break;
            case 1:
            case 5:
                // Rectangle and circle share DrawFrameView, told apart by the flag argument: 1 for
                // mode 5, 0 for mode 1.
                view = new DrawFrameView(this, startX, startY, paint, currentMode == 5 ? 1 : 0, uiHandler);
                break;
            case 2:
                DrawFillView arrow = new DrawFillView(this, paint, uiHandler);
                // The arrow starts with both ends at the touch point, so it has no length until
                // the finger moves.
                arrow.startX = arrow.endX = startX;
                arrow.startY = arrow.endY = startY;
                view = arrow;
                break;
            case 3:
                DrawTextView text = new DrawTextView(this, paint, "");
                text.setOnMeasureListener(new DrawTextActionListener(this));
                text.moveTo((int) startX, (int) startY);
                view = text;
                break;
            case 4:
                // The mosaic view only marks the area while dragging; finishGesture removes it and
                // paints the mosaic into the bitmap.
                view = drawDotView = new DrawDotView(this, startX, startY);
                break;
            case 6:
                view = new DrawLineView(this, startX, startY, paint, uiHandler);
                break;
            case 7:
                // The highlighter draws at three times the pen width, e.g. 30 at size step 2.
                paint.setStrokeWidth(paint.getStrokeWidth() * 3);
                view = drawPenView = new BeforeDrawPenView(this, startX, startY, paint, uiHandler);
                break;
        }
        if (view != null) {
            boolean text = currentMode == 3;
            // Text views wrap their content, while the others span the whole picture frame, which
            // is why a touched shape is brought to front.
            leftContainer.addView(view, text ? ViewGroup.LayoutParams.WRAP_CONTENT : measureView.getWidth(),
                    text ? ViewGroup.LayoutParams.WRAP_CONTENT : measureView.getHeight());
        }
        return view;
    }

    /**
     * A new item makes the undone ones unreachable, so redo is emptied first.
     */
    private void finishGesture() {
        // The gesture is over: what it drew becomes an item.
        redoList.clear();
        if (selectedView instanceof DrawDotView) {
            leftContainer.removeView(selectedView);
            updateScaleFactors();
            // Frame corners become clamped bitmap corners. E.g. with factor 2, a drag from
            // (100,200) to (50,300) gives from (100,400) and to (200,600).
            Point from = new Point((int) (Math.max(0, Math.min(startX, moveX)) * scaleFactorX),
                    (int) (Math.max(0, Math.min(startY, moveY)) * scaleFactorY));
            Point to = new Point(Math.min(screenBitmap.getWidth(), (int) (Math.max(startX, moveX) * scaleFactorX)),
                    Math.min(screenBitmap.getHeight(), (int) (Math.max(startY, moveY) * scaleFactorY)));
            // An area with no width or height, such as a tap, adds nothing.
            if (to.x > from.x && to.y > from.y) {
                addItem(new DrawItem(currentMode, null, from, to));
            }
        } else {
            // For items with a view, the corners are kept in frame pixels, truncated to ints.
            addItem(new DrawItem(currentMode, selectedView, new Point((int) startX, (int) startY), new Point((int) moveX, (int) moveY)));
            if (selectedView instanceof DrawTextView) {
                // A new text is selected at once, and its editing starts with no delay.
                onItemTouched(selectedView);
                postTextEditing(1, 0);
            }
        }
        // Cleared so that the next gesture starts without a view until finger-down picks one.
        selectedView = null;
        updateUndoRedo();
    }

    private DrawTextView selectedText() {
        // The text selected, if the selected item is one.
        View view = activeIndex >= 0 ? drawViews.get(activeIndex) : null;
        return view instanceof DrawTextView ? (DrawTextView) view : null;
    }

    private void onSaveFailed() {
        isSaving = false;
        showToast(getString(R.string.draw_save_failed));
    }

    private void onSaved() {
        isSaving = false;
        isEdited = false;
        showToast(getString(R.string.draw_saved));
        // The caller gets the new file's path, which DrawSaveResultRunnable stored in imagePath.
        setResult(RESULT_OK, new Intent().putExtra("path", imagePath));
        finish();
    }

    /**
     * run() is called directly, so the loading runs on the calling thread rather than being
     * posted.
     */
    private void loadPicture() {
        // Loads the picture: at the start, and again for an undone mosaic area.
        new DrawLoadRunnable(this).run();
    }

    public void clearSelection() {
        // No item selected any more.
        for (View view : drawViews) {
            view.setSelected(false);
        }
        activeIndex = -2;
        isTextMode = false;
    }

    public void applyStrokeProgress() {
        // The seek bar's position is the size step, so the width becomes 4 + 3 × progress.
        setSizeStep(strokeSeekBar.getProgress());
    }

    public void undo() {
        // Undo: the last item comes off and can be redone.
        if (undoList.isEmpty()) {
            return;
        }
        // Takes the newest item. Items with a view go through removeItem; mosaic areas are part of
        // the bitmap, so the picture is reloaded for the mosaics still in drawItems.
        DrawItem item = (DrawItem) undoList.get(undoList.size() - 1);
        if (item.view != null) {
            removeItem(item.view);
        } else {
            drawItems.remove(item);
            undoList.remove(item);
            loadPicture();
        }
        redoList.add(item);
        updateUndoRedo();
    }

    public void redo() {
        // Redo: the last item undone comes back.
        if (redoList.isEmpty()) {
            return;
        }
        // addItem puts the item back on drawItems and undoList and re-adds its view or repaints
        // its mosaic.
        addItem((DrawItem) redoList.remove(redoList.size() - 1));
        updateUndoRedo();
    }

    public void save() {
        // Save: the picture with its items goes to a new file, then the editor closes.
        if (isSaving || !isLoaded) {
            return;
        }
        // Set before the work is posted, so a second tap returns at the check above; onSaved and
        // onSaveFailed clear it.
        isSaving = true;
        // The selection is cleared before composing, so items are drawn unselected.
        clearSelection();
        // Posted, so the composing runs on a later pass of the main loop.
        delayHandler.post(new DrawSaveRunnable(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.draw_close) {
            leave();
        } else if (id == R.id.draw_undo) {
            undo();
        } else if (id == R.id.draw_redo) {
            redo();
        } else if (id == R.id.draw_save) {
            save();
        } else if (id == R.id.draw_more) {
            // The tools popup reports the chosen mode through uiHandler as a message with no
            // object.
            new ToolsPopup(this, view, uiHandler).show();
        } else if (id == R.id.draw_color) {
            colorPopup.toggle();
        } else {
            onToolClick(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draw_activity);
        // The pen must exist before restorePen, and the views before setListeners and restorePen,
        // which both use them.
        strokePaint = new DrawStrokePaint(this);
        // drawItems must exist before loading, because onPictureLoaded walks it.
        drawItems = new ArrayList<>();
        findViews();
        setListeners();
        restorePen();
        updateUndoRedo();
        // The path of the picture to edit.
        imagePath = getIntent().getStringExtra("path");
        loadPicture();
    }

    @Override
    protected void onDestroy() {
        // Drops the posted text-editing and save steps, so none runs on a destroyed activity; a
        // save result still pending is then never reported.
        delayHandler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
        // Ends any text editing as the editor leaves the screen.
        postTextEditing(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stores the pen in the order restorePen reads it back: colour, alpha, size step, tool.
        AppSettings.saveDrawPen(this, penColor, alphaValue, strokeSeekBar.getProgress(), currentMode);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same unsaved-changes check as the close button.
        leave();
    }
}
