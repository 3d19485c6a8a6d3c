/*
 * Loads the plug-in list from the plugins.xml resource beside this class into three lists of
 * descriptions, and hands those lists out. getManager builds the single instance on first use,
 * under the class lock. The constructor registers one rule for each entry element inside a plugins
 * root element and then runs the digester. Each rule's start appends a description built from the
 * element's attributes. A description keeps only a name and a class name, and create makes a new
 * object of that class on every call.
 */
package at.ixdavan.genome.arraynormcore.plugins;

import at.ixdavan.genome.arraynormcore.filter.FilterMethod;
import at.ixdavan.genome.arraynormcore.normalize.NormalizeMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;

/**
 * Knows the file loaders, normalizers and filters listed in plugins.xml (next to this class):
 * <pre>
 * &lt;plugins&gt;
 *   &lt;fileloader name=".." class=".." extensions="gpr"/&gt;
 *   &lt;normalizer name=".." class=".."/&gt;
 *   &lt;filter name=".." class=".."/&gt;
 * &lt;/plugins&gt;
 * </pre>
 * Each entry becomes a description that creates a new instance of its class on demand.
 */
public class PluginManager
{
   private static PluginManager manager_;

   private List fileLoaders_ = new ArrayList();
   private List normalizers_ = new ArrayList();
   private List filters_ = new ArrayList();

   private PluginManager()
   {
      RuleSet entries = new RuleSet();
      // Entries match with an empty namespace URI. The extensions attribute is split on runs of
      // whitespace, so "gpr txt" gives [gpr, txt]. Returning null gives the entry element no rules
      // for children.
      entries.addRule( "", "fileloader", new EmptyRule() {
         public RuleSet start( Attributes a ) {
            fileLoaders_.add( new FileLoader( a.getValue( "name" ), a.getValue( "class" ),
               Arrays.asList( a.getValue( "extensions" ).split( "\\s+" ) ) ) );
            return null;
         }
      } );
      entries.addRule( "", "normalizer", new EmptyRule() {
         public RuleSet start( Attributes a ) {
            normalizers_.add( new Normalizer( a.getValue( "name" ), a.getValue( "class" ) ) );
            return null;
         }
      } );
      entries.addRule( "", "filter", new EmptyRule() {
         public RuleSet start( Attributes a ) {
            filters_.add( new Filter( a.getValue( "name" ), a.getValue( "class" ) ) );
            return null;
         }
      } );
      RuleSet root = new RuleSet();
      // The plugins element is the only root rule; the entry rules are handed to its container
      // rule.
      root.addRule( "", "plugins", new SimpleContainerRule( entries ) );
      try
      {
         // Any exception from parsing is wrapped in IllegalStateException. The first getManager
         // call then throws and manager_ stays null, so a later call tries the whole load again.
         new XmlDigester( root, false, false ).parse(
            new InputSource( PluginManager.class.getResourceAsStream( "plugins.xml" ) ) );
      }
      catch( Exception e )
      {
         throw new IllegalStateException( "Cannot read the plug-in list plugins.xml", e );
      }
   }

   /**
    * Because the method is synchronized, only one thread builds the manager, and every caller gets
    * that same instance.
    */
   public static synchronized PluginManager getManager()
   {
      if( manager_ == null )
         manager_ = new PluginManager();
      return manager_;
   }

   public Iterator getFileLoaders()
   {
      // The iterators run over the live lists in the order the entries appear in the file.
      return fileLoaders_.iterator();
   }

   public Iterator getNormalizers()
   {
      return normalizers_.iterator();
   }

   public Iterator getFilters()
   {
      return filters_.iterator();
   }

   /**
    * Returns null when no loader of that class is listed.
    */
   public FileLoader getFileLoaderByClass( String className )
   {
      // Linear search by exact class name. If a class is listed twice, the first entry wins.
      for( Iterator it = fileLoaders_.iterator(); it.hasNext(); )
      {
         FileLoader loader = (FileLoader)it.next();
         if( loader.className.equals( className ) )
            return loader;
      }
      return null;
   }

   private static Object create( String className )
   {
      try
      {
         // The class must have an accessible no-argument constructor. A missing class, a failing
         // constructor or an access error all end up as IllegalStateException. The caller casts
         // the result, so a listed class of the wrong type fails there with ClassCastException.
         return Class.forName( className ).getDeclaredConstructor().newInstance();
      }
      catch( ReflectiveOperationException e )
      {
         throw new IllegalStateException( "Cannot create plug-in " + className, e );
      }
   }

   /**
    * Description of one plug-in; shown by its name in lists.
    */
   public static class Plugin
   {
      final String name;
      final String className;

      Plugin( String name, String className )
      {
         this.name = name;
         this.className = className;
      }

      public String getName()
      {
         return name;
      }

      public String toString()
      {
         // Returns the name, so any list or combo box holding these descriptions shows the plug-in
         // name.
         return name;
      }
   }

   public static class FileLoader extends Plugin
   {
      private List extensions;

      FileLoader( String name, String className, List extensions )
      {
         super( name, className );
         this.extensions = extensions;
      }

      /** Extensions without the dot. */
      public List getFileExtensions()
      {
         return extensions;
      }

      public String getLoaderClassName()
      {
         return className;
      }

      /**
       * The return type is fully qualified because this nested class hides the dataio FileLoader
       * name. Each call returns a new loader object.
       */
      public at.ixdavan.genome.arraynormcore.dataio.FileLoader createLoader()
      {
         return (at.ixdavan.genome.arraynormcore.dataio.FileLoader)create( className );
      }
   }

   public static class Normalizer extends Plugin
   {
      Normalizer( String name, String className )
      {
         super( name, className );
      }

      public NormalizeMethod createNormalizer()
      {
         return (NormalizeMethod)create( className );
      }
   }

   public static class Filter extends Plugin
   {
      Filter( String name, String className )
      {
         super( name, className );
      }

      public FilterMethod createFilter()
      {
         return (FilterMethod)create( className );
      }
   }
}
