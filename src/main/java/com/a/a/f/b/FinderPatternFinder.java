/*
 * Finds three finder patterns in a whole image, each a run of black, white, black, white, black
 * pixels in about a 1:1:3:1:1 ratio. find scans every iSkip-th row and passes each five-run
 * candidate to handlePossibleCenter, which confirms it with a vertical and then a horizontal cross
 * check. A confirmed candidate either raises the count of a nearby stored FinderPattern or is
 * stored as new, and the callback is told. Once two centres repeat, findRowSkip may jump ahead and
 * haveMultiplyConfirmedCenters decides when to stop, and selectBestPatterns then cuts
 * possibleCenters to three. possibleCenters, hasSkipped and the cross-check buffer stay on the
 * instance between calls.
 */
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

public class FinderPatternFinder {

    private final BitMatrix image;
    /**
     * Every FinderPattern accepted by handlePossibleCenter, one per distinct position; repeat
     * sightings raise counts, and selectBestPatterns sorts and trims this list in place.
     */
    private final Vector possibleCenters;
    /**
     * Set by findRowSkip once two centres have each been seen twice, whether or not it then makes
     * a jump; from then on each hit in find tests whether the scan can stop.
     */
    private boolean hasSkipped;
    private final int[] crossCheckStateCount;
    private final ResultPointCallback resultPointCallback;

    static {
        fixHelper.fixfunc(new int[]{99, 100, 101, 102, 103, 104, 105, 106});
    }

    public FinderPatternFinder(BitMatrix image, ResultPointCallback resultPointCallback) {
        this.image = image;
        this.possibleCenters = new Vector();
        // Five counts, one for each run of the pattern.
        this.crossCheckStateCount = new int[5];
        this.resultPointCallback = resultPointCallback;
    }

    FinderPatternInfo find(Hashtable hints) throws NotFoundException {
        // Only the presence of the key matters, not its value.
        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        int maxI = image.getHeight();
        int maxJ = image.getWidth();
        // A centre is at least 3 modules; a code up to 57 modules may fill a quarter of the height.
        int iSkip = (3 * maxI) / (4 * 57);
        // E.g. a height of 600 gives 1800 / 228 = 7, so rows 6, 13, 20 and so on; a height of 200
        // gives 2, which is raised to 3, as is any value under try-harder.
        if (iSkip < 3 || tryHarder) {
            iSkip = 3;
        }
        boolean done = false;
        int[] stateCount = new int[5];
        for (int i = iSkip - 1; i < maxI && !done; i += iSkip) {
            Arrays.fill(stateCount, 0);
            int currentState = 0;
            // Even states count black runs and odd states count white. A row that starts in white
            // puts that white in state 1 with stateCount[0] at 0, which foundPatternCross rejects.
            for (int j = 0; j < maxJ; j++) {
                if (image.get(j, i)) {
                    if ((currentState & 1) == 1) {
                        currentState++;
                    }
                    stateCount[currentState]++;
                } else if ((currentState & 1) == 1) {
                    stateCount[currentState]++;
                } else if (currentState != 4) {
                    stateCount[++currentState]++;
                } else if (foundPatternCross(stateCount) && handlePossibleCenter(stateCount, i, j)) {
                    iSkip = 2;
                    if (hasSkipped) {
                        done = haveMultiplyConfirmedCenters();
                    } else {
                        int rowSkip = findRowSkip();
                        if (rowSkip > stateCount[2]) {
                            // Jump towards the third centre, backing off by its size and the coming skip.
                            i += rowSkip - stateCount[2] - iSkip;
                            // Setting j to the last column ends this row after the loop's
                            // increment.
                            j = maxJ - 1;
                        }
                    }
                    // The rest of the row is still scanned even when done was set, because done
                    // stops only the row loop.
                    Arrays.fill(stateCount, 0);
                    currentState = 0;
                } else {
                    // Not a pattern: keep the last three runs and go on.
                    stateCount[0] = stateCount[2];
                    stateCount[1] = stateCount[3];
                    stateCount[2] = stateCount[4];
                    // The current white pixel starts the fourth run with a count of 1.
                    stateCount[3] = 1;
                    stateCount[4] = 0;
                    currentState = 3;
                }
            }
            // A row that ends inside the fifth run uses the image width as the end.
            if (foundPatternCross(stateCount) && handlePossibleCenter(stateCount, i, maxJ)) {
                // The next row step becomes the length of the first run in pixels.
                iSkip = stateCount[0];
                if (hasSkipped) {
                    done = haveMultiplyConfirmedCenters();
                }
            }
        }
        // Throws NotFoundException when fewer than three centres were stored.
        FinderPattern[] patternInfo = selectBestPatterns();
        ResultPoint.orderBestPatterns(patternInfo);
        return new FinderPatternInfo(patternInfo);
    }

