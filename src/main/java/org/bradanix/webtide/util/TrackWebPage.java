package org.bradanix.webtide.util;

import com.bbn.openmap.InformationDelegator;

import java.io.File;
import java.io.FileWriter;
import java.util.StringTokenizer;

import org.bradanix.webtide.gui.WebTideMenu;

/**
 * TrackWebPage
 *
 * Makes the web page of a track prediction: one table row per track
 * point, the predicted elevation (or u and v current) first and then the
 * point's position and time, as tidecor wrote them. The page is saved in
 * the tmp directory as TrackElev.x.y.html or TrackCurr.x.y.html (x the
 * run's number, y the depth).
 */
public class TrackWebPage extends WebPageBuilder
{
    private File webpage = null;
    private FileWriter fw = null;
    private String depth = null;

    public TrackWebPage( String tmpdata, String arguments, String tmpDirName, InformationDelegator statBar )
    {
        super( tmpdata, arguments, tmpDirName, statBar );
        StringBuffer webpageSB = new StringBuffer();

        depth = (String) args.get( "depthLevel" );
        String predictionType = WebTideMenu.getPredictionType();

        if ( predictionType.equals( "Elevation" ) )
        {
            webpageSB = webPageHeader( webpageSB, "Tidal Elevation Track Prediction (Time in GMT)" );
            webpageSB.append( "<table border=1 cellspacing=0 cellpadding=3>\n<tr><th>Elevation (m)</th>" );
            webpage = new File( tmpDirName + "TrackElev." + fileNumber + "." + depth + ".html" );
        }
        else if ( predictionType.equals( "Current" ) )
        {
            webpageSB = webPageHeader( webpageSB, "Tidal Current Track Prediction (Time in GMT)" );
            webpageSB.append( "<table border=1 cellspacing=0 cellpadding=3>\n<tr><th>U Current (m/s)</th><th>V Current (m/s)</th>" );
            webpage = new File( tmpDirName + "TrackCurr." + fileNumber + "." + depth + ".html" );
        }
        else
        {
            System.out.println( "Problems Creating the Track Webpage" );
            return;
        }
        webpageSB.append( "<th>Longitude</th><th>Latitude</th><th>Year</th><th>Julian Day</th><th>Hour</th><th>Minute</th><th>Second</th></tr>\n" );
        webpageSB = parseData( webpageSB, data );
        webpageSB.append( "</table>\n" );
        webpageSB = webPageFooter( webpageSB );

        deleteFile( webpage );
        try
        {
            fw = new FileWriter( webpage );
            fw.write( webpageSB.toString() );
            fw.flush();
            fw.close();
        }
        catch ( Exception exp )
        {
            System.out.println( "Trouble writing the WebPage" );
            exp.printStackTrace();
        }
    }

    // One row per line of the output, one cell per column
    public StringBuffer parseData( StringBuffer webpageSB, String data )
    {
        StringTokenizer lines = new StringTokenizer( data, "\n" );
        while ( lines.hasMoreTokens() )
        {
            StringTokenizer cols = new StringTokenizer( lines.nextToken() );
            webpageSB.append( "<tr>" );
            while ( cols.hasMoreTokens() )
                webpageSB.append( "<td>" + cols.nextToken() + "</td>" );
            webpageSB.append( "</tr>\n" );
        }
        return webpageSB;
    }
}
