package com.klg.jclass.table.beans;

import com.klg.jclass.cell.JCCellRenderer;
import com.klg.jclass.table.CellBorderModel;
import com.klg.jclass.table.JCCellBorder;
import com.klg.jclass.table.JCCellStyle;
import com.klg.jclass.table.SwingCellBorder;
import com.klg.jclass.table.TableCellInfoModel;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Color;

import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;

/**
 * JCLiveCellStyle is the class used by LiveTable to hold the style
 * information of a cell or range of cells in the table. In addition
 * to the foreground color, background color, font and cell border
 * type information that an application programmer would be used to
 * viewing in JCCellStyle, the beans version of JCCellStyle also
 * keeps track of whether or not a value has ever been explicitly set
 * on a JCLiveCellStyle object.  <p>
 * When setting properties on a cell, the user is typically considered to
 * have the ability to use a hierarchy to define user preference. For example,
 * the user may wish to set the default background color to blue, but the
 * header color to gray.  When properties get set on a cell or region of cells
 * in a live table, the push down hierarchy of cell style properties is then 
 * implemented where the cell uses the style in the order 
 * <UL>
 *   <LI> cell style
 *   <LI> user defined style
 *   <LI> JCExtendedCellStyle
 *   <LI> JCCellRenderer
 * </UL>
 */
public class JCLiveCellStyle extends JCCellStyle {
    /**
     * Used by the  SwingCellBorder stuff.
     */
    LiveTable table = null;
    
    /**
     * Swing-backed border types. getCellBorderType maps a SwingCellBorder back to these values and
     * returns -999 for anything unrecognised.
     */
    public static final int BEVEL_BORDER = 9;
    public static final int SOFT_BEVEL_BORDER = 10;    
    
    /**
     * Constructs a new JCLiveCellStyle object with properties and
     * default values for LiveTable.
     */
    public JCLiveCellStyle(LiveTable table) {
	super();
        this.table = table;
    }
    
    /**
     * Constructs a new JCLiveCellStyle object with properties and values
     * based on the supplied JCCellRenderer.
     * @param clone the JCCellRenderer object whose values this
     *              JCCellStyle inherits.
     */
    public JCLiveCellStyle(LiveTable table, JCCellRenderer clone) {
	super();
	this.table = table;
	if (clone != null) {
	    setCellRenderer(clone);
	}
    }

    public JCLiveCellStyle(LiveTable table, JCLiveCellStyle clone) {
	// Copies the style but attaches it to the given table rather than the clone's.
	super(clone);
        this.table = table;
    }    

    public JCLiveCellStyle(String fg, String bg, String fn, 
			   boolean ed, boolean trav, 
			   int halign, int valign,
			   int cbt, int bs, int chints, int ccmode, 
			   String ccolor) {
        super();
	foreground	= JCSwingTypeConverter.toColor(fg);
	background	= JCSwingTypeConverter.toColor(bg);
	font		= JCSwingTypeConverter.toFont(fn);
	editable	= ed;
	traversable	= trav;
	horizontal_alignment = halign;
	vertical_alignment = valign;
	border_sides	= bs;
	clip_hints	= chints;
	cell_border_color_mode = ccmode;
	cell_border_color = JCSwingTypeConverter.toColor(ccolor);
        // The border type is set last because bevel colours derive from the border colour, mode,
        // background and foreground assigned above.
        setCellBorderType(cbt); 
    }


    /**
     *  Returns a shallow copy.
     */
    public Object clone() {
	// The table reference is shared with the copy, not duplicated.
	JCLiveCellStyle cs = new JCLiveCellStyle(table);
	copyInto(cs);
	return cs;
    }
    
    /**
     * What is the border type.
     */
     public int getCellBorderType() {
        CellBorderModel style = getCellBorder();
        
        // Returns -999 when no border is set or its class is neither JCCellBorder nor
        // SwingCellBorder.
        if (style instanceof JCCellBorder)
            return((JCCellBorder)style).getBorderType();
        else if (style instanceof SwingCellBorder)
            return(getSwingCellBorderType(((SwingCellBorder) style).getCellBorder()));
                  
        // how did we get here ??
        return -999;
    }
    
