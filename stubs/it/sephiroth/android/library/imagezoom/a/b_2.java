/*
 * Stand-in for the zoom library's easing interface: each method maps time, start, change and
 * duration to a value.
 */
package it.sephiroth.android.library.imagezoom.a;

public interface b_2 {
    double a(double time, double start, double change, double duration);

    double b(double time, double start, double change, double duration);
}