    /**
     * Center of the middle run in a five-run pattern: end, minus the last two runs, minus half the
     * middle run. E.g. end 30 with counts {_, _, 6, 2, 2} gives 30 - 2 - 2 - 3 = 23.
     */
    private static float centerFromEnd(int[] stateCount, int end) {
        return (float) (end - stateCount[4] - stateCount[3]) - stateCount[2] / 2.0f;
    }

    /**
     * Accepts run counts in roughly a 1:1:3:1:1 ratio, using integers scaled by 256 instead of
     * floats.
     */
    protected static boolean foundPatternCross(int[] stateCount) {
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
        // E.g. a total of 28 gives 1024 and 512: outer runs of 3 to 5 pixels pass, and a middle
        // run of 7 to 17.
        return Math.abs(moduleSize - (stateCount[0] << 8)) < maxVariance &&
                Math.abs(moduleSize - (stateCount[1] << 8)) < maxVariance &&
                Math.abs(3 * moduleSize - (stateCount[2] << 8)) < 3 * maxVariance &&
                Math.abs(moduleSize - (stateCount[3] << 8)) < maxVariance &&
                Math.abs(moduleSize - (stateCount[4] << 8)) < maxVariance;
    }

    /**
     * Every cross check zeroes and reuses this same array, so its counts last only until the next
     * check.
     */
    private int[] getCrossCheckStateCount() {
        Arrays.fill(crossCheckStateCount, 0);
        return crossCheckStateCount;
    }

    /**
     * Walks column centerJ from row startI. The centre black run is counted up and down with no
     * length limit, then the white and black above it and the white and black below it, giving
     * five counts from top to bottom. Returns NaN when a run is too long, a white run reaches an
     * edge, the totals differ or the ratios fail.
     */
    private float crossCheckVertical(int startI, int centerJ, int maxCount, int originalStateCountTotal) {
        int maxI = image.getHeight();
        int[] stateCount = getCrossCheckStateCount();
        int i = startI;
        while (i >= 0 && image.get(centerJ, i)) {
            stateCount[2]++;
            i--;
        }
        while (i >= 0 && !image.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i--;
        }
        if (i < 0 || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        // The top black run may stop at the image's edge without being rejected.
        while (i >= 0 && image.get(centerJ, i) && stateCount[0] <= maxCount) {
            stateCount[0]++;
            i--;
        }
        if (stateCount[0] > maxCount) {
            return Float.NaN;
        }
        i = startI + 1;
        while (i < maxI && image.get(centerJ, i)) {
            stateCount[2]++;
            i++;
        }
        // Runs above stop once they pass maxCount, runs below once they reach it. With a middle
        // run of 6, up to 6 pixels pass above but at most 5 below.
        while (i < maxI && !image.get(centerJ, i) && stateCount[3] < maxCount) {
            stateCount[3]++;
            i++;
        }
        // Reaching the bottom edge in the lower white rejects the candidate, while the lower black
        // may end at the edge.
        if (i == maxI || stateCount[3] >= maxCount) {
            return Float.NaN;
        }
        while (i < maxI && image.get(centerJ, i) && stateCount[4] < maxCount) {
            stateCount[4]++;
            i++;
        }
        if (stateCount[4] >= maxCount) {
            return Float.NaN;
        }
        // More than 40% off the horizontal total: a false positive.
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
        // E.g. a total of 20 accepts vertical totals of 13 to 27, because 5 times a difference of
        // 8 is 40, which is not below 40.
        if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal) {
            return Float.NaN;
        }
        return foundPatternCross(stateCount) ? centerFromEnd(stateCount, i) : Float.NaN;
    }

