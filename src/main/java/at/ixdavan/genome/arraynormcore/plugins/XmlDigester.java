/*
 * Builds a namespace-aware SAX XMLReader, validating only if requested and with external general
 * entities disabled. Its content and error events go to a Handler created with this digester. The
 * root RuleSet and the ignore-misses flag are stored here and exposed to the package through
 * getRootRules and shouldIgnoreMisses. parse passes the input straight to the configured reader.
 */
package at.ixdavan.genome.arraynormcore.plugins;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class XmlDigester 
{
	  /**
	   * Field initializers run before the constructor body, so the handler already exists when it
	   * is registered on the parser.
	   */
	  private Handler handler = new Handler( this );
	  private boolean ignoreMisses;
	  private XMLReader parser;
	  private RuleSet rootRules;

	  public XmlDigester( RuleSet rootRules, boolean ignoreMisses, boolean validatingParser )
	      throws SAXException
	    {
	      this.rootRules = rootRules;
	      this.ignoreMisses = ignoreMisses;

	      try
	      {
	        SAXParserFactory factory = SAXParserFactory.newInstance();
	        factory.setValidating( validatingParser );
	        // Namespace awareness makes SAX report each element's namespace URI and local name
	        // separately.
	        factory.setNamespaceAware( true );
	        // do not resolve external general entities
	        factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
	        this.parser = factory.newSAXParser().getXMLReader();
	        this.parser.setContentHandler( this.handler );
	        this.parser.setErrorHandler( this.handler );
	      }
	      catch( ParserConfigurationException e )
	      {
	        // Wrapping the configuration failure lets the constructor declare only SAXException.
	        throw new SAXException( e );
	      }
	    }

	    RuleSet getRootRules()
	    {
	      return this.rootRules;
	    }

	    public void parse( InputSource src )
	      throws SAXException, IOException
	    {
	      this.parser.parse( src );
	    }

	    boolean shouldIgnoreMisses()
	    {
	      return this.ignoreMisses;
	    }
}
