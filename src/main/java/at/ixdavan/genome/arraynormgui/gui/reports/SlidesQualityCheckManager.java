/*
 * Runs a quality check on each given slide and opens one report window per slide. The loop wraps
 * each slide in a check value object, builds a calculator on it and takes its result at once. It
 * puts that result in an ArrayQualityCheckPanel inside a scroll pane, which goes in its own 550 by
 * 600 internal frame. Each frame is offset down and to the right and added to the parent desktop.
 * After the loop the first frame is selected.
 */
package at.ixdavan.genome.arraynormgui.gui.reports;

import at.ixdavan.genome.arraynormcore.microarrayobjects.MicroArrayData;
import at.ixdavan.genome.arraynormcore.microarrayobjects.MicroArrayQualityCheckCalculator;
import at.ixdavan.genome.arraynormcore.microarrayobjects.MicroArrayQualityCheckResultsVO;
import at.ixdavan.genome.arraynormcore.microarrayobjects.MicroArrayQualityCheckVO;
import at.ixdavan.genome.arraynormgui.gui.ArrayNormGUI;

import java.beans.PropertyVetoException;

import javax.swing.JScrollPane;

public class SlidesQualityCheckManager {
   
   ArrayNormGUI parent_gui_; 
   ReportBasisFrame[] basis_report_frame_;
   
   MicroArrayQualityCheckVO [] macheck_vos_;
   MicroArrayQualityCheckCalculator [] macheck_calcers_;
   MicroArrayQualityCheckResultsVO [] macheckresult_vos_;
   
   JScrollPane quacheck_scroller;
   int num_slides_=0;
   int x_loc_, y_loc_;
         
   public SlidesQualityCheckManager(ArrayNormGUI parent,
            MicroArrayData [] slide_data) {
         
      parent_gui_ = parent;     
      num_slides_ = slide_data.length;
      
      // All four arrays are parallel: index aa holds the check object, calculator, result and
      // frame for slide aa.
      macheck_vos_ = new MicroArrayQualityCheckVO[num_slides_];
      macheck_calcers_ = new MicroArrayQualityCheckCalculator[num_slides_];
      macheckresult_vos_ = new MicroArrayQualityCheckResultsVO[num_slides_];
      basis_report_frame_ = new ReportBasisFrame[num_slides_];
        
      
      for (int aa = 0; aa < num_slides_; aa++){
        	macheck_vos_[aa] = new MicroArrayQualityCheckVO(slide_data[aa]);
			macheck_calcers_[aa] = new MicroArrayQualityCheckCalculator(macheck_vos_[aa]);
        	// The result is read straight after the calculator is built, with no other call in
        	// between.
        	macheckresult_vos_[aa] = macheck_calcers_[aa].getQualityCheckResult();
        	// The scroller field is overwritten each pass, so after the loop it refers only to the
        	// last slide's scroll pane.
        	quacheck_scroller = new JScrollPane (new ArrayQualityCheckPanel(macheckresult_vos_[aa]));
        	quacheck_scroller.setAutoscrolls(true);
        
            basis_report_frame_[aa] = new ReportBasisFrame("");
         
            basis_report_frame_[aa].setVisible(true);                 
            basis_report_frame_[aa].getContentPane().add(quacheck_scroller);
            basis_report_frame_[aa].setTitle("Array quality report:: "
            		+ slide_data[aa].slide_name_); 
            basis_report_frame_[aa].setSize(550, 600);
            
            // cascade the frames
            x_loc_ = 20 * aa;
            y_loc_ = x_loc_;
            basis_report_frame_[aa].setLocation(x_loc_, y_loc_);
            
        	parent_gui_.desktop_base_.add(basis_report_frame_[aa]);
            parent_gui_.desktop_base_.getComponentCount();
        	
      }
		

      try { 
         // Selecting index 0 needs at least one slide: an empty array throws
         // ArrayIndexOutOfBoundsException here. A veto is swallowed and leaves the frame
         // unselected.
         basis_report_frame_[0].setSelected(true); 
      } catch (PropertyVetoException e) { }
   
      
	} 

}
