/*
 * Stand-in for Java Advanced Imaging's projective transform, which no registry here serves: only
 * the members that WarpPanel and this stand-in's warp call.
 */
package javax.media.jai;

import java.awt.geom.Point2D;

public class PerspectiveTransform {
  /** Row by row: x' = (m[0]x + m[1]y + m[2]) / w, y' = (m[3]x + m[4]y + m[5]) / w, w = m[6]x + m[7]y + 1. */
  private final double[] m;

  private PerspectiveTransform(double[] m) {
    this.m = m;
  }

  /** The projective map that takes each (xi, yi) to (xip, yip). */
  public static PerspectiveTransform getQuadToQuad(double x0, double y0, double x1, double y1,
						   double x2, double y2, double x3, double y3,
						   double x0p, double y0p, double x1p, double y1p,
						   double x2p, double y2p, double x3p, double y3p) {
    double[] from = {x0, y0, x1, y1, x2, y2, x3, y3};
    double[] to = {x0p, y0p, x1p, y1p, x2p, y2p, x3p, y3p};
    // Each point gives two linear equations in the eight unknowns m[0..7], with a ninth column for
    // the right-hand side.
    double[][] a = new double[8][9];
    for (int i = 0; i < 4; i++) {
      double x = from[2 * i], y = from[2 * i + 1], u = to[2 * i], v = to[2 * i + 1];
      a[2 * i] = new double[] {x, y, 1, 0, 0, 0, -u * x, -u * y, u};
      a[2 * i + 1] = new double[] {0, 0, 0, x, y, 1, -v * x, -v * y, v};
    }
    // Gaussian elimination with partial pivoting, then back substitution.
    for (int col = 0; col < 8; col++) {
      int pivot = col;
      for (int row = col + 1; row < 8; row++) {
	if (Math.abs(a[row][col]) > Math.abs(a[pivot][col])) {
	  pivot = row;
	}
      }
      double[] swap = a[col];
      a[col] = a[pivot];
      a[pivot] = swap;
      for (int row = col + 1; row < 8; row++) {
	double f = a[row][col] / a[col][col];
	for (int k = col; k < 9; k++) {
	  a[row][k] -= f * a[col][k];
	}
      }
    }
    double[] m = new double[8];
    for (int row = 7; row >= 0; row--) {
      double sum = a[row][8];
      for (int k = row + 1; k < 8; k++) {
	sum -= a[row][k] * m[k];
      }
      m[row] = sum / a[row][row];
    }
    return new PerspectiveTransform(m);
  }

  public Point2D transform(Point2D ptSrc, Point2D ptDst) {
    double x = ptSrc.getX(), y = ptSrc.getY();
    double w = m[6] * x + m[7] * y + 1;
    if (ptDst == null) {
      ptDst = new Point2D.Double();
    }
    ptDst.setLocation((m[0] * x + m[1] * y + m[2]) / w, (m[3] * x + m[4] * y + m[5]) / w);
    return ptDst;
  }
}
