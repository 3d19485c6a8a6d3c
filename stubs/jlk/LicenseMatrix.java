/*
 * Stand-in for the licence kit's (jlk) LicenseMatrix interface, which no registry serves.
 * It declares only the five methods that MatrixArrayNorm implements; it checks nothing.
 */
package jlk;

public interface LicenseMatrix {
    public String getApplicationName();

    public int[] getHexArray();

    public String[] getPermArray();

    public int getPermArrayChecksum();

    public int getRollPermArray();
}
