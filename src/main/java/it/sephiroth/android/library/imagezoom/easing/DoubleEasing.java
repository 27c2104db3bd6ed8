/*
 * Cubic easing curves: each method maps elapsed time, start value, total change and duration to a
 * value that begins at start and reaches start plus change when time equals duration.
 */
package it.sephiroth.android.library.imagezoom.easing;

import com.ali.fixHelper;

/**
 * Implements both methods of Easing, each mapping four doubles to one.
 */
public class DoubleEasing implements Easing {

    static {
        fixHelper.fixfunc(new int[]{2826, 2827});
    }

    @Override
    public double easeOut(double time, double start, double change, double duration) {
        // Shifting t to run from -1 to 0 makes motion fast first and flat at the end; time 5,
        // duration 10 gives t = -0.5 and start + 0.875 × change.
        double t = time / duration - 1;
        return change * (t * t * t + 1) + start;
    }

    @Override
    public double easeInOut(double time, double start, double change, double duration) {
        // t spans 0 to 2. The second half mirrors the first, and they meet at start + change/2
        // when t is 1.
        double t = time / (duration / 2);
        if (t < 1) {
            return change / 2 * t * t * t + start;
        }
        t -= 2;
        return change / 2 * (t * t * t + 2) + start;
    }

}
