package com.klg.jclass.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.border.Border;

/**
 * A cell border model that lets a Swing Border paint the cell background area.
 */
public class SwingCellBorder implements Serializable, CellBorderModel {

    protected Component component;
    protected Border border;

    public SwingCellBorder(Component component, Border border) {
        this.component = component;
        this.border = border;
    }

    /**
     * Paints the Swing border into the cell area.
     *
     * @param g graphics context to use.
     * @param row the row number.
     * @param col the column number.
     * @param upper_left_x the x position of the border to paint.
     * @param upper_left_y the y position of the border to paint.
     * @param width the border width.
     * @param height the border height.
     * @param color the cell's background color.
     * @param fore the cell's foreground (text) color.
     * @param grid the grid color.
     * @see CellBorderModel
     */
    @Override
    public void drawBackground(Graphics g, int row, int col,
            int upper_left_x, int upper_left_y,
            int width, int height,
            Color color, Color fore, Color grid) {
        // Border.paintBorder needs a component. Until setComponent supplies one, nothing is
        // painted. The row, column and color arguments are ignored here.
        if (component != null) {
            border.paintBorder(component, g, upper_left_x, upper_left_y,
                    width, height);
        }
    }

    public Border getCellBorder() {
        return border;
    }

    /**
     * The component is passed to Border.paintBorder when painting. Setting it to null turns
     * painting off.
     */
    public void setComponent(Component comp) {
        component = comp;
    }
}
