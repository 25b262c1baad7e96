/*
 * Stand-in for Java Advanced Imaging, which no registry here serves. It holds only the
 * operations that RectifyIt and WarpPanel call: "fileload" and "filestore" through
 * javax.imageio.ImageIO, and "warp" through WarpPerspective and Interpolation.
 */
package javax.media.jai;

import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public final class JAI {
  private JAI() {
  }

  /**
   * "fileload": parameter 0 is the file name. "filestore": source 0 is the image, parameters 0
   * and 1 the file name and the ImageIO format name. "warp": source 0 is the image, parameter 0
   * a WarpPerspective and parameter 1 an Interpolation. The hints are not used.
   */
  public static RenderedImage create(String opName, ParameterBlock args, RenderingHints hints) {
    // Each operation runs at once and returns a plain image; JAI's create instead returns a
    // RenderedOp node.
    if ("fileload".equals(opName)) {
      String name = (String) args.getObjectParameter(0);
      try {
	BufferedImage image = ImageIO.read(new File(name));
	if (image != null) {
	  return image;
	}
      } catch (IOException e) {
	throw new IllegalArgumentException("cannot read " + name + ": " + e.getMessage(), e);
      }
      throw new IllegalArgumentException("cannot read " + name + " as an image");
    }
    if ("filestore".equals(opName)) {
      RenderedImage source = args.getRenderedSource(0);
      String name = (String) args.getObjectParameter(0);
      String format = (String) args.getObjectParameter(1);
      try {
	if (!ImageIO.write(source, format, new File(name))) {
	  throw new IllegalArgumentException("cannot write this image as " + format + " to " + name);
	}
      } catch (IOException e) {
	throw new IllegalArgumentException("cannot write " + name + ": " + e.getMessage(), e);
      }
      return source;
    }
    if ("warp".equals(opName)) {
      return warp(args.getRenderedSource(0), (WarpPerspective) args.getObjectParameter(0),
		  (Interpolation) args.getObjectParameter(1));
    }
    throw new IllegalArgumentException("operation not in this stand-in: " + opName);
  }

  public static RenderedImage create(String opName, Object param) {
    return create(opName, new ParameterBlock().add(param), null);
  }

  public static RenderedImage create(String opName, RenderedImage source, Object param1,
				     Object param2, Object param3) {
    return create(opName, new ParameterBlock().addSource(source).add(param1).add(param2).add(param3),
		  null);
  }

  /**
   * The destination has the source's size and bands. Each destination pixel centre is mapped into
   * the source; where it lands outside the source the pixel stays 0, elsewhere each band is
   * interpolated and clamped to the band's range.
   */
  static RenderedImage warp(RenderedImage source, WarpPerspective warp, Interpolation interp) {
    Raster src = source.getData();
    int width = src.getWidth();
    int height = src.getHeight();
    int bands = src.getNumBands();
    int[] pixels = src.getPixels(src.getMinX(), src.getMinY(), width, height, (int[]) null);
    WritableRaster dst = src.createCompatibleWritableRaster(width, height);
    int[] max = new int[bands];
    for (int b = 0; b < bands; b++) {
      max[b] = (1 << src.getSampleModel().getSampleSize(b)) - 1;
    }
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
	Point2D p = warp.mapDestPoint(new Point2D.Double(x + 0.5, y + 0.5));
	if (p.getX() >= 0 && p.getX() < width && p.getY() >= 0 && p.getY() < height) {
	  for (int b = 0; b < bands; b++) {
	    long value = Math.round(interp.sample(pixels, width, height, bands, b, p.getX(), p.getY()));
	    dst.setSample(x, y, b, (int) Math.max(0, Math.min(max[b], value)));
	  }
	}
      }
    }
    ColorModel cm = source.getColorModel();
    return new BufferedImage(cm, dst, cm.isAlphaPremultiplied(), null);
  }
}
