package com.klg.jclass.table;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * This class implements the <code>CellBorderModel</code> interface and
 * draws cell borders of the type given by <code>borderType</code>. The
 * default border type, 0, draws no border.
 *
 * @see com.klg.jclass.table.CellBorderModel
 */
public class JCCellBorder implements CellBorderModel, Serializable
{

  /**
   * Side flag for grid borders: draw the right side at the full border
   * thickness instead of one pixel less.
   */
  public static final int BORDERSIDE_THIN_RIGHT = 0x10;

  /**
   * Side flag for grid borders: draw the bottom side at the full border
   * thickness instead of one pixel less.
   */
  public static final int BORDERSIDE_THIN_BOTTOM = 0x20;

  /**
   * Specify the <code>JCCellBorder</code>'s type.
   */
  protected int borderType;

  /**
   * Construct a new JCCellBorder object with default borderType = 0.
   */
  public JCCellBorder() 
  { 
    borderType = 0; 
  }

  /**
   * Construct a new JCCellBorder object with the given borderType.
   *
   * @param borderType the type of cell border
   */
  public JCCellBorder(int borderType) 
  { 
    this.borderType = borderType; 
  }

  /**
   * Draws a background of the given shading type on the specified
   * <code>Graphics</code> object.
   *
   * @param g The graphics context into which this cell's borders should
   * be rendered.
   * @param thickness The thickness of the borders to be rendered.
   * @param sides bitmask of the sides along which borders are to
   * be rendered, 0x0001 = left, 0x0002 = top, 0x0004 = bottom, 0x0008
   * = right.
   * @param x The top left corner of the cell's bounds, as an x coordinate relative
   * to the graphics context origin.
   * @param y The top left corner of the cell's bounds, as a y coordinate relative
   * to the graphics context origin.
   * @param w The width of the cell's bounds.
   * @param h The height of the cell's bounds.
   * @param lightShadow The first shading color.
   * @param backColor The second shading color.
   * @param darkShadow The color used for grid lines and inner frames.
   */
  public void drawBackground(
      Graphics g,  // the graphics context
      int thickness, // border thickness
      int sides, // bitmask of sides to include
      int x, // left coordinate
      int y, // top coordinate
      int w, // width
      int h, // height
      Color lightShadow,
      Color backColor,
      Color darkShadow)
  {

    // Border types 1 and 2 are etched, 3 and 4 are beveled, 5 is a flat frame in the background
    // color, 6 and 7 are beveled with a dark inner frame one pixel thinner, and 8 is a dark grid
    // line. Any other value, including the default 0, draws nothing.
    switch (borderType)
    {
      case 1:
        drawEtchedShadow(g, thickness, sides, x, y, w, h, backColor, lightShadow);
        break;
      case 2:
        drawEtchedShadow(g, thickness, sides, x, y, w, h, lightShadow, backColor);
        break;
      case 3:
        drawShadow(g, thickness, sides, x, y, w, h, backColor, lightShadow);
        break;
      case 4:
        drawShadow(g, thickness, sides, x, y, w, h, lightShadow, backColor);
        break;
      case 5:
        drawShadow(g, thickness, sides, x, y, w, h, backColor, backColor);
        break;
      case 6:
        drawShadow(g, thickness, sides, x, y, w, h, backColor, lightShadow);
        // Drawn after the bevel with one pixel less, so the outer pixel of the bevel stays visible
        // around the dark frame. A thickness of 1 gives 0 here, which drawShadow skips.
        drawShadow(g, thickness - 1, sides, x, y, w, h, darkShadow, darkShadow);
        break;
      case 7:
        drawShadow(g, thickness, sides, x, y, w, h, lightShadow, backColor);
        drawShadow(g, thickness - 1, sides, x, y, w, h, darkShadow, darkShadow);
        break;
      // The sides mask may also carry BORDERSIDE_THIN_RIGHT (16) and BORDERSIDE_THIN_BOTTOM (32).
      // Each side is masked out and drawn separately, so those flags never reach drawShadow.
      case 8:
        
        // Left and top sides
        drawShadow(g, thickness, sides & 3, x, y, w, h, 
            darkShadow, darkShadow);

        // Right side, one pixel thinner unless BORDERSIDE_THIN_RIGHT is set
        if ((sides & 16) > 0)
        {
          drawShadow(g, thickness, sides & 8, x, y, w, h, 
              darkShadow, darkShadow);
        }
        else
        {
          // With thickness 1 the thinner right side would have zero width, so it is left out and
          // the neighbouring cell's left line serves as the shared grid line.
          if (thickness - 1 > 0)
          {
            drawShadow(g, thickness - 1, sides & 8, x, y, w, h, 
                darkShadow, darkShadow);
          }
        }

        // Bottom side, one pixel thinner unless BORDERSIDE_THIN_BOTTOM is set
        if ((sides & 32) > 0)
        {
          drawShadow(g, thickness, sides & 4, x, y, w, h, 
              darkShadow, darkShadow);
        }
        else
        {
          // Same rule as the right side: a one-pixel bottom line is left to the cell below.
          if (thickness - 1 > 0)
          {
            drawShadow(g, thickness - 1, sides & 4, x, y, w, h, 
                darkShadow, darkShadow);
          }
        }

        break;
    }

  }

