/*
 * Stand-in for Java Advanced Imaging's interpolations, which no registry here serves: the four
 * kinds that WarpPanel asks for, and the sampling that this stand-in's warp does with them.
 */
package javax.media.jai;

public class Interpolation {
  public static final int INTERP_NEAREST = 0;
  public static final int INTERP_BILINEAR = 1;
  public static final int INTERP_BICUBIC = 2;
  public static final int INTERP_BICUBIC_2 = 3;

  private final int type;

  private Interpolation(int type) {
    this.type = type;
  }

  /**
   * Any other type is accepted here and samples like INTERP_BICUBIC_2, unlike JAI, which throws
   * IllegalArgumentException for a type that is not standard.
   */
  public static Interpolation getInstance(int type) {
    return new Interpolation(type);
  }

  /**
   * Band b at the position (x, y), where pixel (i, j) covers [i, i+1) x [j, j+1). The pixels are
   * stored row by row with the bands of a pixel together; neighbours past the border repeat the
   * border pixel. Bilinear weighs the 2 x 2 nearest pixel centres, the bicubic kinds the 4 x 4
   * with cubic convolution.
   */
  double sample(int[] pixels, int width, int height, int bands, int b, double x, double y) {
    if (type == INTERP_NEAREST) {
      return at(pixels, width, height, bands, b, (int) Math.floor(x), (int) Math.floor(y));
    }
    double u = x - 0.5, v = y - 0.5;
    int x0 = (int) Math.floor(u), y0 = (int) Math.floor(v);
    int reach = type == INTERP_BILINEAR ? 1 : 2;
    double sum = 0;
    for (int j = 1 - reach; j <= reach; j++) {
      for (int i = 1 - reach; i <= reach; i++) {
	sum += weight(x0 + i - u) * weight(y0 + j - v) * at(pixels, width, height, bands, b, x0 + i, y0 + j);
      }
    }
    return sum;
  }

  private double weight(double t) {
    t = Math.abs(t);
    if (type == INTERP_BILINEAR) {
      return Math.max(0, 1 - t);
    }
    // Cubic convolution kernel; its parameter sets how far an edge overshoots.
    double a = type == INTERP_BICUBIC ? -0.5 : -1.0;
    if (t <= 1) {
      return ((a + 2) * t - (a + 3)) * t * t + 1;
    }
    if (t < 2) {
      return a * (((t - 5) * t + 8) * t - 4);
    }
    return 0;
  }

  private static int at(int[] pixels, int width, int height, int bands, int b, int x, int y) {
    x = Math.max(0, Math.min(width - 1, x));
    y = Math.max(0, Math.min(height - 1, y));
    return pixels[(y * width + x) * bands + b];
  }
}
