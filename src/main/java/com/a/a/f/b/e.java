package com.a.a.f.b;

import com.a.a.i;
import com.a.a.o;
import com.ali.fixHelper;

import java.util.Hashtable;
import java.util.Vector;

public class e {

    private final com.a.a.b.b_2 a;
    private final Vector b;
    private boolean c;
    private final int[] d;
    private final o e;

    static {
        fixHelper.fixfunc(new int[]{99, 100, 101, 102, 103, 104, 105, 106});
    }

    public e(com.a.a.b.b_2 image, o resultPointCallback) {
        this.a = image;
        this.b = new Vector();
        // Five counts, one for each run of the pattern.
        this.d = new int[5];
        this.e = resultPointCallback;
    }

    native f a(Hashtable hashtable) throws i;

    /**
     * Center of the middle run in a five-run pattern: end, minus the last two runs, minus half the
     * middle run. E.g. end 30 with counts {_, _, 6, 2, 2} gives 30 - 2 - 2 - 3 = 23.
     */
    private static float a(int[] stateCount, int end) {
        return (float) (end - stateCount[4] - stateCount[3]) - stateCount[2] / 2.0f;
    }

    /**
     * Accepts run counts in roughly a 1:1:3:1:1 ratio, using integers scaled by 256 instead of
     * floats.
     */
    protected static boolean a(int[] stateCount) {
        int totalFinderSize = 0;
        for (int i = 0; i < 5; i++) {
            int count = stateCount[i];
            // Any empty run rules out a match.
            if (count == 0) {
                return false;
            }
            totalFinderSize += count;
        }
        // Fewer than 7 pixels cannot span 7 modules.
        if (totalFinderSize < 7) {
            return false;
        }
        // Module size scaled by 256. E.g. a total of 14 gives 512 and a variance of 256, so each
        // outer run must be exactly 2 and the middle run 4 to 8.
        int moduleSize = (totalFinderSize << 8) / 7;
        int maxVariance = moduleSize / 2;
        return Math.abs(moduleSize - (stateCount[0] << 8)) < maxVariance &&
                Math.abs(moduleSize - (stateCount[1] << 8)) < maxVariance &&
                Math.abs(3 * moduleSize - (stateCount[2] << 8)) < 3 * maxVariance &&
                Math.abs(moduleSize - (stateCount[3] << 8)) < maxVariance &&
                Math.abs(moduleSize - (stateCount[4] << 8)) < maxVariance;
    }

    private native int[] a();

    private native float a(int startI, int centerJ, int maxCount, int originalStateCountTotal);

    private native float b(int startI, int centerJ, int maxCount, int originalStateCountTotal);

    protected native boolean a(int[] stateCount, int i, int j);

    private native boolean c();

    private native int b();

    private native d[] d() throws i;

    private static class a_2 implements com.a.a.b.f {
        private final float a;

        static {
            fixHelper.fixfunc(new int[]{56, 1});
        }

        public a_2(float averageModuleSize) {
            this.a = averageModuleSize;
        }

        @Override
        native public int a(Object center1, Object center2);
    }

    private static class b_2 implements com.a.a.b.f {
        private final float a;

        static {
            fixHelper.fixfunc(new int[]{178, 1});
        }

        public b_2(float averageModuleSize) {
            this.a = averageModuleSize;
        }

        @Override
        native public int a(Object center1, Object center2);
    }

}
