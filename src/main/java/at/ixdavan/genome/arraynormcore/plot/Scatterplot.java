/*
 * Draws one or more 2-D point sets as a scatterplot on a Swing panel, with optional straight
 * lines, axis labels and highlighted marked points. Callers load the primary dataset into slot 0
 * through a newDataset overload, may append further datasets with additionalDataset, and may
 * register lines with addline or addMoreLines. On each paint the global bounds are recomputed, a
 * linear data-to-pixel mapping is built from them, and frame, grid, tick labels, zero line,
 * points, marked points, lines and labels are drawn in that order. The five-slot per-dataset
 * arrays are shared between the loaders and paint, and count_datasets_ decides how many slots are
 * read. Lines are clipped against the bounds in force when they are added, so they should be added
 * after the data is loaded.
 */
package at.ixdavan.genome.arraynormcore.plot;

import at.ixdavan.genome.arraynormcore.math.Univariate;
import at.ixdavan.genome.arraynormcore.microarrayobjects.MicroArrayData;
import at.ixdavan.genome.math.MathFunctions;
import at.ixdavan.genome.utils.JpegPngEncoder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

public class Scatterplot extends JPanel
{

	// tweakable defaults:
	public final static Font DEFAULT_FONT =  new Font("TimesRoman", Font.PLAIN, 9);
	public final static int DEFAULT_POINT_SIZE = 4;
	public final static int DEFAULT_WIDTH = 600;
	public final static int DEFAULT_HEIGHT = 590;

	public static final int DEFAULT_OFFSET = 40;
	public static final Color DEFAULT_POINT_COLOR = Color.blue;
	public static final Color DEFAULT_GRAPHBACKGROUD_COLOR = Color.white;
	public static final Color DEFAULT_FRAMEBACKGROUD_COLOR = Color.lightGray;
	public static final Color DEFAULT_AXES_COLOR = Color.black;
	public static final Color DEFAULT_LINES_COLOR =  Color.red;

	public final static String HORIZONTAL_LINE = "horizontal";
	public final static String VERTICAL_LINE = "vertical";
	public final static boolean DRAW_GRID=true;

	private static final Font trp10 = new Font("TimesRoman", Font.PLAIN, 12);


	/**
	 * Index of the dataset slot paint is currently drawing; it is reset to 0 at the start of each
	 * point loop.
	 */
	private int count_;

	private Graphics2D scplot_graphix_;
	protected boolean have_label_;
	private Vector info_set_ = new Vector();
	private int[] int_array_;
	/**
	 * When true, findGlobalCoords uses constant bounds instead of the data's bounds.
	 */
	private boolean scale_fixed_;

	JPanel scplot_panel_;
	private BufferedImage scplot_image_;
	private Graphics2D g_frame_;

	private MicroArrayData slide_data_;

	private JTextField xy_coords_field_;

	// parameters:
	protected int x_origin_;
	/**
	 * Pixel row of the bottom axis. Swing's y grows downward, so paint sets it to height_ +
	 * DEFAULT_OFFSET, below the top frame edge.
	 */
	protected int y_origin_;
	protected Dimension size_;
	protected int width_;
	protected int height_;
	protected String x_label_text_;
	protected String y_label_text_;
	protected String plot_title_;
	protected int k=0;




	protected int point_size_;
	/**
	 * One flag per point index. A nonzero entry makes paint draw that point again in
	 * color_ctrl_spots_.
	 */
	protected int[] data_marks_;
	/**
	 * Bottom, left, top, right. The label and title methods grow or shrink these, and paint uses
	 * them only to place the axis labels.
	 */
	protected int[] margins_;

	/**
	 * Endpoints, in data coordinates, of the single line set by addline; paint uses them only when
	 * num_of_added_lines_ is 0.
	 */
	protected float line_x1_, line_y1_, line_x2_, line_y2_;
	/**
	 * Per-line endpoints filled by addMoreLines, indexed from 0 to num_of_added_lines_ - 1.
	 */
	protected float[] linX1, linY1, linX2, linY2;

	  // one univariate object per dataset; first dataset has index 0:
	  protected Univariate[] x_univ_dataset_ = null;
	  protected Univariate[] y_univ_dataset_ = null;

