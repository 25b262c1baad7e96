/*
 * Stand-in for Java Advanced Imaging's perspective warp, which no registry here serves: only the
 * members that WarpPanel and this stand-in's "warp" operation call.
 */
package javax.media.jai;

import java.awt.geom.Point2D;

public class WarpPerspective {
  private final PerspectiveTransform transform;

  /** The transform takes a position in the destination to its position in the source. */
  public WarpPerspective(PerspectiveTransform transform) {
    this.transform = transform;
  }

  public Point2D mapDestPoint(Point2D destPt) {
    return transform.transform(destPt, null);
  }
}
