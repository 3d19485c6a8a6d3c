/*
 * Runs the three-argument SaveOutput start once and reports a setup failure on standard output.
 */
package at.ixdavan.genome.utils;

public class TestSaveOutput
{
  public TestSaveOutput()
  {
  }

  public static void main(String[] args)
  {
    try
    {
      SaveOutput.start("ExampleOrg", "ArrayNorm", "TestRelease");
    }
    catch(Exception e)
    {
      System.out.println("error in saveoutput");
      e.printStackTrace();
    }
  }
}
