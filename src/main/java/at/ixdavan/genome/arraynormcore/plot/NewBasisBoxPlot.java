package at.ixdavan.genome.arraynormcore.plot;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYLineAnnotation;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYBoxAndWhiskerRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.statistics.DefaultBoxAndWhiskerXYDataset;
import org.jfree.ui.RectangleEdge;

/**
 * <p>
 * This class defines a basis for boxplots.
 * All value methods are abstract and are supposed to be implemented in 
 * child-classes. These values are needed to create a JFreeChart.
 */
public abstract class NewBasisBoxPlot extends JPanel {
	BorderLayout borderLayout1_ = new BorderLayout();


	//Ruft das Dataset für den jeweiligen Boxplot ab.

	public abstract DefaultBoxAndWhiskerXYDataset getDataset();

	public abstract String getSubtitle();

	public abstract String getTitle();

	public abstract String getXAxisLabel();
	
	//Endpunkte der "fitted line"

	public abstract double getXmax();

	public abstract double getXmin();

	public abstract String getYAxisLabel();
	
	//Endpunkte der "fitted line"

	public abstract double getYmax();

	public abstract double getYmin();



	//Diese Methode bildet das Herzstück von all jenen Funktionen, welche eine Boxplot-Grafik erstellen.
	public void jbInit() {
		this.setLayout(borderLayout1_);
		this.setPreferredSize(new Dimension(500, 500));

		//Erstellen der boxplot-grafik über die von jfreechart zur Verfügung gestellten Grafik-Objekte.

		JFreeChart chart = ChartFactory.createBoxAndWhiskerChart(this.getTitle(), this.getXAxisLabel(), 
				this.getYAxisLabel(), this.getDataset(), false);

		chart.setBackgroundPaint(Color.white);
		Font titlefont = new Font("MS Sans Serif", Font.BOLD, 12);
		TextTitle text_title = chart.getTitle();
		text_title.setFont(titlefont);

		TextTitle sub_text_title = new TextTitle(this.getSubtitle(), titlefont);
		sub_text_title.setPosition(RectangleEdge.BOTTOM);
		chart.addSubtitle(sub_text_title);

		XYBoxAndWhiskerRenderer rend = new XYBoxAndWhiskerRenderer();
		rend.setBoxPaint(Color.blue);

		rend.setFillBox(false);
		rend.setArtifactPaint(Color.red);
		rend.setBoxWidth(6);

		XYPlot plot = (XYPlot) chart.getPlot();
		plot.setDomainGridlinesVisible(false);

		// Create zero-line.
		XYLineAnnotation zero_line = new XYLineAnnotation(-999999999, 0, +999999999, 0);
		// The x endpoints are wide enough that the zero line spans any x range the data is likely
		// to show.
		plot.addAnnotation(zero_line);

		// Creates the fitted line for the plot.
		XYLineAnnotation fitted_line = new XYLineAnnotation(this.getXmin(), 
				this.getYmin(), this.getXmax(), this.getYmax(),
				new BasicStroke(2f), Color.red);	
		//Adds the fitted line to the plot.
		plot.addAnnotation(fitted_line);
		plot.setRangeGridlinePaint(Color.black);
		plot.setRangeGridlineStroke(new BasicStroke(1f));
		//Setting of the rendering behaviour for the collected values.
		plot.setRenderer(rend);

		Font axis_label_font = new Font("MS Sans Serif", Font.PLAIN, 10);
		ValueAxis x_axis = plot.getDomainAxis();
		ValueAxis y_axis = plot.getRangeAxis();
		x_axis.setLabelFont(axis_label_font);
		y_axis.setLabelFont(axis_label_font);

		//Anpassen der Skalierung der X- und Y-Achse.
		DateAxis date_x_axis;
		NumberAxis nr_y_axis;
		// The XY box-and-whisker chart from ChartFactory uses a date domain axis, so this cast
		// holds and x values are treated as times in milliseconds.
		date_x_axis = (DateAxis)x_axis;
		nr_y_axis = (NumberAxis)y_axis;
		NumberTickUnit y_tick = new NumberTickUnit(1);
		nr_y_axis.setTickUnit(y_tick);
		// Ticks fall every 4 years, labelled with the year only.
		date_x_axis.setTickUnit(new DateTickUnit(DateTickUnit.YEAR, 4, new SimpleDateFormat("y")));

		SimpleDateFormat date = new SimpleDateFormat("y");
		try{
			// If parsing fails, the minimum date is left to the axis's own range.
			date_x_axis.setMinimumDate(date.parse("1900"));
		} catch (ParseException e) {
		}

		// true makes ChartPanel paint through an off-screen buffer.
		ChartPanel chart_panel = new ChartPanel(chart, true);

		this.setBackground(Color.white);
		add(chart_panel);
	}

}
