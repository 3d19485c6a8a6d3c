/*
 * Opens each plot code through the PlottingManager constructors on the sample experiment and
 * checks the charts those constructors add to the desktop. A new window and a freshly loaded
 * experiment come before every test, so the makeResults and t-test data from one test never reach
 * another. open() compares the desktop's components before and after a plot call to find the new
 * PlotBasisFrame windows. find() collects the chart panels inside them depth-first. Expected
 * values are computed independently with MathFunctions, StatisticFunctions and StudentsTTest from
 * the same slide data.
 */
package at.ixdavan.genome.arraynormgui.plot;

import static org.junit.Assert.*;

import at.ixdavan.genome.arraynormcore.math.StatisticFunctions;
import at.ixdavan.genome.arraynormcore.microarrayobjects.ExpAnalyzeResults;
import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentDataTest;
import at.ixdavan.genome.arraynormcore.plot.ArrayViewer;
import at.ixdavan.genome.arraynormcore.plot.OverUnderExpViewer;
import at.ixdavan.genome.arraynormgui.gui.ArrayNormGUI;
import at.ixdavan.genome.math.MathFunctions;
import at.ixdavan.genome.math.stattests.StudentsTTest;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.statistics.BoxAndWhiskerXYDataset;
import org.jfree.data.xy.XYDataset;
import org.junit.Before;
import org.junit.Test;

/**
 * Every plot code opened through PlottingManager on the sample experiment (classes control:
 * ctrl_1, ctrl_2 and treated: treated_1, treated_2, reverse-labelled treated_1_swap; 40 spots in
 * two blocks, 12 control spots, spot 7 of ctrl_1 bad).
 */
public class PlottingManagerTest {

	ArrayNormGUI gui;
	ExperimentData exp;
	ExperimentData.ExpClass ctrl;
	float[][] slide; // ctrl_1: red, green

	@Before
	public void load() throws Exception {
		// Runs before each test, so no frames from an earlier test sit on the desktop.
		gui = new ArrayNormGUI();
		exp = ExperimentDataTest.load();
		ctrl = exp.experiment_class_[0];
		// Row 0 of the slide holds red values and row 1 holds green.
		slide = ctrl.expclass_normal_data_[0];
	}

	/** the frames a plot code adds to the desktop, with the charts each holds */
	List<List<JFreeChart>> open(Runnable plot) {
		// Snapshot of the desktop, taken so the new frames can be told apart. The plot call must
		// add its frames before it returns.
		List<Component> before = Arrays.asList(gui.desktop_base_.getComponents());
		plot.run();
		List<List<JFreeChart>> frames = new ArrayList<>();
		for (Component c : gui.desktop_base_.getComponents())
			if (c instanceof PlotBasisFrame && !before.contains(c))
				frames.add(find(((PlotBasisFrame) c).getContentPane(), ChartPanel.class, new ArrayList<>()).stream().map(ChartPanel::getChart).collect(Collectors.toList()));
		return frames;
	}

