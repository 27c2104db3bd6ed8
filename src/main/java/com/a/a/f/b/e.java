package com.a.a.f.b;

import com.ali.fixHelper;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

public class e {

    private final BitMatrix a;
    private final Vector b;
    private boolean c;
    private final int[] d;
    private final ResultPointCallback e;

    static {
        fixHelper.fixfunc(new int[]{99, 100, 101, 102, 103, 104, 105, 106});
    }

    public e(BitMatrix image, ResultPointCallback resultPointCallback) {
        this.a = image;
        this.b = new Vector();
        // Five counts, one for each run of the pattern.
        this.d = new int[5];
        this.e = resultPointCallback;
    }

    f a(Hashtable hashtable) throws NotFoundException {
        boolean tryHarder = hashtable != null && hashtable.containsKey(DecodeHintType.TRY_HARDER);
        int maxI = a.getHeight();
        int maxJ = a.getWidth();
        // A centre is at least 3 modules; a code up to 57 modules may fill a quarter of the height.
        int iSkip = (3 * maxI) / (4 * 57);
        if (iSkip < 3 || tryHarder) {
            iSkip = 3;
        }
        boolean done = false;
        int[] stateCount = new int[5];
        for (int i = iSkip - 1; i < maxI && !done; i += iSkip) {
            Arrays.fill(stateCount, 0);
            int currentState = 0;
            for (int j = 0; j < maxJ; j++) {
                if (a.get(j, i)) {
                    if ((currentState & 1) == 1) {
                        currentState++;
                    }
                    stateCount[currentState]++;
                } else if ((currentState & 1) == 1) {
                    stateCount[currentState]++;
                } else if (currentState != 4) {
                    stateCount[++currentState]++;
                } else if (a(stateCount) && a(stateCount, i, j)) {
                    iSkip = 2;
                    if (c) {
                        done = c();
                    } else {
                        int rowSkip = b();
                        if (rowSkip > stateCount[2]) {
                            // Jump towards the third centre, backing off by its size and the coming skip.
                            i += rowSkip - stateCount[2] - iSkip;
                            j = maxJ - 1;
                        }
                    }
                    Arrays.fill(stateCount, 0);
                    currentState = 0;
                } else {
                    // Not a pattern: keep the last three runs and go on.
                    stateCount[0] = stateCount[2];
                    stateCount[1] = stateCount[3];
                    stateCount[2] = stateCount[4];
                    stateCount[3] = 1;
                    stateCount[4] = 0;
                    currentState = 3;
                }
            }
            if (a(stateCount) && a(stateCount, i, maxJ)) {
                iSkip = stateCount[0];
                if (c) {
                    done = c();
                }
            }
        }
        d[] patternInfo = d();
        ResultPoint.orderBestPatterns(patternInfo);
        return new f(patternInfo);
    }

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

    private int[] a() {
        Arrays.fill(d, 0);
        return d;
    }

    private float a(int startI, int centerJ, int maxCount, int originalStateCountTotal) {
        int maxI = a.getHeight();
        int[] stateCount = a();
        int i = startI;
        while (i >= 0 && a.get(centerJ, i)) {
            stateCount[2]++;
            i--;
        }
        while (i >= 0 && !a.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i--;
        }
        if (i < 0 || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (i >= 0 && a.get(centerJ, i) && stateCount[0] <= maxCount) {
            stateCount[0]++;
            i--;
        }
        if (stateCount[0] > maxCount) {
            return Float.NaN;
        }
        i = startI + 1;
        while (i < maxI && a.get(centerJ, i)) {
            stateCount[2]++;
            i++;
        }
        while (i < maxI && !a.get(centerJ, i) && stateCount[3] < maxCount) {
            stateCount[3]++;
            i++;
        }
        if (i == maxI || stateCount[3] >= maxCount) {
            return Float.NaN;
        }
        while (i < maxI && a.get(centerJ, i) && stateCount[4] < maxCount) {
            stateCount[4]++;
            i++;
        }
        if (stateCount[4] >= maxCount) {
            return Float.NaN;
        }
        // More than 40% off the horizontal total: a false positive.
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
        if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal) {
            return Float.NaN;
        }
        return a(stateCount) ? a(stateCount, i) : Float.NaN;
    }

    private float b(int startI, int centerJ, int maxCount, int originalStateCountTotal) {
        int maxJ = a.getWidth();
        int[] stateCount = a();
        int j = startI;
        while (j >= 0 && a.get(j, centerJ)) {
            stateCount[2]++;
            j--;
        }
        while (j >= 0 && !a.get(j, centerJ) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            j--;
        }
        if (j < 0 || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (j >= 0 && a.get(j, centerJ) && stateCount[0] <= maxCount) {
            stateCount[0]++;
            j--;
        }
        if (stateCount[0] > maxCount) {
            return Float.NaN;
        }
        j = startI + 1;
        while (j < maxJ && a.get(j, centerJ)) {
            stateCount[2]++;
            j++;
        }
        while (j < maxJ && !a.get(j, centerJ) && stateCount[3] < maxCount) {
            stateCount[3]++;
            j++;
        }
        if (j == maxJ || stateCount[3] >= maxCount) {
            return Float.NaN;
        }
        while (j < maxJ && a.get(j, centerJ) && stateCount[4] < maxCount) {
            stateCount[4]++;
            j++;
        }
        if (stateCount[4] >= maxCount) {
            return Float.NaN;
        }
        // More than 20% off the first total: a false positive.
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
        if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= originalStateCountTotal) {
            return Float.NaN;
        }
        return a(stateCount) ? a(stateCount, j) : Float.NaN;
    }

