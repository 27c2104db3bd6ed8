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
    public native double b(double arg0, double arg1, double arg2, double arg3);

    @Override
    public native double a(double arg0, double arg1, double arg2, double arg3);

}