    /**
     * Mirrors crossCheckVertical along row centerI from column startJ, with the same run limits
     * but a tighter check on the total.
     */
    private float crossCheckHorizontal(int startJ, int centerI, int maxCount, int originalStateCountTotal) {
        int maxJ = image.getWidth();
        int[] stateCount = getCrossCheckStateCount();
        int j = startJ;
        while (j >= 0 && image.get(j, centerI)) {
            stateCount[2]++;
            j--;
        }
        while (j >= 0 && !image.get(j, centerI) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            j--;
        }
        if (j < 0 || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (j >= 0 && image.get(j, centerI) && stateCount[0] <= maxCount) {
            stateCount[0]++;
            j--;
        }
        if (stateCount[0] > maxCount) {
            return Float.NaN;
        }
        j = startJ + 1;
        while (j < maxJ && image.get(j, centerI)) {
            stateCount[2]++;
            j++;
        }
        while (j < maxJ && !image.get(j, centerI) && stateCount[3] < maxCount) {
            stateCount[3]++;
            j++;
        }
        if (j == maxJ || stateCount[3] >= maxCount) {
            return Float.NaN;
        }
        while (j < maxJ && image.get(j, centerI) && stateCount[4] < maxCount) {
            stateCount[4]++;
            j++;
        }
        if (stateCount[4] >= maxCount) {
            return Float.NaN;
        }
        // More than 20% off the first total: a false positive.
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
        // E.g. a total of 20 accepts 17 to 23, because a difference of 4 gives 20, which is not
        // below 20.
        if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= originalStateCountTotal) {
            return Float.NaN;
        }
        return foundPatternCross(stateCount) ? centerFromEnd(stateCount, j) : Float.NaN;
    }

    /**
     * Confirms a row candidate that ends at column j. Returns false only when a cross check fails,
     * and true means a centre was either stored or counted again.
     */
    protected boolean handlePossibleCenter(int[] stateCount, int i, int j) {
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
        float centerJ = centerFromEnd(stateCount, j);
        // The row's middle run length is the limit for every outer vertical run.
        float centerI = crossCheckVertical(i, (int) centerJ, stateCount[2], stateCountTotal);
        if (Float.isNaN(centerI)) {
            return false;
        }
        // Cross-check the row again through the vertical centre.
        centerJ = crossCheckHorizontal((int) centerJ, (int) centerI, stateCount[2], stateCountTotal);
        if (Float.isNaN(centerJ)) {
            return false;
        }
        // Seven modules span the five runs, so 28 pixels give 4.
        float estimatedModuleSize = stateCountTotal / 7.0f;
        for (int index = 0; index < possibleCenters.size(); index++) {
            FinderPattern center = (FinderPattern) possibleCenters.elementAt(index);
            if (center.aboutEquals(centerI, centerJ, estimatedModuleSize)) {
                // The stored position stays at the first sighting, and only its count rises.
                center.incrementCount();
                return true;
            }
        }
        FinderPattern point = new FinderPattern(centerJ, centerI, estimatedModuleSize);
        possibleCenters.addElement(point);
        if (resultPointCallback != null) {
            resultPointCallback.foundPossibleResultPoint(point);
        }
        return true;
    }

    /**
     * True once at least three centres have a count of 2 or more and their module sizes agree.
     */
    private boolean haveMultiplyConfirmedCenters() {
        int confirmedCount = 0;
        float totalModuleSize = 0.0f;
        for (int index = 0; index < possibleCenters.size(); index++) {
            FinderPattern pattern = (FinderPattern) possibleCenters.elementAt(index);
            if (pattern.getCount() >= 2) {
                confirmedCount++;
                totalModuleSize += pattern.getEstimatedModuleSize();
            }
        }
        if (confirmedCount < 3) {
            return false;
        }
        // Done unless the confirmed module sizes stray more than 5% in all from their average.
        float average = totalModuleSize / confirmedCount;
        float totalDeviation = 0.0f;
        for (int index = 0; index < possibleCenters.size(); index++) {
            FinderPattern pattern = (FinderPattern) possibleCenters.elementAt(index);
            if (pattern.getCount() >= 2) {
                totalDeviation += Math.abs(pattern.getEstimatedModuleSize() - average);
            }
        }
        // E.g. sizes 4, 4 and 4.3 give a total of 12.3, an average of 4.1 and a deviation of 0.4,
        // which is within 0.615, so the scan may stop.
        return totalDeviation <= 0.05f * totalModuleSize;
    }