  private void drawEtchedShadow(
      Graphics g,  // the graphics context
      int thickness, // border thickness
      int sides, // bitmask of sides to include
      int x, // left coordinate
      int y, // top coordinate
      int w, // width
      int h, // height
      Color topLeft,
      Color bottomRight)
  {

    // make sure we have a thickness & the region isn't empty

    if (thickness <= 0 || w <= 0 || h <= 0)
    {
      return;
    }

    // A one-pixel etch cannot be split into two halves, so it falls back to a plain bevel with the
    // same two colors.
    if (thickness == 1)
    {
      drawShadow(g, thickness, sides, x, y, w, h, topLeft, bottomRight);
      return;
    }

    // determine the largest thickness we can use

    if (thickness > w / 2)
    {
      thickness = w / 2;
    }

    if (thickness > h / 2)
    {
      thickness = h / 2;
    }

    // Clamping to half of a 1-pixel width or height gives 0, so a very thin cell gets no border.
    if (thickness <= 0)
    {
      return;
    }

    // etch thickness is always an even number of pixels

    if (thickness % 2 != 0)
    {
      // Each etch is two bands of half_thickness lines. With an odd thickness, for example 5, the
      // second half would be lost to integer division, so 5 is drawn as 4 (2 + 2).
      thickness--;
    }

    // fill in the rectangle array

    Rectangle[] rects = new Rectangle[thickness * 4];
    // The array holds four blocks of thickness entries: 0 top, thickness bottom, bl left-outer, br
    // right-outer. Each block is split into two halves of half_thickness entries.
    for (int t = 0; t < thickness * 4; t++)
    {
      rects[t] = new Rectangle();
    }

    int half_thickness = thickness / 2;
    int bl = thickness + thickness;
    int br = bl + thickness;

    // The first pass fills the outer band, offsets 0 to half_thickness-1 from the edge. Its top
    // and left rects go at 0 and half_thickness, and its bottom and right rects at bl and bl+half.
    get_rects(
        half_thickness,
        0,
        x,
        y,
        w,
        h,
        0,
        half_thickness,
        bl,
        bl + half_thickness,
        sides,
        rects);

    // The second pass starts at inset half_thickness for the inner band. Its top and left rects go
    // in the br block and its bottom and right rects in the thickness block, which swaps the
    // colors between the outer and inner halves and gives the etched look.
    get_rects(
        half_thickness,
        half_thickness,
        x,
        y,
        w,
        h,
        br,
        br + half_thickness,
        thickness,
        thickness + half_thickness,
        sides,
        rects);

    // paint from the calculated coords

    int initial_thickness = half_thickness;

    // top
    if ((sides & 2) != 0)
    {
      // For example, with thickness 4 the outer top lines come from rects[0..1] and the inner top
      // lines from rects[12..13].
      fillRectangles(g, topLeft, rects, 0, initial_thickness);
      fillRectangles(g, bottomRight, rects, br, initial_thickness);
    }

    // left
    if ((sides & 1) != 0)
    {
      fillRectangles(g, topLeft, rects, initial_thickness, initial_thickness);
      fillRectangles(g, bottomRight, rects, br + initial_thickness, initial_thickness);
    }

    // bottom
    if ((sides & 4) != 0)
    {
      fillRectangles(g, topLeft, rects, thickness, initial_thickness);
      fillRectangles(g, bottomRight, rects, bl, initial_thickness);
    }

    // right
    if ((sides & 8) != 0)
    {
      fillRectangles(g, topLeft, rects, thickness + initial_thickness, initial_thickness);
      fillRectangles(g, bottomRight, rects, bl + initial_thickness, initial_thickness);
    }

  }

