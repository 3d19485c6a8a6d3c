/*
 * Paints a table's cell areas and schedules repaints for cells and ranges. paintComponent draws
 * the frame border, then hands each visible cell area that meets the clip to paintArea. paintArea
 * maps the clip to a row and column range, shifts the origin by the scroll offset for the area's
 * type, and calls paintRange. paintRange calls paintCell for each cell, which fills the background
 * and draws the border, then the content or embedded component, then the focus mark. The border
 * colour and its derived highlight and shadow are cached in fields and carried from one cell to
 * the next.
 */
package com.klg.jclass.table;

import com.klg.jclass.cell.JCCellRenderer;
import com.klg.jclass.cell.JCComponentCellRenderer;
import com.klg.jclass.cell.JCLightCellRenderer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

public class CellAreaRenderer implements Serializable {
	protected JCTable table;
	protected CellAreaHandler cellAreaHandler;
	protected Color borderColor;
	protected Color borderShadowColor;
	protected Color borderHighlightColor;
	/**
	 * Built on first use and marked transient, so it is null again after deserialization and is
	 * rebuilt by the null check in drawDashedFocusRectangle.
	 */
	protected transient BasicStroke dashedStroke=null;

	public CellAreaRenderer(CellAreaHandler cellAreaHandler) {
		this.cellAreaHandler=cellAreaHandler;
		this.table=cellAreaHandler.getTable();		
	}
	public void drawDashedFocusRectangle(Graphics g, int x, int y, int w, int h){
		// A table focus colour wins; without one, a darker shade of the current cell-info
		// foreground is used, so the cell info must already be initialized for this cell.
		Color border = table.getFocusColor();
		if (border == null) 
			border = cellAreaHandler.getTableCellInfo().getForeground().darker();
		Graphics2D g2=(Graphics2D)g;
		g2.setColor(border);		
		Stroke oldStroke=g2.getStroke();
		if(dashedStroke==null){
			// One pixel on, three off, with a one-pixel butt-capped line.
			float[] dash={1.0f,3.0f};		
			dashedStroke=new BasicStroke(1.0f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,1.0f,dash,0.0f);						
		}
		g2.setStroke(dashedStroke);
		// The rectangle is inset by one pixel and shrunk by three, e.g. x=0, w=20 gives a
		// rectangle from 1 to 18, one pixel inside the cell's right edge at 19.
		g2.draw(new Rectangle2D.Float(x+1,y+1,w-3,h-3));
		// The caller's stroke is put back so later drawing on the same Graphics is not dashed.
		g2.setStroke(oldStroke);
	}
	public void drawFrameBorder(Graphics terG){
		Color bg = table.getBackground();
		CellBorderModel fBorder = table.getFrameBorder();
		if(fBorder==null)
			return;
		// Each label or cell rectangle is grown by this width on all four sides, e.g. rect
		// (10,20,100,50) with w=2 becomes (8,18,104,54), so the frame sits just outside the area.
		int w=table.getFrameBorderWidth();
		if(cellAreaHandler.rowLabelRect!=null){
			// The sides value 15 is passed unchanged for every rectangle, with the table
			// background's brighter and darker shades as highlight and shadow.
			fBorder.drawBackground(terG,w,15,
				cellAreaHandler.rowLabelRect.x-w,cellAreaHandler.rowLabelRect.y-w,
				cellAreaHandler.rowLabelRect.width+2*w,cellAreaHandler.rowLabelRect.height+2*w,
				bg.brighter(),bg.darker(),bg);	
		}
		if(cellAreaHandler.columnLabelRect!=null){
			fBorder.drawBackground(terG,w,15,
				cellAreaHandler.columnLabelRect.x-w,cellAreaHandler.columnLabelRect.y-w,
				cellAreaHandler.columnLabelRect.width+2*w,cellAreaHandler.columnLabelRect.height+2*w,
				bg.brighter(),bg.darker(),bg);	
		}
		if(cellAreaHandler.cellRect!=null){
			fBorder.drawBackground(terG,w,15,
				cellAreaHandler.cellRect.x-w,cellAreaHandler.cellRect.y-w,
				cellAreaHandler.cellRect.width+2*w,cellAreaHandler.cellRect.height+2*w,
				bg.brighter(),bg.darker(),bg);			
		}
	}
	public void drawSelectionBorder(Graphics terG) {
		return;
	}
	public void drawTable3FocusRectangle(Graphics g, int x, int y, int w, int h){
		Color border = table.getFocusColor();
		if (border == null) 
			border = cellAreaHandler.getTableCellInfo().getForeground().darker();
		g.setColor(border);		
		// Two nested rectangles give a two-pixel mark: with x=0, w=20 the outer runs 1..18 and the
		// inner 2..17.
		g.drawRect(x+1, y+1, w-3, h-3);
		g.drawRect(x+2, y+2, w-5, h-5);
	}
	public void drawThinFocusRectangle(Graphics g, int x, int y, int w, int h){
		Color border = table.getFocusColor();
		if (border == null) 
			border = cellAreaHandler.getTableCellInfo().getForeground().darker();
		g.setColor(border);		
		// A single one-pixel rectangle inset one pixel from the cell edge, e.g. x=0, w=20 spans
		// 1..18.
		g.drawRect(x+1, y+1, w-3, h-3);		
	}
	protected void forcePaintComponent(Component component,Graphics g,int x,int y,int w,int h){
		//hook for subclasses; does nothing here.
	}
	protected void paintArea(Graphics terG,CellArea cArea) {
        if (!cArea.isVisible()) {
            return;
        }        
		// Saved so every exit after the clip is narrowed can put the caller's clip back.
		Rectangle store_clip = terG.getClipBounds();
		Rectangle bounds = cArea.getBounds();
		if (bounds.width <= 0 || bounds.height <= 0) {
			return;
		}
		// Narrowing the clip to the area bounds keeps cells from painting over neighbouring areas.
		terG.clipRect(bounds.x, bounds.y, bounds.width, bounds.height);
		/*
         * determine the clip and paint the intersecting cells.
         */
		Rectangle clip = terG.getClipBounds();
		int area_start_row = cArea.getStartRow();
		int area_start_col = cArea.getStartColumn();
		int area_end_row = cArea.getEndRow();
		int area_end_col = cArea.getEndColumn();
		
		// The start cell is found one pixel inside the top-left of the clip and the end cell at
		// the last pixel of the bottom-right, so a clip of x=0, width=100 probes x=1 and x=99.
		int clip_start_row   = cellAreaHandler.getRow(clip.x+1, clip.y+1);
		int clip_start_col = cellAreaHandler.getColumn(clip.x+1, clip.y+1);
		int clip_end_row = cellAreaHandler.getRow((clip.x+clip.width-1), (clip.y+clip.height-1));
		int clip_end_col = cellAreaHandler.getColumn((clip.x+clip.width-1), (clip.y+clip.height-1));

		if (clip_start_row == -999 || clip_start_col == -999) {
			/*
             * something's wrong. the clip is outside the draw area.
             */
			terG.setClip(store_clip);
			return;
		}
		/*
         * adjust as necessary if outside drawing range of area.
         * most likely end_row or end_col.
         */
		if(clip_end_row==-999 || clip_end_row==Integer.MAX_VALUE){
			clip_end_row=area_end_row;
		}
		if(clip_end_col==-999 || clip_end_col==Integer.MAX_VALUE){
			clip_end_col=area_end_col;
		}
		// Area type 0 is shifted by both origin coordinates, types 3 and 6 only vertically, types
		// 1 and 2 only horizontally, and any other type not at all; the same branch structure
		// below undoes it.
		if(cArea.getType()==0){
			terG.translate(cellAreaHandler.cellOrigin.x, cellAreaHandler.cellOrigin.y);
		}else if(cArea.getType()==3 || cArea.getType()==6){
			terG.translate(0, cellAreaHandler.cellOrigin.y);
		}else if(cArea.getType()==1 || cArea.getType()==2){
			terG.translate(cellAreaHandler.cellOrigin.x, 0);
		}
	
		paintRange(terG, clip_start_row, clip_start_col, clip_end_row, clip_end_col);
		/*
         * draw the dragged cell if we're dragging across multiple cells.
         */
		if (cellAreaHandler.DRAGGING && cellAreaHandler.drag_row != -999  && 
                cellAreaHandler.drag_row != -1 && (cellAreaHandler.drag_row < clip_start_row || cellAreaHandler.drag_row > clip_end_row)) {
			
            paintRange(terG,cellAreaHandler.drag_row, clip_start_col,  cellAreaHandler.drag_row	, clip_end_col);
			
		} else if(cellAreaHandler.DRAGGING && cellAreaHandler.drag_column != -999 && 
                cellAreaHandler.drag_column != -1 && (cellAreaHandler.drag_column < clip_start_col || cellAreaHandler.drag_column > clip_end_col)) {
            
			paintRange(terG, clip_start_row, cellAreaHandler.drag_column, clip_end_row, cellAreaHandler.drag_column);
		}		
	
		// Reverses the translation above so the caller's Graphics is left as it was given.
		if(cArea.getType()==0){
			terG.translate(-cellAreaHandler.cellOrigin.x, -cellAreaHandler.cellOrigin.y);
		}else if(cArea.getType()==3 || cArea.getType()==6){
			terG.translate(0, -cellAreaHandler.cellOrigin.y);
		}else if(cArea.getType()==1 || cArea.getType()==2){
			terG.translate(-cellAreaHandler.cellOrigin.x,0);
		}
		terG.setClip(store_clip);
	}
    protected void paintCell(Graphics g, int r, int c) {
        // These overloads pass a fresh Rectangle for paintCell to fill. paintRange passes its own
        // reused one instead.
        paintCell(g, r, c, true, new Rectangle());
    }
    protected void paintCell(Graphics g, int r, int c, boolean firePaintEvents) {
        paintCell(g, r, c, firePaintEvents, new Rectangle());
    }
	protected void paintCell(Graphics g, int r, int c, boolean firePaintEvents, Rectangle bounds) {
        // Hidden rows and columns produce no painting, border or focus mark.
        if(table.isRowHidden(r) || table.isColumnHidden(c)){
            return;
        }
		Rectangle store_clip = g.getClipBounds();
		bounds = cellAreaHandler.getBounds(r, c, bounds);
		if (bounds == null)
			return;
        int x = bounds.x;
		int y = bounds.y;
		int w = bounds.width;
		int h = bounds.height;
	    JCCellRange range = null;

    	// A cell covered by a span but not controlling it draws nothing itself. If the controlling
    	// cell's screen position starts left of or above the clip, the controlling cell is painted
    	// here so the visible part of the span still appears.
    	if (table.spanHandler != null) {
            range = table.spanHandler.getSpannedRange(r, c);
            if (range != null  && !table.spanHandler.isControllingCell(range,r,c)) {
                Rectangle tbounds = table.getCellLayout().getBounds(range.start_row, range.start_column);
                CellArea cArea = cellAreaHandler.find(range.start_row, range.start_column);
                if (cArea != null) {
                    tbounds.x += cArea.getX() - cArea.getStandardOffsetX();
                    tbounds.y += cArea.getY() - cArea.getStandardOffsetY();
                    if (tbounds.x < store_clip.x || tbounds.y < store_clip.y) {
                        paintCell(g, range.start_row, range.start_column);
                    }
                }
                return;
            }
        }
		Object data = table.getDataView().getObject(r, c);
		
		// Display listeners may replace the value shown without changing the data view.
		if(table.cellDisplayListeners!=null){
			JCCellDisplayEvent cdEvent=new JCCellDisplayEvent(table,r,c,data);
			table.fireJCCellDisplayEvent(cdEvent);
			data=cdEvent.getDisplayData();
		}
        if (firePaintEvents) {
            table.fireJCPaintEvent(new JCPaintEvent(table, 0, r, c, r, c));
        }

		TableCellInfoModel tableCellInfo = cellAreaHandler.getTableCellInfo();
		// Everything below reads colours, border and drawing area from this shared cell info, so
		// it must be initialized for this cell first.
		tableCellInfo.initialize(table, data, r, c);	

		JCCellRenderer renderer = table.getDataView().getCellRenderer(r, c, data);
		boolean selected = table.isSelected(r, c);
		
		/*
         * paint the cell with the right current background color based on if it's
         * selected or not.
         */
		int focusIndicator=table.getFocusIndicator();
		int cellSide;
		// For a spanned controlling cell the thin sides come from the span's last cell, so the
		// edge flags match the span's far corner.
		if(range==null){
			cellSide=cellAreaHandler.determineThinSides(r, c);
		}else{
			cellSide=cellAreaHandler.determineThinSides(range.end_row, range.end_column);
		}
		// With focus indicator 1 and a focus colour set, the current cell is filled with the focus
		// colour instead of its normal background.
		if (table.isCurrentCell(r, c) && (focusIndicator==1) && (table.getFocusColor()!=null)) {
			g.setColor(table.getFocusColor());
		} else if (selected) {
			g.setColor(tableCellInfo.getSelectedBackground());
		} else {
			g.setColor(tableCellInfo.getBackground());
		}
		g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);

