/*
 * Turns four mouse presses on a displayed image into a perspective rectification. Each press is
 * divided by the zoom and stored by addPoint, and the fourth press also fixes the clicks' bounding
 * rectangle. Every change goes through pointsChanged, which tells the DemoListeners, rebuilds the
 * warped image with JAI's "warp" operation and repaints. Zoom only scales the painting and the
 * preferred size. A new interpolation choice rebuilds the warp.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.ParameterBlock;
import java.util.Vector;

import javax.media.jai.Interpolation;
import javax.media.jai.JAI;
import javax.media.jai.PerspectiveTransform;
import javax.media.jai.WarpPerspective;
import javax.swing.JPanel;

/**
 * Shows the loaded image, or its rectified version, at the chosen zoom, and takes the four corners
 * of the skewed rectangle from mouse clicks. The clicked corners are the dst positions, in the
 * loaded image; the src positions are the corners of the upright rectangle in the warped image that
 * they are rectified to. All positions are in image coordinates, whatever the zoom.
 */
public class WarpPanel extends JPanel {
  /** Scale factors for the zoom codes 1 to 5, in the order of RectifyIt's zoom combo. */
  static final double[] ZOOMS = {1, 2, 4, 0.5, 0.25};
  /** Interpolation types for the codes 1 to 4, in the order of RectifyIt's interpolation combo. */
  static final int[] INTERPOLATIONS = {Interpolation.INTERP_NEAREST, Interpolation.INTERP_BILINEAR,
				       Interpolation.INTERP_BICUBIC, Interpolation.INTERP_BICUBIC_2};
  RenderedImage image;
  /**
   * Same object as image until four corners are in; updateWarp replaces it.
   */
  RenderedImage warped;
  /** Lower left, lower right, upper right, upper left: the order in which they are clicked. */
  Point2D.Double[] dstPositions = new Point2D.Double[4];
  Point2D.Double[] srcPositions = new Point2D.Double[4];
  /**
   * Count of valid entries in dstPositions; after deleteAllPoints, entries past it may still hold
   * old points.
   */
  int nDstPnt = 0;
  int nSrcPnt = 0;
  Vector listeners = new Vector();
  boolean showSource = true;
  boolean showDest = true;
  boolean showWarped = true;
  double zoom = 1;
  Interpolation interpolation = Interpolation.getInstance(Interpolation.INTERP_NEAREST);

