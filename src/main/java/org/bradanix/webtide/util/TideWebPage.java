package org.bradanix.webtide.util;

import com.bbn.openmap.InformationDelegator;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.StringTokenizer;

import org.bradanix.webtide.gui.WebTideMenu;

public class TideWebPage extends WebPageBuilder
{
    // web page to store the results
    private File webpage = null;
    private FileWriter fw = null;
    
    private String depth = null;

    private String targetName = null;
    
    // Constructor
    // create/initialize the object
    public TideWebPage( String tmpdata, String arguments, String tmpDirName, InformationDelegator statBar )
    {
        super( tmpdata, arguments, tmpDirName, statBar );
        StringBuffer webpageSB = new StringBuffer();
        targetName = "Tide Marker";
               
        // The depth of the prediction
        depth = (String) args.get( "depthLevel" );
        
        // The prediction type
        String predictionType = WebTideMenu.getPredictionType();
        
        // The configure time predictionType
        String cmd = (String) args.get( "command" );
        
        // Generate a webpage for elevation
        if ( cmd.equals( WebTideMenu.RunPredictionLabel ) && predictionType.equals( "Elevation" ) )
        {
            // Some information to put on the Web Page
            String title = "Tidal Elevation Prediction (Time in GMT)";
            
            // The top of the web page
            webpageSB = webPageHeader( webpageSB, title );
        
            // The Legend
            webpageSB = markerTable( webpageSB, args );
        
            // Fill in the data
            webpageSB = parseElevationData( webpageSB, data );
        
            // The footer
            webpageSB = webPageFooter( webpageSB );
            
            // The name of the file
            webpage = new File( tmpDirName + "Elevation." + fileNumber + "." + depth + ".html" );
        }
        else if ( cmd.equals( WebTideMenu.RunPredictionLabel ) && predictionType.equals( "Current" ) )
        {
            // Some information to put on the Web Page
            String title = "Tidal Current Prediction (Time in GMT)";
            
            // The top of the web page
            webpageSB = webPageHeader( webpageSB, title );
        
            // The Legend
            webpageSB = markerTable( webpageSB, args );
        
            // Fill in the data
            webpageSB = parseCurrentData( webpageSB, data );
        
            // The footer
            webpageSB = webPageFooter( webpageSB );
            
            // The name of the file
            webpage = new File( tmpDirName + "Current." + fileNumber + "." + depth + ".html" );
        }
        else
        {
            System.out.println("HI Problems Creating the Webpage");
            return;
        }
        
        // Delete the file if it already exists
        deleteFile( webpage );
        
        // Write the webpage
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

    public StringBuffer parseElevationData( StringBuffer webpageSB, String data )
    {   
        // Add the data header information
        webpageSB.append( "<pre>Columns\nElevation\tLongitude\tLatitude\tYear\tJulian Day\tHour\tMinute\tSecond</pre>\n" );
        
        // Add the data
        return parseData( webpageSB, data );
    }
    
    public StringBuffer parseCurrentData( StringBuffer webpageSB, String data )
    {
        // Add the data header information
        webpageSB.append( "<pre>Columns\nU Current\tV Current\tLongitude\tLatitude\tYear\tJulian Day\tHour\tMinute\tSecond</pre>\n" );
        
        // Add the data
        return parseData( webpageSB, data );
    }

    @Override
    public StringBuffer parseData( StringBuffer webpageSB, String data )
    {
        int predictionlines = 0;
        int numSteps = 0, numMarkers = 0;
        try
        {
            numSteps = Integer.parseInt( (String) args.get( "numTimeSteps" ) );
            numMarkers = Integer.parseInt( (String) args.get( "numMarkers" ) );
        }
        catch ( Exception exp )
        {
            exp.printStackTrace();
        }

        int currentMarker = 0;

        int stepIndex = 1;
        ArrayList sblist = new ArrayList( numMarkers );
        
        String tmp = null;
        for ( int i = 0; i < numMarkers; i++ )
        {
            StringBuffer sb = new StringBuffer(); 
            sb = markerTop( sb, i, targetName );
            sblist.add( sb );
        }
        
        try
        {
            StringTokenizer st1 = new StringTokenizer( data, "\n" );
            while ( st1.hasMoreTokens() )
            {   
                String line = st1.nextToken();

                StringBuffer sb = (StringBuffer) sblist.get( currentMarker );
                sb.append( line + "\n" );
                
                if ( stepIndex == numSteps + 1 )
                {
                    stepIndex = 0;
                    predictionlines = - 1;  // Reset the threshold
                    currentMarker++;        // Set the new current marker
                    sb.append( markerBottom( sb ) );
                }
                    
                stepIndex++;
                predictionlines++;
            }
            
            ListIterator liter = sblist.listIterator();
            while ( liter.hasNext() )
            {
                StringBuffer tmpsb = (StringBuffer) liter.next();
                int startIndex = tmpsb.indexOf( "Back to Top</a></p>" );
                tmpsb.replace( startIndex+19, tmpsb.length(), "" );
                webpageSB.append( tmpsb );
            }
        }

        catch ( Exception exp )
        {
            System.out.println( "1: Trouble parsing path data for webpage" );
            exp.printStackTrace();
        }
        
        return webpageSB;
    }

    // Command line entry point: builds the page from the given arguments
    public static void main ( String args[] )
    {
        // This program has no menu, so the prediction type is the one the extension argument tells
        WebTideMenu.setPredictionType( args[1].indexOf( "extension=v2c" ) < 0 ? "Elevation" : "Current" );
        new TideWebPage( args[2], args[1], args[0], null );
    }
}
