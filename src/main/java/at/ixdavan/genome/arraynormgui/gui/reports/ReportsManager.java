/*
 * Opens one report window on the parent GUI's desktop. The constructor first creates an untitled
 * frame, makes it visible and adds it to desktop_base_. Then it picks a panel by report code: 1500
 * for slides, 1501 for classes, 1502 for the experiment. The report Vector goes to that panel as
 * is, and the frame is titled "Report :: " plus the given title. Last, it tries to make the new
 * frame the selected one.
 */
package at.ixdavan.genome.arraynormgui.gui.reports;

import at.ixdavan.genome.arraynormgui.gui.ArrayNormGUI;

import java.beans.PropertyVetoException;
import java.util.Vector;

public class ReportsManager {
   
   ArrayNormGUI parent_gui_; 
   ReportBasisFrame basis_report_frame_;
      
   SlideReportPanel slide_report_panel_;
   ClassReportPanel class_report_panel_;
   ExperimentReportPanel exp_report_panel_;
   
   int which_report_;
   String basis_title_;
   
   public ReportsManager(ArrayNormGUI parent,
            String title, int which_report, Vector report_vector) {
         
      parent_gui_ = parent;     
      which_report_ = which_report;
      basis_title_ = title; 
    
      // The frame starts with an empty title, which gets its text only after a panel is chosen in
      // the switch below.
      basis_report_frame_ = new ReportBasisFrame("");
         
      basis_report_frame_.setVisible(true);
      
      parent_gui_.desktop_base_.add(basis_report_frame_);
      parent_gui_.desktop_base_.getComponentCount();
      
     // A code other than the three cases matches nothing, so the frame stays on the desktop empty
     // and without a title.
     switch(which_report_) {

         // slide report
         case 1500:

            slide_report_panel_ = new SlideReportPanel(report_vector);
            
            // The panel goes straight into the content pane with no scroll pane, so the frame size
            // limits how much of the drawing is seen.
            basis_report_frame_.getContentPane().add(slide_report_panel_);
           
            basis_report_frame_.setTitle("Report :: " + basis_title_); 
            
           break;

         // class report
         case 1501:
            
            class_report_panel_ = new ClassReportPanel(report_vector);
            
            basis_report_frame_.getContentPane().add(class_report_panel_);
            
            basis_report_frame_.setTitle("Report :: " + basis_title_);          
            
           break;

         // experiment report
         case 1502:

            exp_report_panel_ = new ExperimentReportPanel(report_vector);
            
            basis_report_frame_.getContentPane().add(exp_report_panel_);
            
            basis_report_frame_.setTitle("Report :: " + basis_title_);          
            
           break;
         
            
      }// switch(which_report_)      

      try { 
         // Selection is done last, after the frame is on the desktop and filled. A
         // PropertyVetoException is swallowed, so construction still completes and the frame just
         // stays unselected.
         basis_report_frame_.setSelected(true); 
      } catch (PropertyVetoException e) { }
   
   	
   } 
   
}
