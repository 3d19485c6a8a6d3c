package at.ixdavan.genome.arraynormcore.plugins;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A rule that does nothing and takes no child elements; subclasses override start.
 */
public class EmptyRule implements Rule
{
   public EmptyRule()
   {
   }

   public RuleSet start( Attributes attributes )
      throws SAXException
   {
      // Null accepts no child elements: under Handler each child then counts as a miss.
      return null;
   }
}
