/*
 * Builds a single Swing window around one WarpPanel and forwards user choices to it, loading
 * images and storing the result through JAI. The constructor loads an optional image, builds the
 * panels and then registers this object in three roles: action listener on every control,
 * DemoListener on the panel and window listener on the frame. actionPerformed routes each event to
 * a WarpPanel setter, either by comparing the event source with a stored control or by comparing
 * the action command with the shared label constants. notifyNumPoints turns the panel's point
 * count into a prompt for the next corner. The filename field links Open and Save, so the
 * suggested output name follows the last image loaded.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;

import javax.media.jai.JAI;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class RectifyIt extends WindowAdapter implements ActionListener, DemoListener {
  /**
   * Created once in the constructor and kept for the program's whole life; Open swaps its image
   * through newImage instead of building a new panel, so the scroll pane and the listener
   * registration stay attached to it.
   */
  WarpPanel warpPanel;
  /**
   * Mirrors the "show src" check box, which also starts checked; actionPerformed flips this copy
   * on each click instead of reading the box, so both must start in the same state or every later
   * toggle will send the opposite value.
   */
  boolean showSourcePositions = true;
  /**
   * Same rule as the source flag, for the destination check box, which is also created checked.
   */
  boolean showDestPositions = true;
  /**
   * Same rule for the warped-image check box; the initial true must match the box's initial
   * checked state.
   */
  boolean showWarpedImage = true;
  boolean magnifyDisplacements = false;
  /**
   * The title starts as the program name and is only replaced by Open, which appends the chosen
   * file's name.
   */
  JFrame frame = new JFrame("RectifyIt");
  /**
   * Starts in the working directory and is shared by Open and Save, so each dialog begins where
   * the chooser was last left.
   */
  final JFileChooser fc = new JFileChooser(".");
  /**
   * Kept as a field because actionPerformed identifies this button by object identity, not by its
   * label.
   */
  JButton openButton = new JButton("Open...");
  /**
   * Identified by identity in actionPerformed, like the Open button, so its text can change
   * without affecting dispatch.
   */
  JButton saveButton = new JButton("Save...");
  /**
   * Interpolation selector; its item order decides the 1-based code passed to the panel, so
   * reordering items changes which mode each entry selects.
   */
  JComboBox combo;
  /**
   * Zoom selector; as with the interpolation box, item position decides the code sent to the
   * panel.
   */
  JComboBox combo2;
  /**
   * Shows the prompt chosen in notifyNumPoints; the constructor sets the same text as the
   * zero-point case so the prompt is right before any point exists.
   */
  JLabel pointsLabel;
  JLabel xPolyLabel;
  JLabel yPolyLabel;
  /**
   * Set only from the command-line argument or from Open. Save builds its suggested file name from
   * this value and does not change it, so the suggestion always follows the last opened image.
   * It is empty until then, so Save on the blank image suggests "_rect.jpg".
   */
  String filename = "";
  public static final String PROGRAMM_NAME = "RectifyIt";
  public static final String VERSION = "0.03";
  /**
   * Used both as the button's text and as the command compared in actionPerformed; the button sets
   * no explicit action command, so Swing reports its text and the two stay equal only while both
   * uses share this constant.
   */
  public static final String DELETE_ALL_STRING = "Delete all points";
  /**
   * Check box text that doubles as its action command; actionPerformed matches clicks by comparing
   * against this constant.
   */
  public static final String SHOW_SRC_STRING = "Show src positions";
  public static final String SHOW_DST_STRING = "Show dst positions";
  public static final String SHOW_WARP_STRING = "Show warped image";
  /**
   * The five zoom labels are added in declaration order, so this one is position 0 and reaches the
   * panel as code 1, and the last, 0.25x, arrives as 5.
   */
  public static final String ZOOM_1_STRING = "Zoom none";
  public static final String ZOOM_2_STRING = "Zoom 2x";
  public static final String ZOOM_3_STRING = "Zoom 4x";
  public static final String ZOOM_4_STRING = "Zoom 0.5x";
  public static final String ZOOM_5_STRING = "Zoom 0.25x";
  /**
   * The four interpolation labels are added in this order, giving codes 1 through 4 at the panel;
   * for example "Bicubic 1" sits at index 2 and is sent as 3.
   */
  public static final String INTERPOLATION_1_STRING = "Nearest Neighbor";
  public static final String INTERPOLATION_2_STRING = "Bilinear";
  public static final String INTERPOLATION_3_STRING = "Bicubic 1";
  public static final String INTERPOLATION_4_STRING = "Bicubic 2";    
  
  /**
   * Accepts zero or one argument: none leaves a blank image to work on, one names an image file to
   * load, and more prints usage and ends the process before any window is built.
   */
  public RectifyIt(String []args) {
    // Default 600 by 400 three-byte BGR image so the panel always has something to show when no
    // file is given; a loaded file replaces it.
    RenderedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_3BYTE_BGR);
    // Only exactly one argument is treated as a file name; it is also stored in filename so Save
    // can suggest a name beside it.
    if(args.length == 1) {
      filename = args[0];
      // Loads through JAI's fileload operation with a one-element parameter block holding the
      // path; the reference replaces the blank default.
      image = JAI.create("fileload",  new ParameterBlock().add( filename ), null );     	
    }
    else if(args.length != 0) {
      System.err.println("usage: java JAIWarpDemo [filename]");
      System.exit(0);
    } 
    
    // The panel receives whichever image was chosen above, so the load must finish before this
    // point.
    warpPanel = new WarpPanel(image);
    // Registers this object so point-count changes reach notifyNumPoints and update pointsLabel.
    warpPanel.addDemoListener(this);
    
    // logo panel
    JScrollPane sp1 = new JScrollPane(warpPanel);
    JPanel logoPanel = new JPanel();
    logoPanel.setLayout(new GridLayout(3, 1));
    // Title text is the program name and version constants joined by a space.
    logoPanel.add(new JLabel(PROGRAMM_NAME + " " + VERSION, SwingConstants.CENTER));
    
    
    // logo image pixels
    int width = 72;
    int height = 46;
    // Row-major ARGB buffer of 72 by 46 entries; entry (x, y) sits at index x + y*72, the same
    // 72-pixel scanline width later passed to MemoryImageSource, and any entry never assigned
    // keeps Java's default 0.
    int []pixels = new int[width * height]; 
    // Each assignment spells out its index as column plus row times 72; for example column 23 of
    // row 1 is 23 + 72 = 95.
    pixels[0+0*72]=0xffff0000;
    pixels[1+0*72]=0xffff0000;
    pixels[2+0*72]=0xffff0000;
    pixels[3+0*72]=0xffff0000;
    pixels[4+0*72]=0xffff0000;
    pixels[5+0*72]=0xffff0000;
    pixels[6+0*72]=0xffff0000;
    pixels[7+0*72]=0xffff0000;
    pixels[8+0*72]=0xffff0000;
    pixels[9+0*72]=0xffff0000;
    pixels[10+0*72]=0xffff0000;
    pixels[11+0*72]=0xffff0000;
    pixels[12+0*72]=0xffff0000;
    pixels[13+0*72]=0xffff0000;
    pixels[14+0*72]=0xffff0000;
    pixels[15+0*72]=0xffff0000;
    pixels[16+0*72]=0xffff0000;
    pixels[17+0*72]=0xffff0000;
    pixels[18+0*72]=0xffff0000;
    pixels[19+0*72]=0xffff0000;
    pixels[20+0*72]=0xffff0000;
    // Only two distinct values are stored anywhere in the table; every assignment uses one of
    // these two constants.
    pixels[38+0*72]=0xff000000;
    pixels[39+0*72]=0xff000000;
    pixels[40+0*72]=0xff000000;
    pixels[41+0*72]=0xff000000;
    pixels[42+0*72]=0xff000000;
    pixels[43+0*72]=0xff000000;
    // Columns 0 through 20 receive the first constant in each of rows 0 to 34, so that run repeats
    // at the start of every row in this range.
    pixels[0+1*72]=0xffff0000;
    pixels[1+1*72]=0xffff0000;
    pixels[2+1*72]=0xffff0000;
    pixels[3+1*72]=0xffff0000;
    pixels[4+1*72]=0xffff0000;
    pixels[5+1*72]=0xffff0000;
    pixels[6+1*72]=0xffff0000;
    pixels[7+1*72]=0xffff0000;
    pixels[8+1*72]=0xffff0000;
    pixels[9+1*72]=0xffff0000;
    pixels[10+1*72]=0xffff0000;
    pixels[11+1*72]=0xffff0000;
    pixels[12+1*72]=0xffff0000;
    pixels[13+1*72]=0xffff0000;
    pixels[14+1*72]=0xffff0000;
    pixels[15+1*72]=0xffff0000;
    pixels[16+1*72]=0xffff0000;
    pixels[17+1*72]=0xffff0000;
    pixels[18+1*72]=0xffff0000;
    pixels[19+1*72]=0xffff0000;
    pixels[20+1*72]=0xffff0000;
    pixels[23+1*72]=0xff000000;
    pixels[24+1*72]=0xff000000;
    pixels[25+1*72]=0xff000000;
    pixels[26+1*72]=0xff000000;
    pixels[37+1*72]=0xff000000;
    pixels[38+1*72]=0xff000000;
    pixels[39+1*72]=0xff000000;
    pixels[40+1*72]=0xff000000;
    pixels[41+1*72]=0xff000000;
    pixels[42+1*72]=0xff000000;
    pixels[43+1*72]=0xff000000;
    pixels[0+2*72]=0xffff0000;
    pixels[1+2*72]=0xffff0000;
    pixels[2+2*72]=0xffff0000;
    pixels[3+2*72]=0xffff0000;
    pixels[4+2*72]=0xffff0000;
    pixels[5+2*72]=0xffff0000;
    pixels[6+2*72]=0xffff0000;
    pixels[7+2*72]=0xffff0000;
    pixels[8+2*72]=0xffff0000;
    pixels[9+2*72]=0xffff0000;
    pixels[10+2*72]=0xffff0000;
    pixels[11+2*72]=0xffff0000;
    pixels[12+2*72]=0xffff0000;
    pixels[13+2*72]=0xffff0000;
    pixels[14+2*72]=0xffff0000;
    pixels[15+2*72]=0xffff0000;
    pixels[16+2*72]=0xffff0000;
    pixels[17+2*72]=0xffff0000;
    pixels[18+2*72]=0xffff0000;
    pixels[19+2*72]=0xffff0000;
    pixels[20+2*72]=0xffff0000;
    pixels[23+2*72]=0xff000000;
    pixels[24+2*72]=0xff000000;
    pixels[25+2*72]=0xff000000;
    pixels[26+2*72]=0xff000000;
    pixels[36+2*72]=0xff000000;
    pixels[37+2*72]=0xff000000;
    pixels[38+2*72]=0xff000000;
    pixels[39+2*72]=0xff000000;
    pixels[40+2*72]=0xff000000;
    pixels[41+2*72]=0xff000000;
    pixels[42+2*72]=0xff000000;
    pixels[43+2*72]=0xff000000;
    pixels[0+3*72]=0xffff0000;
    pixels[1+3*72]=0xffff0000;
    pixels[2+3*72]=0xffff0000;
    pixels[3+3*72]=0xffff0000;
    pixels[4+3*72]=0xffff0000;
    pixels[5+3*72]=0xffff0000;
    pixels[6+3*72]=0xffff0000;
    pixels[7+3*72]=0xffff0000;
    pixels[8+3*72]=0xffff0000;
    pixels[9+3*72]=0xffff0000;
    pixels[10+3*72]=0xffff0000;
    pixels[11+3*72]=0xffff0000;
    pixels[12+3*72]=0xffff0000;
    pixels[13+3*72]=0xffff0000;
    pixels[14+3*72]=0xffff0000;
    pixels[15+3*72]=0xffff0000;
    pixels[16+3*72]=0xffff0000;
    pixels[17+3*72]=0xffff0000;
    pixels[18+3*72]=0xffff0000;
    pixels[19+3*72]=0xffff0000;
    pixels[20+3*72]=0xffff0000;
    pixels[23+3*72]=0xff000000;
    pixels[24+3*72]=0xff000000;
    pixels[25+3*72]=0xff000000;
    pixels[26+3*72]=0xff000000;
    pixels[35+3*72]=0xff000000;
    pixels[36+3*72]=0xff000000;
    pixels[37+3*72]=0xff000000;
    pixels[38+3*72]=0xff000000;
    pixels[39+3*72]=0xff000000;
    pixels[40+3*72]=0xff000000;
    pixels[41+3*72]=0xff000000;
    pixels[42+3*72]=0xff000000;
    pixels[43+3*72]=0xff000000;
    pixels[0+4*72]=0xffff0000;
    pixels[1+4*72]=0xffff0000;
    pixels[2+4*72]=0xffff0000;
    pixels[3+4*72]=0xffff0000;
    pixels[4+4*72]=0xffff0000;
    pixels[5+4*72]=0xffff0000;
    pixels[6+4*72]=0xffff0000;
    pixels[7+4*72]=0xffff0000;
    pixels[8+4*72]=0xffff0000;
    pixels[9+4*72]=0xffff0000;
    pixels[10+4*72]=0xffff0000;
    pixels[11+4*72]=0xffff0000;
    pixels[12+4*72]=0xffff0000;
    pixels[13+4*72]=0xffff0000;
    pixels[14+4*72]=0xffff0000;
    pixels[15+4*72]=0xffff0000;
    pixels[16+4*72]=0xffff0000;
    pixels[17+4*72]=0xffff0000;
    pixels[18+4*72]=0xffff0000;
    pixels[19+4*72]=0xffff0000;
    pixels[20+4*72]=0xffff0000;
    pixels[23+4*72]=0xff000000;
    pixels[24+4*72]=0xff000000;
    pixels[25+4*72]=0xff000000;
    pixels[26+4*72]=0xff000000;
    pixels[35+4*72]=0xff000000;
    pixels[36+4*72]=0xff000000;
    pixels[37+4*72]=0xff000000;
    pixels[38+4*72]=0xff000000;
    pixels[39+4*72]=0xff000000;
    // Rows may leave gaps between runs; any column skipped in a row stays at the array's default
    // zero.
    pixels[0+5*72]=0xffff0000;
    pixels[1+5*72]=0xffff0000;
    pixels[2+5*72]=0xffff0000;
    pixels[3+5*72]=0xffff0000;
    pixels[4+5*72]=0xffff0000;
    pixels[5+5*72]=0xffff0000;
    pixels[6+5*72]=0xffff0000;
    pixels[7+5*72]=0xffff0000;
    pixels[8+5*72]=0xffff0000;
    pixels[9+5*72]=0xffff0000;
    pixels[10+5*72]=0xffff0000;
    pixels[11+5*72]=0xffff0000;
    pixels[12+5*72]=0xffff0000;
    pixels[13+5*72]=0xffff0000;
    pixels[14+5*72]=0xffff0000;
    pixels[15+5*72]=0xffff0000;
    pixels[16+5*72]=0xffff0000;
    pixels[17+5*72]=0xffff0000;
    pixels[18+5*72]=0xffff0000;
    pixels[19+5*72]=0xffff0000;
    pixels[20+5*72]=0xffff0000;
    pixels[23+5*72]=0xff000000;
    pixels[24+5*72]=0xff000000;
    pixels[25+5*72]=0xff000000;
    pixels[26+5*72]=0xff000000;
    pixels[35+5*72]=0xff000000;
    pixels[36+5*72]=0xff000000;
    pixels[37+5*72]=0xff000000;
    pixels[38+5*72]=0xff000000;
    pixels[0+6*72]=0xffff0000;
    pixels[1+6*72]=0xffff0000;
    pixels[2+6*72]=0xffff0000;
    pixels[3+6*72]=0xffff0000;
    pixels[4+6*72]=0xffff0000;
    pixels[5+6*72]=0xffff0000;
    pixels[6+6*72]=0xffff0000;
    pixels[7+6*72]=0xffff0000;
    pixels[8+6*72]=0xffff0000;
    pixels[9+6*72]=0xffff0000;
    pixels[10+6*72]=0xffff0000;
    pixels[11+6*72]=0xffff0000;
    pixels[12+6*72]=0xffff0000;
    pixels[13+6*72]=0xffff0000;
    pixels[14+6*72]=0xffff0000;
    pixels[15+6*72]=0xffff0000;
    pixels[16+6*72]=0xffff0000;
    pixels[17+6*72]=0xffff0000;
    pixels[18+6*72]=0xffff0000;
    pixels[19+6*72]=0xffff0000;
    pixels[20+6*72]=0xffff0000;
    pixels[35+6*72]=0xff000000;
    pixels[36+6*72]=0xff000000;
    pixels[37+6*72]=0xff000000;
    pixels[38+6*72]=0xff000000;
    pixels[0+7*72]=0xffff0000;
    pixels[1+7*72]=0xffff0000;
    pixels[2+7*72]=0xffff0000;
    pixels[3+7*72]=0xffff0000;
    pixels[4+7*72]=0xffff0000;
    pixels[5+7*72]=0xffff0000;
    pixels[6+7*72]=0xffff0000;
    pixels[7+7*72]=0xffff0000;
    pixels[8+7*72]=0xffff0000;
    pixels[9+7*72]=0xffff0000;
    pixels[10+7*72]=0xffff0000;
    pixels[11+7*72]=0xffff0000;
    pixels[12+7*72]=0xffff0000;
    pixels[13+7*72]=0xffff0000;
    pixels[14+7*72]=0xffff0000;
    pixels[15+7*72]=0xffff0000;
    pixels[16+7*72]=0xffff0000;
    pixels[17+7*72]=0xffff0000;
    pixels[18+7*72]=0xffff0000;
    pixels[19+7*72]=0xffff0000;
    pixels[20+7*72]=0xffff0000;
    pixels[35+7*72]=0xff000000;
    pixels[36+7*72]=0xff000000;
    pixels[37+7*72]=0xff000000;
    pixels[38+7*72]=0xff000000;
    pixels[0+8*72]=0xffff0000;
    pixels[1+8*72]=0xffff0000;
    pixels[2+8*72]=0xffff0000;
    pixels[3+8*72]=0xffff0000;
    pixels[4+8*72]=0xffff0000;
    pixels[5+8*72]=0xffff0000;
    pixels[6+8*72]=0xffff0000;
    pixels[7+8*72]=0xffff0000;
    pixels[8+8*72]=0xffff0000;
    pixels[9+8*72]=0xffff0000;
    pixels[10+8*72]=0xffff0000;
    pixels[11+8*72]=0xffff0000;
    pixels[12+8*72]=0xffff0000;
    pixels[13+8*72]=0xffff0000;
    pixels[14+8*72]=0xffff0000;
    pixels[15+8*72]=0xffff0000;
    pixels[16+8*72]=0xffff0000;
    pixels[17+8*72]=0xffff0000;
    pixels[18+8*72]=0xffff0000;
    pixels[19+8*72]=0xffff0000;
    pixels[20+8*72]=0xffff0000;
    pixels[35+8*72]=0xff000000;
    pixels[36+8*72]=0xff000000;
    pixels[37+8*72]=0xff000000;
    pixels[38+8*72]=0xff000000;
    pixels[0+9*72]=0xffff0000;
    pixels[1+9*72]=0xffff0000;
    pixels[2+9*72]=0xffff0000;
    pixels[3+9*72]=0xffff0000;
    pixels[4+9*72]=0xffff0000;
    pixels[5+9*72]=0xffff0000;
    pixels[6+9*72]=0xffff0000;
    pixels[7+9*72]=0xffff0000;
    pixels[8+9*72]=0xffff0000;
    pixels[9+9*72]=0xffff0000;
    pixels[10+9*72]=0xffff0000;
    pixels[11+9*72]=0xffff0000;
    pixels[12+9*72]=0xffff0000;
    pixels[13+9*72]=0xffff0000;
    pixels[14+9*72]=0xffff0000;
    pixels[15+9*72]=0xffff0000;
    pixels[16+9*72]=0xffff0000;
    pixels[17+9*72]=0xffff0000;
    pixels[18+9*72]=0xffff0000;
    pixels[19+9*72]=0xffff0000;
    pixels[20+9*72]=0xffff0000;
    pixels[35+9*72]=0xff000000;
    pixels[36+9*72]=0xff000000;
    pixels[37+9*72]=0xff000000;
    pixels[38+9*72]=0xff000000;
    // Column indices never exceed 68 anywhere in the table, below the row width of 72, so no
    // assignment spills into the following row.
    pixels[55+9*72]=0xff000000;
    pixels[56+9*72]=0xff000000;
    pixels[57+9*72]=0xff000000;
    pixels[58+9*72]=0xff000000;
    pixels[59+9*72]=0xff000000;
    pixels[60+9*72]=0xff000000;
    pixels[61+9*72]=0xff000000;
    pixels[0+10*72]=0xffff0000;
    pixels[1+10*72]=0xffff0000;
    pixels[2+10*72]=0xffff0000;
    pixels[3+10*72]=0xffff0000;
    pixels[4+10*72]=0xffff0000;
    pixels[5+10*72]=0xffff0000;
    pixels[6+10*72]=0xffff0000;
    pixels[7+10*72]=0xffff0000;
    pixels[8+10*72]=0xffff0000;
    pixels[9+10*72]=0xffff0000;
    pixels[10+10*72]=0xffff0000;
    pixels[11+10*72]=0xffff0000;
    pixels[12+10*72]=0xffff0000;
    pixels[13+10*72]=0xffff0000;
    pixels[14+10*72]=0xffff0000;
    pixels[15+10*72]=0xffff0000;
    pixels[16+10*72]=0xffff0000;
    pixels[17+10*72]=0xffff0000;
    pixels[18+10*72]=0xffff0000;
    pixels[19+10*72]=0xffff0000;
    pixels[20+10*72]=0xffff0000;
    pixels[23+10*72]=0xff000000;
    pixels[24+10*72]=0xff000000;
    pixels[25+10*72]=0xff000000;
    pixels[26+10*72]=0xff000000;
    pixels[32+10*72]=0xff000000;
    pixels[33+10*72]=0xff000000;
    pixels[34+10*72]=0xff000000;
    pixels[35+10*72]=0xff000000;
    pixels[36+10*72]=0xff000000;
    pixels[37+10*72]=0xff000000;
    pixels[38+10*72]=0xff000000;
    pixels[39+10*72]=0xff000000;
    pixels[40+10*72]=0xff000000;
    pixels[41+10*72]=0xff000000;
    pixels[42+10*72]=0xff000000;
    pixels[43+10*72]=0xff000000;
    pixels[47+10*72]=0xff000000;
    pixels[48+10*72]=0xff000000;
    pixels[49+10*72]=0xff000000;
    pixels[50+10*72]=0xff000000;
    pixels[54+10*72]=0xff000000;
    pixels[55+10*72]=0xff000000;
    pixels[56+10*72]=0xff000000;
    pixels[57+10*72]=0xff000000;
    pixels[58+10*72]=0xff000000;
    pixels[59+10*72]=0xff000000;
    pixels[60+10*72]=0xff000000;
    pixels[61+10*72]=0xff000000;
    pixels[62+10*72]=0xff000000;
    pixels[63+10*72]=0xff000000;
    pixels[0+11*72]=0xffff0000;
    pixels[1+11*72]=0xffff0000;
    pixels[2+11*72]=0xffff0000;
    pixels[3+11*72]=0xffff0000;
    pixels[4+11*72]=0xffff0000;
    pixels[5+11*72]=0xffff0000;
    pixels[6+11*72]=0xffff0000;
    pixels[7+11*72]=0xffff0000;
    pixels[8+11*72]=0xffff0000;
    pixels[9+11*72]=0xffff0000;
    pixels[10+11*72]=0xffff0000;
    pixels[11+11*72]=0xffff0000;
    pixels[12+11*72]=0xffff0000;
    pixels[13+11*72]=0xffff0000;
    pixels[14+11*72]=0xffff0000;
    pixels[15+11*72]=0xffff0000;
    pixels[16+11*72]=0xffff0000;
    pixels[17+11*72]=0xffff0000;
    pixels[18+11*72]=0xffff0000;
    pixels[19+11*72]=0xffff0000;
    pixels[20+11*72]=0xffff0000;
    pixels[23+11*72]=0xff000000;
    pixels[24+11*72]=0xff000000;
    pixels[25+11*72]=0xff000000;
    pixels[26+11*72]=0xff000000;
    pixels[32+11*72]=0xff000000;
    pixels[33+11*72]=0xff000000;
    pixels[34+11*72]=0xff000000;
    pixels[35+11*72]=0xff000000;
    pixels[36+11*72]=0xff000000;
    pixels[37+11*72]=0xff000000;
    pixels[38+11*72]=0xff000000;
    pixels[39+11*72]=0xff000000;
    pixels[40+11*72]=0xff000000;
    pixels[41+11*72]=0xff000000;
    pixels[42+11*72]=0xff000000;
    pixels[43+11*72]=0xff000000;
    pixels[47+11*72]=0xff000000;
    pixels[48+11*72]=0xff000000;
    pixels[49+11*72]=0xff000000;
    pixels[50+11*72]=0xff000000;
    pixels[53+11*72]=0xff000000;
    pixels[54+11*72]=0xff000000;
    pixels[55+11*72]=0xff000000;
    pixels[56+11*72]=0xff000000;
    pixels[57+11*72]=0xff000000;
    pixels[58+11*72]=0xff000000;
    pixels[59+11*72]=0xff000000;
    pixels[60+11*72]=0xff000000;
    pixels[61+11*72]=0xff000000;
    pixels[62+11*72]=0xff000000;
    pixels[63+11*72]=0xff000000;
    pixels[64+11*72]=0xff000000;
    pixels[0+12*72]=0xffff0000;
    pixels[1+12*72]=0xffff0000;
    pixels[2+12*72]=0xffff0000;
    pixels[3+12*72]=0xffff0000;
    pixels[4+12*72]=0xffff0000;
    pixels[5+12*72]=0xffff0000;
    pixels[6+12*72]=0xffff0000;
    pixels[7+12*72]=0xffff0000;
    pixels[8+12*72]=0xffff0000;
    pixels[9+12*72]=0xffff0000;
    pixels[10+12*72]=0xffff0000;
    pixels[11+12*72]=0xffff0000;
    pixels[12+12*72]=0xffff0000;
    pixels[13+12*72]=0xffff0000;
    pixels[14+12*72]=0xffff0000;
    pixels[15+12*72]=0xffff0000;
    pixels[16+12*72]=0xffff0000;
    pixels[17+12*72]=0xffff0000;
    pixels[18+12*72]=0xffff0000;
    pixels[19+12*72]=0xffff0000;
    pixels[20+12*72]=0xffff0000;
    pixels[23+12*72]=0xff000000;
    pixels[24+12*72]=0xff000000;
    pixels[25+12*72]=0xff000000;
    pixels[26+12*72]=0xff000000;
    pixels[32+12*72]=0xff000000;
    pixels[33+12*72]=0xff000000;
    pixels[34+12*72]=0xff000000;
    pixels[35+12*72]=0xff000000;
    pixels[36+12*72]=0xff000000;
    pixels[37+12*72]=0xff000000;
    pixels[38+12*72]=0xff000000;
    pixels[39+12*72]=0xff000000;
    pixels[40+12*72]=0xff000000;
    pixels[41+12*72]=0xff000000;
    pixels[42+12*72]=0xff000000;
    pixels[43+12*72]=0xff000000;
    pixels[47+12*72]=0xff000000;
    pixels[48+12*72]=0xff000000;
    pixels[49+12*72]=0xff000000;
    pixels[50+12*72]=0xff000000;
    pixels[52+12*72]=0xff000000;
    pixels[53+12*72]=0xff000000;
    pixels[54+12*72]=0xff000000;
    pixels[55+12*72]=0xff000000;
    pixels[56+12*72]=0xff000000;
    pixels[57+12*72]=0xff000000;
    pixels[58+12*72]=0xff000000;
    pixels[59+12*72]=0xff000000;
    pixels[60+12*72]=0xff000000;
    pixels[61+12*72]=0xff000000;
    pixels[62+12*72]=0xff000000;
    pixels[63+12*72]=0xff000000;
    pixels[64+12*72]=0xff000000;
    pixels[65+12*72]=0xff000000;
    pixels[0+13*72]=0xffff0000;
    pixels[1+13*72]=0xffff0000;
    pixels[2+13*72]=0xffff0000;
    pixels[3+13*72]=0xffff0000;
    pixels[4+13*72]=0xffff0000;
    pixels[5+13*72]=0xffff0000;
    pixels[6+13*72]=0xffff0000;
    pixels[7+13*72]=0xffff0000;
    pixels[8+13*72]=0xffff0000;
    pixels[9+13*72]=0xffff0000;
    pixels[10+13*72]=0xffff0000;
    pixels[11+13*72]=0xffff0000;
    pixels[12+13*72]=0xffff0000;
    pixels[13+13*72]=0xffff0000;
    pixels[14+13*72]=0xffff0000;
    pixels[15+13*72]=0xffff0000;
    pixels[16+13*72]=0xffff0000;
    pixels[17+13*72]=0xffff0000;
    pixels[18+13*72]=0xffff0000;
    pixels[19+13*72]=0xffff0000;
    pixels[20+13*72]=0xffff0000;
    pixels[23+13*72]=0xff000000;
    pixels[24+13*72]=0xff000000;
    pixels[25+13*72]=0xff000000;
    pixels[26+13*72]=0xff000000;
    pixels[32+13*72]=0xff000000;
    pixels[33+13*72]=0xff000000;
    pixels[34+13*72]=0xff000000;
    pixels[35+13*72]=0xff000000;
    pixels[36+13*72]=0xff000000;
    pixels[37+13*72]=0xff000000;
    pixels[38+13*72]=0xff000000;
    pixels[39+13*72]=0xff000000;
    pixels[40+13*72]=0xff000000;
    pixels[41+13*72]=0xff000000;
    pixels[42+13*72]=0xff000000;
    pixels[43+13*72]=0xff000000;
    pixels[47+13*72]=0xff000000;
    pixels[48+13*72]=0xff000000;
    pixels[49+13*72]=0xff000000;
    pixels[50+13*72]=0xff000000;
    pixels[51+13*72]=0xff000000;
    pixels[52+13*72]=0xff000000;
    pixels[53+13*72]=0xff000000;
    pixels[54+13*72]=0xff000000;
    pixels[60+13*72]=0xff000000;
    pixels[61+13*72]=0xff000000;
    pixels[62+13*72]=0xff000000;
    pixels[63+13*72]=0xff000000;
    pixels[64+13*72]=0xff000000;
    pixels[65+13*72]=0xff000000;
    pixels[66+13*72]=0xff000000;
    pixels[0+14*72]=0xffff0000;
    pixels[1+14*72]=0xffff0000;
    pixels[2+14*72]=0xffff0000;
    pixels[3+14*72]=0xffff0000;
    pixels[4+14*72]=0xffff0000;
    pixels[5+14*72]=0xffff0000;
    pixels[6+14*72]=0xffff0000;
    pixels[7+14*72]=0xffff0000;
    pixels[8+14*72]=0xffff0000;
    pixels[9+14*72]=0xffff0000;
    pixels[10+14*72]=0xffff0000;
    pixels[11+14*72]=0xffff0000;
    pixels[12+14*72]=0xffff0000;
    pixels[13+14*72]=0xffff0000;
    pixels[14+14*72]=0xffff0000;
    pixels[15+14*72]=0xffff0000;
    pixels[16+14*72]=0xffff0000;
    pixels[17+14*72]=0xffff0000;
    pixels[18+14*72]=0xffff0000;
    pixels[19+14*72]=0xffff0000;
    pixels[20+14*72]=0xffff0000;
    pixels[23+14*72]=0xff000000;
    pixels[24+14*72]=0xff000000;
    pixels[25+14*72]=0xff000000;
    pixels[26+14*72]=0xff000000;
    pixels[35+14*72]=0xff000000;
    pixels[36+14*72]=0xff000000;
    pixels[37+14*72]=0xff000000;
    pixels[38+14*72]=0xff000000;
    pixels[47+14*72]=0xff000000;
    pixels[48+14*72]=0xff000000;
    pixels[49+14*72]=0xff000000;
    pixels[50+14*72]=0xff000000;
    pixels[51+14*72]=0xff000000;
    pixels[52+14*72]=0xff000000;
    pixels[53+14*72]=0xff000000;
    pixels[62+14*72]=0xff000000;
    pixels[63+14*72]=0xff000000;
    pixels[64+14*72]=0xff000000;
    pixels[65+14*72]=0xff000000;
    pixels[66+14*72]=0xff000000;
    pixels[0+15*72]=0xffff0000;
    pixels[1+15*72]=0xffff0000;
    pixels[2+15*72]=0xffff0000;
    pixels[3+15*72]=0xffff0000;
    pixels[4+15*72]=0xffff0000;
    pixels[5+15*72]=0xffff0000;
    pixels[6+15*72]=0xffff0000;
    pixels[7+15*72]=0xffff0000;
    pixels[8+15*72]=0xffff0000;
    pixels[9+15*72]=0xffff0000;
    pixels[10+15*72]=0xffff0000;
    pixels[11+15*72]=0xffff0000;
    pixels[12+15*72]=0xffff0000;
    pixels[13+15*72]=0xffff0000;
    pixels[14+15*72]=0xffff0000;
    pixels[15+15*72]=0xffff0000;
    pixels[16+15*72]=0xffff0000;
    pixels[17+15*72]=0xffff0000;
    pixels[18+15*72]=0xffff0000;
    pixels[19+15*72]=0xffff0000;
    pixels[20+15*72]=0xffff0000;
    pixels[23+15*72]=0xff000000;
    pixels[24+15*72]=0xff000000;
    pixels[25+15*72]=0xff000000;
    pixels[26+15*72]=0xff000000;
    pixels[35+15*72]=0xff000000;
    pixels[36+15*72]=0xff000000;
    pixels[37+15*72]=0xff000000;
    pixels[38+15*72]=0xff000000;
    pixels[47+15*72]=0xff000000;
    pixels[48+15*72]=0xff000000;
    pixels[49+15*72]=0xff000000;
    pixels[50+15*72]=0xff000000;
    pixels[51+15*72]=0xff000000;
    pixels[52+15*72]=0xff000000;
    pixels[63+15*72]=0xff000000;
    pixels[64+15*72]=0xff000000;
    pixels[65+15*72]=0xff000000;
    pixels[66+15*72]=0xff000000;
    pixels[67+15*72]=0xff000000;
    pixels[0+16*72]=0xffff0000;
    pixels[1+16*72]=0xffff0000;
    pixels[2+16*72]=0xffff0000;
    pixels[3+16*72]=0xffff0000;
    pixels[4+16*72]=0xffff0000;
    pixels[5+16*72]=0xffff0000;
    pixels[6+16*72]=0xffff0000;
    pixels[7+16*72]=0xffff0000;
    pixels[8+16*72]=0xffff0000;
    pixels[9+16*72]=0xffff0000;
    pixels[10+16*72]=0xffff0000;
    pixels[11+16*72]=0xffff0000;
    pixels[12+16*72]=0xffff0000;
    pixels[13+16*72]=0xffff0000;
    pixels[14+16*72]=0xffff0000;
    pixels[15+16*72]=0xffff0000;
    pixels[16+16*72]=0xffff0000;
    pixels[17+16*72]=0xffff0000;
    pixels[18+16*72]=0xffff0000;
    pixels[19+16*72]=0xffff0000;
    pixels[20+16*72]=0xffff0000;
    pixels[23+16*72]=0xff000000;
    pixels[24+16*72]=0xff000000;
    pixels[25+16*72]=0xff000000;
    pixels[26+16*72]=0xff000000;
    pixels[35+16*72]=0xff000000;
    pixels[36+16*72]=0xff000000;
    pixels[37+16*72]=0xff000000;
    pixels[38+16*72]=0xff000000;
    pixels[47+16*72]=0xff000000;
    pixels[48+16*72]=0xff000000;
    pixels[49+16*72]=0xff000000;
    pixels[50+16*72]=0xff000000;
    pixels[51+16*72]=0xff000000;
    pixels[64+16*72]=0xff000000;
    pixels[65+16*72]=0xff000000;
    pixels[66+16*72]=0xff000000;
    pixels[67+16*72]=0xff000000;
    pixels[0+17*72]=0xffff0000;
    pixels[1+17*72]=0xffff0000;
    pixels[2+17*72]=0xffff0000;
    pixels[3+17*72]=0xffff0000;
    pixels[4+17*72]=0xffff0000;
    pixels[5+17*72]=0xffff0000;
    pixels[6+17*72]=0xffff0000;
    pixels[7+17*72]=0xffff0000;
    pixels[8+17*72]=0xffff0000;
    pixels[9+17*72]=0xffff0000;
    pixels[10+17*72]=0xffff0000;
    pixels[11+17*72]=0xffff0000;
    pixels[12+17*72]=0xffff0000;
    pixels[13+17*72]=0xffff0000;
    pixels[14+17*72]=0xffff0000;
    pixels[15+17*72]=0xffff0000;
    pixels[16+17*72]=0xffff0000;
    pixels[17+17*72]=0xffff0000;
    pixels[18+17*72]=0xffff0000;
    pixels[19+17*72]=0xffff0000;
    pixels[20+17*72]=0xffff0000;
    pixels[23+17*72]=0xff000000;
    pixels[24+17*72]=0xff000000;
    pixels[25+17*72]=0xff000000;
    pixels[26+17*72]=0xff000000;
    pixels[35+17*72]=0xff000000;
    pixels[36+17*72]=0xff000000;
    pixels[37+17*72]=0xff000000;
    pixels[38+17*72]=0xff000000;
    pixels[47+17*72]=0xff000000;
    pixels[48+17*72]=0xff000000;
    pixels[49+17*72]=0xff000000;
    pixels[50+17*72]=0xff000000;
    pixels[51+17*72]=0xff000000;
    pixels[64+17*72]=0xff000000;
    pixels[65+17*72]=0xff000000;
    pixels[66+17*72]=0xff000000;
    pixels[67+17*72]=0xff000000;
    pixels[0+18*72]=0xffff0000;
    pixels[1+18*72]=0xffff0000;
    pixels[2+18*72]=0xffff0000;
    pixels[3+18*72]=0xffff0000;
    pixels[4+18*72]=0xffff0000;
    pixels[5+18*72]=0xffff0000;
    pixels[6+18*72]=0xffff0000;
    pixels[7+18*72]=0xffff0000;
    pixels[8+18*72]=0xffff0000;
    pixels[9+18*72]=0xffff0000;
    pixels[10+18*72]=0xffff0000;
    pixels[11+18*72]=0xffff0000;
    pixels[12+18*72]=0xffff0000;
    pixels[13+18*72]=0xffff0000;
    pixels[14+18*72]=0xffff0000;
    pixels[15+18*72]=0xffff0000;
    pixels[16+18*72]=0xffff0000;
    pixels[17+18*72]=0xffff0000;
    pixels[18+18*72]=0xffff0000;
    pixels[19+18*72]=0xffff0000;
    pixels[20+18*72]=0xffff0000;
    pixels[23+18*72]=0xff000000;
    pixels[24+18*72]=0xff000000;
    pixels[25+18*72]=0xff000000;
    pixels[26+18*72]=0xff000000;
    pixels[35+18*72]=0xff000000;
    pixels[36+18*72]=0xff000000;
    pixels[37+18*72]=0xff000000;
    pixels[38+18*72]=0xff000000;
    pixels[47+18*72]=0xff000000;
    pixels[48+18*72]=0xff000000;
    pixels[49+18*72]=0xff000000;
    pixels[50+18*72]=0xff000000;
    pixels[65+18*72]=0xff000000;
    pixels[66+18*72]=0xff000000;
    pixels[67+18*72]=0xff000000;
    pixels[68+18*72]=0xff000000;
    pixels[0+19*72]=0xffff0000;
    pixels[1+19*72]=0xffff0000;
    pixels[2+19*72]=0xffff0000;
    pixels[3+19*72]=0xffff0000;
    pixels[4+19*72]=0xffff0000;
    pixels[5+19*72]=0xffff0000;
    pixels[6+19*72]=0xffff0000;
    pixels[7+19*72]=0xffff0000;
    pixels[8+19*72]=0xffff0000;
    pixels[9+19*72]=0xffff0000;
    pixels[10+19*72]=0xffff0000;
    pixels[11+19*72]=0xffff0000;
    pixels[12+19*72]=0xffff0000;
    pixels[13+19*72]=0xffff0000;
    pixels[14+19*72]=0xffff0000;
    pixels[15+19*72]=0xffff0000;
    pixels[16+19*72]=0xffff0000;
    pixels[17+19*72]=0xffff0000;
    pixels[18+19*72]=0xffff0000;
    pixels[19+19*72]=0xffff0000;
    pixels[20+19*72]=0xffff0000;
    pixels[23+19*72]=0xff000000;
    pixels[24+19*72]=0xff000000;
    pixels[25+19*72]=0xff000000;
    pixels[26+19*72]=0xff000000;
    pixels[35+19*72]=0xff000000;
    pixels[36+19*72]=0xff000000;
    pixels[37+19*72]=0xff000000;
    pixels[38+19*72]=0xff000000;
    pixels[47+19*72]=0xff000000;
    pixels[48+19*72]=0xff000000;
    pixels[49+19*72]=0xff000000;
    pixels[50+19*72]=0xff000000;
    pixels[65+19*72]=0xff000000;
    pixels[66+19*72]=0xff000000;
    pixels[67+19*72]=0xff000000;
    pixels[68+19*72]=0xff000000;
    pixels[0+20*72]=0xffff0000;
    pixels[1+20*72]=0xffff0000;
    pixels[2+20*72]=0xffff0000;
    pixels[3+20*72]=0xffff0000;
    pixels[4+20*72]=0xffff0000;
    pixels[5+20*72]=0xffff0000;
    pixels[6+20*72]=0xffff0000;
    pixels[7+20*72]=0xffff0000;
    pixels[8+20*72]=0xffff0000;
    pixels[9+20*72]=0xffff0000;
    pixels[10+20*72]=0xffff0000;
    pixels[11+20*72]=0xffff0000;
    pixels[12+20*72]=0xffff0000;
    pixels[13+20*72]=0xffff0000;
    pixels[14+20*72]=0xffff0000;
    pixels[15+20*72]=0xffff0000;
    pixels[16+20*72]=0xffff0000;
    pixels[17+20*72]=0xffff0000;
    pixels[18+20*72]=0xffff0000;
    pixels[19+20*72]=0xffff0000;
    pixels[20+20*72]=0xffff0000;
    pixels[23+20*72]=0xff000000;
    pixels[24+20*72]=0xff000000;
    pixels[25+20*72]=0xff000000;
    pixels[26+20*72]=0xff000000;
    pixels[35+20*72]=0xff000000;
    pixels[36+20*72]=0xff000000;
    pixels[37+20*72]=0xff000000;
    pixels[38+20*72]=0xff000000;
    pixels[47+20*72]=0xff000000;
    pixels[48+20*72]=0xff000000;
    pixels[49+20*72]=0xff000000;
    pixels[50+20*72]=0xff000000;
    pixels[65+20*72]=0xff000000;
    pixels[66+20*72]=0xff000000;
    pixels[67+20*72]=0xff000000;
    pixels[68+20*72]=0xff000000;
    pixels[0+21*72]=0xffff0000;
    pixels[1+21*72]=0xffff0000;
    pixels[2+21*72]=0xffff0000;
    pixels[3+21*72]=0xffff0000;
    pixels[4+21*72]=0xffff0000;
    pixels[5+21*72]=0xffff0000;
    pixels[6+21*72]=0xffff0000;
    pixels[7+21*72]=0xffff0000;
    pixels[8+21*72]=0xffff0000;
    pixels[9+21*72]=0xffff0000;
    pixels[10+21*72]=0xffff0000;
    pixels[11+21*72]=0xffff0000;
    pixels[12+21*72]=0xffff0000;
    pixels[13+21*72]=0xffff0000;
    pixels[14+21*72]=0xffff0000;
    pixels[15+21*72]=0xffff0000;
    pixels[16+21*72]=0xffff0000;
    pixels[17+21*72]=0xffff0000;
    pixels[18+21*72]=0xffff0000;
    pixels[19+21*72]=0xffff0000;
    pixels[20+21*72]=0xffff0000;
    pixels[23+21*72]=0xff000000;
    pixels[24+21*72]=0xff000000;
    pixels[25+21*72]=0xff000000;
    pixels[26+21*72]=0xff000000;
    pixels[35+21*72]=0xff000000;
    pixels[36+21*72]=0xff000000;
    pixels[37+21*72]=0xff000000;
    pixels[38+21*72]=0xff000000;
    pixels[47+21*72]=0xff000000;
    pixels[48+21*72]=0xff000000;
    pixels[49+21*72]=0xff000000;
    pixels[50+21*72]=0xff000000;
    pixels[65+21*72]=0xff000000;
    pixels[66+21*72]=0xff000000;
    pixels[67+21*72]=0xff000000;
    pixels[68+21*72]=0xff000000;
    pixels[0+22*72]=0xffff0000;
    pixels[1+22*72]=0xffff0000;
    pixels[2+22*72]=0xffff0000;
    pixels[3+22*72]=0xffff0000;
    pixels[4+22*72]=0xffff0000;
    pixels[5+22*72]=0xffff0000;
    pixels[6+22*72]=0xffff0000;
    pixels[7+22*72]=0xffff0000;
    pixels[8+22*72]=0xffff0000;
    pixels[9+22*72]=0xffff0000;
    pixels[10+22*72]=0xffff0000;
    pixels[11+22*72]=0xffff0000;
    pixels[12+22*72]=0xffff0000;
    pixels[13+22*72]=0xffff0000;
    pixels[14+22*72]=0xffff0000;
    pixels[15+22*72]=0xffff0000;
    pixels[16+22*72]=0xffff0000;
    pixels[17+22*72]=0xffff0000;
    pixels[18+22*72]=0xffff0000;
    pixels[19+22*72]=0xffff0000;
    pixels[20+22*72]=0xffff0000;
    pixels[23+22*72]=0xff000000;
    pixels[24+22*72]=0xff000000;
    pixels[25+22*72]=0xff000000;
    pixels[26+22*72]=0xff000000;
    pixels[35+22*72]=0xff000000;
    pixels[36+22*72]=0xff000000;
    pixels[37+22*72]=0xff000000;
    pixels[38+22*72]=0xff000000;
    pixels[47+22*72]=0xff000000;
    pixels[48+22*72]=0xff000000;
    pixels[49+22*72]=0xff000000;
    pixels[50+22*72]=0xff000000;
    pixels[65+22*72]=0xff000000;
    pixels[66+22*72]=0xff000000;
    pixels[67+22*72]=0xff000000;
    pixels[68+22*72]=0xff000000;
    pixels[0+23*72]=0xffff0000;
    pixels[1+23*72]=0xffff0000;
    pixels[2+23*72]=0xffff0000;
    pixels[3+23*72]=0xffff0000;
    pixels[4+23*72]=0xffff0000;
    pixels[5+23*72]=0xffff0000;
    pixels[6+23*72]=0xffff0000;
    pixels[7+23*72]=0xffff0000;
    pixels[8+23*72]=0xffff0000;
    pixels[9+23*72]=0xffff0000;
    pixels[10+23*72]=0xffff0000;
    pixels[11+23*72]=0xffff0000;
    pixels[12+23*72]=0xffff0000;
    pixels[13+23*72]=0xffff0000;
    pixels[14+23*72]=0xffff0000;
    pixels[15+23*72]=0xffff0000;
    pixels[16+23*72]=0xffff0000;
    pixels[17+23*72]=0xffff0000;
    pixels[18+23*72]=0xffff0000;
    pixels[19+23*72]=0xffff0000;
    pixels[20+23*72]=0xffff0000;
    pixels[23+23*72]=0xff000000;
    pixels[24+23*72]=0xff000000;
    pixels[25+23*72]=0xff000000;
    pixels[26+23*72]=0xff000000;
    pixels[35+23*72]=0xff000000;
    pixels[36+23*72]=0xff000000;
    pixels[37+23*72]=0xff000000;
    pixels[38+23*72]=0xff000000;
    pixels[47+23*72]=0xff000000;
    pixels[48+23*72]=0xff000000;
    pixels[49+23*72]=0xff000000;
    pixels[50+23*72]=0xff000000;
    pixels[65+23*72]=0xff000000;
    pixels[66+23*72]=0xff000000;
    pixels[67+23*72]=0xff000000;
    pixels[68+23*72]=0xff000000;
    pixels[0+24*72]=0xffff0000;
    pixels[1+24*72]=0xffff0000;
    pixels[2+24*72]=0xffff0000;
    pixels[3+24*72]=0xffff0000;
    pixels[4+24*72]=0xffff0000;
    pixels[5+24*72]=0xffff0000;
    pixels[6+24*72]=0xffff0000;
    pixels[7+24*72]=0xffff0000;
    pixels[8+24*72]=0xffff0000;
    pixels[9+24*72]=0xffff0000;
    pixels[10+24*72]=0xffff0000;
    pixels[11+24*72]=0xffff0000;
    pixels[12+24*72]=0xffff0000;
    pixels[13+24*72]=0xffff0000;
    pixels[14+24*72]=0xffff0000;
    pixels[15+24*72]=0xffff0000;
    pixels[16+24*72]=0xffff0000;
    pixels[17+24*72]=0xffff0000;
    pixels[18+24*72]=0xffff0000;
    pixels[19+24*72]=0xffff0000;
    pixels[20+24*72]=0xffff0000;
    pixels[23+24*72]=0xff000000;
    pixels[24+24*72]=0xff000000;
    pixels[25+24*72]=0xff000000;
    pixels[26+24*72]=0xff000000;
    pixels[35+24*72]=0xff000000;
    pixels[36+24*72]=0xff000000;
    pixels[37+24*72]=0xff000000;
    pixels[38+24*72]=0xff000000;
    pixels[47+24*72]=0xff000000;
    pixels[48+24*72]=0xff000000;
    pixels[49+24*72]=0xff000000;
    pixels[50+24*72]=0xff000000;
    pixels[65+24*72]=0xff000000;
    pixels[66+24*72]=0xff000000;
    pixels[67+24*72]=0xff000000;
    pixels[68+24*72]=0xff000000;
    pixels[0+25*72]=0xffff0000;
    pixels[1+25*72]=0xffff0000;
    pixels[2+25*72]=0xffff0000;
    pixels[3+25*72]=0xffff0000;
    pixels[4+25*72]=0xffff0000;
    pixels[5+25*72]=0xffff0000;
    pixels[6+25*72]=0xffff0000;
    pixels[7+25*72]=0xffff0000;
    pixels[8+25*72]=0xffff0000;
    pixels[9+25*72]=0xffff0000;
    pixels[10+25*72]=0xffff0000;
    pixels[11+25*72]=0xffff0000;
    pixels[12+25*72]=0xffff0000;
    pixels[13+25*72]=0xffff0000;
    pixels[14+25*72]=0xffff0000;
    pixels[15+25*72]=0xffff0000;
    pixels[16+25*72]=0xffff0000;
    pixels[17+25*72]=0xffff0000;
    pixels[18+25*72]=0xffff0000;
    pixels[19+25*72]=0xffff0000;
    pixels[20+25*72]=0xffff0000;
    pixels[23+25*72]=0xff000000;
    pixels[24+25*72]=0xff000000;
    pixels[25+25*72]=0xff000000;
    pixels[26+25*72]=0xff000000;
    pixels[35+25*72]=0xff000000;
    pixels[36+25*72]=0xff000000;
    pixels[37+25*72]=0xff000000;
    pixels[38+25*72]=0xff000000;
    pixels[47+25*72]=0xff000000;
    pixels[48+25*72]=0xff000000;
    pixels[49+25*72]=0xff000000;
    pixels[50+25*72]=0xff000000;
    pixels[65+25*72]=0xff000000;
    pixels[66+25*72]=0xff000000;
    pixels[67+25*72]=0xff000000;
    pixels[68+25*72]=0xff000000;
    pixels[0+26*72]=0xffff0000;
    pixels[1+26*72]=0xffff0000;
    pixels[2+26*72]=0xffff0000;
    pixels[3+26*72]=0xffff0000;
    pixels[4+26*72]=0xffff0000;
    pixels[5+26*72]=0xffff0000;
    pixels[6+26*72]=0xffff0000;
    pixels[7+26*72]=0xffff0000;
    pixels[8+26*72]=0xffff0000;
    pixels[9+26*72]=0xffff0000;
    pixels[10+26*72]=0xffff0000;
    pixels[11+26*72]=0xffff0000;
    pixels[12+26*72]=0xffff0000;
    pixels[13+26*72]=0xffff0000;
    pixels[14+26*72]=0xffff0000;
    pixels[15+26*72]=0xffff0000;
    pixels[16+26*72]=0xffff0000;
    pixels[17+26*72]=0xffff0000;
    pixels[18+26*72]=0xffff0000;
    pixels[19+26*72]=0xffff0000;
    pixels[20+26*72]=0xffff0000;
    pixels[23+26*72]=0xff000000;
    pixels[24+26*72]=0xff000000;
    pixels[25+26*72]=0xff000000;
    pixels[26+26*72]=0xff000000;
    pixels[35+26*72]=0xff000000;
    pixels[36+26*72]=0xff000000;
    pixels[37+26*72]=0xff000000;
    pixels[38+26*72]=0xff000000;
    pixels[47+26*72]=0xff000000;
    pixels[48+26*72]=0xff000000;
    pixels[49+26*72]=0xff000000;
    pixels[50+26*72]=0xff000000;
    pixels[64+26*72]=0xff000000;
    pixels[65+26*72]=0xff000000;
    pixels[66+26*72]=0xff000000;
    pixels[67+26*72]=0xff000000;
    pixels[0+27*72]=0xffff0000;
    pixels[1+27*72]=0xffff0000;
    pixels[2+27*72]=0xffff0000;
    pixels[3+27*72]=0xffff0000;
    pixels[4+27*72]=0xffff0000;
    pixels[5+27*72]=0xffff0000;
    pixels[6+27*72]=0xffff0000;
    pixels[7+27*72]=0xffff0000;
    pixels[8+27*72]=0xffff0000;
    pixels[9+27*72]=0xffff0000;
    pixels[10+27*72]=0xffff0000;
    pixels[11+27*72]=0xffff0000;
    pixels[12+27*72]=0xffff0000;
    pixels[13+27*72]=0xffff0000;
    pixels[14+27*72]=0xffff0000;
    pixels[15+27*72]=0xffff0000;
    pixels[16+27*72]=0xffff0000;
    pixels[17+27*72]=0xffff0000;
    pixels[18+27*72]=0xffff0000;
    pixels[19+27*72]=0xffff0000;
    pixels[20+27*72]=0xffff0000;
    pixels[23+27*72]=0xff000000;
    pixels[24+27*72]=0xff000000;
    pixels[25+27*72]=0xff000000;
    pixels[26+27*72]=0xff000000;
    pixels[35+27*72]=0xff000000;
    pixels[36+27*72]=0xff000000;
    pixels[37+27*72]=0xff000000;
    pixels[38+27*72]=0xff000000;
    pixels[47+27*72]=0xff000000;
    pixels[48+27*72]=0xff000000;
    pixels[49+27*72]=0xff000000;
    pixels[50+27*72]=0xff000000;
    pixels[64+27*72]=0xff000000;
    pixels[65+27*72]=0xff000000;
    pixels[66+27*72]=0xff000000;
    pixels[67+27*72]=0xff000000;
    pixels[0+28*72]=0xffff0000;
    pixels[1+28*72]=0xffff0000;
    pixels[2+28*72]=0xffff0000;
    pixels[3+28*72]=0xffff0000;
    pixels[4+28*72]=0xffff0000;
    pixels[5+28*72]=0xffff0000;
    pixels[6+28*72]=0xffff0000;
    pixels[7+28*72]=0xffff0000;
    pixels[8+28*72]=0xffff0000;
    pixels[9+28*72]=0xffff0000;
    pixels[10+28*72]=0xffff0000;
    pixels[11+28*72]=0xffff0000;
    pixels[12+28*72]=0xffff0000;
    pixels[13+28*72]=0xffff0000;
    pixels[14+28*72]=0xffff0000;
    pixels[15+28*72]=0xffff0000;
    pixels[16+28*72]=0xffff0000;
    pixels[17+28*72]=0xffff0000;
    pixels[18+28*72]=0xffff0000;
    pixels[19+28*72]=0xffff0000;
    pixels[20+28*72]=0xffff0000;
    pixels[23+28*72]=0xff000000;
    pixels[24+28*72]=0xff000000;
    pixels[25+28*72]=0xff000000;
    pixels[26+28*72]=0xff000000;
    pixels[35+28*72]=0xff000000;
    pixels[36+28*72]=0xff000000;
    pixels[37+28*72]=0xff000000;
    pixels[38+28*72]=0xff000000;
    pixels[47+28*72]=0xff000000;
    pixels[48+28*72]=0xff000000;
    pixels[49+28*72]=0xff000000;
    pixels[50+28*72]=0xff000000;
    pixels[51+28*72]=0xff000000;
    pixels[63+28*72]=0xff000000;
    pixels[64+28*72]=0xff000000;
    pixels[65+28*72]=0xff000000;
    pixels[66+28*72]=0xff000000;
    pixels[67+28*72]=0xff000000;
    pixels[0+29*72]=0xffff0000;
    pixels[1+29*72]=0xffff0000;
    pixels[2+29*72]=0xffff0000;
    pixels[3+29*72]=0xffff0000;
    pixels[4+29*72]=0xffff0000;
    pixels[5+29*72]=0xffff0000;
    pixels[6+29*72]=0xffff0000;
    pixels[7+29*72]=0xffff0000;
    pixels[8+29*72]=0xffff0000;
    pixels[9+29*72]=0xffff0000;
    pixels[10+29*72]=0xffff0000;
    pixels[11+29*72]=0xffff0000;
    pixels[12+29*72]=0xffff0000;
    pixels[13+29*72]=0xffff0000;
    pixels[14+29*72]=0xffff0000;
    pixels[15+29*72]=0xffff0000;
    pixels[16+29*72]=0xffff0000;
    pixels[17+29*72]=0xffff0000;
    pixels[18+29*72]=0xffff0000;
    pixels[19+29*72]=0xffff0000;
    pixels[20+29*72]=0xffff0000;
    pixels[23+29*72]=0xff000000;
    pixels[24+29*72]=0xff000000;
    pixels[25+29*72]=0xff000000;
    pixels[26+29*72]=0xff000000;
    pixels[35+29*72]=0xff000000;
    pixels[36+29*72]=0xff000000;
    pixels[37+29*72]=0xff000000;
    pixels[38+29*72]=0xff000000;
    pixels[47+29*72]=0xff000000;
    pixels[48+29*72]=0xff000000;
    pixels[49+29*72]=0xff000000;
    pixels[50+29*72]=0xff000000;
    pixels[51+29*72]=0xff000000;
    pixels[52+29*72]=0xff000000;
    pixels[63+29*72]=0xff000000;
    pixels[64+29*72]=0xff000000;
    pixels[65+29*72]=0xff000000;
    pixels[66+29*72]=0xff000000;
    pixels[0+30*72]=0xffff0000;
    pixels[1+30*72]=0xffff0000;
    pixels[2+30*72]=0xffff0000;
    pixels[3+30*72]=0xffff0000;
    pixels[4+30*72]=0xffff0000;
    pixels[5+30*72]=0xffff0000;
    pixels[6+30*72]=0xffff0000;
    pixels[7+30*72]=0xffff0000;
    pixels[8+30*72]=0xffff0000;
    pixels[9+30*72]=0xffff0000;
    pixels[10+30*72]=0xffff0000;
    pixels[11+30*72]=0xffff0000;
    pixels[12+30*72]=0xffff0000;
    pixels[13+30*72]=0xffff0000;
    pixels[14+30*72]=0xffff0000;
    pixels[15+30*72]=0xffff0000;
    pixels[16+30*72]=0xffff0000;
    pixels[17+30*72]=0xffff0000;
    pixels[18+30*72]=0xffff0000;
    pixels[19+30*72]=0xffff0000;
    pixels[20+30*72]=0xffff0000;
    pixels[23+30*72]=0xff000000;
    pixels[24+30*72]=0xff000000;
    pixels[25+30*72]=0xff000000;
    pixels[26+30*72]=0xff000000;
    pixels[35+30*72]=0xff000000;
    pixels[36+30*72]=0xff000000;
    pixels[37+30*72]=0xff000000;
    pixels[38+30*72]=0xff000000;
    pixels[47+30*72]=0xff000000;
    pixels[48+30*72]=0xff000000;
    pixels[49+30*72]=0xff000000;
    pixels[50+30*72]=0xff000000;
    pixels[51+30*72]=0xff000000;
    pixels[52+30*72]=0xff000000;
    pixels[53+30*72]=0xff000000;
    pixels[62+30*72]=0xff000000;
    pixels[63+30*72]=0xff000000;
    pixels[64+30*72]=0xff000000;
    pixels[65+30*72]=0xff000000;
    pixels[66+30*72]=0xff000000;
    pixels[0+31*72]=0xffff0000;
    pixels[1+31*72]=0xffff0000;
    pixels[2+31*72]=0xffff0000;
    pixels[3+31*72]=0xffff0000;
    pixels[4+31*72]=0xffff0000;
    pixels[5+31*72]=0xffff0000;
    pixels[6+31*72]=0xffff0000;
    pixels[7+31*72]=0xffff0000;
    pixels[8+31*72]=0xffff0000;
    pixels[9+31*72]=0xffff0000;
    pixels[10+31*72]=0xffff0000;
    pixels[11+31*72]=0xffff0000;
    pixels[12+31*72]=0xffff0000;
    pixels[13+31*72]=0xffff0000;
    pixels[14+31*72]=0xffff0000;
    pixels[15+31*72]=0xffff0000;
    pixels[16+31*72]=0xffff0000;
    pixels[17+31*72]=0xffff0000;
    pixels[18+31*72]=0xffff0000;
    pixels[19+31*72]=0xffff0000;
    pixels[20+31*72]=0xffff0000;
    pixels[23+31*72]=0xff000000;
    pixels[24+31*72]=0xff000000;
    pixels[25+31*72]=0xff000000;
    pixels[26+31*72]=0xff000000;
    pixels[35+31*72]=0xff000000;
    pixels[36+31*72]=0xff000000;
    pixels[37+31*72]=0xff000000;
    pixels[38+31*72]=0xff000000;
    pixels[47+31*72]=0xff000000;
    pixels[48+31*72]=0xff000000;
    pixels[49+31*72]=0xff000000;
    pixels[50+31*72]=0xff000000;
    pixels[51+31*72]=0xff000000;
    pixels[52+31*72]=0xff000000;
    pixels[53+31*72]=0xff000000;
    pixels[54+31*72]=0xff000000;
    pixels[55+31*72]=0xff000000;
    pixels[59+31*72]=0xff000000;
    pixels[60+31*72]=0xff000000;
    pixels[61+31*72]=0xff000000;
    pixels[62+31*72]=0xff000000;
    pixels[63+31*72]=0xff000000;
    pixels[64+31*72]=0xff000000;
    pixels[65+31*72]=0xff000000;
    pixels[0+32*72]=0xffff0000;
    pixels[1+32*72]=0xffff0000;
    pixels[2+32*72]=0xffff0000;
    pixels[3+32*72]=0xffff0000;
    pixels[4+32*72]=0xffff0000;
    pixels[5+32*72]=0xffff0000;
    pixels[6+32*72]=0xffff0000;
    pixels[7+32*72]=0xffff0000;
    pixels[8+32*72]=0xffff0000;
    pixels[9+32*72]=0xffff0000;
    pixels[10+32*72]=0xffff0000;
    pixels[11+32*72]=0xffff0000;
    pixels[12+32*72]=0xffff0000;
    pixels[13+32*72]=0xffff0000;
    pixels[14+32*72]=0xffff0000;
    pixels[15+32*72]=0xffff0000;
    pixels[16+32*72]=0xffff0000;
    pixels[17+32*72]=0xffff0000;
    pixels[18+32*72]=0xffff0000;
    pixels[19+32*72]=0xffff0000;
    pixels[20+32*72]=0xffff0000;
    pixels[23+32*72]=0xff000000;
    pixels[24+32*72]=0xff000000;
    pixels[25+32*72]=0xff000000;
    pixels[26+32*72]=0xff000000;
    pixels[35+32*72]=0xff000000;
    pixels[36+32*72]=0xff000000;
    pixels[37+32*72]=0xff000000;
    pixels[38+32*72]=0xff000000;
    pixels[47+32*72]=0xff000000;
    pixels[48+32*72]=0xff000000;
    pixels[49+32*72]=0xff000000;
    pixels[50+32*72]=0xff000000;
    pixels[51+32*72]=0xff000000;
    pixels[52+32*72]=0xff000000;
    pixels[53+32*72]=0xff000000;
    pixels[54+32*72]=0xff000000;
    pixels[55+32*72]=0xff000000;
    pixels[56+32*72]=0xff000000;
    pixels[57+32*72]=0xff000000;
    pixels[58+32*72]=0xff000000;
    pixels[59+32*72]=0xff000000;
    pixels[60+32*72]=0xff000000;
    pixels[61+32*72]=0xff000000;
    pixels[62+32*72]=0xff000000;
    pixels[63+32*72]=0xff000000;
    pixels[64+32*72]=0xff000000;
    pixels[0+33*72]=0xffff0000;
    pixels[1+33*72]=0xffff0000;
    pixels[2+33*72]=0xffff0000;
    pixels[3+33*72]=0xffff0000;
    pixels[4+33*72]=0xffff0000;
    pixels[5+33*72]=0xffff0000;
    pixels[6+33*72]=0xffff0000;
    pixels[7+33*72]=0xffff0000;
    pixels[8+33*72]=0xffff0000;
    pixels[9+33*72]=0xffff0000;
    pixels[10+33*72]=0xffff0000;
    pixels[11+33*72]=0xffff0000;
    pixels[12+33*72]=0xffff0000;
    pixels[13+33*72]=0xffff0000;
    pixels[14+33*72]=0xffff0000;
    pixels[15+33*72]=0xffff0000;
    pixels[16+33*72]=0xffff0000;
    pixels[17+33*72]=0xffff0000;
    pixels[18+33*72]=0xffff0000;
    pixels[19+33*72]=0xffff0000;
    pixels[20+33*72]=0xffff0000;
    pixels[23+33*72]=0xff000000;
    pixels[24+33*72]=0xff000000;
    pixels[25+33*72]=0xff000000;
    pixels[26+33*72]=0xff000000;
    pixels[35+33*72]=0xff000000;
    pixels[36+33*72]=0xff000000;
    pixels[37+33*72]=0xff000000;
    pixels[38+33*72]=0xff000000;
    pixels[47+33*72]=0xff000000;
    pixels[48+33*72]=0xff000000;
    pixels[49+33*72]=0xff000000;
    pixels[50+33*72]=0xff000000;
    pixels[52+33*72]=0xff000000;
    pixels[53+33*72]=0xff000000;
    pixels[54+33*72]=0xff000000;
    pixels[55+33*72]=0xff000000;
    pixels[56+33*72]=0xff000000;
    pixels[57+33*72]=0xff000000;
    pixels[58+33*72]=0xff000000;
    pixels[59+33*72]=0xff000000;
    pixels[60+33*72]=0xff000000;
    pixels[61+33*72]=0xff000000;
    pixels[62+33*72]=0xff000000;
    pixels[63+33*72]=0xff000000;
    pixels[0+34*72]=0xffff0000;
    pixels[1+34*72]=0xffff0000;
    pixels[2+34*72]=0xffff0000;
    pixels[3+34*72]=0xffff0000;
    pixels[4+34*72]=0xffff0000;
    pixels[5+34*72]=0xffff0000;
    pixels[6+34*72]=0xffff0000;
    pixels[7+34*72]=0xffff0000;
    pixels[8+34*72]=0xffff0000;
    pixels[9+34*72]=0xffff0000;
    pixels[10+34*72]=0xffff0000;
    pixels[11+34*72]=0xffff0000;
    pixels[12+34*72]=0xffff0000;
    pixels[13+34*72]=0xffff0000;
    pixels[14+34*72]=0xffff0000;
    pixels[15+34*72]=0xffff0000;
    pixels[16+34*72]=0xffff0000;
    pixels[17+34*72]=0xffff0000;
    pixels[18+34*72]=0xffff0000;
    pixels[19+34*72]=0xffff0000;
    pixels[20+34*72]=0xffff0000;
    pixels[23+34*72]=0xff000000;
    pixels[24+34*72]=0xff000000;
    pixels[25+34*72]=0xff000000;
    pixels[26+34*72]=0xff000000;
    pixels[35+34*72]=0xff000000;
    pixels[36+34*72]=0xff000000;
    pixels[37+34*72]=0xff000000;
    pixels[38+34*72]=0xff000000;
    pixels[47+34*72]=0xff000000;
    pixels[48+34*72]=0xff000000;
    pixels[49+34*72]=0xff000000;
    pixels[50+34*72]=0xff000000;
    pixels[53+34*72]=0xff000000;
    pixels[54+34*72]=0xff000000;
    pixels[55+34*72]=0xff000000;
    pixels[56+34*72]=0xff000000;
    pixels[57+34*72]=0xff000000;
    pixels[58+34*72]=0xff000000;
    pixels[59+34*72]=0xff000000;
    pixels[60+34*72]=0xff000000;
    pixels[61+34*72]=0xff000000;
    pixels[62+34*72]=0xff000000;
    // From row 35 on, the first constant no longer appears and only the second constant is
    // written.
    pixels[47+35*72]=0xff000000;
    pixels[48+35*72]=0xff000000;
    pixels[49+35*72]=0xff000000;
    pixels[50+35*72]=0xff000000;
    pixels[56+35*72]=0xff000000;
    pixels[57+35*72]=0xff000000;
    pixels[58+35*72]=0xff000000;
    pixels[59+35*72]=0xff000000;
    // Rows 36 to 44 set only columns 47 through 50.
    pixels[47+36*72]=0xff000000;
    pixels[48+36*72]=0xff000000;
    pixels[49+36*72]=0xff000000;
    pixels[50+36*72]=0xff000000;
    pixels[47+37*72]=0xff000000;
    pixels[48+37*72]=0xff000000;
    pixels[49+37*72]=0xff000000;
    pixels[50+37*72]=0xff000000;
    pixels[47+38*72]=0xff000000;
    pixels[48+38*72]=0xff000000;
    pixels[49+38*72]=0xff000000;
    pixels[50+38*72]=0xff000000;
    pixels[47+39*72]=0xff000000;
    pixels[48+39*72]=0xff000000;
    pixels[49+39*72]=0xff000000;
    pixels[50+39*72]=0xff000000;
    pixels[47+40*72]=0xff000000;
    pixels[48+40*72]=0xff000000;
    pixels[49+40*72]=0xff000000;
    pixels[50+40*72]=0xff000000;
    pixels[47+41*72]=0xff000000;
    pixels[48+41*72]=0xff000000;
    pixels[49+41*72]=0xff000000;
    pixels[50+41*72]=0xff000000;
    pixels[47+42*72]=0xff000000;
    pixels[48+42*72]=0xff000000;
    pixels[49+42*72]=0xff000000;
    pixels[50+42*72]=0xff000000;
    pixels[47+43*72]=0xff000000;
    pixels[48+43*72]=0xff000000;
    pixels[49+43*72]=0xff000000;
    pixels[50+43*72]=0xff000000;
    // Row 44 is the last row written; its highest index, 50 + 44*72 = 3218, is under the buffer
    // size 72*46 = 3312, so every assignment is in bounds, and row 45 is never written and keeps
    // its zeros.
    pixels[47+44*72]=0xff000000;
    pixels[48+44*72]=0xff000000;
    pixels[49+44*72]=0xff000000;
    pixels[50+44*72]=0xff000000;

    
    // Width, height and scan must agree with the indexing above: a scan other than 72 would shift
    // every row of the table sideways.
    Image iconImage = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(width, height,
										    pixels, 0, width));
    // Wraps the AWT image so a JLabel can display it as the logo panel's middle cell.
    ImageIcon icon = new ImageIcon(iconImage);
    logoPanel.add(new JLabel(icon));
    
    // Third and last cell of the three-row logo grid, centered like the title.
    logoPanel.add(new JLabel("\u00a91999 Alex Example", SwingConstants.CENTER));
    
    // controls panel
    JPanel controlsPanel = new JPanel();
    // Nine rows hold the nine controls added below, one per row; with the row count fixed, a tenth
    // component would make GridLayout add a second column instead of a row.
    controlsPanel.setLayout(new GridLayout(9, 1));
    // This object handles the button; actionPerformed recognises it by comparing the event source
    // with this field.
    openButton.addActionListener(this);
    controlsPanel.add( openButton );
    saveButton.addActionListener(this);
    controlsPanel.add( saveButton );
    // Not kept in a field; actionPerformed recognises it only by its text-derived action command.
    JButton deleteAll = new JButton(DELETE_ALL_STRING);
    deleteAll.addActionListener(this);
    controlsPanel.add( deleteAll );
    // Starts checked to agree with showSourcePositions; the toggle in actionPerformed relies on
    // that agreement.
    JCheckBox cbShowSource = new JCheckBox(SHOW_SRC_STRING, true);
    cbShowSource.addActionListener(this);
    controlsPanel.add( cbShowSource );
    // Starts checked to match showDestPositions, for the same reason.
    JCheckBox cbShowDest = new JCheckBox(SHOW_DST_STRING, true);
    cbShowDest.addActionListener(this);
    controlsPanel.add( cbShowDest );
    // Starts checked to match showWarpedImage, for the same reason.
    JCheckBox cbShowWarped = new JCheckBox(SHOW_WARP_STRING, true);
    cbShowWarped.addActionListener(this);
    controlsPanel.add( cbShowWarped );
    // Items are added in the order that fixes their codes: index 0 to 3 becomes 1 to 4 when
    // forwarded.
    combo = new JComboBox();
    combo.addItem(INTERPOLATION_1_STRING);
    combo.addItem(INTERPOLATION_2_STRING);
    combo.addItem(INTERPOLATION_3_STRING);
    combo.addItem(INTERPOLATION_4_STRING);
    // Registered after the items are added, and the combo box's default selection is the first
    // item, so no selection event reaches actionPerformed while the box is being filled.
    combo.addActionListener(this);
    controlsPanel.add(combo);
    // Zoom items in the order that maps index 0 to 4 onto codes 1 to 5: none, 2x, 4x, 0.5x, 0.25x.
    combo2 = new JComboBox();
    combo2.addItem(ZOOM_1_STRING);
    combo2.addItem(ZOOM_2_STRING);
    combo2.addItem(ZOOM_3_STRING);
    combo2.addItem(ZOOM_4_STRING);
    combo2.addItem(ZOOM_5_STRING);
    // Added after filling, like the interpolation box, so only user selections are forwarded.
    combo2.addActionListener(this);
    controlsPanel.add(combo2);

    // Same text as the zero-point case in notifyNumPoints, so the prompt is correct before the
    // panel reports any count.
    pointsLabel = new JLabel("Next: lower left corner");
    controlsPanel.add(pointsLabel);
    
    
    // east panel
    JPanel eastPanel = new JPanel();
    // BorderLayout keeps the controls at the top and the logo at the bottom of the right-hand
    // column.
    eastPanel.setLayout(new BorderLayout());
    eastPanel.add(controlsPanel, BorderLayout.NORTH);
    eastPanel.add(logoPanel, BorderLayout.SOUTH);
    
    // main panel
    JPanel mainPanel = new JPanel();
    // The image scroll pane takes the center and so receives any extra space when the window is
    // resized, while the east column keeps its preferred width.
    mainPanel.setLayout(new BorderLayout());
    // The panel is wrapped in a scroll pane so images larger than the visible area can be
    // scrolled.
    mainPanel.add(sp1, BorderLayout.CENTER);
    mainPanel.add(eastPanel, BorderLayout.EAST);
    
    // This listener's windowClosing is what ends the process; the frame's own default close action
    // only hides the window.
    frame.addWindowListener(this);
    frame.setLocation(100, 100);
    frame.getContentPane().add(mainPanel);
    // pack sizes the frame from the preferred sizes of the panel and controls, so it runs after
    // every component is added and before the frame is shown.
    frame.pack();
    frame.setVisible(true);
  }
  
  /**
   * Handles every button, check box and combo box: Open and Save are matched by source identity in
   * two independent if statements, and the remaining controls by one if/else chain on source or
   * command string. Open and Save never match that chain, since neither is a combo box and neither
   * label equals any of the compared constants.
   */
  public void actionPerformed(ActionEvent evt) {
    // For buttons and check boxes without an explicit command, this is the component's text, which
    // is why the constants below can be compared to it directly.
    String cmd = evt.getActionCommand();
    //Handle "Open" button actions.
    if (evt.getSource() == openButton) {
      // Modal dialog; nothing happens unless the user approves a file, and a cancel leaves the
      // current image and points untouched.
      int returnVal = fc.showOpenDialog(frame);
      if (returnVal == JFileChooser.APPROVE_OPTION) {
	File file = fc.getSelectedFile();
	// Stored before loading, so later Save suggestions are built from this path.
	filename = file.getPath();
	// Uses JAI's short form of fileload with the path string as its single parameter.
	RenderedImage image = JAI.create("fileload", filename);
	// The new image replaces the old one in the same panel object, keeping its listener and scroll
	// pane.
	warpPanel.newImage(image);
	frame.setTitle(PROGRAMM_NAME + ": " + file.getName());
	// Points placed on the previous image are cleared so they are not applied to the new one; this
	// comes before updateWarp so the warp is recomputed from an empty point set.
	warpPanel.deleteAllPoints();
	warpPanel.updateWarp();
	// Requests a redraw so the new image and the cleared points appear at once.
	warpPanel.repaint();
      }
    }
    //Handle "Save" button actions.
    if (evt.getSource() == saveButton) {
      // Strips everything from the last '.' in the file's name to suggest a name beside the source.
      // For example, "scan.tif" becomes "scan_rect.jpg", and a name with no dot gets "_rect.jpg"
      // appended, even in a directory whose name has one.
      int dot = filename.lastIndexOf('.');
      // Compares the last dot with the last separator so only a dot in the final name counts; for
      // "/img/a.b/scan" the dot is at 6 and the separator at 8, so the whole path is kept and
      // "/img/a.b/scan_rect.jpg" results, while a bare name such as "pic.png" has separator index
      // -1 and becomes "pic_rect.jpg".
      String base = dot > filename.lastIndexOf(File.separatorChar) ?
	filename.substring(0,dot) : filename;
      
      // The suggestion always ends in "_rect.jpg" because the store below always writes JPEG data.
      File file = new File(base + "_rect.jpg");
      // Pre-fills the dialog with the suggested name; when the path has a parent directory,
      // JFileChooser also moves to that directory, so the dialog opens beside the source image.
      fc.setSelectedFile(file);
      // Modal save dialog; a cancel skips the whole write.
      int returnVal = fc.showSaveDialog(frame);
      
      if(returnVal == JFileChooser.APPROVE_OPTION) {
	// Re-reads the choice because the user may have edited or replaced the suggested name.
	file = fc.getSelectedFile();
	// Starts at "Yes", so a file that does not exist yet is written without asking.
	int confirm = JOptionPane.YES_OPTION;
	
	// Only an existing file triggers the question; answering No or closing the dialog yields a
	// value other than YES_OPTION and nothing is written.
	if(file.exists()) {
	  confirm = JOptionPane.showConfirmDialog(frame, "Do you want to overwrite " +
						  file.getName() + "?", "Warning!", JOptionPane.YES_NO_OPTION);
	}
	if(confirm == JOptionPane.YES_OPTION) {
	  // Writes the panel's warped result with JAI's filestore operation as JPEG at the chosen
	  // path, whatever extension the user typed.
	  JAI.create("filestore", warpPanel.warpedImage(), file.getPath(), "JPEG", null);
	}
      }
      
    }
    // Combo boxes are matched by identity because their action command is not an item label, so
    // the string comparisons further down could not identify them.
    if(evt.getSource() == combo) {
      // Converts the 0-based list position to the 1-based code the panel takes, e.g. "Bilinear" at
      // index 1 becomes 2.
      warpPanel.setInterpolation(combo.getSelectedIndex()+1);
    }
    else if(evt.getSource() == combo2) {
      // Same 0-to-1-based shift for zoom, e.g. "Zoom 0.5x" at index 3 becomes 4.
      warpPanel.setZoom(combo2.getSelectedIndex()+1);
    }
    else if(DELETE_ALL_STRING.equals(cmd)) {
      // Clears all placed points; unlike Open, this branch does not itself call updateWarp or
      // repaint.
      warpPanel.deleteAllPoints();
    }
    else if(SHOW_SRC_STRING.equals(cmd)) {
      // Flips the stored copy rather than reading the check box, relying on both having started
      // checked and on every click passing through here.
      showSourcePositions = !showSourcePositions;
      warpPanel.setShowSource(showSourcePositions);
    }
    else if(SHOW_DST_STRING.equals(cmd)) {
      // Flips the destination flag before passing it on, under the same start-in-step rule as the
      // source flag.
      showDestPositions = !showDestPositions;
      warpPanel.setShowDest(showDestPositions);
    }
    else if(SHOW_WARP_STRING.equals(cmd)) {
      // Flips the warped-image flag before passing it on, again relying on the box and the field
      // starting in step.
      showWarpedImage = !showWarpedImage;
      warpPanel.setShowWarped(showWarpedImage);
    }
  }
  
  /**
   * Building the object creates and shows the window; Swing's event thread then keeps the program
   * running until windowClosing calls exit.
   */
  public static void main(String[] args) {
    new RectifyIt(args);
  }
  
  // implement DemoListener
  public void notifyNumPoints(int nDstPnt, int nSrcPnt) {
    // Only the destination count chooses the prompt, and nSrcPnt is not read; counts 0 to 3 name
    // the next corner in the order lower left, lower right, upper right, upper left, and 4 means
    // all four have been placed.
    switch(nDstPnt) {
    case 0:
      pointsLabel.setText("Next: lower left corner");
      break;
    case 1:
      pointsLabel.setText("Next: lower right corner");
      break;
    case 2:
      pointsLabel.setText("Next: upper right corner");
      break;
    case 3:
      pointsLabel.setText("Next: upper left corner");
      break;
    case 4:
      pointsLabel.setText("Got all points!");
      break;
    // Any count outside 0 to 4 leaves the label showing its last text.
    default:
      break;
    }
  }
  
  // exit window
  public void windowClosing(WindowEvent e) {
    // Ends the whole process with status 0 as the window closes, without asking about unsaved
    // work.
    System.exit(0);
  }
}