  /**
   * Draws a bevel of one-pixel lines: top and left in topLeft, bottom and right in bottomRight.
   * Thickness is clamped to half the cell so opposite sides never overlap.
   */
  private void drawShadow(
      Graphics g,  // the graphics context
      int thickness, // border thickness
      int sides, // bitmask of sides to include
      int x, // left coordinate
      int y, // top coordinate
      int w, // width
      int h, // height
      Color topLeft,
      Color bottomRight)
  {

    // make sure we have a thickness & the region isn't empty

    if (thickness <= 0 || w <= 0 || h <= 0)
    {
      return;
    }

    // determine the largest thickness we can use

    if (thickness > w / 2)
    {
      thickness = w / 2;
    }

    if (thickness > h / 2)
    {
      thickness = h / 2;
    }

    if (thickness <= 0)
    {
      return;
    }

    // paint from the calculated coords

    int initial_thickness = thickness;

    g.setColor(topLeft);

    // top
    if ((sides & 2) != 0)
    {
      for (int t = 0; t < initial_thickness; t++)
      {
        // When a right side is present, each top line stops t pixels short, which leaves the
        // diagonal corner for the right side's color.
        g.drawLine(
            x, 
            y + t, 
            x + w - (((sides & 8) != 0)? t : 0) - 1, 
            y + t);
      }
    }

    // left
    if ((sides & 1) != 0)
    {
      for (int t = 0; t < initial_thickness; t++)
      {
        g.drawLine(
            x + t, 
            y, 
            x + t, 
            y + h - (((sides & 4) != 0)? t : 0) - 1);
      }
    }

    g.setColor(bottomRight);

    // bottom
    if ((sides & 4) != 0)
    {
      // Bottom and right are drawn after top and left, so at the shared corners the bottomRight
      // color wins wherever both are drawn.
      for (int t = 0; t < initial_thickness; t++)
      {
        int offset = (((sides & 1) != 0)? t : 0);
        g.drawLine(
            x + offset, 
            y + h - t - 1, 
            x + w - offset - 1, 
            y + h - t - 1);
      }
    }

    // right
    if ((sides & 8) != 0)
    {
      for (int t = 0; t < initial_thickness; t++)
      {
        g.drawLine(
            x + w - t - 1, 
            y + (((sides & 2) != 0)? t : 0), 
            x + w - t - 1, 
            y + h - 1);
      }
    }

  }

  /**
   * Requires offset + quantity to be no greater than rects.length.
   */
  private void fillRectangles(Graphics g, Color c, Rectangle[] rects, int offset, int quantity)
  {
    g.setColor(c);
    for (int i = offset; i < offset + quantity; i++)
    {
      g.fillRect(
        rects[i].x,
        rects[i].y,
        rects[i].width,
        rects[i].height);
    }
  }

  /**
   * Returns this cell's border type.
   */
  public int getBorderType() 
  { 
    return borderType; 
  }

  /**
   * Fills one band of one-pixel rects, one per scanline t. The inset starts at width and grows by
   * one per line. Where an adjacent side is present, the rect is inset on that end so the bands
   * meet at the corners instead of overlapping.
   */
  private void get_rects(
      int thickness,
      int width,
      int x,
      int y,
      int w,
      int h,
      int top_offset,
      int left_offset,
      int bottom_offset,
      int right_offset,
      int sides,
      Rectangle[] rects)
  {
    if (rects == null)
    {
      return;
    }

    int x_offset;
    int y_offset;

    for (int t = 0; t < thickness; t++)
    {
      int double_width = (width + width);

      // top, topLeft
      if ((sides & 1) != 0)
      {
        rects[top_offset + t].x = x + width;
        // With both the left and right sides present, the line is shortened at both ends, so the
        // width loses twice the inset.
        x_offset = ((sides & 8) != 0)? double_width : 0;
      }
      else
      {
        rects[top_offset + t].x = x;
        x_offset = ((sides & 8) != 0)? width : 0;
      }

      rects[top_offset + t].y = y + width;
      rects[top_offset + t].width = w - x_offset;
      rects[top_offset + t].height = 1;

      // left, topLeft
      if ((sides & 2) != 0)
      {
        rects[left_offset + t].y = y + width;
        y_offset = ((sides & 4) != 0)? double_width : 0;
      }
      else
      {
        rects[left_offset + t].y = y;
        y_offset = ((sides & 4) != 0)? width : 0;
      }

      rects[left_offset + t].x = x + width;
      rects[left_offset + t].width = 1;
      rects[left_offset + t].height = h - y_offset;

      // bottom, bottomRight
      if ((sides & 1) != 0)
      {
        rects[bottom_offset + t].x = x + width;
        x_offset = ((sides & 8) != 0)? double_width : 0;
      }
      else
      {
        rects[bottom_offset + t].x = x;
        x_offset = ((sides & 8) != 0)? width : 0;
      }

      // The -1 puts the line on the last pixel row inside the cell, because the cell spans y to
      // y+h-1.
      rects[bottom_offset + t].y = y + h - width - 1;
      rects[bottom_offset + t].width = w - x_offset;
      rects[bottom_offset + t].height = 1;

      // right, bottomRight 
      if ((sides & 2) != 0)
      {
        rects[right_offset + t].y = y + width;
        y_offset = ((sides & 4) != 0)? double_width : 0;
      }
      else
      {
        rects[right_offset + t].y = y;
        y_offset = ((sides & 4) != 0)? width : 0;
      }

      rects[right_offset + t].x = x + w - width - 1;
      rects[right_offset + t].width = 1;
      rects[right_offset + t].height = h - y_offset;

      width++;

    } // next scanline

  }

  /**
   * Sets this cell's border type.
   */
  public void setBorderType(int borderType) 
  { 
    this.borderType = borderType; 
  }

}
