/*
 * Finds the square grid of a QR symbol in a binary image and samples it module by module. detect
 * stores the optional result-point callback from the hints in a field, has a FinderPatternFinder
 * locate the three finder patterns, and passes them to processFinderPatternInfo. That method
 * estimates the module size from black-white-black runs between the pattern centres and turns the
 * centre distances into a side length in modules. On symbols larger than 21 modules it looks in
 * widening regions for an alignment pattern, then builds a perspective transform from grid to
 * image. The sampled bits go out with the points the transform was built from.
 */
package com.a.a.f.b;

import com.ali.fixHelper;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.PerspectiveTransform;

import java.util.Hashtable;

public class Detector {

  /**
   * Binary image that every run length and search works on; fixed at construction.
   */
  private final BitMatrix image;
  /**
   * Set on each detect call from the hints, and null when there are no hints or no callback; it is
   * passed to the alignment search, so calling processFinderPatternInfo without detect uses
   * whatever the last detect left here.
   */
  private ResultPointCallback resultPointCallback;

  static {
    fixHelper.fixfunc(new int[]{19, 20, 21, 22, 23, 24, 25, 26});
  }

  public Detector(BitMatrix image) {
    this.image = image;
  }

  /**
   * Reads a dimension-by-dimension grid through the transform with the GridSampler instance; a
   * failed sample surfaces as NotFoundException.
   */
  private static BitMatrix sampleGrid(BitMatrix image,
                                      PerspectiveTransform transform,
                                      int dimension) throws NotFoundException {

    GridSampler sampler = GridSampler.getInstance();
    return sampler.sampleGrid(image, dimension, dimension, transform);
  }

  /**
   * Source corners are module-centre coordinates, since finder centres sit 3.5 modules in from the
   * edges; for dimension 25 the top right maps from (21.5, 3.5), and with an alignment pattern the
   * bottom right source becomes (18.5, 18.5) instead of (21.5, 21.5).
   */
  public PerspectiveTransform createTransform(ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomLeft,
                                              ResultPoint alignmentPattern, int dimension) {
    // The bottom right corner is the alignment pattern (3 modules in from the corner) or, when it is
    // null, a corner made up from the other three.
    float dimMinusThree = dimension - 3.5f;
    // Completes the parallelogram as top right plus bottom left minus top left, e.g. TL (10,10),
    // TR (110,12) and BL (8,108) give (108,110).
    float bottomRightX = topRight.getX() - topLeft.getX() + bottomLeft.getX();
    float bottomRightY = topRight.getY() - topLeft.getY() + bottomLeft.getY();
    float sourceBottomRight = dimMinusThree;
    if (alignmentPattern != null) {
      bottomRightX = alignmentPattern.getX();
      bottomRightY = alignmentPattern.getY();
      sourceBottomRight = dimMinusThree - 3.0f;
    }
    return PerspectiveTransform.quadrilateralToQuadrilateral(
        3.5f, 3.5f, dimMinusThree, 3.5f, sourceBottomRight, sourceBottomRight, 3.5f, dimMinusThree,
        topLeft.getX(), topLeft.getY(), topRight.getX(), topRight.getY(), bottomRightX, bottomRightY,
        bottomLeft.getX(), bottomLeft.getY());
  }

  /**
   * Averages the estimate along the top edge with the one along the left edge.
   */
  protected float calculateModuleSize(ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomLeft) {
    return (calculateModuleSizeOneWay(topLeft, topRight)
        + calculateModuleSizeOneWay(topLeft, bottomLeft)) / 2.0f;
  }