    /**
     * What is the swing border type.
     * @param b <code>javax.swing.border</code> object
     */

    protected int getSwingCellBorderType(Border b) {
        // SoftBevelBorder extends BevelBorder, so it must be tested first or soft bevels would
        // report BEVEL_BORDER.
        if (b instanceof SoftBevelBorder)
            return(SOFT_BEVEL_BORDER);
        else if (b instanceof BevelBorder)
            return(BEVEL_BORDER);
        return(-999);
    }
    

    /**
     * Determines if the background color of the cell has explicitly been set.
     * @return <code>true</code> if background color has been set.
     */
    public boolean isBackgroundSet() {
	// Object-valued properties count as set when non-null. Primitive ones rely on the *_set flags.
	return background != null;
    }

    /** 
     * Determines if the cell border color mode has explicitly been set.
     * @return <code>true</code> if cell border color mode has been set.
     */
    public boolean isCellBorderColorModeSet() {
	return cell_border_color_mode_set;
    }

    /** 
     * Determines if the cell border color has explicitly been set.
     * @return <code>true</code> if a cell border color has been set.
     */
    public boolean isCellBorderColorSet() {
	return cell_border_color != null;
    }

    /** 
     * Determines if the cell border sides have explicitly been set.
     * @return <code>true</code> if cell border sides have been set.
     */
    public boolean isCellBorderSidesSet() {
	return border_sides_set;
    }


    /** 
     * Determines if a cell or range of cells has a cell border set.
     * @return <code>true</code> if a cell border has been set.
     */
    public boolean isCellBorderTypeSet() {
	return getCellBorder() != null;
    }

    /**
     * Determines if clip hits have explicitly been set.
     * @return <code>true</code> if clip hits have been set.
     */
    public boolean isClipHintsSet() {
	return clip_hints_set;
    }
    
    /**
     * Determines if editable has explicitly been set.
     * @return <code>true</code> if editable has been set.
     */
    public boolean isEditableSet() {
	return editable_set;
    }

    /**
     * Determines if the font of the cell has explicitly been set.
     * @return <code>true</code> if font has been set.
     */
    public boolean isFontSet() {
	return font != null;
    }

    /**
     * Determines if the foreground color of the cell has explicitly been set.
     * @return <code>true</code> if foreground color has been set.
     */
    public boolean isForegroundSet() {
	return foreground != null;
    }

    /**
     * Determines if horizontal alignment has explicitly been set.
     * @return <code>true</code> if horizontal alignment has been set.
     */
    public boolean isHorizontalAlignmentSet() {
	return horizontal_alignment_set;
    }

    /**
     * Determines if traverable has explicitly been set.
     * @return <code>true</code> if traversable has been set.
     */
    public boolean isTraversableSet() {
	return traversable_set;
    }

    /**
     * Determines if vertical alignment has explicitly been set.
     * @return <code>true</code> if vertical alignment has been set.
     */
    public boolean isVerticalAlignmentSet() {
	return vertical_alignment_set;
    }
    
    /**
     * Sets the background color.
     * @param background the background color
     */
    public void setBackground(Color background) {
        super.setBackground(background);
	//bevel borders depend on the background color; 
	//refresh swing border 
        int type = getCellBorderType();
        // Rebuilds a bevel border so its colours follow the new background. Other border types are
        // left untouched.
        if (type == BEVEL_BORDER || type == SOFT_BEVEL_BORDER )
            setCellBorderType(type);
    }
    
    /** 
     * Sets the cell border color.
     * @param color the cell border color
     */
    public void setCellBorderColor(Color color) {
	super.setCellBorderColor(color);
	//bevel borders depend on the cell border color, if set;
	//refresh swing border 
        int type = getCellBorderType();
        if (type == BEVEL_BORDER || type == SOFT_BEVEL_BORDER )
            setCellBorderType(type);
    }
    
