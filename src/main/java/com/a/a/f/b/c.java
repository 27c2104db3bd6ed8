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

public class c {

  private final BitMatrix a;
  private ResultPointCallback b;

  static {
    fixHelper.fixfunc(new int[]{19, 20, 21, 22, 23, 24, 25, 26});
  }

  public c(BitMatrix image) {
    this.a = image;
  }

  private static BitMatrix a(BitMatrix image,
                                 PerspectiveTransform transform,
                                 int dimension) throws NotFoundException {

    GridSampler sampler = GridSampler.getInstance();
    return sampler.sampleGrid(image, dimension, dimension, transform);
  }

  public PerspectiveTransform a(ResultPoint point1, ResultPoint point2, ResultPoint point3, ResultPoint point4, int dimension) {
    // point1..3 are the top left, top right and bottom left centres, point4 the alignment pattern
    // (3 modules in from the corner) or null, then a corner made up from the other three.
    float dimMinusThree = dimension - 3.5f;
    float bottomRightX = point2.getX() - point1.getX() + point3.getX();
    float bottomRightY = point2.getY() - point1.getY() + point3.getY();
    float sourceBottomRight = dimMinusThree;
    if (point4 != null) {
      bottomRightX = point4.getX();
      bottomRightY = point4.getY();
      sourceBottomRight = dimMinusThree - 3.0f;
    }
    return PerspectiveTransform.quadrilateralToQuadrilateral(3.5f, 3.5f, dimMinusThree, 3.5f, sourceBottomRight, sourceBottomRight, 3.5f, dimMinusThree,
        point1.getX(), point1.getY(), point2.getX(), point2.getY(), bottomRightX, bottomRightY, point3.getX(), point3.getY());
  }

  protected float a(ResultPoint point1, ResultPoint point2, ResultPoint point3) {
    return (a(point1, point2) + a(point1, point3)) / 2.0f;
  }

  private float a(int fromX, int fromY, int toX, int toY) {
    float result = b(fromX, fromY, toX, toY);
    // Then the other way from the same point, cut short at the image's edge.
    float scale = 1.0f;
    int otherToX = fromX - (toX - fromX);
    if (otherToX < 0) {
      scale = (float) fromX / (fromX - otherToX);
      otherToX = 0;
    } else if (otherToX >= a.getWidth()) {
      scale = (float) (a.getWidth() - 1 - fromX) / (otherToX - fromX);
      otherToX = a.getWidth() - 1;
    }
    int otherToY = (int) (fromY - (toY - fromY) * scale);
    scale = 1.0f;
    if (otherToY < 0) {
      scale = (float) fromY / (fromY - otherToY);
      otherToY = 0;
    } else if (otherToY >= a.getHeight()) {
      scale = (float) (a.getHeight() - 1 - fromY) / (otherToY - fromY);
      otherToY = a.getHeight() - 1;
    }
    otherToX = (int) (fromX + (otherToX - fromX) * scale);
    // The middle pixel was counted twice.
    return result + b(fromX, fromY, otherToX, otherToY) - 1.0f;
  }

  private float b(int fromX, int fromY, int toX, int toY) {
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
    int error = -dx >> 1;
    int ystep = fromY < toY ? 1 : -1;
    int xstep = fromX < toX ? 1 : -1;
    int state = 0;
    for (int x = fromX, y = fromY; x != toX; x += xstep) {
      boolean black = steep ? a.get(y, x) : a.get(x, y);
      if (black == (state == 1)) {
        state++;
      }
      if (state == 3) {
        int diffX = x - fromX;
        int diffY = y - fromY;
        if (xstep < 0) {
          diffX++;
        }
        return (float) Math.sqrt(diffX * diffX + diffY * diffY);
      }
      error += dy;
      if (error > 0) {
        if (y == toY) {
          break;
        }
        y += ystep;
        error -= dx;
      }
    }
    int diffX = toX - fromX;
    int diffY = toY - fromY;
    return (float) Math.sqrt(diffX * diffX + diffY * diffY);
  }

  private float a(ResultPoint point1, ResultPoint point2) {
    float est1 = a((int) point1.getX(), (int) point1.getY(), (int) point2.getX(), (int) point2.getY());
    float est2 = a((int) point2.getX(), (int) point2.getY(), (int) point1.getX(), (int) point1.getY());
    // Each run spans 7 modules: 1 black, 1 white, 3 black centre, 1 white, 1 black.
    return (est1 + est2) / 14.0f;
  }

  protected a_2 a(float overallEstModuleSize, int estAlignmentX, int estAlignmentY, float allowanceFactor) throws NotFoundException {
    int allowance = (int) (allowanceFactor * overallEstModuleSize);
    int left = Math.max(0, estAlignmentX - allowance);
    int right = Math.min(a.getWidth() - 1, estAlignmentX + allowance);
    int top = Math.max(0, estAlignmentY - allowance);
    int bottom = Math.min(a.getHeight() - 1, estAlignmentY + allowance);
    if (right - left < overallEstModuleSize * 3 || bottom - top < overallEstModuleSize * 3) {
      throw NotFoundException.getNotFoundInstance();
    }
    return new b_2(a, left, top, right - left, bottom - top, overallEstModuleSize, b).a();
  }

  public DetectorResult a(Hashtable hints) throws NotFoundException, FormatException {
    b = hints == null ? null : (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
    return a(new e(a, b).a(hints));
  }
  protected DetectorResult a(f info) throws NotFoundException, FormatException {
    d topLeft = info.b();
    d topRight = info.c();
    d bottomLeft = info.a();
    float moduleSize = a(topLeft, topRight, bottomLeft);
    if (moduleSize < 1.0f) {
      throw NotFoundException.getNotFoundInstance();
    }
    int dimension = a(topLeft, topRight, bottomLeft, moduleSize);
    // Versions 1 to 40 are 21 to 177 modules wide.
    if (dimension < 21 || dimension > 177) {
      throw FormatException.getFormatInstance();
    }
    a_2 alignmentPattern = null;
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
          alignmentPattern = a(moduleSize, estAlignmentX, estAlignmentY, (float) allowance);
        } catch (NotFoundException notFound) {
          // try a wider region
        }
      }
    }
    PerspectiveTransform transform = a(topLeft, topRight, bottomLeft, alignmentPattern, dimension);
    BitMatrix bits = a(a, transform, dimension);
    ResultPoint[] points = alignmentPattern == null
        ? new ResultPoint[]{bottomLeft, topLeft, topRight}
        : new ResultPoint[]{bottomLeft, topLeft, topRight, alignmentPattern};
    return new DetectorResult(bits, points);
  }

  protected static int a(ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomLeft, float moduleSize)
      throws NotFoundException {
    // The value ResultPoint.distance gives for each pair of points is divided by moduleSize and rounded to a whole
    // count.
    int tltrCentersDimension = a(ResultPoint.distance(topLeft, topRight) / moduleSize);
    int tlblCentersDimension = a(ResultPoint.distance(topLeft, bottomLeft) / moduleSize);
    // Average side length in modules plus 7. E.g. sides of 14 and 16 give 15 + 7 = 22, which the
    // switch turns into 21.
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
        // A remainder of 3 is rejected rather than rounded, because it sits exactly two away from
        // both neighbouring valid sizes.
        throw NotFoundException.getNotFoundInstance();
    }
    return dimension;
  }

  /**
   * Rounds half up only for non-negative input, e.g. 2.5 gives 3 and 2.4 gives 2. Negative input
   * truncates toward zero after adding 0.5.
   */
  private static int a(float d) {
    return (int) (d + 0.5f);
  }
}
