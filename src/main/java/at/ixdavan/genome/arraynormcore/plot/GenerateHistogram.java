package at.ixdavan.genome.arraynormcore.plot;

import at.ixdavan.genome.arraynormcore.math.Univariate;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * <p>Diese Klasse enthaelt alle Methoden, um einen Histrogram zu zeichnen.
 * Es werden mehrere newData-Methoden angeboten, damit die verschiedenen Klient-Objekte auf den Histogram zugreifen koennen.
 */
public class GenerateHistogram extends JPanel {
	/** Default bar fill color (light gray) */
	public static final Color DEFAULT_FILL_COLOR = Color.lightGray;

	/** Default drawing color */
	public static final Color DEFAULT_GRAPHIC_COLOR = Color.black;

	/** Default axes color (blue) */
	public static final Color DEFAULT_AXES_COLOR = Color.blue;

	/** Default graph background color (white) */
	public static final Color DEFAULT_GRAPHBACKGROUD_COLOR = Color.white;

	/** Default width (680 pixels) */
	public static final int DEFAULT_WIDTH = 680;

	/** Default height (590 pixels) */
	public static final int DEFAULT_HEIGHT = 590;

	private static final Font DEFAULT_FONT = new Font("TimesRoman", Font.PLAIN,
			9);
	private static final Font trp10 = new Font("TimesRoman", Font.PLAIN, 10);
	private static final Font trb12 = new Font("TimesRoman", Font.BOLD, 12);
	private float[] data_in_;

	/** Width of plot in pixels. */
	protected int width_;

	/** Height of plot in pixels. */
	protected int height_;

	/** X label of histogram. */
	protected String x_lab_;

	/** Y label of histogram. */
	protected String y_lab_;

	protected String class_type_;

	private Univariate data_ = null;

	protected int sampl_size_;

	/** Number of histogram bins. */
	protected int bins_;

	/** Histogram title. */
	protected String title_;

	/** X-axis max value. */
	protected float max_x_;

	/** Histogram bin boundaries. */
	protected float[] bin_bounds_;

	/** Histogram bin widths. */
	protected float bin_width_;

	/** Histogram bin cumulative. */
	protected float[] bin_cumulative_;

	/** X-axis min value. */
	protected float min_x_;

	/** Y-axis max value. */
	protected float max_y_;

	/** Histogram bin bin_counts_. */
	protected float[] bin_counts_;

	/** Histogram plot margins. */
	protected int[] margins_;

	/** Title font. */
	protected Font title_font_;

	/** Label font. */
	protected Font label_font_;

	protected boolean have_bin_width_;

	protected boolean have_x_label_;

	protected boolean have_y_label_;

	protected boolean have_max_y_;

	protected boolean have_title_;

	protected boolean draw_counts_;

	protected boolean zero_counts_;

	protected boolean probability_;

	/** Turns box on and off. */
	protected boolean box_;

	/**
	 * The Vector must hold the data as float[] at index 0 and the x and y labels as Strings at 1
	 * and 2. jbInit must run before newData, because setHistParams reads class_type_, which is
	 * first set there.
	 */
	public GenerateHistogram(Vector info_set) {
		data_in_ = (float[]) info_set.get(0);
		x_lab_ = (String) info_set.get(1);
		y_lab_ = (String) info_set.get(2);
		width_ = DEFAULT_WIDTH;
		height_ = DEFAULT_HEIGHT;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		newData(data_in_);
	}

	/**
	 * Add counts to bars. If zero_counts is true, also add counts to bins
	 * without observations.
	 */
	public void addCounts(boolean zero_counts) {
		draw_counts_ = true;
		zero_counts_ = zero_counts;
	}

	/**
	 * Add counts to bars. If zero_counts is false, do not add counts to bins
	 * without observations.
	 */
	public void addCounts() {
		draw_counts_ = true;
		zero_counts_ = false;
	}

	/**
	 * Add x-axis label. Redrawn after panel refresh.
	 * 
	 * @param x_lab
	 *            A string containing the x-axis label.
	 */
	public void addXLabel(String x_lab) {
		x_lab_ = x_lab;
		if (!have_x_label_) {
			margins_[0] += 10;
		}
		have_x_label_ = true;
	}

	/**
	 * Add y-axis label. Redrawn after panel refresh.
	 * 
	 * @param y_lab
	 *            A string containing the y-axis label.
	 */
	public void addYLabel(String y_lab) {
		y_lab_ = y_lab;
		if (!have_y_label_) {
			margins_[1] += 10;
		}
		have_y_label_ = true;
	}

