package at.ixdavan.genome.arraynormgui.plot;

import at.ixdavan.genome.arraynormgui.gui.ArrayNormGUI;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Base internal frame for the plots in ArrayNorm.
 *
 */
public class PlotBasisFrame extends JInternalFrame implements InternalFrameListener
{
	
	/**
	 * Shared by every frame and read only in the constructor to shift the start position; nothing
	 * shown ever increments it, so each new frame starts at 30,30.
	 */
	static int openFrameCount = 1;
	/**
	 * Needed on closing so this frame's entry can be removed from the parent's tree.
	 */
	ArrayNormGUI parent_;

	static final int xOffset = 30, yOffset = 30;
	
	
	/**
	 * 
	 * @param p the parent calling the PlotBasisFrame
	 * @param title a String displayed in the upper part of the frame showing what kind of plot is displayed
	 */
	public PlotBasisFrame(ArrayNormGUI p, String title)
	{
		  super(title,
		  true, //resizable
		  true, //closable
		  true, //maximizable
		  true);//iconifiable
		
		parent_ = p;
		
		//set the size which the frame will have
		this.setSize(700,700);
		
		//set this class to be the Frame-listener of itself
		this.addInternalFrameListener(this);
		
		//set the icon for the frame
		setFrameIcon(new ImageIcon(ArrayNormGUI.class.getResource("/at/ixdavan/genome/arraynormgui/images/AN16x16.gif")));
		
		//Set the window's location.
		setLocation(xOffset*openFrameCount, yOffset*openFrameCount);
		// Kept equal to setSize so that layout managers asking for the preferred size get the same
		// 700x700.
		this.setPreferredSize(new Dimension(700,700));

		//displays the frame
		setVisible(true);
	}
	
	/**
	 * adds a JPanel with a plot in it to the JInternalFrame
	 * @param plot a plot depending on type: Histo, MA or Scatter-Plots
	 */
	public void addPlot(JPanel plot)
	{
		// With the default BorderLayout this goes to CENTER, so adding a second plot replaces the
		// first one on screen.
		this.getContentPane().add(plot);
	}

	
	/**
	 * not used for this option
	 */
	void displayMessage(String prefix, InternalFrameEvent e) {
	}
	

	/**
	 * not used for this option
	 */
	public void internalFrameActivated(InternalFrameEvent arg0) 
	{
		
	}

	/**
	 * not used for this option
	 */
	public void internalFrameClosed(InternalFrameEvent arg0) 
	{
		
	}

	
	/**
	 * removes the plot from the tree of the parent and hides the frame
	 */
	public void internalFrameClosing(InternalFrameEvent arg0) 
	{
		// The tree entry is removed before the frame is hidden, so the tree never lists a plot
		// that is no longer reachable.
		parent_.deletePlotFolderFromTree(this);
		
		// Only hidden here; disposal is left to the closable frame's default close behaviour.
		setVisible(false);
	}

	
	/** 
	 * not used for this option
	 */
	public void internalFrameDeactivated(InternalFrameEvent arg0) 
	{
		
	}
	
	
	/**
	 * not used for this option
	 */
	public void internalFrameDeiconified(InternalFrameEvent arg0) 
	{
		
	}
	

	/**
	 * not used for this option
	 */
	public void internalFrameIconified(InternalFrameEvent arg0) 
	{
		
	}
	

	/**
	 * not used for this option
	 */
	public void internalFrameOpened(InternalFrameEvent arg0) 
	{
		
	}
	
}
