/*
 * Stand-in for the zoom library's easing interface (Easing, in its easing package, which the
 * served 2.3.0 no longer carries): each method maps time, start, change and duration to a value.
 */
package it.sephiroth.android.library.imagezoom.easing;

public interface Easing {
    double easeInOut(double time, double start, double change, double duration);

    double easeOut(double time, double start, double change, double duration);
}