  /**
   * Measures from the from point toward to, then in the mirrored direction through the from point,
   * and adds both runs.
   */
  private float sizeOfBlackWhiteBlackRunBothWays(int fromX, int fromY, int toX, int toY) {
    float result = sizeOfBlackWhiteBlackRun(fromX, fromY, toX, toY);
    // Then the other way from the same point, cut short at the image's edge.
    float scale = 1.0f;
    int otherToX = fromX - (toX - fromX);
    if (otherToX < 0) {
      // E.g. fromX 10 and toX 50 mirror to -30, which is cut to 0 with scale 10/40 = 0.25, so the
      // Y offset shrinks by the same factor and the line keeps its slope.
      scale = (float) fromX / (fromX - otherToX);
      otherToX = 0;
    } else if (otherToX >= image.getWidth()) {
      scale = (float) (image.getWidth() - 1 - fromX) / (otherToX - fromX);
      otherToX = image.getWidth() - 1;
    }
    int otherToY = (int) (fromY - (toY - fromY) * scale);
    // Y clipping gets its own factor, which is then applied back to X.
    scale = 1.0f;
    if (otherToY < 0) {
      scale = (float) fromY / (fromY - otherToY);
      otherToY = 0;
    } else if (otherToY >= image.getHeight()) {
      scale = (float) (image.getHeight() - 1 - fromY) / (otherToY - fromY);
      otherToY = image.getHeight() - 1;
    }
    otherToX = (int) (fromX + (otherToX - fromX) * scale);
    // The middle pixel was counted twice.
    return result + sizeOfBlackWhiteBlackRun(fromX, fromY, otherToX, otherToY) - 1.0f;
  }

  private float sizeOfBlackWhiteBlackRun(int fromX, int fromY, int toX, int toY) {
    // Walks the line (Bresenham) through black, white, black and stops at the next white.
    boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
    if (steep) {
      int temp = fromX;
      fromX = fromY;
      fromY = temp;
      temp = toX;
      toX = toY;
      toY = temp;
    }
    int dx = Math.abs(toX - fromX);
    int dy = Math.abs(toY - fromY);
    // Bresenham error term: it starts at minus half of dx and gains dy each step, and y moves one
    // step whenever it turns positive.
    int error = -dx >> 1;
    int ystep = fromY < toY ? 1 : -1;
    int xstep = fromX < toX ? 1 : -1;
    // state 0 is the starting black, 1 the white after it, 2 the next black; it rises on white at
    // 0 and 2 and on black at 1, so 3 means the white after the second black has been reached.
    int state = 0;
    for (int x = fromX, y = fromY; x != toX; x += xstep) {
      boolean black = steep ? image.get(y, x) : image.get(x, y);
      if (black == (state == 1)) {
        state++;
      }
      if (state == 3) {
        int diffX = x - fromX;
        int diffY = y - fromY;
        // Walking toward smaller x makes diffX negative, so adding one shortens its length by one
        // pixel.
        if (xstep < 0) {
          diffX++;
        }
        return (float) Math.sqrt(diffX * diffX + diffY * diffY);
      }
      error += dy;
      if (error > 0) {
        // y has reached its end before x, so the walk stops and the full line length is used.
        if (y == toY) {
          break;
        }
        y += ystep;
        error -= dx;
      }
    }
    // With no complete black-white-black run, the whole line counts as the run; in swapped
    // coordinates its length is the same.
    int diffX = toX - fromX;
    int diffY = toY - fromY;
    return (float) Math.sqrt(diffX * diffX + diffY * diffY);
  }

  /**
   * Measures from each centre toward the other, both ways, so each estimate crosses one whole
   * pattern; e.g. two runs of 70 pixels give (70 + 70) / 14 = 10 pixels per module.
   */
  private float calculateModuleSizeOneWay(ResultPoint pattern, ResultPoint otherPattern) {
    float est1 = sizeOfBlackWhiteBlackRunBothWays(
        (int) pattern.getX(), (int) pattern.getY(), (int) otherPattern.getX(), (int) otherPattern.getY());
    float est2 = sizeOfBlackWhiteBlackRunBothWays(
        (int) otherPattern.getX(), (int) otherPattern.getY(), (int) pattern.getX(), (int) pattern.getY());
    // Each run spans 7 modules: 1 black, 1 white, 3 black centre, 1 white, 1 black.
    return (est1 + est2) / 14.0f;
  }

  protected AlignmentPattern findAlignmentInRegion(float overallEstModuleSize, int estAlignmentX, int estAlignmentY,
                                                    float allowanceFactor) throws NotFoundException {
    // The search square reaches allowanceFactor module widths on each side of the estimate and is
    // clipped to the image; e.g. module 4 and factor 4 give 16 pixels each side, and a clipped
    // side shorter than 12 pixels (3 modules) throws NotFoundException.
    int allowance = (int) (allowanceFactor * overallEstModuleSize);
    int left = Math.max(0, estAlignmentX - allowance);
    int right = Math.min(image.getWidth() - 1, estAlignmentX + allowance);
    int top = Math.max(0, estAlignmentY - allowance);
    int bottom = Math.min(image.getHeight() - 1, estAlignmentY + allowance);
    if (right - left < overallEstModuleSize * 3 || bottom - top < overallEstModuleSize * 3) {
      throw NotFoundException.getNotFoundInstance();
    }
    return new AlignmentPatternFinder(image, left, top, right - left, bottom - top, overallEstModuleSize,
        resultPointCallback).find();
  }

