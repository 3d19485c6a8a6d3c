package at.ixdavan.genome.arraynormcore.plugins;

import at.ixdavan.genome.arraynormcore.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler of the XmlDigester. It keeps a stack of rule sets: the digester's root rules for the
 * document element, then for each open element the rule set its rule returned. An element without
 * a rule is an error unless the digester ignores misses; its content is then skipped.
 */
class Handler extends DefaultHandler
{
   private XmlDigester digester;
   private Stack ruleSets = new Stack();

   Handler( XmlDigester digester )
   {
      this.digester = digester;
   }

   public void startDocument()
   {
      // A new stack for each document, so a parse that failed halfway leaves nothing behind for
      // the next one.
      this.ruleSets = new Stack();
      this.ruleSets.push( this.digester.getRootRules() );
   }

   public void startElement( String uri, String localName, String qName, Attributes attributes )
      throws SAXException
   {
      RuleSet current = (RuleSet)this.ruleSets.get();
      // Below a missed element, or below a rule that takes no children, the set is null, so every
      // child counts as a miss.
      Rule rule = current == null ? null : current.findRule( uri, localName );
      if( rule == null && ! this.digester.shouldIgnoreMisses() )
         throw new SAXException( "Unexpected element <" + qName + ">" );
      // A null is pushed too, so each endElement pops exactly the entry of its own element and all
      // of a skipped element's descendants find null.
      this.ruleSets.push( rule == null ? null : rule.start( attributes ) );
   }

   public void endElement( String uri, String localName, String qName )
   {
      // Pops the entry that startElement pushed for this element.
      this.ruleSets.pop();
   }

   public void error( SAXParseException e )
      throws SAXException
   {
      // DefaultHandler ignores recoverable errors; rethrowing ends the parse at the first one.
      throw e;
   }
}
