/*
 * Tests RectifyIt end to end. Each test writes a generated PNG into a temporary folder, starts the
 * application with it as main's argument, and drives the real frame: it dispatches mouse presses
 * to the WarpPanel, clicks buttons found by their text and sets the combos. Results are read back
 * as RGB pixel arrays, either of the panel's warped image or of what paintComponent draws, and
 * compared pixel by pixel. A Swing timer answers dialogs while a button click runs on the event
 * thread, and closeWindow disposes the frame after every test.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives RectifyIt as main builds it, through its own window, controls and panel. */
public class RectifyItTest {
  /** The corners of the drawn quadrilateral in the order they are clicked: LL, LR, UR, UL. */
  static final int[][] CORNERS = {{60, 250}, {330, 230}, {300, 60}, {90, 40}};
  /**
   * RGB values with alpha masked off, as at() returns them.
   */
  static final int WHITE = 0xffffff, BLUE = 0x0000ff, RED = 0xff0000, GREEN = 0x00ff00;

  /**
   * A fresh folder for every test; the drawings go here, so the save name that Save suggests
   * beside the loaded file also lands here.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();
  RectifyIt app;

  @After
  public void closeWindow() {
    // Still null when a test never starts the application, such as the child-process test.
    if (app != null) {
      app.frame.dispose();
    }
  }

  /** A blue skewed quadrilateral on white, with a red mark inside it near its upper left corner. */
  File drawing(String name) throws IOException {
    // PNG is lossless, so reading the file back gives exactly these pixels.
    BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_3BYTE_BGR);
    Graphics2D g = image.createGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, 400, 300);
    g.setColor(Color.blue);
    // The same vertices as CORNERS, so clicking them selects exactly this shape; its bounding box
    // is x 60 to 330, y 40 to 250.
    g.fillPolygon(new int[] {60, 330, 300, 90}, new int[] {250, 230, 60, 40}, 4);
    g.setColor(Color.red);
    // Covers x 105 to 114 and y 60 to 69, just inside the quadrilateral below and right of its
    // upper left vertex (90, 40).
    g.fillRect(105, 60, 10, 10);
    g.dispose();
    File file = new File(tmp.getRoot(), name);
    ImageIO.write(image, "png", file);
    return file;
  }

  RectifyIt start(File file) {
    return app = new RectifyIt(new String[] {file.getPath()});
  }

  void click(double x, double y) {
    WarpPanel panel = app.warpPanel;
    // dispatchEvent reaches the panel's MouseAdapter synchronously; the cast truncates, but at
    // zooms 2 and 0.5 every CORNERS value scales to a whole number, so the panel's division gives
    // back the exact corner.
    panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, (int) x, (int) y, 1, false));
  }

  void clickCorners(double zoom) {
    for (int[] corner : CORNERS) {
      click(corner[0] * zoom, corner[1] * zoom);
    }
  }

  AbstractButton button(String text) {
    return find(app.frame.getContentPane(), text);
  }

  static AbstractButton find(Container container, String text) {
    for (Component c : container.getComponents()) {
      if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
	return (AbstractButton) c;
      }
      // Depth-first in component order, so the first button with that text wins; null when none
      // matches.
      AbstractButton found = c instanceof Container ? find((Container) c, text) : null;
      if (found != null) {
	return found;
      }
    }
    return null;
  }

  /**
   * Clicks the button on the event thread, as a user does, and meanwhile approves the file chooser
   * (with file, or with what it suggests when null) and answers "No" to a question.
   */
  void clickThroughDialogs(String text, File file) throws Exception {
    // The timer fires on the event thread, which keeps dispatching while a modal dialog blocks
    // inside doClick, so it can answer dialogs that would otherwise never return.
    Timer timer = new Timer(50, e -> {
      for (Window w : Window.getWindows()) {
	if (w instanceof JDialog && w.isShowing()) {
	  // A JOptionPane question gets NO_OPTION; any other showing dialog is answered through fc.
	  Component content = ((JDialog) w).getContentPane().getComponent(0);
	  if (content instanceof JOptionPane) {
	    ((JOptionPane) content).setValue(JOptionPane.NO_OPTION);
	  } else {
	    // With null nothing is selected here, and the save tests expect pic_rect.jpg to be written
	    // all the same.
	    if (file != null) {
	      app.fc.setSelectedFile(file);
	    }
	    app.fc.approveSelection();
	  }
	}
      }
    });
    timer.start();
    // invokeAndWait returns only after the click's handler, and every dialog it opened, has
    // finished.
    SwingUtilities.invokeAndWait(() -> button(text).doClick());
    // Stopped so it cannot touch the windows of a later test.
    timer.stop();
  }

  static BufferedImage rgb(RenderedImage image) {
    // Drawing into TYPE_INT_RGB lets images with any color model compare as plain RGB ints.
    BufferedImage copy = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
    Graphics2D g = copy.createGraphics();
    g.drawRenderedImage(image, new AffineTransform());
    g.dispose();
    return copy;
  }

  static int[] pixels(RenderedImage image) {
    BufferedImage b = rgb(image);
    return b.getRGB(0, 0, b.getWidth(), b.getHeight(), null, 0, b.getWidth());
  }

  static int at(BufferedImage image, int x, int y) {
    return image.getRGB(x, y) & 0xffffff;
  }

  BufferedImage painted() {
    Dimension size = app.warpPanel.getPreferredSize();
    BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    // Paints off screen at the preferred size, so markers and zoom can be checked without laying
    // out the frame.
    app.warpPanel.paintComponent(g);
    g.dispose();
    return image;
  }

  @Test
  public void startsOnTheImageFileOrOnABlankImage() throws IOException {
    File file = drawing("pic.png");
    start(file);
    assertTrue(app.frame.isShowing());
    assertEquals("RectifyIt", app.frame.getTitle());
    // With no corners the warped image is the loaded image itself, so every pixel matches.
    assertArrayEquals(pixels(ImageIO.read(file)), pixels(app.warpPanel.warpedImage()));
    assertEquals(new Dimension(400, 300), app.warpPanel.getPreferredSize());
    app.frame.dispose();
    app = new RectifyIt(new String[0]);
    assertEquals(new Dimension(600, 400), app.warpPanel.getPreferredSize());
  }

  @Test
  public void twoArgumentsPrintTheUsageAndExitWithStatusZero() throws Exception {
    // Runs RectifyIt in a child JVM on the same classpath, so its exit status and standard error
    // can be read without ending this JVM.
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				   System.getProperty("java.class.path"), "RectifyIt", "a", "b").start();
    assertEquals(0, p.waitFor());
    assertTrue(new String(p.getErrorStream().readAllBytes()).startsWith("usage:"));
  }

  @Test
  public void openLoadsAnotherImageAndClearsThePoints() throws Exception {
    start(drawing("pic.png"));
    click(60, 250);
    click(330, 230);
    File other = tmp.newFile("other.png");
    // A plain yellow 250 x 180 image, so both its size and its pixels differ from the drawing.
    BufferedImage yellow = new BufferedImage(250, 180, BufferedImage.TYPE_3BYTE_BGR);
    Graphics2D g = yellow.createGraphics();
    g.setColor(Color.yellow);
    g.fillRect(0, 0, 250, 180);
    g.dispose();
    ImageIO.write(yellow, "png", other);
    clickThroughDialogs("Open...", other);
    assertEquals("RectifyIt: other.png", app.frame.getTitle());
    // Back at the first corner: the two earlier clicks were dropped by the open.
    assertEquals("Next: lower left corner", app.pointsLabel.getText());
    assertEquals(new Dimension(250, 180), app.warpPanel.getPreferredSize());
    assertArrayEquals(pixels(yellow), pixels(app.warpPanel.warpedImage()));
  }

  @Test
  public void saveWritesTheRectifiedImageAsJpegUnderTheSuggestedName() throws Exception {
    start(drawing("pic.png"));
    clickCorners(1);
    clickThroughDialogs("Save...", null);
    File saved = new File(tmp.getRoot(), "pic_rect.jpg");
    byte[] bytes = Files.readAllBytes(saved.toPath());
    // The file must start with 0xFF 0xD8, the JPEG start-of-image marker, combined low byte first
    // into 0xd8ff.
    assertEquals(0xd8ff, (bytes[0] & 0xff) | (bytes[1] & 0xff) << 8);
    BufferedImage image = ImageIO.read(saved);
    assertEquals(400, image.getWidth());
    assertEquals(300, image.getHeight());
    // Inside the rectangle but outside the drawn quadrilateral: blue only once rectified.
    Color c = new Color(image.getRGB(70, 45));
    // JPEG is lossy, so the colour is checked against ranges rather than for equality.
    assertTrue(c.toString(), c.getBlue() > 200 && c.getRed() < 60 && c.getGreen() < 60);
    // Started with no file, Save still offers its dialog and writes the blank image.
    app.frame.dispose();
    app = new RectifyIt(new String[0]);
    File blank = new File(tmp.getRoot(), "blank.jpg");
    clickThroughDialogs("Save...", blank);
    assertEquals(600, ImageIO.read(blank).getWidth());
  }

  @Test
  public void saveOverAnExistingFileAnsweredNoLeavesItAsItWas() throws Exception {
    start(drawing("pic.png"));
    // Taking the suggested name in advance makes Save ask whether to overwrite; the timer answers
    // No.
    File existing = tmp.newFile("pic_rect.jpg");
    Files.write(existing.toPath(), "old".getBytes());
    clickThroughDialogs("Save...", null);
    // Still the three bytes written above.
    assertEquals("old", new String(Files.readAllBytes(existing.toPath())));
  }

  @Test
  public void cornersStepTheLabelAndAFifthClickIsIgnored() throws IOException {
    start(drawing("pic.png"));
    String[] labels = {"Next: lower right corner", "Next: upper right corner",
		       "Next: upper left corner", "Got all points!"};
    for (int i = 0; i < 4; i++) {
      click(CORNERS[i][0], CORNERS[i][1]);
      assertEquals(labels[i], app.pointsLabel.getText());
    }
    // Kept to prove that the fifth click builds no new warp.
    RenderedImage warped = app.warpPanel.warpedImage();
    int[] marked = pixels(painted());
    // Inside the quadrilateral; with four corners in, addPoint returns before any label, marker or
    // warp change.
    click(200, 150);
    assertEquals("Got all points!", app.pointsLabel.getText());
    assertSame(warped, app.warpPanel.warpedImage());
    assertArrayEquals(marked, pixels(painted()));
  }

  @Test
  public void deleteAllPointsClearsTheCornersAndTheirMarkers() throws IOException {
    File file = drawing("pic.png");
    start(file);
    clickCorners(1);
    // (300, 60) is a clicked corner but no rectangle corner, so only the red marker covers it.
    assertEquals(RED, at(painted(), 300, 60));
    button(RectifyIt.DELETE_ALL_STRING).doClick();
    assertEquals("Next: lower left corner", app.pointsLabel.getText());
    // With no points, the painting is just the loaded image: no markers and no warp.
    assertArrayEquals(pixels(ImageIO.read(file)), pixels(painted()));
    click(60, 250);
    assertEquals("Next: lower right corner", app.pointsLabel.getText());
  }

  @Test
  public void eachCheckboxHidesAndShowsWhatItNames() throws IOException {
    start(drawing("pic.png"));
    clickCorners(1);
    // The clicked upper right corner, the rectangle's upper right corner, and a pixel that only
    // the warped image paints blue.
    Object[][] cases = {{RectifyIt.SHOW_DST_STRING, 300, 60, RED},
			{RectifyIt.SHOW_SRC_STRING, 330, 40, GREEN},
			{RectifyIt.SHOW_WARP_STRING, 70, 45, BLUE}};
    for (Object[] c : cases) {
      // Each checkbox is clicked off and back on; doClick runs its listeners at once, so painted()
      // shows the change straight away.
      int x = (Integer) c[1], y = (Integer) c[2], shown = (Integer) c[3];
      assertEquals(shown, at(painted(), x, y));
      button((String) c[0]).doClick();
      assertNotEquals(c[0].toString(), shown, at(painted(), x, y));
      button((String) c[0]).doClick();
      assertEquals(shown, at(painted(), x, y));
    }
  }

  @Test
  public void zoomScalesThePanelAndAClickLandsOnTheSameImagePixel() throws IOException {
    start(drawing("pic.png"));
    // Same order as WarpPanel.ZOOMS: combo index i is zoom code i + 1.
    double[] factors = {1, 2, 4, 0.5, 0.25};
    for (int i = 0; i < factors.length; i++) {
      app.combo2.setSelectedIndex(i);
      // The cast matches the panel's rounding here, because 400 and 300 times each factor are
      // whole numbers.
      Dimension expected = new Dimension((int) (400 * factors[i]), (int) (300 * factors[i]));
      assertEquals(expected, app.warpPanel.getPreferredSize());
    }
    app.combo2.setSelectedIndex(0);
    clickCorners(1);
    int[] atZoomNone = pixels(app.warpPanel.warpedImage());
    // Indexes 1 and 3 are zoom 2 and 0.5. The scaled clicks must store the same image positions,
    // so the warp equals the one made at zoom 1.
    for (int i : new int[] {1, 3}) {
      // Cleared first, since addPoint ignores clicks once four corners are in.
      button(RectifyIt.DELETE_ALL_STRING).doClick();
      app.combo2.setSelectedIndex(i);
      clickCorners(factors[i]);
      assertArrayEquals(atZoomNone, pixels(app.warpPanel.warpedImage()));
      // The cross for corner (300, 60) moves with the zoom: to (600, 120), then to (150, 30).
      assertEquals(RED, at(painted(), (int) (300 * factors[i]), (int) (60 * factors[i])));
    }
  }

  @Test
  public void fourCornersRectifyTheQuadrilateralToItsBoundingBox() throws IOException {
    start(drawing("pic.png"));
    clickCorners(1);
    BufferedImage warped = rgb(app.warpPanel.warpedImage());
    // The warp keeps the loaded image's size, not the rectangle's.
    assertEquals(400, warped.getWidth());
    assertEquals(300, warped.getHeight());
    // The bounding box is x 60..330, y 40..250: blue just inside each corner, white just outside
    // each side.
    int[][] inside = {{64, 246}, {326, 246}, {326, 44}, {64, 44}, {195, 145}};
    for (int[] p : inside) {
      assertEquals(p[0] + "," + p[1], BLUE, at(warped, p[0], p[1]));
    }
    // 5 pixels beyond the middle of each side; these map to the white around the quadrilateral.
    int[][] outside = {{55, 145}, {335, 145}, {195, 35}, {195, 255}};
    for (int[] p : outside) {
      assertEquals(p[0] + "," + p[1], WHITE, at(warped, p[0], p[1]));
    }
    // The mark stays whole, inside the rectangle's upper left quarter.
    int marked = 0;
    for (int y = 0; y < 300; y++) {
      for (int x = 0; x < 400; x++) {
	if (at(warped, x, y) == RED) {
	  marked++;
	  // Each red pixel must lie between the box's left and top edges and its centre (195, 145);
	  // the drawn mark is 10 x 10.
	  assertTrue(x + "," + y, x > 60 && x < 195 && y > 40 && y < 145);
	}
      }
    }
    assertTrue("mark pixels: " + marked, marked > 50);
  }

  @Test
  public void eachInterpolationGivesDifferentEdges() throws IOException {
    start(drawing("pic.png"));
    clickCorners(1);
    int[][] results = new int[4][];
    for (int i = 0; i < 4; i++) {
      // Index i selects interpolation code i + 1, and each selection rebuilds the warp.
      app.combo.setSelectedIndex(i);
      results[i] = pixels(app.warpPanel.warpedImage());
    }
    for (int i = 0; i < 4; i++) {
      for (int j = i + 1; j < 4; j++) {
	// Every pair of kinds must differ in at least one pixel.
	assertFalse(i + " and " + j, java.util.Arrays.equals(results[i], results[j]));
      }
    }
  }

  @Test
  public void fewerThanFourCornersLeaveTheLoadedImage() throws IOException {
    File file = drawing("pic.png");
    start(file);
    // Three corners leave nSrcPnt at 0, so updateWarp keeps the loaded image.
    for (int i = 0; i < 3; i++) {
      click(CORNERS[i][0], CORNERS[i][1]);
    }
    assertArrayEquals(pixels(ImageIO.read(file)), pixels(app.warpPanel.warpedImage()));
  }
}
