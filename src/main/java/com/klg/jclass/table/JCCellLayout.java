package com.klg.jclass.table;

import java.awt.Rectangle;
import java.io.Serializable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * This class implements <code>CellLayoutModel</code> by managing the width 
 * and height of each row and column in the table.
 *
 * @see CellLayoutModel
 */

public class JCCellLayout implements CellLayoutModel, Serializable
{

  // ------------------------------------------------------------------------
  // Class properties
  // ------------------------------------------------------------------------

  protected JCTable table;
  protected int column_label_height;
  protected int row_label_width;
  protected Chain widths;
  protected Chain heights;

  // ------------------------------------------------------------------------
  // Class Chain
  // ------------------------------------------------------------------------

  // This class implements a chain of sequential values that are used to 
  // represent the widths and heights of the table rows and columns.
  //
  // For example, each run in the chain below represents the start and end 
  // indices of the entries, as well as the value contained within them: 
  //
  // Run[0,2] -> Run[6,9] -> Run[10,18] -> Run[21,21]
  //
  // In order to keep the chain as small as possible, only changes in value 
  // between adjacent entries are captured.  If no run exists, the default
  // value is returned.

  class Chain implements Serializable
  {

    // chain of Run objects

    protected List list = new Vector();
    protected int defaultValue;

    // constructor
    public Chain() { list = new Vector(); defaultValue = 0; }

    // debugging
    public String toString() 
    {
      return list.toString(); 
    }

    // return the index that falls on the given value
    public int getIndex(int value)
    {
      Run runNode = null;
      int sum = 0;

      ListIterator it = list.listIterator();
      while (it.hasNext())
      {
        // do sum calculation
        runNode = (Run) it.next();
        // This is the pixel span of the whole run, not a running total. value is reduced by it
        // below, so each run is tested against the offset remaining.
        sum = runNode.value * ((runNode.end - runNode.start) + 1);
        if (sum >= value)
        {
          // the index found is the start index of the current Run + the
          // value divided by the Run's value
          return runNode.start + value / runNode.value;
        }
        value -= sum;
      }
      if (runNode != null)
      {
        return runNode.end;
      }
      else
      {
        return -1;
      }
    }

    // return the sum up to a given index
    public int getSum(int end)
    {
      int sum = 0;
      Run runNode = null;
      ListIterator it = list.listIterator();
      while (it.hasNext())
      {
        runNode = (Run) it.next();
        if (end <= runNode.end)
        {
          sum += runNode.value * (end - runNode.start);
          break;
        }
        else
        {
          sum += runNode.value * ((runNode.end - runNode.start) + 1);
        }
      }
      return sum;
    }

    // return a value given an column index
    public int getValue(int value)
    {
      int return_value = defaultValue;
      Run test = null;
      ListIterator it = list.listIterator();
      while (it.hasNext())
      {
        test = (Run) it.next();
        if (value <= test.end)
        {
          return_value = test.value;
          break;
        }
      }
      return return_value;
    }

    // used by setValue() - merges adjacent runs having the same value
    protected void mergeRuns(ListIterator it, boolean setFlag)
    {

      Run prev = null, test = null;

      // The passed iterator is ignored and the whole list is rescanned, so merging works no matter
      // where the caller's iterator is left.
      it = list.listIterator(); // reset iterator to start of list

      if (it.hasNext())
      {
        prev = (Run) it.next();
      }

      // start at the beginning
      while (it.hasNext())
      {
        test = (Run) it.next();

        // if two adjacent runs have the same value, merge them into one new
        // run that is equal in size to those two runs combined

        if (prev.value == test.value)
        {
          // Merging only checks values, not whether end and start are adjacent, so two equal runs
          // separated by a gap become one run that also covers the gap.
          prev.end = test.end;
          it.remove();
        }
        else
        {
          prev = test;
        }
      }
    }

    // creates a single run for the given value
    public void setValue(int start, int value)
    {
      setValue(start, start, value);
    }