	  protected boolean have_multiple_datasets = false;
   /**
    * Number of datasets added after the primary one. Slots 0 through count_datasets_ hold valid
    * data.
    */
   protected int count_datasets_ = 0;

   /**
    * Global bounds over all valid slots; every point and line is mapped through them.
    */
   protected float min_x_glob_;
	  int mouse_x_;
	  int mouse_y_;
   protected float max_x_glob_;
	  protected float min_y_glob_;
	  protected float max_y_glob_;
	  protected Color color_ctrl_spots_;

	  /**
	   * Point count for each slot; paint draws exactly this many points per slot.
	   */
	  protected int[] num_of_points_;
   protected float[] min_x_data_;
	  protected float[] max_x_data_;
	  protected float[] min_y_data_;
	  protected float[] max_y_data_;

   /**
    * Zero selects the addline line in paint; a positive value selects the addMoreLines arrays.
    */
   protected int num_of_added_lines_ = 0;

   /**
    * Colour for each dataset slot, assigned in jbInit.
    */
   protected Color[] color_dataset_;

	// for graphics:
	private int image_height_, image_width_;


	// panels:
	private JPanel plotting_area_panel_;
	private JPopupMenu popup_menu_;

	protected boolean add_lines_ = false;
	protected boolean divide_points_ = false;

	protected boolean num_x_ticks_ ;
	protected boolean num_y_ticks_;


	/**
	 * Any exception thrown by jbInit is printed and swallowed, so the constructor always returns.
	 */
	public Scatterplot(int width, int height, String title, boolean _scal_fix)
	{
		try {
			this.scale_fixed_ = _scal_fix;
			plot_title_  = title;
			this.width_  = width;
			this.height_ = height;
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}

	}

	public Scatterplot(String title, boolean _scal_fix)
	{
		try {
			this.scale_fixed_ = _scal_fix;
			this.plot_title_  = title;
			this.width_  = DEFAULT_WIDTH;
			this.height_ = DEFAULT_HEIGHT;
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}

	}


	public Scatterplot( boolean _scal_fix)
	{
	try {
		this.scale_fixed_ = _scal_fix;

		this.plot_title_ = "scatterplot";

		this.width_           = DEFAULT_WIDTH;
		this.height_          = DEFAULT_HEIGHT;

		jbInit();
	} catch(Exception e) {
		e.printStackTrace();
	}

}


	 /**
	  * have_label_ is one flag for both axes. On a fresh plot this widens the bottom margin by 10
	  * and leaves the left margin unchanged.
	  */
	 public void addLabels(String xlab, String ylab) {
	    addXLabel(xlab);
	    addYLabel(ylab);
	 }

	 /**
	  * Clips every line to the global bounds as they stand, without recomputing them first. If the
	  * array lengths differ, add_lines_ is cleared and paint draws no line.
	  */
	 public void addMoreLines(float []slope, float []intercept)
	 {

	   this.add_lines_ = true;
		this.num_of_added_lines_ = slope.length;

		if(slope.length!=intercept.length) {
		   this.add_lines_ = false;
		} else {

		  linX1 = new float[num_of_added_lines_];
		  linX2 = new float[num_of_added_lines_];
		  linY1 = new float[num_of_added_lines_];
		  linY2 = new float[num_of_added_lines_];


		  for(int i=0; i<num_of_added_lines_; i++) {

		  linX1[i] = min_x_glob_;
		  linX2[i] = max_x_glob_;
		  // find corresponding y-values:
		  linY1[i] = slope[i]*linX1[i]+intercept[i];
		  linY2[i] = slope[i]*linX2[i]+intercept[i];

		  // check if outside display-area:
		  linX1[i] = Math.max(min_x_glob_, (min_y_glob_ - intercept[i]) / slope[i]);
		  linX2[i] = Math.min(max_x_glob_, (max_y_glob_ - intercept[i]) / slope[i]);
		  linY1[i] = Math.max(min_y_glob_, slope[i]*linX1[i]+intercept[i]);
		  linY2[i] = Math.min(max_y_glob_, slope[i]*linX2[i]+intercept[i]);
		  }
		}

	 }


