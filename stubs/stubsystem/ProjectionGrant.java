/*
 * Stand-in for the system's screen-capture permission screen: the result it hands back when the
 * user allows the capture, holding a projection whose calls ("start", "stop", ...) are recorded
 * in calls. Pass it to the activity that asked: shadowOf(activity).receiveResult(asked,
 * Activity.RESULT_OK, ProjectionGrant.allow()).
 */
package stubsystem;

import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProjectionGrant {
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    public static Intent allow() {
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (p, m, args) -> {
                    calls.add(m.getName());
                    Class<?> r = m.getReturnType();
                    if (r == boolean.class) {
                        return true;
                    }
                    return r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : null;
                });
        Binder binder = new Binder();
        binder.attachInterface(projection, IMediaProjection.class.getName());
        Bundle extras = new Bundle();
        extras.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, binder);
        return new Intent().putExtras(extras);
    }
}
