package it.sephiroth.android.library.imagezoom.a;

import com.ali.fixHelper;

/**
 * Implements both methods of b_2, each mapping four doubles to one.
 */
public class DoubleEasing implements b_2 {

    static {
        fixHelper.fixfunc(new int[]{2826, 2827});
    }

    @Override
    public double b(double arg0, double arg1, double arg2, double arg3) {
        double t = arg0 / arg3 - 1;
        return arg2 * (t * t * t + 1) + arg1;
    }

    @Override
    public double a(double arg0, double arg1, double arg2, double arg3) {
        double t = arg0 / (arg3 / 2);
        if (t < 1) {
            return arg2 / 2 * t * t * t + arg1;
        }
        t -= 2;
        return arg2 / 2 * (t * t * t + 2) + arg1;
    }

}