	 public void addXLabel(String xlab) {
	   this.x_label_text_ = xlab;
		// The margin grows only while have_label_ is still false, so a repeated call does not
		// widen it again.
		if(!have_label_) margins_[0] = margins_[0] + 10;
		this.have_label_ = true;
	 }

	 public void addYLabel(String ylab) {
		this.y_label_text_ = ylab;
		if(!have_label_) margins_[1] = margins_[1] + 10;
		this.have_label_ = true;
	 }

	 public void additionalDataset(float[] data1, float[] data2, boolean plot) {
		 this.have_multiple_datasets = true;
		 this.count_datasets_++;

		 // The bounds arrays and dataset arrays have five slots, and slot 0 holds the primary
		 // dataset. That leaves room for four additional datasets, each with its own colour.
		 this.x_univ_dataset_[count_datasets_] = new Univariate(data1);
		 this.y_univ_dataset_[count_datasets_] = new Univariate(data2);
		 // Bounds are floored and ceiled to whole numbers, so the axes run between integer values.
		 this.min_x_data_[count_datasets_] = (float) Math.floor(x_univ_dataset_[count_datasets_].min());
		 this.max_x_data_[count_datasets_] = (float) Math.ceil(x_univ_dataset_[count_datasets_].max());
		 this.min_y_data_[count_datasets_] = (float) Math.floor(y_univ_dataset_[count_datasets_].min());
		 this.max_y_data_[count_datasets_] = (float) Math.ceil(y_univ_dataset_[count_datasets_].max());
		 this.num_of_points_[count_datasets_] = x_univ_dataset_[count_datasets_].size();

		 // Without a repaint here, the new dataset appears at the next paint.
		 if(plot)
			repaint();
	 }

	 public void addline(float slope, float intercept) {

	   this.add_lines_ = true;
	   // Resetting the count makes paint draw this line rather than any addMoreLines arrays.
	   this.num_of_added_lines_ = 0;
	   // Refreshes the bounds so the clipping below uses the current data.
	   findGlobalCoords();
	   this.line_x1_    = this.min_x_glob_;
		this.line_x2_    = this.max_x_glob_;
		// find corresponding y-values:
		this.line_y1_    = slope*line_x1_+intercept;
		this.line_y2_    = slope*line_x2_+intercept;

		// check if outside display-area:
		this.line_x1_ = Math.max(min_x_glob_, Math.min((min_y_glob_ - intercept) / slope, (max_y_glob_ - intercept) / slope));
		this.line_y1_ = Math.max(min_y_glob_, slope*line_x1_+intercept);

		this.line_x2_ = Math.min(max_x_glob_, Math.max((min_y_glob_ - intercept) / slope, (max_y_glob_ - intercept) / slope));
		this.line_y2_ = Math.min(max_y_glob_, slope*line_x2_+intercept);

	 }

	 /**
	  * Builds a two-entry popup menu. Capture passes scplot_panel_ to JpegPngEncoder as both
	  * arguments.
	  */
	 private void createPopupMenu() {
	   this.popup_menu_ = new JPopupMenu();
		Action pop_1 = new AbstractAction("Settings") {
		   public void actionPerformed(ActionEvent e){
		   }
		};
		Action pop_2 = new AbstractAction("Capture") {
		   public void actionPerformed(ActionEvent e){
			  new JpegPngEncoder(scplot_panel_, scplot_panel_);
		   }
		};

		popup_menu_.add(pop_1);
		popup_menu_.add(pop_2);
	 }

	 /**
 	 * Draws a thick circle.
 	 * @param g The Graphics object passed to the paint method.
 	 */
	private final void drawCircle(Graphics g, int xC, int yC, int radius, Color color ) {

		// A null colour falls back to green, and a zero radius falls back to 6.
		if(color == null) {
		   color = Color.green;
		}
		if(radius==0) radius = 6;

		int thickness = 3;

		 g.setColor(color);
		 // Each pass draws a ring one pixel wider. With radius 6 the three boxes start 7 pixels up
		 // and left of the centre and are 13, 14 and 15 pixels wide.
		 for (int t=1; t<=thickness; t++) {
			g.drawArc(xC-radius-1, yC-radius-1, 2*radius+t, 2*radius+t, 0, 360);
		 }
	}