    // may split the run into up to three runs
    public void setValue(int startRange, int endRange, int value)
    {

      Run testRun;
      boolean split = false;
      ListIterator it = list.listIterator();
      int runValueFound = 0;

      testRun = null;

      // find the node that is the index of startRange
      while (it.hasNext())
      {
        testRun = (Run) it.next();

        // Runs that end before startRange are skipped. A range that falls entirely in a gap before
        // a later run is inserted ahead of that run.
        if (startRange > testRun.end)
        {
          continue;
        }

        if (endRange < testRun.start)
        {
          it.previous();
          it.add(new Run(startRange, endRange, value));
          runValueFound = 1;
          break;
        }

        // Runs lying wholly between the first and last affected runs are removed. The end runs are
        // trimmed or split, and the new run is added between them.
        if (endRange > testRun.end) // more than one run is involved
        {

          // scan for each run contained and remove - we'll add back in a
          // moment when we know how many runs there are
          runValueFound = 1;

          Run r_start = testRun;

          // overlap if range begins after the beginning of the run
          boolean left_split = (startRange > r_start.start);
          boolean end_found = false;

          while (it.hasNext())
          {
            testRun = (Run) it.next();
            // If no run reaches endRange, every later run is removed and end_found stays false.
            // The new run then still ends at endRange and may extend past the chain.
            if (testRun.end >= endRange)
            {
              end_found = true;
              break;
            }
            it.remove(); // in the middle of two extremes 
          }

          // if range ends at end of run, no overlap
          boolean right_split = (endRange < testRun.end);

          // create nodes

          if (left_split && right_split)
          {
            testRun.start = endRange + 1;
            it.previous();
            splitLeft(it, r_start, startRange, endRange, value);
          }
          else if (left_split)
          {
            if (end_found)
            {
              it.remove();
            }
            splitLeft(it, r_start, startRange, endRange, value);
          }
          else if (right_split)
          {
            splitRight(it, testRun, startRange, endRange, value);
          }
          else
          {
            // The first run takes the new range and value, and the last run is removed.
            r_start.end = endRange;
            r_start.value = value;
            if (end_found)
            {
              it.remove();
            }
          }

          // merge runs into one
          mergeRuns(it, left_split);
          break;
        } // end if

        // range to be updated is within this run only 

        if (value != testRun.value)
        {

          // overlap if range begins after the beginning of the run
          boolean left_split = (startRange > testRun.start);

          // if range ends at end of run, no overlap
          boolean right_split = (endRange < testRun.end);

          // create nodes either at left, center or right
          if (left_split && right_split)
          {
            splitLeftAndRight(it, testRun, testRun, startRange, endRange, value);
          }
          else
          {
            if (left_split)
            {
              splitLeft(it, testRun, startRange, endRange, value);
            }
            else if (right_split)
            {
              splitRight(it, testRun, startRange, endRange, value);
            }
            else // range spans the whole run
            {
              // offset and range are within bounds 
              testRun.value = value;
            }
            mergeRuns(it, left_split);
          }
        }

        runValueFound = 1;
        break;

      } // end while

      // no range exists for start/end index - add a new run
      if (runValueFound == 0)
      {
        // Indices after the last run are appended as a new run, which keeps the list in ascending
        // order.
        list.add(new Run(startRange, endRange, value));
      }

      return;
    }

    // may split a node in two, ie, exists before and after
    protected void splitLeft(
        ListIterator it,
        Run nodeToChange,
        int startRange,
        int endRange,
        int value)
    {
      // Keeps the left part of the run up to startRange-1, and inserts the new range after it.
      Run splitNode = new Run(startRange, endRange, value);
      nodeToChange.end = startRange - 1;
      it.add(splitNode);
      return;
    }

    // may split a node in three, ie, exists before and after
    protected void splitLeftAndRight(
        ListIterator it,
        Run nodeToChange,
        Run endNode,
        int startRange,
        int endRange,
        int value)
    {
      Run splitNode = new Run(startRange, endRange, value);
      // The right remainder keeps the original value and extent of endNode.
      Run extraNode = new Run(endRange + 1, endNode.end, endNode.value);
      nodeToChange.end = startRange - 1;
      it.add(splitNode);
      it.add(extraNode);
      return;
    }

    // may split a node in two, ie, exists after
    protected void splitRight(
        ListIterator it,
        Run nodeToChange,
        int startRange,
        int endRange,
        int value)
    {
      // The existing run now becomes the new range, and its old tail is inserted after it.
      Run splitNode = new Run(endRange + 1, nodeToChange.end, nodeToChange.value);
      nodeToChange.end = endRange;
      nodeToChange.value = value;
      it.add(splitNode);
      return;
    }
  }

  // ------------------------------------------------------------------------
  // Class Run
  // ------------------------------------------------------------------------

  class Run implements Serializable
  {
    // a cell height/width that spans the indices (start-end range)
    protected int value;
    protected int start;
    protected int end;

    // constructor
    public Run(int s, int e, int v) { start = s; end = e; value = v; }

    // debugging 
    public String toString() 
    {
      return "Run(start="+start+", end="+end+", value="+value+")"; 
    }
  }

  // ------------------------------------------------------------------------
  // Class Constructor
  // ------------------------------------------------------------------------

  /**
   * Constructs a JCCellLayout object and creates empty column and row chains.
   */
  public JCCellLayout()
  {
    super();
    resetRows();
    resetColumns();
  }

  // ------------------------------------------------------------------------
  // Class Methods
  // ------------------------------------------------------------------------

  // Sets the table that uses this layout
  //
  public void setTable(JCTable table) 
  { 
    this.table = table; 
  }

  // Gets the current table value
  //
  public JCTable getTable() 
  { 
    return table; 
  }

  // Add height (y) to chain
  //
  public void setHeight(int start, int end, int height)
  {
    heights.setValue(start, end, height);
  }

  // Add length (x) to chain
  //
  public void setWidth(int start, int end, int width)
  {
    widths.setValue(start, end, width);
  }

