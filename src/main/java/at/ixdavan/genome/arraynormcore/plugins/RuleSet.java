/*
 * Keeps a table that maps a namespace-qualified element name (namespace plus element) to a Rule
 * object. The key is a QNameKey that matches when both strings match. The table offers three write
 * policies and one lookup.
 */
package at.ixdavan.genome.arraynormcore.plugins;

import java.util.HashMap;
import java.util.Map;

public class RuleSet 
{
   private Map rules   = new HashMap();
 
   /**
    * Always stores the rule. Any rule already stored under the same namespace and element is
    * overwritten.
    */
   public void addOrReplaceRule( String namespace, String element, Rule rule )
   {
     this.rules.put( new QNameKey( namespace, element ), rule );
   }
   
   /**
    * First registration wins. If the key already exists, the new rule is silently dropped.
    */
   public void addRule( String namespace, String element, Rule rule )
   {
      QNameKey key = new QNameKey( namespace, element );
      if( ! this.rules.containsKey( key ) )
         this.rules.put( key, rule );
   }
   
   /**
    * Returns null when no rule is registered for the pair, because HashMap.get gives null for
    * absent keys.
    */
   public Rule findRule( String namespace, String element )
   {
      return (Rule)this.rules.get( new QNameKey( namespace, element ) );
   }
   
   /**
    * Only updates an existing entry. If the pair was never added, the call does nothing.
    */
   public void replaceRule( String namespace, String element, Rule rule )
   {
      QNameKey key = new QNameKey( namespace, element );
      if( this.rules.containsKey( key ) )
         this.rules.put( key, rule );
   }
 
   private class QNameKey {
     private String ln;
     private String ns;
 
     public QNameKey( String namespace, String localName )
     {
       this.ns = namespace;
       this.ln = localName;
     }
 
     public boolean equals( Object o )
     {
       if( o instanceof QNameKey )
       {
    	 QNameKey oqnk = (QNameKey)o;
         // Both strings must be non-null, because equals and hashCode dereference them directly.
         return this.ns.equals( oqnk.ns ) && this.ln.equals( oqnk.ln );
       }
       return false;
     }
 
     public int hashCode()
     {
       return this.ns.hashCode() ^ this.ln.hashCode();
     }
   }
}