	/**
	 * Sets the defaults: margins are bottom, left, top and right in pixels, both labels on,
	 * Sturges binning, box drawn and counts off.
	 */
	void jbInit() throws Exception {
		setSize(width_, height_);
		margins_ = new int[4];
		margins_[0] = 40; // bottom
		margins_[1] = 40; // left
		margins_[2] = 50; // top
		margins_[3] = 40; // right
		// Set background color.
		super.setBackground(Color.white);
		have_bin_width_ = false;
		have_x_label_ = true;
		have_y_label_ = true;
		class_type_ = "Sturges";
		box_ = true;
		probability_ = true;
		draw_counts_ = false;
		zero_counts_ = false;
		label_font_ = DEFAULT_FONT;
		// Preliminary plot size setting.
		setPreferredSize(new Dimension(width_, height_));
	}

	public static void main(String[] args) {
		GenerateHistogram test_histo = new GenerateHistogram(null);
		float[] test_flo = new float[10000];
		for (int i = 0; i < 10000; i++) {
			test_flo[i] = i;
		}
		test_histo.newData(test_flo);
	}

	/**
	 * Parse new data (Univariate), specified max Y.
	 */
	public void newData(Univariate data, float[] x_lim, float max_y) {
		data_ = data;
		sampl_size_ = data_.size();
		min_x_ = x_lim[0];
		max_x_ = x_lim[1];
		max_y_ = max_y;
		have_bin_width_ = false;
		have_max_y_ = true;
		setHistParams();
	}

	/**
	 * Parse new data (Univariate), set x upper and lower limits manually. Y-axis
	 * max is set by default algorithm.
	 */
	public void newData(Univariate data, float[] xlim) {
		data_ = data;
		sampl_size_ = data_.size();
		min_x_ = xlim[0];
		max_x_ = xlim[1];
		have_bin_width_ = false;
		have_max_y_ = false;
		setHistParams();
	}

	/**
	 * Parse new data (Univariate), set max Y manually. X-axis limits are set to
	 * minimum and maximum values of the data (or bin width).
	 */
	public void newData(Univariate data, float max_y) {
		data_ = data;
		sampl_size_ = data_.size();
		min_x_ = data_.min();
		max_x_ = data_.max();
		max_y_ = max_y;
		have_bin_width_ = false;
		have_max_y_ = true;
		setHistParams();
	}

	/**
	 * Parse new data (Univariate). No plot parameters are set manually.
	 */
	public void newData(Univariate data) {
		data_ = data;
		sampl_size_ = data_.size();
		min_x_ = data_.min();
		max_x_ = data_.max();
		have_bin_width_ = false;
		have_max_y_ = false;
		setHistParams();
	}

	/**
	 * Parse new data, specified max Y.
	 */
	public void newData(float[] data, float[] x_lim, float max_y) {
		data_ = new Univariate(data);
		sampl_size_ = data_.size();
		min_x_ = x_lim[0];
		max_x_ = x_lim[1];
		max_y_ = max_y;
		have_bin_width_ = false;
		have_max_y_ = true;
		setHistParams();
	}

	/**
	 * Parse new data, set x upper and lower limits manually. Y-axis max is set
	 * by default algorithm.
	 */
	public void newData(float[] data, float[] x_lim) {
		data_ = new Univariate(data);
		sampl_size_ = data_.size();
		min_x_ = x_lim[0];
		max_x_ = x_lim[1];
		have_bin_width_ = false;
		have_max_y_ = false;
		setHistParams();
	}

	/**
	 * Parse new data, set max y manually. X-axis limits are set to minimum and
	 * maximum values of the data (or bin width).
	 */
	public void newData(float[] data, float max_y) {
		data_ = new Univariate(data);
		sampl_size_ = data_.size();
		min_x_ = data_.min();
		max_x_ = data_.max();
		max_y_ = max_y;
		have_bin_width_ = false;
		have_max_y_ = true;
		setHistParams();
	}

	/**
	 * Parse new data. No plot parameters are set manually.
	 */
	public void newData(float[] data) {
		data_ = new Univariate(data);
		sampl_size_ = data_.size();
		min_x_ = data_.min();
		max_x_ = data_.max();
		have_bin_width_ = false;
		have_max_y_ = false;
		setHistParams();
	}

