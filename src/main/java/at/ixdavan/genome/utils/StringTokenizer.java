/*
 * Splits a string eagerly on a single delimiter, tab by default, into a vector of tokens. The
 * tokens are then served by index or in order through a cursor.
 */
package at.ixdavan.genome.utils;

import java.util.Vector;

public class StringTokenizer
{
  private String str;
  private Vector tokens = new Vector();
  private int currToken = 0;

  public StringTokenizer( final String str )
  {
    this( str, '\t' );
  }
  public StringTokenizer( String str, char delimiter )
  {
    String token = new String();
    int nr = 0;
    // Appending a delimiter flushes the final token, so "a\t\tb" yields "a", "", "b", and an empty
    // string yields one empty token.
    str = str + delimiter;
    for (int i = 0; i < str.length(); i++)
    {
      if (str.charAt(i) == delimiter)
      {
        tokens.add(nr, token);
        nr++;
        token = new String();
      }
      else
      {
        token = token + str.charAt(i);
      }
    }
  }


  public String getToken( final int pos )
  {
    // An index at or past the count returns null; a negative index reaches Vector.get and throws.
    if (pos < tokens.size())
    {
      return (String)tokens.get(pos);
    }
    else
    {
      return null;
    }
  }

  public String nextToken()
  {
    // The cursor advances even past the end, where null is returned.
    return getToken( currToken++ );
  }
  /**
   * @return true if more tokens are available, othervise false
   */
  public boolean hasMoreTokens()
  {
    if (currToken < tokens.size())
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  public int getCount()
  {
    return tokens.size();
  }

  /**
   * @return a Vector containing the tokens
   */
  public Vector getTokenVector()
  {
    return tokens;
  }
}