  // Implements CellLayoutModel.addColumns()
  //
  public void addColumns(int start, int columns)
  {
    // The layout keeps no per-column state to shift, so it only asks the table to relayout. Code
    // 32 is used for column changes and 16 for row changes.
    table.requestChange(32); // column change
  }

  // Implements CellLayoutModel.addRows()
  //
  public void addRows(int start, int rows)
  {
    table.requestChange(16); // row change
  }

  // Implements CellLayoutModel.deleteColumns()
  //
  public void deleteColumns(int start, int columns)
  {
    table.requestChange(32);
  }

  // Implements CellLayoutModel.deleteRows()
  //
  public void deleteRows(int start, int rows)
  {
    table.requestChange(16);
  }

  // Implements CellLayoutModel.getBounds()
  //
  public Rectangle getBounds(int row, int column)
  {
    // Allocates a new Rectangle on each call. Use the destBounds overloads to reuse one.
    return getBounds(row, column, new Rectangle());
  }

  // Implements CellLayoutModel.getBounds()
  //
  public Rectangle getBounds(int topRow, int leftColumn, int bottomRow, int rightColumn)
  {
    return getBounds(topRow, leftColumn, bottomRow, rightColumn, new Rectangle());
  }

  // Implements CellLayoutModel.getBounds()
  //
  public Rectangle getBounds(int topRow, int leftColumn, int bottomRow, int rightColumn, Rectangle destBounds)
  {
    int x = getColumnPosition(leftColumn);
    int y = getRowPosition(topRow);
    // The width runs from the left edge of leftColumn to the right edge of rightColumn, so merged
    // spans include every cell between them.
    destBounds.setBounds(
        x, 
        y, 
        getColumnPosition(rightColumn) + getWidth(rightColumn) - x, 
        getRowPosition(bottomRow) + getHeight(bottomRow) - y);
    return destBounds;
  }

  // Implements CellLayoutModel.getBounds()
  //
  public Rectangle getBounds(int row, int column, Rectangle destBounds)
  {
    destBounds.setBounds(getColumnPosition(column), getRowPosition(row), getWidth(column), getHeight(row));
    return destBounds;
  }

  // Implements CellLayoutModel.getColumn()
  //
  public int getColumn(int pixel, int y)
  {
    // Index -1 stands for the label row or column throughout. Pixels inside the row label area map
    // to it.
    if (pixel < row_label_width)
    {
      return -1;
    }
    return widths.getIndex(pixel - row_label_width);
  }

  // Implements CellLayoutModel.getColumnPosition()
  //
  public int getColumnPosition(int column)
  {
    if (column == -1)
    {
      return 0;
    }
    return row_label_width + widths.getSum(column);
  }

  // Implements CellLayoutModel.getHeight()
  //
  public int getHeight(int row)
  {
    if (row == -1)
    {
      return column_label_height;
    }
    return heights.getValue(row);
  }

  // Implements CellLayoutModel.getRow()
  //
  public int getRow(int x, int pixel)
  {
    if (pixel < column_label_height)
    {
      return -1;
    }
    return heights.getIndex(pixel - column_label_height);
  }

  // Implements CellLayoutModel.getRowPosition()
  //
  public int getRowPosition(int row)
  {
    if (row == -1)
    {
      return 0;
    }
    return column_label_height + heights.getSum(row);
  }

  // Implements CellLayoutModel.getWidth()
  //
  public int getWidth(int column)
  {
    if (column == -1)
    {
      return row_label_width;
    }
    return widths.getValue(column);
  }

  // Implements CellLayoutModel.moveColumns()
  //
  public void moveColumns(int start, int columns, int col)
  {
    table.requestChange(32);
  }

  // Implements CellLayoutModel.moveRows()
  //
  public void moveRows(int start, int rows, int row)
  {
    table.requestChange(16);
  }

  // Implements CellLayoutModel.remapColumns()
  //
  public void remapColumns(int[] actual_to_view_mapping, int[] view_to_actual_mapping)
  {
    // Sizes are stored by view index, so any remap discards them and lets the table recompute.
    resetColumns();
    table.requestChange(32);
  }

  // Implements CellLayoutModel.remapRows()
  //
  public void remapRows(int[] actual_to_view_mapping, int[] view_to_actual_mapping)
  {
    resetRows();
    table.requestChange(16);
  }

  // Implements CellLayoutModel.resetColumns()
  //
  public void resetColumns() 
  { 
    widths = new Chain(); 
  }

  // Implements CellLayoutModel.resetRows()
  //
  public void resetRows() 
  { 
    heights = new Chain(); 
  }

  // Implements CellLayoutModel.setHeight()
  //
  public void setHeight(int row, int height)
  {
    // The label height is stored outside the chain, so index -1 never enters it.
    if (row == -1)
    {
      column_label_height = height;
    }
    else
    {
      heights.setValue(row, row, height);
    }
  }

  // Implements CellLayoutModel.setWidth()
  //
  public void setWidth(int column, int width)
  {
    if (column == -1)
    {
      row_label_width = width;
    }
    else
    {
      widths.setValue(column, column, width);
    }
  }

}
