package at.ixdavan.genome.arraynormcore.microarrayobjects;

import java.io.Serializable;
import java.util.Vector;

/**
 * lines_ and colums_ are public and separate from dataMatrix_. Changing one without the others
 * makes getters and copies use sizes that don't match the data.
 */
public class FloatMatrix implements Cloneable, Serializable 
{
    /* ------------------------
       Class variables
     * ------------------------ */

    /** Matrix dimensions.
    @serial Matrix dimensions.
    */

    public int lines_;
    public int colums_;

    /** Matrix data array.
    @serial Matrix data array.
    */

    public float[][] dataMatrix_;


    /** Construct a m-by-n matrix of zeros. 
    @param m    Number of rows.
    @param n    Number of colums.
    */

    public FloatMatrix (int m, int n) 
    {
        this.lines_ = m;
        this.colums_ = n;
        dataMatrix_ = new float[m][n];
    }

    /** Construct a m-by-n constant matrix.
    @param m    Number of rows.
    @param n    Number of colums.
    @param s    Fill the matrix with this scalar value.
    */

    public FloatMatrix(int m, int n, float s) 
    {
        this.lines_ = m;
        this.colums_ = n;
        dataMatrix_ = new float[m][n];
        for (int i = 0; i < m; i++) 
        {
            for (int j = 0; j < n; j++)
            {
                dataMatrix_[i][j] = s;
            }
        }
    }

    /**
     * Returns a vector holding the ratio column as a float array.
     */

    public Vector GetRatioColumn()
    {

        // Reads the fixed column 4, so every row needs at least 5 columns. The Vector holds one
        // element, the copied column as a float[].
        Vector RatioCol = new Vector();
        float[] addto;
        addto = new float[this.lines_];

        // ratios are at index 4 in each table line
        int col_index = 4;
         for (int i = 0; i < this.lines_; i++)
        	 addto[i]=dataMatrix_[i][col_index];
        RatioCol.add(addto);
        return RatioCol;
    }

    /** Check if size(A) == size(B) **/

    private void checkMatrixDimensions (FloatMatrix B) 
    {
        if (B.lines_ != this.lines_ || B.colums_ != this.colums_) 
        {
            throw new IllegalArgumentException("Matrix dimensions must agree.");
        }
    }

    /** Make a copy of a matrix; the row arrays are shared with the original.
    */
    public Object clone ()  
    {
    	try
    	{
          FloatMatrix fm = (FloatMatrix) super.clone();
	      // Only the outer array is copied, so set() on the clone or on the original changes both.
	      fm.dataMatrix_ = (float[][]) dataMatrix_.clone();
	      return fm;
    	} catch (CloneNotSupportedException e) 
		{
		    return null;
		}   
    }

  /** Get a single element.
  @param i    Row index.
  @param j    Column index.
  @return     A(i,j)
  */

  public float get (int i, int j) {
      return dataMatrix_[i][j];
  }

  /** Access the internal two-dimensional array.
  @return     Pointer to the two-dimensional array of matrix elements.
  */

  public float[][] getArray () 
  {
      // Returns the live array; writes through it change this matrix.
      return dataMatrix_;
  }

  /** Copy the internal two-dimensional array.
  @return     Two-dimensional array copy of matrix elements.
  */

  public float[][] getArrayCopy () 
  {
      // Sized from lines_ and colums_ rather than from the array itself.
      float[][] C = new float[lines_][colums_];
      for (int i = 0; i < lines_; i++) 
      {
          for (int j = 0; j < colums_; j++) 
          {
              C[i][j] = dataMatrix_[i][j];
          }
      }
      return C;
  }

  /** Get column dimension.
  @return     n, the number of columns.
  */

  public int getColumnDimension ()
  {
      return colums_;
  }

  /** Get row dimension.
  @return     m, the number of rows.
  */

  public int getRowDimension ()
  {
      return lines_;
  }

  /** Set a single element.
  @param i    Row index.
  @param j    Column index.
  @param s    A(i,j).
  */

  public void set (int i, int j, float s) 
  {
      dataMatrix_[i][j] = s;
  }

  /**
   * Returns a copy of the column at col_index.
   * 
   * @param col_index
   * @return
   */

  public float[] getIndexedColumn(int col_index)
  {
      float[] addto;
      addto = new float[this.lines_];

       // Returns a new array; col_index must be below every row's length.
       for (int i = 0; i < this.lines_; i++)
      	 addto[i]=dataMatrix_[i][col_index];

      return addto;
  }



} // class FloatMatrix
