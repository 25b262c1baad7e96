/**
 * Told by a WarpPanel how many corner points it holds each time they change: nDstPnt clicked
 * corners (0 to 4) and nSrcPnt corners of the rectangle they are rectified to (0, or 4 once all
 * four corners are in).
 */
public interface DemoListener {
  /**
   * Called from WarpPanel.pointsChanged after each add or clear, before the warp is rebuilt.
   */
  void notifyNumPoints(int nDstPnt, int nSrcPnt);
}
