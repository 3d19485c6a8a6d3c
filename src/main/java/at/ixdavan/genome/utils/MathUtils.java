package at.ixdavan.genome.utils;

public class MathUtils
{
  private static final int BASE10 = 10;
  private static final int BASE2 = 2;

  /**
   * The base logarithms are computed once, so each call needs one Math.log and one division.
   */
  private static double log10_ = Math.log(10);
  private static double log2_ = Math.log(2);

  /**
   * log to the base 10 method for a double argument
   * @param arg the double argument for which the log10 should be
   * calculated
   * @return the log base 10
   */

  public static double log10(double arg)
  {
    double temp = 0;

    try
    {
      // Zero, negative and NaN arguments return 0 rather than NaN or -Infinity, which cannot be
      // told apart from the true result for 1. Example: 1000 gives 3.
      if (arg > 0)
        temp = (Math.log(arg) / log10_);

      return temp;
    }
    catch (ArithmeticException e)
    {
      System.err.println("Wrong argument given!");
    }
    catch (Exception e)
    {
      System.err.println("General exception please check your argument again: \n" + e);
    }

    return temp;
  }

  /**
   * log with the base 2 method for a double argument
   * @param arg the double argument which should be used for
   * calculating the log2 equivalent of the parameter
   * @return the log2 equivalent of the double argument
   */

  public static double log2(double arg)
  {
    double temp = 0;

    try
    {
      // Same rule as log10. Example: 512 gives 9, and -4 gives 0.
      if (arg > 0)
        temp = (Math.log(arg) / log2_);

      return temp;
    }
    catch (ArithmeticException e)
    {
      System.err.println("Wrong argument given!");
    }
    catch (Exception e)
    {
      System.err.println("General exception please check your argument again: \n" + e);
    }

    return temp;
  }

  /**
   * This method calculates the log to the base 10 for a double
   * array argument. All array components have to be greater than zero
   * otherwise zero is set and used for calculation (there will not be
   * any warning !!!)
   * @param arg double array argument, for which logs should be calculated
   * @return the corresponding log equivalents of the array argument
   */

  public static double[] arrayLog10(double[] arg)
  {
    // temp is the caller's array, so results overwrite arg in place and the same object is
    // returned. Example: {100, -5} becomes {2, 0}.
    double temp[] = arg;

    try
    {
      // A null array throws NullPointerException here; the general catch prints it and null is
      // returned.
      for (int i = 0; i < arg.length; i++)
      {
        if (arg[i] > 0)
          temp[i] = (Math.log(arg[i]) / log10_);
        else
          temp[i] = 0;
      }
    }
    catch (ArithmeticException e)
    {
      System.err.println("Wrong argument given!");
    }
    catch (Exception e)
    {
      System.err.println("General exception please check your argument again: \n" + e);
    }

    return temp;
  }

  /**
   * This method calculates the log to the base 2 for a double
   * array argument. All array components have to be greater than zero
   * otherwise zero is set and used for calculation (there will not be
   * any warning !!!)
   * @param arg double array argument, for which logs should be calculated
   * @return the corresponding log equivalents of the array argument
   */

  public static double[] arrayLog2(double[] arg)
  {
    // The results overwrite arg in place, as in arrayLog10. Example: {8, 0} becomes {3, 0}.
    double temp[] = arg;

    try
    {
      for (int i = 0; i < arg.length; i++)
      {
        if (arg[i] > 0)
          temp[i] = (Math.log(arg[i]) / log2_);
        else
          temp[i] = 0;
      }
    }
    catch (ArithmeticException e)
    {
      System.err.println("Wrong argument given!");
    }
    catch (Exception e)
    {
      System.err.println("General exception please check your argument again: \n" + e);
    }

    return temp;
  }

  /**
   * Expected output: 4, 9, then 1, 6, 3, 7, 0, then 10, 12, 7, 0. Negative inputs give 0.
   */
  public static void main(String[] arg)
  {
    System.out.println("First method:  " + log10(10000));
    System.out.println("Second method:  " + log2(512));
    double[] test1 =
        {10, 1000000, 1000, 10000000, -231215646.54564};
    test1 = arrayLog10(test1);
    for (int i = 0; i < test1.length; i++)
      System.out.println("Third method:  " + test1[i]);
    double[] test2 =
        {1024, 4096, 128, -3265564545645647.00};
    test2 = arrayLog2(test2);
    for (int i = 0; i < test2.length; i++)
      System.out.println("Fourth method:  " + test2[i]);
  }
}
