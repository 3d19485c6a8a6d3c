package at.ixdavan.genome.utils;

/**
  
 * a class which should show the user which version of 
 * a given package is installed, makes it easy for the 
 * developer
 * 
 * WARNING: The package, which should be detected, 
 * needs a meta data entry in the manifest of its JAR 
 * after compilation:
 * 
 *    Specification-Title:
 *    Implementation-Vendor:
 *    Implementation-Version:
 * 
 */

public class PackageInfo
{
  /**
   * Static and shared by all instances: holds the last package found by any getPackageInfo call.
   */
  public static Package package_ = null;

  public PackageInfo()
  {

  }

  public String[] getJava3DInfo()
  {
    String java3D_package = "javax.media.j3d";
    String java3D_class = "com.sun.j3d.utils.universe.SimpleUniverse";

    return getPackageInfo(java3D_package, java3D_class);

  }

  public String[] getJavaJDOMInfo()
  {
    String javaJDOM_package = "org.jdom";
    String javaJDOM_class = "org.jdom.Document";

    return getPackageInfo(javaJDOM_package, javaJDOM_class);
  }

  public String[] getJavaJAIInfo()
  {
    String javaJAI_package = "javax.media.jai";
    String javaJAI_class = "javax.media.jai.JAI";

    return getPackageInfo(javaJAI_package, javaJAI_class);

  }

  public String[] getJavaMailInfo()
  {
    String javaMail_package = "javax.mail";
    String javaMail_class = "javax.mail.Address";

    return getPackageInfo(javaMail_package, javaMail_class);
  }

  public String[] getPackageInfo(String package_to_search, String class_in_package)
  {
    // Returned unchanged when the class cannot be loaded or the package is unknown. Entries may
    // become null when the manifest lacks the attribute.
    String[] info =
    { "not installed", "not available", "not available"};

    try
    {
      ClassLoader classLoader = getClass().getClassLoader();
      // Loading a class of the package first makes the package known to the class loader.
      // Package.getPackage only finds packages whose classes have been loaded.
      classLoader.loadClass(class_in_package);
      Package p = Package.getPackage(package_to_search);
      if(p != null)
      {
        info[0] = p.getSpecificationTitle();
        info[1] = p.getImplementationVendor();
        info[2] = p.getImplementationVersion();
        package_ = p;
      }
    }
    catch (ClassNotFoundException e)
    {
      // package is not installed: the default info is returned
    }
    catch (Exception e)
    {
      // Any failure other than a missing class is printed, and the defaults are still returned.
      e.printStackTrace();
    }    
    return info;
  }

}