  /**
   * hints may be null; then no callback is used and null hints go on to the finder.
   */
  public DetectorResult detect(Hashtable hints) throws NotFoundException, FormatException {
    resultPointCallback = hints == null ? null
        : (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
    return processFinderPatternInfo(
        new FinderPatternFinder(image, resultPointCallback).find(hints));
  }
  protected DetectorResult processFinderPatternInfo(FinderPatternInfo info) throws NotFoundException, FormatException {
    FinderPattern topLeft = info.getTopLeft();
    FinderPattern topRight = info.getTopRight();
    FinderPattern bottomLeft = info.getBottomLeft();
    float moduleSize = calculateModuleSize(topLeft, topRight, bottomLeft);
    if (moduleSize < 1.0f) {
      throw NotFoundException.getNotFoundInstance();
    }
    int dimension = computeDimension(topLeft, topRight, bottomLeft, moduleSize);
    // Versions 1 to 40 are 21 to 177 modules wide.
    if (dimension < 21 || dimension > 177) {
      throw FormatException.getFormatInstance();
    }
    AlignmentPattern alignmentPattern = null;
    // A 21-module symbol (version 1) gets no alignment search and uses the made-up corner.
    if (dimension > 21) {
      // Version 2 and up: the alignment pattern sits 3 modules in from the made-up bottom right corner.
      float correctionToTopLeft = 1.0f - 3.0f / (dimension - 7);
      float bottomRightX = topRight.getX() - topLeft.getX() + bottomLeft.getX();
      float bottomRightY = topRight.getY() - topLeft.getY() + bottomLeft.getY();
      int estAlignmentX = (int) (topLeft.getX() + correctionToTopLeft * (bottomRightX - topLeft.getX()));
      int estAlignmentY = (int) (topLeft.getY() + correctionToTopLeft * (bottomRightY - topLeft.getY()));
      // Widen the search before going on without it.
      for (int allowance = 4; allowance <= 16 && alignmentPattern == null; allowance <<= 1) {
        try {
          alignmentPattern = findAlignmentInRegion(moduleSize, estAlignmentX, estAlignmentY, (float) allowance);
        } catch (NotFoundException notFound) {
          // try a wider region
        }
      }
    }
    PerspectiveTransform transform = createTransform(topLeft, topRight, bottomLeft, alignmentPattern, dimension);
    BitMatrix bits = sampleGrid(image, transform, dimension);
    // Points go out as bottom left, top left, top right, then the alignment pattern when one was
    // found.
    ResultPoint[] points = alignmentPattern == null
        ? new ResultPoint[]{bottomLeft, topLeft, topRight}
        : new ResultPoint[]{bottomLeft, topLeft, topRight, alignmentPattern};
    return new DetectorResult(bits, points);
  }

  /**
   * The result is the centre distances in modules plus 7, since each finder centre is 3.5 modules
   * from its edge; e.g. 180 pixels at 10 per module gives 18 + 7 = 25.
   */
  protected static int computeDimension(ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomLeft, float moduleSize)
      throws NotFoundException {
    // The value ResultPoint.distance gives for each pair of points is divided by moduleSize and rounded to a whole
    // count.
    int tltrCentersDimension = round(ResultPoint.distance(topLeft, topRight) / moduleSize);
    int tlblCentersDimension = round(ResultPoint.distance(topLeft, bottomLeft) / moduleSize);
    int dimension = ((tltrCentersDimension + tlblCentersDimension) >> 1) + 7;
    // the dimension must be congruent to 1 modulo 4
    switch (dimension & 0x03) {
      case 0:
        dimension++;
        break;
      case 2:
        dimension--;
        break;
      case 3:
        throw NotFoundException.getNotFoundInstance();
    }
    return dimension;
  }

  /**
   * Adds a half and truncates toward zero, which rounds halves up for the non-negative ratios
   * passed here.
   */
  private static int round(float d) {
    return (int) (d + 0.5f);
  }
}