	/**
 * Draws a filled circle centred on (x, y) in the current color.
 * @param g The Graphics object passed to the paint method.
 */
private final void drawFilledCircle(Graphics g, int x, int y, int radius) {
  // The radius argument is used as the oval's full width and height. Shifting by half of it
  // centres the oval; with 3 the shift is 1 by integer division.
  x = x - radius/2;
  y =  y - radius/2;
  g.fillOval(x, y, radius, radius);
}

private final void drawFilledColoredCircle(Graphics g, int x, int y, int radius, int red, int green, int blue ) {

			x = x - radius/2;
			y =  y - radius/2;

			// Only values above 255 are clamped. java.awt.Color throws IllegalArgumentException
			// for negative components.
			if (red > 255) {
				red = 255;
			}
			if (green > 255) {
				green = 255;
			}
			if (blue > 255) {
				blue = 255;
			}

			Color color = new Color(red, green, blue);
			g.setColor(color);
			g.fillOval(x, y, radius, radius);
}

// small crosshair:
 private final void drawPlus(Graphics g, int x, int y) {

	 // An arm length of 1 gives a 3-pixel cross.
	 int w = 1;
	 g.drawLine(x, y-w, x, y+w);  // vertical line
	 g.drawLine(x-w, y, x+w, y);  // horizontal line

}

private final void drawPlus(Graphics g, int x, int y, Color color) {

	 // An arm length of 3 gives a 7-pixel cross in the given colour.
	 int w = 3;
	 g.setColor(color);
	 g.drawLine(x, y-w, x, y+w);  // vertical line
	 g.drawLine(x-w, y, x+w, y);  // horizontal line

}

    private final void drawRectangleBin(Graphics g, int x,int y,int width,int height) {

		  // (x, y) is the bottom-left corner, and the rectangle extends upward by height.
		  g.drawLine(x, y, x+width, y);
		  g.drawLine(x, y-height, x+width, y-height);
		  g.drawLine(x, y, x, y-height);
		  g.drawLine(x+width, y, x+width, y-height);
    }


private final void drawSquare(Graphics g, int xC, int yC, int radius, Color color ) {

        if(color == null) {
           color = Color.green;
        }


        if(radius==0) radius = 5;

        // These locals shadow the fields of the same name, so the plot's size is left untouched.
        int height_ = 2 * radius + 1;
        int width_ = height_;

        g.setColor(color);
        g.drawRect(xC-radius, yC-radius, width_, height_);
}

	/**
	 * A fixed scale ignores the data bounds. Otherwise the bounds are recomputed from the
	 * per-dataset arrays.
	 */
	private void findGlobalCoords()
	{
		// Constant bounds: x from 0 to 100000 and y from -1000 to 100000.
		if (scale_fixed_) {
			this.max_x_glob_ =  100000;
			this.min_x_glob_ =  0;
			this.max_y_glob_ =  100000;
			this.min_y_glob_ =  -1000;
		} else {
			findGlobalMinMaxCoords();
		}
	}

	private void findGlobalMinMaxCoords()
	{
	    // The copy keeps only the valid slots, so unused zero slots cannot pull the bounds. With
	    // one dataset spanning x 5..9, the full array [5, 0, 0, 0, 0] would give a minimum of 0
	    // instead of 5.
	    this.min_x_glob_ = MathFunctions.min(Arrays.copyOf(min_x_data_, count_datasets_ + 1));
	    this.max_x_glob_ = MathFunctions.max(Arrays.copyOf(max_x_data_, count_datasets_ + 1));
	    this.min_y_glob_ = MathFunctions.min(Arrays.copyOf(min_y_data_, count_datasets_ + 1));
	    this.max_y_glob_ = MathFunctions.max(Arrays.copyOf(max_y_data_, count_datasets_ + 1));
	}