    /**
     * Uses the first two centres with a count of 2 or more, in stored order, and returns 0 when
     * there are fewer.
     */
    private int findRowSkip() {
        FinderPattern firstConfirmedCenter = null;
        for (int index = 0; index < possibleCenters.size(); index++) {
            FinderPattern center = (FinderPattern) possibleCenters.elementAt(index);
            if (center.getCount() >= 2) {
                if (firstConfirmedCenter == null) {
                    firstConfirmedCenter = center;
                } else {
                    // Two confirmed centres: the third is at most this many rows further down.
                    hasSkipped = true;
                    // The float difference is truncated before halving: centres at (100, 50) and
                    // (300, 60) give (200 - 10) / 2 = 95. A negative result never exceeds
                    // stateCount[2], so find makes no jump.
                    return (int) (Math.abs(firstConfirmedCenter.getX() - center.getX())
                            - Math.abs(firstConfirmedCenter.getY() - center.getY())) / 2;
                }
            }
        }
        return 0;
    }

    /**
     * Throws NotFoundException with fewer than three centres; otherwise trims possibleCenters to
     * exactly three and returns them.
     */
    private FinderPattern[] selectBestPatterns() throws NotFoundException {
        int startSize = possibleCenters.size();
        if (startSize < 3) {
            throw NotFoundException.getNotFoundInstance();
        }
        if (startSize > 3) {
            // Drop the centres whose module size strays furthest from the average.
            float totalModuleSize = 0.0f;
            float square = 0.0f;
            for (int index = 0; index < startSize; index++) {
                float size = ((FinderPattern) possibleCenters.elementAt(index)).getEstimatedModuleSize();
                totalModuleSize += size;
                square += size * size;
            }
            float average = totalModuleSize / startSize;
            // Population deviation from the mean of the squares. E.g. sizes 4, 4, 4, 4 and 8 give
            // an average of 4.8, a mean square of 25.6, a deviation of 1.6 and a limit of
            // max(0.96, 1.6) = 1.6, so only the 8 is dropped.
            float stdDev = (float) Math.sqrt(square / startSize - average * average);
            Collections.sort(possibleCenters, new FurthestFromAverageComparator(average));
            float limit = Math.max(0.2f * average, stdDev);
            // A removal shifts the next element into this index, so index-- checks it again, and
            // removal stops once three remain.
            for (int index = 0; index < possibleCenters.size() && possibleCenters.size() > 3; index++) {
                if (Math.abs(((FinderPattern) possibleCenters.elementAt(index)).getEstimatedModuleSize() - average) > limit) {
                    possibleCenters.removeElementAt(index);
                    index--;
                }
            }
        }
        if (possibleCenters.size() > 3) {
            // Keep the three seen most often, closest to the average size.
            float totalModuleSize = 0.0f;
            for (int index = 0; index < possibleCenters.size(); index++) {
                totalModuleSize += ((FinderPattern) possibleCenters.elementAt(index)).getEstimatedModuleSize();
            }
            Collections.sort(possibleCenters, new CenterComparator(totalModuleSize / possibleCenters.size()));
            possibleCenters.setSize(3);
        }
        return new FinderPattern[]{(FinderPattern) possibleCenters.elementAt(0),
                (FinderPattern) possibleCenters.elementAt(1), (FinderPattern) possibleCenters.elementAt(2)};
    }

    /**
     * Sorts FinderPattern objects by how far their module size lies from a fixed average, and
     * casts each argument, so only FinderPattern elements can be sorted with it.
     */
    private static class FurthestFromAverageComparator implements Comparator {
        private final float average;

        static {
            fixHelper.fixfunc(new int[]{56, 1});
        }

        public FurthestFromAverageComparator(float averageModuleSize) {
            this.average = averageModuleSize;
        }

        @Override
        public int compare(Object center1, Object center2) {
            // Furthest from the average module size first.
            float dA = Math.abs(((FinderPattern) center2).getEstimatedModuleSize() - average);
            float dB = Math.abs(((FinderPattern) center1).getEstimatedModuleSize() - average);
            return Float.compare(dA, dB);
        }
    }

    private static class CenterComparator implements Comparator {
        private final float average;

        static {
            fixHelper.fixfunc(new int[]{178, 1});
        }

        public CenterComparator(float averageModuleSize) {
            this.average = averageModuleSize;
        }

        @Override
        public int compare(Object center1, Object center2) {
            // Most often seen first, then closest to the average module size.
            if (((FinderPattern) center2).getCount() != ((FinderPattern) center1).getCount()) {
                return ((FinderPattern) center2).getCount() - ((FinderPattern) center1).getCount();
            }
            float dA = Math.abs(((FinderPattern) center2).getEstimatedModuleSize() - average);
            float dB = Math.abs(((FinderPattern) center1).getEstimatedModuleSize() - average);
            // dB belongs to center1, so the size nearer the average sorts first.
            return Float.compare(dB, dA);
        }
    }

}
