/*
 * A rule that ignores the element's attributes and answers start with the RuleSet it was
 * constructed with, the same instance each time.
 */
package at.ixdavan.genome.arraynormcore.plugins;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SimpleContainerRule extends EmptyRule
{
   RuleSet subrules;

   public SimpleContainerRule( RuleSet subrules )
   {
      this.subrules = subrules;
   }

   public RuleSet start( Attributes attributes )
      throws SAXException
   {
	  return this.subrules;
   }
}