    /** 
     * Sets the cell border color mode.  Valid values for this mode are 
     * COLOR_MODE_BACKGROUND, COLOR_MODE_FOREGROUND, or COLOR_MODE_NONE.
     * @param mode the integer color mode.
     */
    public void setCellBorderColorMode(int mode) {
	super.setCellBorderColorMode(mode);
	//bevel borders depend on the border color mode, if set;
	//refresh swing border 
        int type = getCellBorderType();
        if (type == BEVEL_BORDER || type == SOFT_BEVEL_BORDER )
            setCellBorderType(type);
    }


    /**
     * Set the border type.  If the type is BEVEL_BORDER or SOFT_BEVEL_BORDER
     * we use the SwingCellBorder bevel border methods.  Otherwise we will
     * set the new border to the value requested.
     */
    public void setCellBorderType(int border_type) {
        Color lightOfBorderColor = null;
        Color darkOfBorderColor = null;
        // bevel colors derive from the border color selected by the color mode
        if (border_type == BEVEL_BORDER || border_type == SOFT_BEVEL_BORDER) {
	    int b_col_mode = cell_border_color_mode;
	    Color border_color = cell_border_color;
            // mode 0: none, 1: background, 2: foreground
            if ( border_color == null &&  b_col_mode == 0 ||  b_col_mode == 1 )
                border_color = background;
            else if (b_col_mode == 2)
                border_color = foreground;
            
            if (border_color != null) {
                // Color.brighter() on white and darker() on black return the same colour, which
                // would leave one bevel edge invisible. That is why fixed shades are used here.
                if (border_color.equals(Color.white)) {
                    lightOfBorderColor = TableCellInfoModel.WHITE_BRIGHTER;
                    darkOfBorderColor = TableCellInfoModel.WHITE_DARKER;
                }
                else if (border_color.equals(Color.black)) {
                    lightOfBorderColor = TableCellInfoModel.BLACK_BRIGHTER;
                    darkOfBorderColor = TableCellInfoModel.BLACK_DARKER;
                }
                else {      // Some real Color
                    lightOfBorderColor = border_color.brighter();
                    darkOfBorderColor = border_color.darker();
                }
            }
        }
        
        switch (border_type) {
            case BEVEL_BORDER:
                // With no resolved colour, the Swing bevel derives its shades from the component
                // at paint time.
                if (lightOfBorderColor != null && darkOfBorderColor != null)
                    border = new SwingCellBorder(table, new BevelBorder(BevelBorder.RAISED, lightOfBorderColor, darkOfBorderColor));
                else
                    border = new SwingCellBorder(table, new BevelBorder(BevelBorder.RAISED));
                break;
             
            case SOFT_BEVEL_BORDER:
                if (lightOfBorderColor != null && darkOfBorderColor != null)
                    border = new SwingCellBorder(table, new SoftBevelBorder(BevelBorder.RAISED, lightOfBorderColor, darkOfBorderColor));
                else
                    border = new SwingCellBorder(table, new SoftBevelBorder(BevelBorder.RAISED));
                break;
            
            default:
                // Every other type value is passed to JCCellBorder unchecked.
                border = new JCCellBorder(border_type);
                break;
        }
    }


     /**
     * Sets the foreground color.
     * @param foreground the foreground color
     */

    public void setForeground(Color foreground) {
        super.setForeground(foreground);
	//bevel borders depend on the foreground color, if border color depends on; 
	//refresh swing border 
        int type = getCellBorderType();
        if (type == BEVEL_BORDER || type == SOFT_BEVEL_BORDER )
            setCellBorderType(type);
    }
    
    /**
     * Sets the table.
     */
     
    public void setTable(LiveTable lt) {
        // Only a Swing border needs re-pointing at the new table. JCCellBorder keeps no table
        // reference here.
        table = lt;
        if (border instanceof SwingCellBorder)
            ((SwingCellBorder)border).setComponent(table);
    }
}
