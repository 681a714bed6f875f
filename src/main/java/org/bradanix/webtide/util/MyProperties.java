package org.bradanix.webtide.util;

import java.io.StringReader;
import java.util.Properties;

/**
 * The program's properties: a <code>Properties</code> that also loads
 * from the text of a properties file, as read by FileInteractor.
 */
public class MyProperties extends Properties
{
    /**
     * Adds the properties held in the text to these ones. A null text (a
     * file that could not be read) leaves them as they are.
     * @param text the properties file's text
     */
    public void load( String text )
    {
        if ( text == null )
            return;

        try
        {
            load( new StringReader( text ) );
        }
        catch ( Exception exp )
        {
            exp.printStackTrace();
        }
    }
}