	/**
	 * Paints axes, bars and labels of the histogram.
	 */
	public void paint(Graphics g) {
		// Nothing is drawn until one of the newData methods has supplied data.
		if (data_ == null)
			return;
		g.setColor(Color.white);
		g.fillRect(0, 0, width_, height_);
		int yOrigin = height_;
		int xOrigin = 0;
		// bottom is negative, so yOrigin + bottom is the pixel row of the x-axis; with height 590
		// and margin 40 that row is 550.
		int bottom = -margins_[0];
		int left = margins_[1];
		int top = margins_[2];
		int right = margins_[3];
		int xlen = width_ - left - right;
		// Plot height in pixels, for example 590 - 50 - 40 = 500.
		int ylen = yOrigin - top + bottom; // Negative y.
		// Integer division: with width 600 (680 - 40 - 40) and 30 bins each bar is 20 pixels wide;
		// with 28 bins each bar is 21 pixels and 12 pixels stay empty at the right.
		int barwidth_ = xlen / bins_;
		// Pixels per unit of bin density, so a bin equal to max_y_ is exactly ylen pixels tall.
		float scale = ylen / max_y_;
		FontMetrics fm;
		g.setFont(trp10);
		fm = g.getFontMetrics();
		// Draw box.
		g.setColor(Color.black);
		if (box_)
			g.drawRect(0, 0, width_, height_);

		// Draw axes.
		g.drawLine(xOrigin + left, yOrigin + bottom, width_ - right, yOrigin
				+ bottom); // x-axis
		g.drawLine(xOrigin + left, yOrigin + bottom, xOrigin + left, top); // y-axis

		// Draw y-axis tickmarks.
		int ytick = (int) ((yOrigin + bottom - top) * .25); // Tick spacing.
		int xtick = (int) ((width_ - left - right) * .25);
		int i;
		float x_label;
		float y_label;
		for (i = 0; i < 5; i++) {
			g.drawLine(xOrigin + left - 2, yOrigin + bottom - i * ytick, xOrigin
					+ left, yOrigin + bottom - i * ytick);
			y_label = (float) (i * max_y_ * .25);
			g.drawString(Float.toString(y_label), xOrigin + left - 2, yOrigin
					+ bottom - i * ytick);

			// Draw x-axis tickmarks.
			g.drawLine(xOrigin + left + i * xtick, yOrigin + bottom, xOrigin
					+ left + i * xtick, yOrigin + bottom + 5);
			// Tick labels interpolate linearly between min_x_ and max_x_, so they line up with the
			// bars only when the bars fill the full axis width.
			x_label = (float) (min_x_ + (i * (max_x_ - min_x_) * .25f));
			g.drawString(Double.toString(x_label), xOrigin + left + i * xtick,
					yOrigin + bottom + 15);
		}

		// Draw histogram bars.
		for (i = 0; i < bins_; i++) {
			int x1 = i * barwidth_ + xOrigin + left;
			// Top edge of the bar, measured down from the top margin; the tallest bin reaches the
			// top margin.
			int y1 = top + (int) ((max_y_ - bin_counts_[i]) * scale);
			int barheight_ = yOrigin + bottom - y1; // Negative bottom.
			// Bars of one pixel or less are skipped, so empty bins draw no outline.
			if (barheight_ > 1) {
				// Fill bar.
				g.setColor(DEFAULT_FILL_COLOR);
				g.fillRect(x1, y1, barwidth_, barheight_);
				// Draw bar rectangle.
				g.setColor(Color.black);
				g.drawRect(x1, y1, barwidth_, barheight_);
			}
			if (draw_counts_) {
				if (bin_counts_[i] > 0) {

				} else {
					if (zero_counts_) {

					}
				}
			}
		}
		g.setFont(label_font_);
		fm = g.getFontMetrics();
		if (have_x_label_) {
			int x_lab_Center = (int) (fm.stringWidth(x_lab_) * .5);
			g.drawString(x_lab_, left + (int) ((width_ - right) * .5)
					- x_lab_Center, yOrigin - 4);
		}
		// Draw y axis label.
		if (have_y_label_) {
			// The y label is drawn upright, one character per line, each character centred on x =
			// 8. Lines are spaced at 75% of the font height, and the block is centred on the
			// middle of the y-axis.
			int stringheight_ = (int) (fm.getHeight() * .75);
			int len = y_lab_.length();
			int textCenter = (int) (.5 * len * stringheight_);
			int axisCenter = (int) (.5 * (yOrigin + bottom + top));
			char character;
			int charwidth_ = 0;
			char[] charArray = new char[1];
			String string;
			for (i = 0; i < len; i++) {
				character = y_lab_.charAt(i);
				charArray[0] = character;
				string = new String(charArray);
				charwidth_ = (int) (.5 * fm.stringWidth(string));
				g.drawString(string, 8 - charwidth_, axisCenter - textCenter + i
						* stringheight_);
			}
		}
		if (have_title_) {
			g.setFont(title_font_);
			fm = g.getFontMetrics();
			int title_Center = (int) (fm.stringWidth(title_) * .5);
			g.drawString(title_, (int) ((width_ - right) * .5) - title_Center,
					top - 2);
		}
	}

	/**
	 * Redirect paint events to component surface.
	 * 
	 * @param g
	 *            graphics coontext.
	 */
	public void paintComponent(Graphics g) {
		paint(g);
	}

	/**
	 * Remove counts from histogram. Redrawn after panel refresh.
	 */
	public void removeCounts() {
		draw_counts_ = false;
		zero_counts_ = false;
	}

