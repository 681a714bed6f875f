package org.bradanix.webtide.util;

import com.bbn.openmap.InformationDelegator;

import java.util.HashMap;

/**
 * WebPageBuilder
 *
 * The base of the classes that turn a prediction program's output into a
 * web page in the tmp directory. It parses the request arguments as
 * ArgumentSetup does and holds the output (data) and the run's number
 * (fileNumber, the rnumber argument), and it builds the common HTML
 * pieces: header, marker table, the top and bottom of each marker's
 * section, and footer.
 */
public abstract class WebPageBuilder extends ArgumentSetup
{
    // The output of the prediction program
    public String data;

    // The number of the run, part of the page's file name
    public String fileNumber;

    public WebPageBuilder( String data, String arguments, String tmpDirName, InformationDelegator statBar )
    {
        super( arguments, tmpDirName, statBar );
        this.data = data;
        fileNumber = (String) args.get( "rnumber" );
    }

    // The top of the page: title and heading, with the "top" anchor
    public StringBuffer webPageHeader( StringBuffer sb, String title )
    {
        sb.append( "<html>\n<head>\n<title>" + title + "</title>\n</head>\n<body bgcolor=\"#FFFFFF\">\n" );
        sb.append( "<a name=\"top\"></a>\n<h2>" + title + "</h2>\n" );
        return sb;
    }

    // One row per marker: its colour, its position and a link to its section
    public StringBuffer markerTable( StringBuffer sb, HashMap args )
    {
        int numMarkers = 0;
        try
        {
            numMarkers = Integer.parseInt( (String) args.get( "numMarkers" ) );
        }
        catch ( Exception exp )
        {
            exp.printStackTrace();
        }

        sb.append( "<table border=1 cellspacing=0 cellpadding=3>\n" );
        sb.append( "<tr><th>Marker</th><th>Colour</th><th>Longitude</th><th>Latitude</th></tr>\n" );
        for ( int i = 0; i < numMarkers; i++ )
        {
            String colour = "" + args.get( "d" + i + "red" ) + args.get( "d" + i + "green" ) + args.get( "d" + i + "blue" );
            sb.append( "<tr><td><a href=\"#marker" + i + "\">" + ( i + 1 ) + "</a></td>"
                    + "<td bgcolor=\"#" + colour + "\">&nbsp;</td>"
                    + "<td>" + args.get( "d" + i + "long" ) + "</td>"
                    + "<td>" + args.get( "d" + i + "lat" ) + "</td></tr>\n" );
        }
        sb.append( "</table><br>\n" );
        return sb;
    }

    // The start of the section of marker i (counted from 0)
    public StringBuffer markerTop( StringBuffer sb, int i, String targetName )
    {
        sb.append( "<a name=\"marker" + i + "\"></a>\n<h3>" + targetName + " " + ( i + 1 ) + "</h3>\n<pre>\n" );
        return sb;
    }

    // Ends a marker's section with the link back to the top and returns the
    // buffer, which then ends in "Back to Top</a></p>"
    public StringBuffer markerBottom( StringBuffer sb )
    {
        sb.append( "</pre>\n<p><a href=\"#top\">Back to Top</a></p>" );
        return sb;
    }

    public StringBuffer webPageFooter( StringBuffer sb )
    {
        sb.append( "\n</body>\n</html>\n" );
        return sb;
    }

    // Turns the program's output into the body of the page
    public abstract StringBuffer parseData( StringBuffer sb, String data );
}
