package com.a.a.f.b;

import com.a.a.b.l;
import com.a.a.b.n;
import com.a.a.f_2;
import com.a.a.i;
import com.a.a.o;
import com.ali.fixHelper;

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

  native public n a(com.a.a.n point1, com.a.a.n point2, com.a.a.n point3, com.a.a.n point4, int dimension);

  protected native float a(com.a.a.n point1, com.a.a.n point2, com.a.a.n point3);

  private native float a(int fromX, int fromY, int toX, int toY);

  private native float b(int fromX, int fromY, int toX, int toY);

  private native float a(com.a.a.n point1, com.a.a.n point2);

  protected native a_2 a(float overallEstModuleSize, int estAlignmentX, int estAlignmentY, float allowanceFactor) throws i;

  native public com.a.a.b.i a(Hashtable hints) throws i, f_2;
  protected native com.a.a.b.i a(f info) throws i, f_2;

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
