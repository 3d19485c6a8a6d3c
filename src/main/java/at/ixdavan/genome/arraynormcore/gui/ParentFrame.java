/*
 * Gives analysis code a frame type whose methods stand for GUI updates such as folder refreshes,
 * progress bar settings, cursor changes, a message pane and a status line. Every method body here,
 * the constructor included, is empty, so calling them on a plain ParentFrame changes nothing; any
 * visible effect has to come from a subclass that overrides them.
 */
package at.ixdavan.genome.arraynormcore.gui;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;

import javax.swing.JFrame;

/**
 * this class is needed for communication
 * between the analysis module and the
 * main gui
 */

public class ParentFrame extends JFrame
{
    
    /** Creates a new instance of ParentFrame */
    public ParentFrame()
    {
        
    }
    
    public void updateExperimentResultsFolder()
    {
        
    }
    
    public void updateExperimentClassFolders()
    {
        
    }
    
    public void updateExperimentClassDataFolders()
    {
        
    }    
    
    public void updateAnalysisResultsFolder()
    {
        
    }   
    
    public void updateExperimentFolder(ExperimentData new_experiment)
    {
        
    }    

    public void setGUIProgressBarValue(int prog_val)
    {
        
    }

    public void setGUIProgressBarMax()
    {
        
    }      
    
    
    public void setGUIProgressBarMin()
    {
        
    }      
    
    
    public void setWaitingCursor()
    {
        
    }   
    
    
    public void setDefaultCursor()
    {
        
    } 
    
    public void showGeneralResultsTable()
    {
        
    }      
    
    public void setGuiOptionPane(String message)
    {
        
    }
    
    public void setGUIStatusLine(String set_status)
    {
        
    }

    
}