	/**
	 * Unlike ArrayNormGUITest.all, c itself is not checked. Matches are added to out in
	 * depth-first order.
	 */
	static <T> List<T> find(Container c, Class<T> type, List<T> out) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) out.add(type.cast(k));
			if (k instanceof Container) find((Container) k, type, out);
		}
		return out;
	}

	static XYDataset data(JFreeChart chart, int i) {
		return chart.getXYPlot().getDataset(i);
	}

	static float[] m(float[][] s) {
		// Gives log2(red/green) per spot, so the bad spot yields NaN.
		return MathFunctions.log2(MathFunctions.ratioOfArrays(s[0], s[1]));
	}

	@Test
	public void perSlidePlotsOfTheExperiment() {
		float[] m = m(slide);
		for (int code : new int[] {101, 102, 103, 105, 108}) {
			List<List<JFreeChart>> frames = open(() -> new PlottingManager(gui, exp, code));
			// Five frames, one per slide. Only ctrl_1's chart, the first, is inspected.
			assertEquals(5, frames.size()); // one grid cell per slide, ctrl_1 first
			JFreeChart chart = frames.get(0).get(0);
			XYDataset d = data(chart, 0);
			switch (code) {
			case 101: // controls first, then the 39 good spots: log2(R) against log2(G)
			case 105:
				assertEquals(12, d.getItemCount(0));
				// 39 is the 40 spots minus bad spot 7.
				assertEquals(39, d.getItemCount(1));
				// Code 101 puts log2 red on x, while 105 puts the log ratio on y. Both are checked
				// on the first good spot, spot 0.
				assertEquals(code == 101 ? MathFunctions.log2(slide[0][0]) : m[0], code == 101 ? d.getXValue(1, 0) : d.getYValue(1, 0), 1e-4);
				break;
			case 102: // one box per block
				assertEquals(2, d.getItemCount(0));
				assertEquals(MathFunctions.mean(ctrl.splitExpClassDataIntoBlocs(m)[0]),
						((BoxAndWhiskerXYDataset) d).getMeanValue(0, 0).doubleValue(), 1e-4);
				break;
			case 103: // 2 * ceil(1 + log2 40) bins and the normal curve
				// log2 40 is about 5.32, so 1 + 5.32 rounds up to 7 and doubles to 14.
				assertEquals(14, d.getItemCount(0));
				assertEquals(14, data(chart, 1).getItemCount(0));
				break;
			case 108: // every good spot, the largest last
				assertEquals(39, d.getItemCount(0));
				// Item 38 is the last of the 39, and it holds the maximum log ratio.
				assertEquals(MathFunctions.max(m), d.getYValue(0, 38), 1e-4);
			}
		}
	}

	@Test
	public void experimentWidePlots() {
		List<List<JFreeChart>> frames = open(() -> new PlottingManager(gui, exp, 111));
		BoxAndWhiskerXYDataset boxes = (BoxAndWhiskerXYDataset) data(frames.get(0).get(0), 0);
		// One box per slide, ctrl_1 first.
		assertEquals(5, boxes.getItemCount(0));
		assertEquals(MathFunctions.mean(m(slide)), boxes.getMeanValue(0, 0).doubleValue(), 1e-4);

		exp.makeResults(2200, 2210, 2300, 2222); // replicates averaged: 26 genes
		frames = open(() -> new PlottingManager(gui, exp, 112));
		assertEquals(2, frames.size());
		for (int c = 0; c < 2; c++)
			assertEquals(MathFunctions.countReliableValues(exp.final_exp_log2_ratios_[c]),
					data(frames.get(c).get(0), 0).getItemCount(0));
	}

	@Test
	public void singleSlideAndClassPlots() {
		List<List<JFreeChart>> frames = open(() -> new PlottingManager(gui, "ctrl_1", slide, ctrl, 106));
		assertEquals(2, frames.get(0).size()); // red above green, the bad spot left out
		assertEquals(39, data(frames.get(0).get(0), 0).getItemCount(0));
		// Green chart's first point is spot 0's green value.
		assertEquals(slide[1][0], data(frames.get(0).get(1), 0).getYValue(0, 0), 1e-3);

		float[][] ratios = {MathFunctions.ratioOfArrays(slide[0], slide[1]),
				MathFunctions.ratioOfArrays(ctrl.expclass_normal_data_[1][0], ctrl.expclass_normal_data_[1][1])};
		frames = open(() -> new PlottingManager(gui, "ctrl_1 vs ctrl_2", ratios, ctrl, 109));
		double[] reg = StatisticFunctions.calcLinRegression(MathFunctions.log2(toDouble(ratios[0])), MathFunctions.log2(toDouble(ratios[1])));
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(4);
		// The subtitle uses the default-locale number format with at most four decimals, and R^2
		// is reg[2] squared.
		assertEquals("Reg-Line:   Y = " + nf.format(reg[0]) + "*X + " + nf.format(reg[1]) + "  ,   R^2 =  " + nf.format(reg[2] * reg[2]),
				((TextTitle) frames.get(0).get(0).getSubtitle(0)).getText());

		// Cy5 and Cy3 images: the brightest spot is full red in the one, full green in the other
		open(() -> new PlottingManager(gui, "ctrl_1", exp.exp_slides_[0], 100));
		// Searched over the whole desktop, so these counts include viewers from every open call in
		// this test.
		List<ArrayViewer> views = find(gui.desktop_base_, ArrayViewer.class, new ArrayList<>());
		assertEquals(2, views.size());
		assertTrue(has(views.get(0).array_view_image_1_, 0xff0000));
		assertTrue(has(views.get(1).array_view_image_1_, 0x00ff00));
		open(() -> new PlottingManager(gui, "ctrl_1", exp.exp_slides_[0], 107));
		assertEquals(3, find(gui.desktop_base_, OverUnderExpViewer.class, new ArrayList<>()).size());
	}

	@Test
	public void volcanoPlotAfterATTest() {
		exp.makeResults(2202, 2210, 2301, 2222); // 40 genes
		// Rows are the 40 genes and columns are each class's first two slides. Class 1's third
		// slide is not used here.
		float[][] a = new float[40][2], b = new float[40][2];
		for (int k = 0; k < 2; k++) {
			float[] ma = m(ctrl.expclass_normal_data_[k]), mb = m(exp.experiment_class_[1].expclass_normal_data_[k]);
			for (int g = 0; g < 40; g++) {
				a[g][k] = ma[g];
				b[g][k] = mb[g];
			}
		}
		double[] p = StudentsTTest.multipleTTest(a, b);
		ExpAnalyzeResults res = exp.experiment_analyze_results_;
		res.setPval_ttest_(p);
		res.setAlphaLevel_(0.05);
		res.setGroup_assignment_(new int[] {0, 1});
		XYDataset d = data(open(() -> new PlottingManager(gui, exp, 113)).get(0).get(0), 0);
		int n = 0, signif = 0;
		for (int g = 0; g < 40; g++)
			if (!Double.isNaN(p[g] + exp.final_exp_log2_ratios_[0][g] + exp.final_exp_log2_ratios_[1][g])) {
				n++;
				if (p[g] < 0.05) signif++;
			}
		assertEquals(signif, d.getItemCount(0)); // the significant genes first
		assertEquals(n, d.getItemCount(1));
		assertTrue(signif > 0);
		assertEquals(exp.final_exp_log2_ratios_[0][0] - exp.final_exp_log2_ratios_[1][0], d.getXValue(1, 0), 1e-5);
		// For example, p = 0.01 would give y = 2. Item 0 of series 1 is gene 0, so gene 0 must be
		// plottable.
		assertEquals(-Math.log10(p[0]), d.getYValue(1, 0), 1e-9);
	}

	static double[] toDouble(float[] f) {
		double[] d = new double[f.length];
		for (int i = 0; i < f.length; i++) d[i] = f[i];
		return d;
	}

	static boolean has(BufferedImage image, int rgb) {
		// Only rows from 80 downward are searched.
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 80; y < image.getHeight(); y++)
				if ((image.getRGB(x, y) & 0xffffff) == rgb) return true;
		return false;
	}
}
