package at.ixdavan.genome.arraynormcore.microarrayobjects;

import static org.junit.Assert.*;

import at.ixdavan.genome.arraynormcore.dataio.FileLoader;
import at.ixdavan.genome.arraynormcore.dataio.MissingColumnException;
import at.ixdavan.genome.arraynormcore.filter.FilterManager;
import at.ixdavan.genome.arraynormcore.gui.ParentFrame;
import at.ixdavan.genome.arraynormcore.math.MADFunction;
import at.ixdavan.genome.arraynormcore.normalize.NormalizeManager;
import at.ixdavan.genome.arraynormcore.plugins.PluginManager;
import at.ixdavan.genome.arraynormgui.ProgramProperties;
import at.ixdavan.genome.math.MathFunctions;

import java.io.File;
import java.nio.file.Files;
import java.text.ParseException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The sample experiment: class "control" (ctrl_1, ctrl_2) and class "treated" (treated_1 with its
 * reverse-labelled pair treated_1_swap, and the unpaired treated_2); 40 spots a slide in two
 * blocks, 14 genes spotted twice, 12 control spots (8 positive), one bad spot a slide.
 */
public class ExperimentDataTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * An empty anonymous subclass, enough to act as the parent of the data.
	 */
	static final ParentFrame FRAME = new ParentFrame() {};

	static final String[] NAMES = {"ctrl_1", "ctrl_2", "treated_1", "treated_1_swap", "treated_2"};

	public static ExperimentData load() throws Exception {
		ExperimentInfo info = new ExperimentInfo();
		info.experimentName = "samples";
		info.slideCount = 5;
		info.classCount = 2;
		info.classNames = new String[] {"control", "treated"};
		info.marsSlideIDs = new Long[5];
		info.marsClassIDs = new Long[2];
		info.loader = PluginManager.getManager().getFileLoaderByClass(FileLoader.class.getName());
		// The slides are read from the samples folder under the program's configured opening path,
		// so the test depends on ProgramProperties.
		File dir = new File(ProgramProperties.GetInstance().FileOpeningPath, "samples");
		Object[][] table = new Object[5][];
		for (int i = 0; i < 5; i++)
			table[i] = new Object[] {i, new File(dir, NAMES[i] + ".gpr"), i < 2 ? 0 : 1, i == 3, i == 2 || i == 3 ? 1 : 0, NAMES[i], ""};
		return new ExperimentData(FRAME, table, info, false);
	}

	static float[] m(float[][] slide) {
		// M per spot: log2 of row 0 over row 1.
		return MathFunctions.log2(MathFunctions.ratioOfArrays(slide[0], slide[1]));
	}

	@Test
	public void loadsTheSampleSlidesIntoClasses() throws Exception {
		ExperimentData exp = load();
		ExperimentData.ExpClass ctrl = exp.experiment_class_[0], trt = exp.experiment_class_[1];
		assertEquals(40, exp.num_spots_on_slide_);
		assertEquals(2, ctrl.num_normal_slides_);
		// treated_1 and treated_2 count as normal; the reverse-labelled slide is kept apart.
		assertEquals(2, trt.num_normal_slides_);
		assertEquals("treated_1_swap", trt.class_dysw_slidenames_[0]);
		assertEquals(12, exp.num_experiment_ctrls_);
		assertEquals(8, ctrl.num_pos_ctrls_);
		MicroArrayData s = exp.exp_slides_[0];
		assertEquals("GenePix Results 3", s.getType());
		assertEquals(1960f, s.getF635median()[0], 0f);
		// the second block lies right of the first; spots keep the file's order
		assertEquals(1, s.meta_column_[0]);
		assertEquals(2, s.meta_column_[20]);
		assertEquals("G01", s.gene_id_[20]);
		// the bad spot 7 of ctrl_1 is NaN in the class, the slide keeps its value
		assertTrue(Float.isNaN(ctrl.expclass_normal_data_[0][0][7]));
		assertFalse(Float.isNaN(s.getF635median()[7]));
	}

	@Test
	public void loaderRejectsFilesItCannotRead() throws Exception {
		File f = tmp.newFile("x.gpr");
		Vector info = new Vector();
		// The ATF header declares two columns, but the column line lacks "Row", so the loader
		// names the missing column.
		Files.write(f.toPath(), List.of("ATF\t1.0", "0\t2", "\"Block\"\t\"Column\"", "1\t1"));
		try {
			new FileLoader().loadFile(f, info);
			fail();
		} catch (MissingColumnException e) {
			assertTrue(e.getMessage().contains("\"Row\""));
		}
		// Without the ATF header line the file is refused with a ParseException.
		Files.write(f.toPath(), List.of("Block\tColumn"));
		try {
			new FileLoader().loadFile(f, info);
			fail();
		} catch (ParseException e) {
		}
	}

	@Test
	public void everyNormalizerWorksThroughTheManager() throws Exception {
		for (Iterator it = PluginManager.getManager().getNormalizers(); it.hasNext();) {
			PluginManager.Normalizer n = (PluginManager.Normalizer) it.next();
			// Loaded afresh for each normalizer, because normalizing changes the class data in
			// place.
			ExperimentData exp = load();
			ExperimentData.ExpClass ctrl = exp.experiment_class_[0], trt = exp.experiment_class_[1];
			// a flagged spot in both blocks of each control slide: ctrl_1's bad spot 7, ctrl_2's 22
			for (float[][] s : ctrl.expclass_normal_data_)
				s[0][7] = s[1][7] = s[0][22] = s[1][22] = Float.NaN;
			// M of the pair is taken before normalizing, to compare with the values after it.
			float[] mn = m(trt.expclass_normal_data_[0]), md = m(trt.expclass_dysw_data_[0]);
			new NormalizeManager(exp.parent_gui_, n).normalize(exp);
			String name = n.getName();
			assertEquals(name, trt.the_norm_method_);
			if (name.startsWith("Self")) {
				// G of the normal slide is scaled by sqrt(Rn Rd / Gn Gd): M becomes (Mn - Md) / 2
				// and the reverse-labelled slide its mirror
				assertEquals(name, (mn[0] - md[0]) / 2, m(trt.expclass_normal_data_[0])[0], 1e-4);
				assertEquals(name, -m(trt.expclass_normal_data_[0])[0], m(trt.expclass_dysw_data_[0])[0], 1e-4);
			} else if (name.startsWith("Scale")) {
				// every print-tip block ends with the same spread (MAD) of M
				float[][] b = trt.class_normal_slide_[0].splitSlideIntoBlocs(m(trt.expclass_normal_data_[0]));
				assertEquals(name, MADFunction.MAD(b[0]), MADFunction.MAD(b[1]), 1e-3);
			} else if (!name.equals("Lowess Regression")) { // its n/50 neighbours need 150 spots
				// the dye bias (M about 1 before) is taken out of every block of the slides of
				// unregulated genes, and no spot but the two flagged ones is lost
				for (float[][] s : ctrl.expclass_normal_data_) {
					// Exactly the two flagged spots are NaN, so the normalizer lost nothing else.
					assertEquals(name, 2, nans(m(s)));
					for (float[] b : ctrl.class_normal_slide_[0].splitSlideIntoBlocs(m(s)))
						assertEquals(name, 0, MathFunctions.median(b), 0.25);
				}
			}
		}
	}

	@Test
	public void everyDyeswapFilterNaNsThePairsOutliers() throws Exception {
		for (Iterator it = PluginManager.getManager().getFilters(); it.hasNext();) {
			PluginManager.Filter f = (PluginManager.Filter) it.next();
			ExperimentData exp = load();
			// Normalized first with the global median.
			new NormalizeManager(exp.parent_gui_, globalMedian()).normalize(exp);
			ExperimentData.ExpClass trt = exp.experiment_class_[1];
			new FilterManager(exp.parent_gui_, f, 1f).filter(exp);
			float[] n = trt.expclass_normal_data_[0][0], d = trt.expclass_dysw_data_[0][0];
			// More than one NaN, so the filter removed more than the bad spot.
			assertTrue(f.getName(), nans(n) > 1);
			for (int i = 0; i < 40; i++) // 12 and 30 are the bad spots of the pair
				if (i != 12 && i != 30)
					assertEquals(f.getName(), Float.isNaN(n[i]), Float.isNaN(d[i]));
			// the history is written only when the filter went through every slide of the class,
			// the unpaired treated_2 included
			assertTrue(f.getName(), trt.class_histo_.getNettoHistoryString().contains(f.getName()));
		}
	}

	@Test
	public void everyUnpairedNormalSlideMeetsTheSameDyeswapTemplate() throws Exception {
		Vector runs = new Vector();
		for (Iterator it = PluginManager.getManager().getFilters(); it.hasNext();)
			runs.add(it.next());
		for (Iterator it = PluginManager.getManager().getNormalizers(); it.hasNext();) {
			PluginManager.Normalizer n = (PluginManager.Normalizer) it.next();
			if (n.getName().startsWith("Self"))
				runs.add(n);
		}
		for (Iterator it = runs.iterator(); it.hasNext();) {
			Object run = it.next();
			ExperimentData exp = load();
			ExperimentData.ExpClass trt = exp.experiment_class_[1];
			// treated_1 unpaired as well, and a copy of treated_2
			trt.pairs_index_normal_[0] = 0;
			for (int r = 0; r < 3; r++)
				trt.expclass_normal_data_[0][r] = (float[]) trt.expclass_normal_data_[1][r].clone();
			if (run instanceof PluginManager.Filter)
				new FilterManager(exp.parent_gui_, (PluginManager.Filter) run, 1f).filter(exp);
			else
				new NormalizeManager(exp.parent_gui_, (PluginManager.Normalizer) run).normalize(exp);
			// Equal input must give equal output, whether a slide was unpaired from the start or
			// made so.
			for (int r = 0; r < 2; r++)
				assertArrayEquals(run.toString(), trt.expclass_normal_data_[1][r], trt.expclass_normal_data_[0][r], 0f);
		}
	}

	@Test
	public void makeResultsHandlesReplicatesAndReverseLabelledSlides() throws Exception {
		ExperimentData exp = load();
		new NormalizeManager(exp.parent_gui_, globalMedian()).normalize(exp);
		ExperimentData.ExpClass ctrl = exp.experiment_class_[0], trt = exp.experiment_class_[1];
		float[] r0 = MathFunctions.ratioOfArrays(ctrl.expclass_normal_data_[0][0], ctrl.expclass_normal_data_[0][1]);
		float[] r1 = MathFunctions.ratioOfArrays(ctrl.expclass_normal_data_[1][0], ctrl.expclass_normal_data_[1][1]);
		// every spot, normal slides only
		exp.makeResults(2202, 2210, 2301, 2222);
		assertEquals(40, exp.final_exp_geneids_.length);
		assertEquals((r0[0] + r1[0]) / 2, exp.final_exp_ratios_[0][0], 1e-5);
		// The two normal treated slides.
		assertEquals(2, trt.ttest_samp_size_[0]);
		// first replicate, log2 ratios: G01 is up 4-fold and G04 down 2.8-fold in the treated class
		exp.makeResults(2201, 2210, 2300, 2220);
		assertEquals(MathFunctions.log2((r0[0] + r1[0]) / 2), exp.final_exp_ratios_[0][0], 1e-5);
		assertEquals(2, exp.final_exp_ratios_[1][0], 0.5);
		assertEquals(-1.5, exp.final_exp_ratios_[1][3], 0.5);
		// 14 genes plus 12 control spots give 26 distinct IDs out of 40 spots.
		assertEquals(26, exp.final_exp_marsids_.length);
		// G01 is spotted at 0 and 20: averaged within each slide, then over the slides
		exp.makeResults(2200, 2210, 2300, 2222);
		assertEquals(26, exp.final_exp_geneids_.length);
		assertEquals(((r0[0] + r0[20]) / 2 + (r1[0] + r1[20]) / 2) / 2, exp.final_exp_ratios_[0][0], 1e-5);
		assertEquals(3, trt.ttest_samp_size_[0]);
	}

	@Test
	public void writersWriteTheFinalResults() throws Exception {
		ExperimentData exp = load();
		exp.makeResults(2200, 2210, 2300, 2222);
		File f = tmp.newFile("out.txt");
		exp.exportResultsToFile(f, 2212); // no control spots
		List<String> lines = Files.readAllLines(f.toPath());
		// The header plus the 14 genes, with the control spots left out.
		assertEquals(15, lines.size());
		assertEquals("GeneID\tGeneName\tcontrol\ttreated", lines.get(0));
		assertEquals("G01\tgene 01\t" + exp.final_exp_ratios_[0][0] + "\t" + exp.final_exp_ratios_[1][0], lines.get(1));
		exp.exportResultsToFile(f, 2211); // without the two negative ones
		// The header plus 26 rows less the two negative controls: 1 + 24.
		assertEquals(25, Files.readAllLines(f.toPath()).size());
		exp.exportMAValuesToFile(f, 2210);
		lines = Files.readAllLines(f.toPath());
		assertEquals(27, lines.size());
		// The line is compared without its last two tab-separated columns.
		assertEquals("G01\tgene 01\t" + exp.final_exp_log2_ratios_[0][0] + "\t" + exp.final_exp_avalues_[0][0], lines.get(1).substring(0, lines.get(1).lastIndexOf('\t', lines.get(1).lastIndexOf('\t') - 1)));
		// One p-value per result row, 26 in all.
		exp.pvalue_ = new float[26];
		exp.pvalue_[0] = 0.01f;
		exp.exportPValuesToFile(f);
		lines = Files.readAllLines(f.toPath());
		assertEquals("GeneID\tGeneName\tp-value", lines.get(0));
		assertEquals("G01\tgene 01\t0.01", lines.get(1));
	}

	/**
	 * The second normalizer the manager lists, so this depends on the manager's order.
	 */
	static PluginManager.Normalizer globalMedian() {
		Iterator it = PluginManager.getManager().getNormalizers();
		it.next();
		return (PluginManager.Normalizer) it.next();
	}

	static int nans(float[] a) {
		// Counts the entries that countReliableValues leaves out.
		return a.length - MathFunctions.countReliableValues(a);
	}
}