	void jbInit() throws Exception {

		setLocation(50, 50);
		this.setBackground(DEFAULT_FRAMEBACKGROUD_COLOR);

		this.margins_ = new int[4];
		this.margins_[0] = DEFAULT_OFFSET;  // at bottom
		this.margins_[1] = DEFAULT_OFFSET;  // at left
		this.margins_[2] = 10;   // at top
		this.margins_[3] = 10;  // at right
		this.point_size_ = DEFAULT_POINT_SIZE;

		this.have_label_  = false;
		this.have_label_ = false;

		// Five slots: slot 0 holds the primary dataset and slots 1 to 4 hold additional ones.
		this.num_of_points_ = new int[5];
		this.min_x_data_ = new float[5];
		this.max_x_data_ = new float[5];
		this.min_y_data_ = new float[5];
		this.max_y_data_ = new float[5];
		this.x_univ_dataset_ = new Univariate[5];
		this.y_univ_dataset_ = new Univariate[5];
		this.color_dataset_ = new Color[5];
		this.color_dataset_[0] = Color.blue;
		this.color_dataset_[1] = Color.red;
		this.color_dataset_[2] = Color.green;
		this.color_dataset_[3] = Color.orange;
		this.color_dataset_[4] = Color.cyan;
		this.color_ctrl_spots_ = Color.magenta;

	   // panels:
		this.plotting_area_panel_  = this;

		// This overrides the background set earlier in this method.
		this.setBackground(Color.yellow);
		this.plotting_area_panel_.setBorder(BorderFactory.createEtchedBorder());

		g_frame_ = (Graphics2D)getGraphics();

		this.setVisible(true);
		createPopupMenu();

	}



	/**
	 * Takes the caller's limits as slot 0's bounds instead of deriving them from the data. All
	 * marks are zero, so no point is highlighted.
	 */
	public void newDataset(float[] data1, float[] data2, float[] xlim, float[] ylim, boolean plot) {

		this.x_univ_dataset_[0] = new Univariate(data1);
		this.y_univ_dataset_[0] = new Univariate(data2);
		this.min_x_data_[0] = xlim[0];
		this.max_x_data_[0] = xlim[1];
		this.min_y_data_[0] = ylim[0];
		this.max_y_data_[0] = ylim[1];
		this.data_marks_ = new int[data1.length];

		this.num_of_points_[0] = x_univ_dataset_[0].size();

		if(plot)
			repaint();

	}

	public void newDataset(float[] data1, float[] data2, int[] data_marks, boolean plot) {
		float d1, d2;

		for(int i=0; i<data1.length; i++) {

			d1 = data1[i];
			d2 = data2[i];

			// A pair is blanked when either of its coordinates is NaN, so the x and y sets stay
			// aligned point by point. The caller's arrays are modified in place.
			if(Float.isNaN(d1) || Float.isNaN(d2)) {
				data1[i] = Float.NaN;
				data2[i] = Float.NaN;
			}
		}

		this.x_univ_dataset_[0] = new Univariate(data1);
		this.y_univ_dataset_[0] = new Univariate(data2);

		this.data_marks_ = new int[data1.length];
		// The caller's array is kept by reference, and its entries are matched to points by index.
		this.data_marks_ = data_marks;

		this.min_x_data_[0] = (float) Math.floor(x_univ_dataset_[0].min());
		this.max_x_data_[0] = (float) Math.ceil(x_univ_dataset_[0].max());
		this.min_y_data_[0] = (float) Math.floor(y_univ_dataset_[0].min());
		this.max_y_data_[0] = (float) Math.ceil(y_univ_dataset_[0].max());


		this.num_of_points_[0] = x_univ_dataset_[0].size();

		if(plot)
			repaint();

	}


	public void newDataset(float[] data1, float[] data2, boolean plot) {

		float d1, d2;

		for(int i=0; i<data1.length; i++) {

			d1 = data1[i];
			d2 = data2[i];

			if(Float.isNaN(d1) || Float.isNaN(d2)) {
				data1[i] = Float.NaN;
				data2[i] = Float.NaN;
			}
		}

		this.x_univ_dataset_[0] = new Univariate(data1);
		this.y_univ_dataset_[0] = new Univariate(data2);

		// All-zero marks, so paint highlights no point.
		this.data_marks_ = new int[data1.length];

		this.min_x_data_[0] = (float) Math.floor(x_univ_dataset_[0].min());
		this.max_x_data_[0] = (float) Math.ceil(x_univ_dataset_[0].max());
		this.min_y_data_[0] = (float) Math.floor(y_univ_dataset_[0].min());
		this.max_y_data_[0] = (float) Math.ceil(y_univ_dataset_[0].max());

		this.num_of_points_[0] = x_univ_dataset_[0].size();

		if(plot)
			repaint();

	}