		CellBorderModel border = tableCellInfo.getCellBorder();
		if (border != null) {
			int colorMode = tableCellInfo.getCellStyle().getCellBorderColorMode();
			Color borderColor = tableCellInfo.getCellStyle().getCellBorderColor();
			// Mode 1, or mode 0 with no style colour, takes the border colour from the background.
			// Mode 2 takes it from the foreground. In both cases the selected variant is used when
			// the cell is selected.
			if ((borderColor == null && colorMode == 0) || colorMode == 1) {
				if (selected)
					borderColor = tableCellInfo.getSelectedBackground();
				else
					borderColor = tableCellInfo.getBackground();
			} else if (colorMode == 2) {
				if (selected)
					borderColor = tableCellInfo.getSelectedForeground();
				else
					borderColor = tableCellInfo.getForeground();
			}
			// The comparison is by reference, so highlight and shadow are recomputed only when a
			// different Color object arrives. White and black use fixed table colours because
			// brighter() on white and darker() on black return the same colour.
			if ((borderColor != this.borderColor)) {
				// recalculate the shadow and highlight.
				if(borderColor.equals(Color.white)){
					borderHighlightColor=TableCellInfoModel.WHITE_BRIGHTER;
					borderShadowColor=TableCellInfoModel.WHITE_DARKER;
				}else if(borderColor.equals(Color.black)){
					borderHighlightColor=TableCellInfoModel.BLACK_BRIGHTER;
					borderShadowColor=TableCellInfoModel.BLACK_DARKER;
				}else{
					borderHighlightColor = borderColor.brighter();
					borderShadowColor = borderColor.darker();                            
				}
				this.borderColor = borderColor;
			}
			// The style's border sides are ORed with the thin-side flags computed above.
			border.drawBackground(g, table.getCellBorderWidth(), (tableCellInfo.getCellBorderSides()|cellSide), 
					bounds.x, bounds.y, bounds.width, bounds.height,
					borderHighlightColor, borderShadowColor, borderColor);
		}
		Component c1 = table.getComponent(r, c);
		if(c1 !=null){
			CellArea parentArea=table.getCellAreaHandler().find(r,c);
			// An embedded component is moved into the cell area that holds its cell before it is
			// sized.
			if(parentArea!=c1.getParent()){
				parentArea.add(c1);
			}			
			
			if(!c1.isVisible()){
				c1.setVisible(true);
			}
			Rectangle rect=new Rectangle();
			
			int area_start_row;
			int area_start_col; 
			// While dragging, the area's first row and column are mapped through the drag arrays,
			// so the component's offset is measured from the cell now shown first.
			if(cellAreaHandler.DRAGGING && cellAreaHandler.drag_rows != null){
				area_start_row=cellAreaHandler.drag_rows[parentArea.getStartRow()];
			}else{
				area_start_row = parentArea.getStartRow();							
			}
			if (cellAreaHandler.DRAGGING && cellAreaHandler.drag_columns != null){
				area_start_col=cellAreaHandler.drag_columns[parentArea.getStartColumn()];
			}else{
				area_start_col = parentArea.getStartColumn();
			}
			Rectangle startRect=cellAreaHandler.getBounds(area_start_row, area_start_col, rect);			
			int screenX=bounds.x;
			int screenY=bounds.y;			

			// In a scrollable direction, both the cell position and the area's first-cell position
			// lose the area's standard offset. The cell position also regains the cell origin,
			// making the component position relative to the area.
			if(parentArea.isHorizontalScrollable()){
				screenX-=(parentArea.getStandardOffsetX()-cellAreaHandler.cellOrigin.x);
				startRect.x-=parentArea.getStandardOffsetX();
			}
			if(parentArea.isVerticalScrollable()){
				screenY-=(parentArea.getStandardOffsetY()-cellAreaHandler.cellOrigin.y);
				startRect.y-=parentArea.getStandardOffsetY();
			}
			int startScreenX=startRect.x;
			int startScreenY=startRect.y;

			int bWidth=table.getComponentBorderWidth();

			// The component is inset by the component border width on every side, e.g. a 100x20
			// cell with width 1 gives a 98x18 component offset by one pixel.
			c1.setBounds(screenX+bWidth-startScreenX,screenY+bWidth-startScreenY,bounds.width-2*bWidth,bounds.height-2*bWidth);
			c1.validate();
			forcePaintComponent(c1, g, bounds.x, bounds.y, bounds.width, bounds.height);
		} else {
			// Content is confined to the cell info's drawing area, offset from the cell's
			// top-left, rather than the full cell.
			Rectangle dArea = tableCellInfo.getDrawingArea();
			bounds.x += dArea.x;
			bounds.y += dArea.y;
			bounds.width = dArea.width;
			bounds.height = dArea.height;

			g.clipRect(bounds.x, bounds.y, bounds.width, bounds.height);	

			if (renderer instanceof JCLightCellRenderer) {
				// A light renderer draws with its origin at the drawing area's corner, so the
				// translation is reversed right after.
				g.translate(bounds.x, bounds.y);
				try {
					((JCLightCellRenderer) renderer).draw(g, tableCellInfo, data, selected);
				} catch(Exception e) {
				}
				g.translate(-bounds.x, -bounds.y);
			} else if (renderer instanceof JCComponentCellRenderer) {
				Component acomp = ((JCComponentCellRenderer) renderer).getRendererComponent(tableCellInfo, data, selected);
				try {
					table.cellRendererPane.paintComponent(g, acomp, table, bounds.x, bounds.y, bounds.width, bounds.height, true);
				} catch(Exception e) {
				}
			}
            if (firePaintEvents) {
                table.fireJCPaintEvent(new JCPaintEvent(table, 1, r, c, r, c));
            }
			// Only this branch narrowed the clip, so only it restores it.
			g.setClip(store_clip);	
		}		
		// When bit 0x10 or 0x20 of the side flags is clear, the focus mark width or height grows
		// by one pixel, e.g. w=20 becomes 21.
		if((cellSide&0x10)==0){
			w++;
		}
		if((cellSide&0x20)==0){
			h++;
		}
	
