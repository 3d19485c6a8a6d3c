package at.ixdavan.genome.arraynormcore.plugins;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * What the digester does with an element: start is called with the element's attributes and
 * returns the rules for its child elements (null when it takes none).
 */
public interface Rule
{
   /**
    * A SAXException thrown here ends the parse.
    */
   RuleSet start( Attributes attributes ) throws SAXException;
}