	/**
	 * Remove x-axis label. Redrawn after panel refresh.
	 */
	public void removeXLabel() {
		have_x_label_ = false;
		margins_[0] -= 10;
	}

	/**
	 * Remove y-axis label. Redrawn after panel refresh.
	 */
	public void removeYLabel() {
		have_y_label_ = false;
		margins_[1] -= 10;
	}

	/**
	 * Set a new bin width different than the default Sturges method value.
	 * 
	 * @param bin_width
	 *            desired bin width.
	 */
	public void setBinWidth(float bin_width) {
		// Any newData call resets have_bin_width_, so a custom width holds only until new data
		// arrives.
		bin_width_ = bin_width;
		have_bin_width_ = true;
		if (data_ != null)
			setHistParams();
	}

	/**
	 * Only "Sturges", "Scott" and "FD" are accepted. The new type takes effect at the next
	 * newData, setBinWidth or setDefaultBins call.
	 */
	public void setClassType(String class_type) {
		if (class_type.equals("Sturges") || class_type.equals("Scott")
				|| class_type.equals("FD")) {
			class_type_ = class_type;
		} else {
			throw new IllegalArgumentException("Class type " + class_type
					+ " not recognized.");
		}
	}

	/**
	 * Reset to default bin width parameters. By default, bin width is that
	 * prescribed by Sturges's formula.
	 */
	public void setDefaultBins() {
		have_bin_width_ = false;
		if (data_ != null)
			setHistParams();
	}

	/**
	 * Calculate histogram parameters.
	 */
	private void setHistParams() {
		int i;
		// Set bin widths.
		if (!have_bin_width_) {
			if (class_type_.equals("Sturges")) {
				// Sturges count, doubled: for 10000 values, ceil(1 + 13.29) = 15, which gives 30
				// bins.
				bins_ = (int) Math.ceil(1 + Math.log(sampl_size_) / Math.log(2));
				bins_ *= 2;
			} else if (class_type_.equals("FD")) {
				// Freedman-Diaconis: range divided by 2 * IQR * n^(-1/3).
				bins_ = (int) Math.ceil((max_x_ - min_x_)
						/ (2 * (data_.quant(.75f) - data_.quant(.25f)) * Math
								.pow((float) sampl_size_, -1.0 / 3)));
			} else if (class_type_.equals("Scott")) {
				// Scott: range divided by 3.49 * standard deviation * n^(-1/3).
				bins_ = (int) Math.ceil((max_x_ - min_x_)
						/ (3.49 * data_.stdev() * Math.pow((float) sampl_size_, -1.0 / 3)));
			}
			// Set default bin width.
			bin_width_ = (float) (max_x_ - min_x_) / bins_;
		} else {
			// A requested width is rounded up to a whole number of bins.
			bins_ = (int) Math.ceil(((max_x_ - min_x_) / bin_width_));
		}
		bin_bounds_ = new float[bins_ + 1];
		bin_cumulative_ = new float[bins_ + 1];
		bin_counts_ = new float[bins_];
		// The width is recomputed so the bins tile [min_x_, max_x_] exactly: a range of 10 with a
		// requested width of 3 gives 4 bins of 2.5.
		bin_width_ = (max_x_ - min_x_) / bins_;
		for (i = 0; i <= bins_; i++) {
			bin_bounds_[i] = min_x_ + bin_width_ * i;
		}
		// Bin boundary point is considered within bin.
		bin_cumulative_[0] = 0;
		for (int j = 0; j < sampl_size_; j++) {
			if (data_.elementAt(j) < bin_bounds_[0]) {
				bin_cumulative_[0] += 1f;
			}
		}
		for (i = 1; i <= bins_; i++) {
			bin_cumulative_[i] = 0;
			for (int j = 0; j < sampl_size_; j++) {
				if (data_.elementAt(j) <= bin_bounds_[i]) {
					bin_cumulative_[i] += 1f;
				}
			}
		}
		// Assign values to histogram bins. Bin boundary point is considered
		// within bin.
		for (i = 0; i < bins_; i++) {
			// Density scaling, so the bar areas sum to the fraction of values counted: 10 of 100
			// values in a bin of width 0.5 gives 0.2.
			bin_counts_[i] = ((bin_cumulative_[i + 1]) - (bin_cumulative_[i]))
					/ (bin_width_ * sampl_size_);
			// Unless a maximum was supplied, max_y_ ends up as the tallest bin, which sets the y
			// scale in paint.
			if (i == 0 && !have_max_y_) {
				max_y_ = bin_counts_[0];
			} else {

				if (!have_max_y_ && bin_counts_[i] > max_y_) {
					max_y_ = bin_counts_[i];
				}
			}
		}
	}
}
