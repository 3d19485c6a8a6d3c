/*
 * Builds a version string for a package on first request and caches it in one static field, which
 * every later call to either getVersionString method returns.
 */
package com.klg.jclass.swing;

/**
 * Display package version information for jclass_util_swing
 *
*/
public class Version {
    public static final String PACKAGE="com.klg.jclass.swing";

    protected static String versionString=null;

    public static String getVersionString() {
        if (versionString == null) {
            // A null Package means no class loader has defined it, so the fallback pairs the
            // package name with a fixed version text.
            Package p=Package.getPackage(PACKAGE);
            if (p == null)
                versionString=PACKAGE+" "+"4.5.1";
            else
                versionString=p.getSpecificationTitle()+" "+p.getImplementationVersion();
        }
        return versionString;
    }

    public static String getVersionString(String packageName) {
        // Shares versionString with the no-argument overload, so once either has run, packageName
        // is ignored and the first package's string comes back.
        if (versionString == null) {
            Package p=Package.getPackage(packageName);
            if (p == null)
                versionString=packageName+" "+"4.5.1";
            else
                versionString=p.getSpecificationTitle()+" "+p.getImplementationVersion();
        }
        return versionString;
    }
}