		// Focus indicators 2, 3 and 4 draw a double, thin or dashed rectangle over the finished
		// cell. Indicator 1 was already handled as a fill.
		if (table.isCurrentCell(r, c)) {
			if (focusIndicator==2){
				drawTable3FocusRectangle(g, x, y, w, h);
			}else if(focusIndicator==3){
				drawThinFocusRectangle(g,x,y,w,h);					
			}else if(focusIndicator==4){
				drawDashedFocusRectangle(g,x,y,w,h);
			}
		}	
	}
	public void paintComponent(Graphics terG) {
		CellArea cArea=null;
		int i;
		int W=table.getSize().width;
		int H=table.getSize().height;

		// The frame border is drawn first so the cell areas paint on top of it.
		drawFrameBorder(terG);	
		Rectangle clip=terG.getClipBounds();
		for (i=0; i<cellAreaHandler.areas.size(); i++) {
			cArea=(CellArea)cellAreaHandler.areas.elementAt(i);
			if (cArea.isVisible() && cArea.intersects(clip)){
				paintArea(terG, cArea);
			}
		}
		// With edit width policy 2, the editing component is asked to repaint after the cells, so
		// it is redrawn over them.
		if (table.getEditWidthPolicy()==2) {
			Component component = table.getEditingComponent();
			if (component != null) {
				component.repaint();
			}
		}
	}
	protected void paintRange(Graphics g, int start_row, int start_column, int end_row,int end_column) {
		
		if (g == null) {
			return;
		}

		// One start and one end paint event cover the whole range, and cells are painted with
		// their own events off.
		if (table.paintListeners != null) {
			table.fireJCPaintEvent(new JCPaintEvent(table, 0, start_row, start_column, end_row, end_column));
		}
		
		// A single Rectangle is reused for every cell to avoid allocating one per cell.
		Rectangle bounds=new Rectangle();
		for (int r=start_row; r<=end_row; r++) {
			for (int c=start_column; c<=end_column; c++) {
				paintCell(g, r, c, false, bounds);
			}
		}
		if (table.paintListeners != null) {
			table.fireJCPaintEvent(new JCPaintEvent(table, 1, start_row, start_column, end_row, end_column));
		}
	}
	public void repaintCell(int r, int c) {
        repaintCell(r, c, false);
    }
	public void repaintCell(int r, int c, boolean draw_to_store_image) {
	    // A spanned cell repaints its whole span instead.
	    if (table.spanHandler != null) {
	    	JCCellRange cRange= table.spanHandler.getSpannedRange(r, c);
	    	if(cRange!=null){
	    		repaintRange(cRange);
	    		return;
	    	}
	    }
    
		// Layout bounds are shifted by the cell origin only in the directions the cell's area
		// scrolls, to get table coordinates for repaint.
		Rectangle bounds = cellAreaHandler.getBounds(r, c);
		CellArea cArea=cellAreaHandler.find(r,c);
		if(cArea.isHorizontalScrollable()){
			bounds.x+=cellAreaHandler.cellOrigin.x;
		}
		if(cArea.isVerticalScrollable()){
			bounds.y+=cellAreaHandler.cellOrigin.y;
		}
		
		// With store-image painting on and an image present, the cell is drawn at once into the
		// stored image. The translation follows the same area-type rules as paintArea.
		if (draw_to_store_image && table.store_image_enabled && table.store_image != null) {
			Graphics g = table.store_image.getGraphics();
			int xin=0,yin=0;
			if(cArea.getType()==0){
				xin=table.cellAreaHandler.cellOrigin.x;
				yin=table.cellAreaHandler.cellOrigin.y;
			}else if(cArea.getType()==3 || cArea.getType()==6){
				yin=table.cellAreaHandler.cellOrigin.y;				
			}else if(cArea.getType()==1 || cArea.getType()==2){
				xin=table.cellAreaHandler.cellOrigin.x;				
			}
			
			g.translate(xin,yin);
			paintCell(g, r, c, false);
			g.translate(-xin,-yin);
		}
        // Asks the table to repaint the cell's rectangle.
        table.repaint(bounds.x, bounds.y, bounds.width, bounds.height);
	}
	/*
	 * Repaint a range of cells.
	 */ 
	public void repaintRange(int start_row, int start_col, int end_row, int end_col) {	
        // Integer.MAX_VALUE means through the last row or column, e.g. with 20 rows an end row of
        // MAX_VALUE becomes 19.
        if (end_row == Integer.MAX_VALUE) {
            end_row = table.getNumRows() - 1;
        }
        if (end_col == Integer.MAX_VALUE) {
            end_col = table.getNumColumns() - 1;
        }
        // During interactive resize with spans, the range is widened to whole spans so no span is
        // cut off.
        if (table.spanHandler != null && table.resize_interactive) {
            JCCellRange cRange = table.spanHandler.getCompleteRange(start_row, start_col, end_row, end_col);
            start_row = cRange.start_row;
            start_col = cRange.start_column;
            end_row = cRange.end_row;
            end_col = cRange.end_column;
        }
        for (int u = 0; u < cellAreaHandler.areas.size(); u++) {
            CellArea cArea = (CellArea) cellAreaHandler.areas.elementAt(u);
			
            // Each area overlapping the range gets one repaint of the overlap, e.g. area rows 0..9
            // with request rows 5..19 repaints rows 5..9.
            if (start_row <= cArea.end_row && end_row >= cArea.start_row
                     && start_col <= cArea.end_column && end_col >= cArea.start_column) {
                int area_start_row = Math.max(cArea.start_row, start_row);
                int area_start_col = Math.max(cArea.start_column, start_col);
                int area_end_row = Math.min(cArea.end_row, end_row);
                int area_end_col = Math.min(cArea.end_column, end_col);
                Rectangle start_bounds = cellAreaHandler.getBounds(area_start_row, area_start_col);
                if(start_bounds==null){
                    start_bounds = new Rectangle(0,0,0,0);
                }
                Rectangle end_bounds = cellAreaHandler.getBounds(area_end_row, area_end_col);
                if(end_bounds==null){
                    end_bounds = new Rectangle(0,0,0,0);
                }

                // The repaint rectangle is the union of the overlap's first and last cell bounds.
                // A missing bound counts as an empty rectangle at 0,0.
                int x = Math.min(start_bounds.x, end_bounds.x);
                int y = Math.min(start_bounds.y, end_bounds.y);
                int W = Math.max(start_bounds.x + start_bounds.width, end_bounds.x + end_bounds.width) - x;
                int H = Math.max(start_bounds.y + start_bounds.height, end_bounds.y + end_bounds.height) - y;
				
                if(cArea.isHorizontalScrollable()){
                    x+=cellAreaHandler.cellOrigin.x;
                }
                if(cArea.isVerticalScrollable()){
                    y+=cellAreaHandler.cellOrigin.y;
                }
                table.repaint(x, y, W, H);
            }
        }
	}
	public void repaintRange(JCCellRange range) {
		repaintRange(range.start_row, range.start_column, range.end_row, range.end_column);
	}
}