  public WarpPanel(RenderedImage image) {
    this.image = image;
    warped = image;
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
	// Dividing by the zoom stores image coordinates: at zoom 2 a press at (600, 120) records (300,
	// 60).
	addPoint(e.getX() / zoom, e.getY() / zoom);
      }
    });
  }

  public void addDemoListener(DemoListener l) {
    listeners.addElement(l);
  }

  /** Adds the next clicked corner; the fourth also sets the rectangle. Later clicks are ignored. */
  void addPoint(double x, double y) {
    // A fifth press returns before pointsChanged, so listeners, warp and painting see no change at
    // all.
    if (nDstPnt == 4) {
      return;
    }
    dstPositions[nDstPnt++] = new Point2D.Double(x, y);
    if (nDstPnt == 4) {
      // Seeded with the fourth point, so the loop over the first three covers all four.
      double minX = x, maxX = x, minY = y, maxY = y;
      for (int i = 0; i < 3; i++) {
	minX = Math.min(minX, dstPositions[i].x);
	maxX = Math.max(maxX, dstPositions[i].x);
	minY = Math.min(minY, dstPositions[i].y);
	maxY = Math.max(maxY, dstPositions[i].y);
      }
      // y grows downward, so maxY is the lower edge, and each rectangle corner takes the index of
      // the clicked corner with the same role. The clicks (60,250), (330,230), (300,60), (90,40)
      // give (60,250), (330,250), (330,40), (60,40).
      srcPositions[0] = new Point2D.Double(minX, maxY);
      srcPositions[1] = new Point2D.Double(maxX, maxY);
      srcPositions[2] = new Point2D.Double(maxX, minY);
      srcPositions[3] = new Point2D.Double(minX, minY);
      nSrcPnt = 4;
    }
    pointsChanged();
  }

  public void deleteAllPoints() {
    nDstPnt = 0;
    nSrcPnt = 0;
    pointsChanged();
  }

  void pointsChanged() {
    // Listeners run before updateWarp, so warpedImage() still returns the previous warp during
    // notifyNumPoints.
    for (int i = 0; i < listeners.size(); i++) {
      ((DemoListener) listeners.elementAt(i)).notifyNumPoints(nDstPnt, nSrcPnt);
    }
    updateWarp();
    repaint();
  }

  /**
   * Only the image and the layout change here: the points and the warped image stay until
   * updateWarp runs, for example through deleteAllPoints.
   */
  public void newImage(RenderedImage image) {
    this.image = image;
    revalidate();
  }

  /**
   * With all four corners the warped image maps each src position to its dst position, through
   * the rectangle-to-quadrilateral transform; with fewer it is the loaded image itself.
   */
  public void updateWarp() {
    if (nSrcPnt < 4) {
      warped = image;
      return;
    }
    Point2D.Double[] s = srcPositions;
    Point2D.Double[] d = dstPositions;
    // Maps the rectangle onto the clicked quadrilateral. WarpPerspective uses it from destination
    // to source, so each output pixel in the rectangle is read from the matching spot of the
    // clicked shape.
    PerspectiveTransform transform = PerspectiveTransform.getQuadToQuad(
      s[0].x, s[0].y, s[1].x, s[1].y, s[2].x, s[2].y, s[3].x, s[3].y,
      d[0].x, d[0].y, d[1].x, d[1].y, d[2].x, d[2].y, d[3].x, d[3].y);
    ParameterBlock pb = new ParameterBlock();
    pb.addSource(image);
    pb.add(new WarpPerspective(transform));
    pb.add(interpolation);
    warped = JAI.create("warp", pb, null);
  }

  public RenderedImage warpedImage() {
    return warped;
  }

  public void setInterpolation(int code) {
    // Codes are 1-based: 2 picks INTERP_BILINEAR, and a code outside 1 to 4 throws
    // ArrayIndexOutOfBoundsException.
    interpolation = Interpolation.getInstance(INTERPOLATIONS[code - 1]);
    updateWarp();
    repaint();
  }

  public void setZoom(int code) {
    // Only painting and layout scale; stored points and the warp are untouched. For example, code
    // 4 halves the preferred size.
    zoom = ZOOMS[code - 1];
    revalidate();
    repaint();
  }

  public void setShowSource(boolean show) {
    showSource = show;
    repaint();
  }

  public void setShowDest(boolean show) {
    showDest = show;
    repaint();
  }

  public void setShowWarped(boolean show) {
    showWarped = show;
    repaint();
  }

  /** The layout's preferred size is the image's size at the current zoom. */
  public Dimension getPreferredSize() {
    return new Dimension((int) Math.round(image.getWidth() * zoom),
			 (int) Math.round(image.getHeight() * zoom));
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g;
    g2.drawRenderedImage(showWarped ? warped : image, AffineTransform.getScaleInstance(zoom, zoom));
    if (showDest) {
      // Green rectangle markers are drawn after the red ones, so where the corners coincide, as
      // lower left does for the test's clicks, green shows.
      drawMarkers(g2, dstPositions, nDstPnt, Color.red);
    }
    if (showSource) {
      drawMarkers(g2, srcPositions, nSrcPnt, Color.green);
    }
  }

  /** A small cross centred on each position, scaled by the zoom. */
  void drawMarkers(Graphics g, Point2D.Double[] positions, int n, Color color) {
    g.setColor(color);
    for (int i = 0; i < n; i++) {
      // Floored after scaling: (300, 60) at zoom 0.5 centres the cross on (150, 30), spanning 146
      // to 154 on each axis.
      int x = (int) Math.floor(positions[i].x * zoom);
      int y = (int) Math.floor(positions[i].y * zoom);
      g.drawLine(x - 4, y, x + 4, y);
      g.drawLine(x, y - 4, x, y + 4);
    }
  }
}