    protected boolean a(int[] stateCount, int i, int j) {
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
        float centerJ = a(stateCount, j);
        float centerI = a(i, (int) centerJ, stateCount[2], stateCountTotal);
        if (Float.isNaN(centerI)) {
            return false;
        }
        // Cross-check the row again through the vertical centre.
        centerJ = b((int) centerJ, (int) centerI, stateCount[2], stateCountTotal);
        if (Float.isNaN(centerJ)) {
            return false;
        }
        float estimatedModuleSize = stateCountTotal / 7.0f;
        for (int index = 0; index < b.size(); index++) {
            d center = (d) b.elementAt(index);
            if (center.a(centerI, centerJ, estimatedModuleSize)) {
                center.e();
                return true;
            }
        }
        d point = new d(centerJ, centerI, estimatedModuleSize);
        b.addElement(point);
        if (e != null) {
            e.foundPossibleResultPoint(point);
        }
        return true;
    }

    private boolean c() {
        int confirmedCount = 0;
        float totalModuleSize = 0.0f;
        for (int index = 0; index < b.size(); index++) {
            d pattern = (d) b.elementAt(index);
            if (pattern.d() >= 2) {
                confirmedCount++;
                totalModuleSize += pattern.c();
            }
        }
        if (confirmedCount < 3) {
            return false;
        }
        // Done unless the confirmed module sizes stray more than 5% in all from their average.
        float average = totalModuleSize / confirmedCount;
        float totalDeviation = 0.0f;
        for (int index = 0; index < b.size(); index++) {
            d pattern = (d) b.elementAt(index);
            if (pattern.d() >= 2) {
                totalDeviation += Math.abs(pattern.c() - average);
            }
        }
        return totalDeviation <= 0.05f * totalModuleSize;
    }

    private int b() {
        d firstConfirmedCenter = null;
        for (int index = 0; index < b.size(); index++) {
            d center = (d) b.elementAt(index);
            if (center.d() >= 2) {
                if (firstConfirmedCenter == null) {
                    firstConfirmedCenter = center;
                } else {
                    // Two confirmed centres: the third is at most this many rows further down.
                    c = true;
                    return (int) (Math.abs(firstConfirmedCenter.getX() - center.getX())
                            - Math.abs(firstConfirmedCenter.getY() - center.getY())) / 2;
                }
            }
        }
        return 0;
    }

    private d[] d() throws NotFoundException {
        int startSize = b.size();
        if (startSize < 3) {
            throw NotFoundException.getNotFoundInstance();
        }
        if (startSize > 3) {
            // Drop the centres whose module size strays furthest from the average.
            float totalModuleSize = 0.0f;
            float square = 0.0f;
            for (int index = 0; index < startSize; index++) {
                float size = ((d) b.elementAt(index)).c();
                totalModuleSize += size;
                square += size * size;
            }
            float average = totalModuleSize / startSize;
            float stdDev = (float) Math.sqrt(square / startSize - average * average);
            Collections.sort(b, new a_2(average));
            float limit = Math.max(0.2f * average, stdDev);
            for (int index = 0; index < b.size() && b.size() > 3; index++) {
                if (Math.abs(((d) b.elementAt(index)).c() - average) > limit) {
                    b.removeElementAt(index);
                    index--;
                }
            }
        }
        if (b.size() > 3) {
            // Keep the three seen most often, closest to the average size.
            float totalModuleSize = 0.0f;
            for (int index = 0; index < b.size(); index++) {
                totalModuleSize += ((d) b.elementAt(index)).c();
            }
            Collections.sort(b, new b_2(totalModuleSize / b.size()));
            b.setSize(3);
        }
        return new d[]{(d) b.elementAt(0), (d) b.elementAt(1), (d) b.elementAt(2)};
    }

    private static class a_2 implements Comparator {
        private final float a;

        static {
            fixHelper.fixfunc(new int[]{56, 1});
        }

        public a_2(float averageModuleSize) {
            this.a = averageModuleSize;
        }

        @Override
        public int compare(Object center1, Object center2) {
            // Furthest from the average module size first.
            float dA = Math.abs(((d) center2).c() - a);
            float dB = Math.abs(((d) center1).c() - a);
            return Float.compare(dA, dB);
        }
    }

    private static class b_2 implements Comparator {
        private final float a;

        static {
            fixHelper.fixfunc(new int[]{178, 1});
        }

        public b_2(float averageModuleSize) {
            this.a = averageModuleSize;
        }

        @Override
        public int compare(Object center1, Object center2) {
            // Most often seen first, then closest to the average module size.
            if (((d) center2).d() != ((d) center1).d()) {
                return ((d) center2).d() - ((d) center1).d();
            }
            float dA = Math.abs(((d) center2).c() - a);
            float dB = Math.abs(((d) center1).c() - a);
            return Float.compare(dB, dA);
        }
    }

}
