/*
 * Stand-in for the device's compositor, which the Robolectric host lacks: when a virtual display
 * is made on a surface (a screen capture's image reader), it draws the app's windows, by window
 * type, onto a black screen into that surface as one posted frame, as a device's compositor
 * would. robolectric.properties installs it for the tests and the start.
 */
package stubsystem;

import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.display.DisplayManagerGlobal;
import android.hardware.display.IVirtualDisplayCallback;
import android.hardware.display.VirtualDisplay;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Implements(VirtualDisplay.class)
public class Compositor {
    @RealObject
    VirtualDisplay virtualDisplay;

    @Implementation
    protected void __constructor__(DisplayManagerGlobal global, Display display, IVirtualDisplayCallback token,
            Surface surface) {
        Shadow.invokeConstructor(VirtualDisplay.class, virtualDisplay, ClassParameter.from(DisplayManagerGlobal.class, global),
                ClassParameter.from(Display.class, display), ClassParameter.from(IVirtualDisplayCallback.class, token),
                ClassParameter.from(Surface.class, surface));
        if (surface != null) {
            compose(surface);
        }
    }

    /** Posts one frame of the app's windows to surface. */
    static void compose(Surface surface) {
        List<View> roots = new ArrayList<>();
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            roots.add(WindowManagerGlobal.getInstance().getRootView(name));
        }
        Collections.sort(roots, (a, b) -> ((WindowManager.LayoutParams) a.getLayoutParams()).type
                - ((WindowManager.LayoutParams) b.getLayoutParams()).type);
        Canvas canvas = surface.lockHardwareCanvas();
        canvas.drawColor(Color.BLACK);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        surface.unlockCanvasAndPost(canvas);
    }
}