	public void paint(Graphics g)
	{

	int i;

		int bottom = -margins_[0];
		int left   = margins_[1];
		int top    = margins_[2];
		int right  = margins_[3];

		// The plot box starts at DEFAULT_OFFSET from the left and top edges, so its bottom-left
		// pixel is the origin.
		this.x_origin_ = DEFAULT_OFFSET;
		this.y_origin_ = height_ + DEFAULT_OFFSET;

	   // Set color and draw framerect around plot
		g.setColor(DEFAULT_GRAPHBACKGROUD_COLOR);
		g.drawRect(DEFAULT_OFFSET, DEFAULT_OFFSET, width_, height_);
		g.fillRect(DEFAULT_OFFSET, DEFAULT_OFFSET, width_, height_);
		g.setColor(DEFAULT_GRAPHBACKGROUD_COLOR);
		// The bounds are recomputed on every paint.
		findGlobalCoords();

		// linear mapping from data coordinates to pixel coordinates:
		float mx = width_ / (max_x_glob_ - min_x_glob_);
		float bx = x_origin_ - mx * min_x_glob_;
		// my is negative because pixel rows grow downward. With height 590, y bounds -2..8 and y
		// origin 630: my = -59 and by = 512, so y = -2 maps to 630 and y = 8 maps to 40.
		float my = height_ / (min_y_glob_ - max_y_glob_);
		float by = y_origin_ - my * min_y_glob_;


		g.setFont(trp10);
		FontMetrics fm = getFontMetrics(trp10);
	    g.setColor(DEFAULT_AXES_COLOR);
		g.drawLine(x_origin_, y_origin_, x_origin_ + width_, y_origin_);
		g.drawLine(x_origin_, y_origin_, x_origin_, y_origin_ - height_);
		g.drawLine(x_origin_, y_origin_ - height_, x_origin_ + width_, y_origin_ - height_);
		g.drawLine(x_origin_ + width_, y_origin_, x_origin_ + width_, y_origin_ - height_);


	   // The loop below draws five ticks at i = 0..4, splitting each axis into quarters with
	   // evenly spaced value labels.
	   int ytick = height_/4;
	   int xtick = width_/4;

	   int yzero = (int) Math.abs(min_y_glob_);

		for(i=0; i<5; i++) {
		   g.drawLine(x_origin_-5, y_origin_ - i*ytick, x_origin_, y_origin_ - i*ytick);
		   g.drawLine(x_origin_+5+width_, y_origin_ - i*ytick, x_origin_ + width_, y_origin_ - i*ytick);
			g.drawLine(x_origin_, y_origin_ - i*ytick, x_origin_ + width_, y_origin_ - i*ytick);

			float yLabel = min_y_glob_ + i*(max_y_glob_ - min_y_glob_)/4;
			g.drawString(Double.toString(yLabel), x_origin_-30, y_origin_ - i*ytick);

			g.drawLine(x_origin_ + i*xtick, y_origin_, x_origin_ + i*xtick, y_origin_ + 5);
		   g.drawLine(x_origin_ + i*xtick, y_origin_- height_, x_origin_ + i*xtick, y_origin_- height_ - 5);
		   g.drawLine(x_origin_ + i*xtick, y_origin_, x_origin_ + i*xtick, y_origin_ - height_);

			float xLabel = min_x_glob_ + i*(max_x_glob_ - min_x_glob_)/4;
			g.drawString(Double.toString(xLabel), x_origin_ + i*xtick - 0, y_origin_ + 15);

		}

	    // zero line:
	    g.setColor(Color.red);
	    // by is the pixel row of y = 0, since my * 0 + by = by. If 0 lies outside the bounds, the
	    // line falls outside the frame.
	    g.drawLine(x_origin_, Math.round(by), x_origin_ + width_, Math.round(by));
	    g.drawString(Double.toString(0.0), x_origin_ - 30, Math.round(by));

		g.setColor(DEFAULT_AXES_COLOR);
		g.setColor(DEFAULT_POINT_COLOR);

		count_ = 0;
	    // Draws slots 0 through count_datasets_, each in its own colour.
	    while(count_<count_datasets_+1) {

			g.setColor(color_dataset_[count_]);

		   for(i=0; i<num_of_points_[count_]; i++) {
				int x = (int) (mx * x_univ_dataset_[count_].elementAt(i) + bx);
				int y = (int) (my * y_univ_dataset_[count_].elementAt(i) + by);
				drawFilledCircle(g, x, y, 3);
		   }

		   // draw ctrl spots:
		   g.setColor(color_ctrl_spots_);
		   // Marks are matched by point index and applied to every dataset. The min guards against
		   // a mark array shorter than the dataset.
		   for(i=0; i<Math.min(num_of_points_[count_], data_marks_.length); i++) {
				int x = (int) (mx * x_univ_dataset_[count_].elementAt(i) + bx);
				int y = (int) (my * y_univ_dataset_[count_].elementAt(i) + by);
				if(data_marks_[i] != 0)
					drawFilledCircle(g, x, y, 3);
			}

	    	count_++;
		}

		g.setColor(DEFAULT_LINES_COLOR);
		if(add_lines_) {
		   int x1, x2, y1, y2;
			// The per-line arrays from addMoreLines are drawn whenever they hold at least one
			// line. Otherwise the single line stored by addline is drawn.
			if(num_of_added_lines_>0) {
				// draw each added line:
				for(i=0; i<num_of_added_lines_; i++) {
					x1 = (int) (mx * linX1[i] + bx);
					x2 = (int) (mx * linX2[i] + bx);
					y1 = (int) (my * linY1[i] + by);
					y2 = (int) (my * linY2[i] + by);
					g.drawLine(x1, y1, x2, y2);
				}

			} else {
				x1 = (int) (mx * line_x1_ + bx);
					x2 = (int) (mx * line_x2_ + bx);
					y1 = (int) (my * line_y1_ + by);
					y2 = (int) (my * line_y2_ + by);
				g.drawLine(x1, y1, x2, y2);
			}
		}

	         // draw axes labels:
	   if(have_label_ && x_label_text_ != null) {
	       int xlabCenter = (int) (fm.stringWidth(x_label_text_) * 0.5);

	       // The x label is centred on its text width and then shifted right by a fixed pixel
	       // amount.
	       g.drawString(x_label_text_, left + (int) ((width_ - right) * 0.5) - xlabCenter + 190, y_origin_ + 10);
	   }
	   if(have_label_ && y_label_text_ != null) {
	       // y-label is drawn vertically, one character per line:
	       int stringHeight = (int) (fm.getHeight() * 0.75);
	       int len = y_label_text_.length();
	       int textCenter = (int) (0.5 * len * stringHeight);
	       // The stack is centred between the y origin and the bottom and top margins, then raised
	       // by a fixed pixel amount.
	       int axisCenter = (int) (0.5 * (y_origin_ + bottom + top));
	       int charWidth = 0;
	       char[] charArray = new char[1];
		   for (i = 0; i< len; i++) {
	           char character = y_label_text_.charAt(i);
	           charArray[0] = character;
	           String string = new String(charArray);
	           charWidth = (int) (0.5 * fm.stringWidth(string));
	           g.drawString(string, 30 - charWidth, axisCenter - textCenter + i * stringHeight - 140);
	       }
	   }

	};



	public void paintComponent(Graphics g)
	{
	  // Delegating to paint means both paint entry points draw the same picture.
	  paint(g);
	}

	public void removeTitle() {
	   // The top margin only affects where the y label is centred.
	   margins_[2] = margins_[2] - 15;
	}

	public void removeXLabel() {

		// have_label_ is shared, so this also hides the y label. The bottom margin shrinks by 10
		// whether or not a label was added.
		this.have_label_ = false;
		margins_[0] = margins_[0] - 10;

	}

	public void removeYLabel() {

		// Clearing the shared flag hides the x label as well. The left margin shrinks by 10 on
		// every call.
		this.have_label_ = false;
		margins_[1] = margins_[1] - 10;

	}


}
