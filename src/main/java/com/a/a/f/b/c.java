package com.a.a.f.b;

import com.a.a.b.l;
import com.a.a.b.n;
import com.a.a.f_2;
import com.a.a.i;
import com.a.a.o;
import com.ali.fixHelper;
import com.google.zxing.DecodeHintType;

import java.util.Hashtable;

public class c {

  private final com.a.a.b.b_2 a;
  private o b;

  static {
    fixHelper.fixfunc(new int[]{19, 20, 21, 22, 23, 24, 25, 26});
  }

  public c(com.a.a.b.b_2 image) {
    this.a = image;
  }

  private static com.a.a.b.b_2 a(com.a.a.b.b_2 image,
                                 n transform,
                                 int dimension) throws i {

    l sampler = l.a();
    return sampler.a(image, dimension, transform);
  }

  public n a(com.a.a.n point1, com.a.a.n point2, com.a.a.n point3, com.a.a.n point4, int dimension) {
    // point1..3 are the top left, top right and bottom left centres, point4 the alignment pattern
    // (3 modules in from the corner) or null, then a corner made up from the other three.
    float dimMinusThree = dimension - 3.5f;
    float bottomRightX = point2.a() - point1.a() + point3.a();
    float bottomRightY = point2.b() - point1.b() + point3.b();
    float sourceBottomRight = dimMinusThree;
    if (point4 != null) {
      bottomRightX = point4.a();
      bottomRightY = point4.b();
      sourceBottomRight = dimMinusThree - 3.0f;
    }
    return n.a(3.5f, 3.5f, dimMinusThree, 3.5f, sourceBottomRight, sourceBottomRight, 3.5f, dimMinusThree,
        point1.a(), point1.b(), point2.a(), point2.b(), bottomRightX, bottomRightY, point3.a(), point3.b());
  }

  protected float a(com.a.a.n point1, com.a.a.n point2, com.a.a.n point3) {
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
    } else if (otherToX >= a.b()) {
      scale = (float) (a.b() - 1 - fromX) / (otherToX - fromX);
      otherToX = a.b() - 1;
    }
    int otherToY = (int) (fromY - (toY - fromY) * scale);
    scale = 1.0f;
    if (otherToY < 0) {
      scale = (float) fromY / (fromY - otherToY);
      otherToY = 0;
    } else if (otherToY >= a.c()) {
      scale = (float) (a.c() - 1 - fromY) / (otherToY - fromY);
      otherToY = a.c() - 1;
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
      boolean black = steep ? a.a(y, x) : a.a(x, y);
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

  private float a(com.a.a.n point1, com.a.a.n point2) {
    float est1 = a((int) point1.a(), (int) point1.b(), (int) point2.a(), (int) point2.b());
    float est2 = a((int) point2.a(), (int) point2.b(), (int) point1.a(), (int) point1.b());
    // Each run spans 7 modules: 1 black, 1 white, 3 black centre, 1 white, 1 black.
    return (est1 + est2) / 14.0f;
  }

  protected a_2 a(float overallEstModuleSize, int estAlignmentX, int estAlignmentY, float allowanceFactor) throws i {
    int allowance = (int) (allowanceFactor * overallEstModuleSize);
    int left = Math.max(0, estAlignmentX - allowance);
    int right = Math.min(a.b() - 1, estAlignmentX + allowance);
    int top = Math.max(0, estAlignmentY - allowance);
    int bottom = Math.min(a.c() - 1, estAlignmentY + allowance);
    if (right - left < overallEstModuleSize * 3 || bottom - top < overallEstModuleSize * 3) {
      throw i.a();
    }
    return new b_2(a, left, top, right - left, bottom - top, overallEstModuleSize, b).a();
  }

  public com.a.a.b.i a(Hashtable hints) throws i, f_2 {
    b = hints == null ? null : (o) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
    return a(new e(a, b).a(hints));
  }
  protected com.a.a.b.i a(f info) throws i, f_2 {
    d topLeft = info.b();
    d topRight = info.c();
    d bottomLeft = info.a();
    float moduleSize = a(topLeft, topRight, bottomLeft);
    if (moduleSize < 1.0f) {
      throw i.a();
    }
    int dimension = a(topLeft, topRight, bottomLeft, moduleSize);
    // Versions 1 to 40 are 21 to 177 modules wide.
    if (dimension < 21 || dimension > 177) {
      throw f_2.a();
    }
    a_2 alignmentPattern = null;
    if (dimension > 21) {
      // Version 2 and up: the alignment pattern sits 3 modules in from the made-up bottom right corner.
      float correctionToTopLeft = 1.0f - 3.0f / (dimension - 7);
      float bottomRightX = topRight.a() - topLeft.a() + bottomLeft.a();
      float bottomRightY = topRight.b() - topLeft.b() + bottomLeft.b();
      int estAlignmentX = (int) (topLeft.a() + correctionToTopLeft * (bottomRightX - topLeft.a()));
      int estAlignmentY = (int) (topLeft.b() + correctionToTopLeft * (bottomRightY - topLeft.b()));
      // Widen the search before going on without it.
      for (int allowance = 4; allowance <= 16 && alignmentPattern == null; allowance <<= 1) {
        try {
          alignmentPattern = a(moduleSize, estAlignmentX, estAlignmentY, (float) allowance);
        } catch (i notFound) {
          // try a wider region
        }
      }
    }
    n transform = a(topLeft, topRight, bottomLeft, alignmentPattern, dimension);
    com.a.a.b.b_2 bits = a(a, transform, dimension);
    com.a.a.n[] points = alignmentPattern == null
        ? new com.a.a.n[]{bottomLeft, topLeft, topRight}
        : new com.a.a.n[]{bottomLeft, topLeft, topRight, alignmentPattern};
    return new com.a.a.b.i(bits, points);
  }

  protected static int a(com.a.a.n topLeft, com.a.a.n topRight, com.a.a.n bottomLeft, float moduleSize)
      throws i {
    // The value n.a gives for each pair of points is divided by moduleSize and rounded to a whole
    // count.
    int tltrCentersDimension = a(com.a.a.n.a(topLeft, topRight) / moduleSize);
    int tlblCentersDimension = a(com.a.a.n.a(topLeft, bottomLeft) / moduleSize);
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
        throw i.a();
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
