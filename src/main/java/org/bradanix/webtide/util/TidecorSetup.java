package org.bradanix.webtide.util;

import com.bbn.openmap.InformationDelegator;
import com.bbn.openmap.event.InfoDisplayEvent;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;

import org.bradanix.webtide.gui.WebTideMenu;

/**
 * TidecorSetup
 *
 * Writes, from the request arguments of a run, the two files that tidecor
 * and constituentinterpolator read: the config file (tidecorCFG.n) and the
 * input file (tidecorIN.n), n being the run's number, in the tmp directory.
 *
 * The config file holds one "name=value" a line:
 *   meshdir      the mesh data folder: baseDirName + dataDirName + mesh + "/"
 *   depth        the depth level
 *   extension    s2c (elevation) or v2c (current)
 *   constituents the chosen constituents, comma separated
 *
 * The input file holds one position and time a line,
 * "lon lat year yearday hour minute second" (GMT): for each marker
 * numTimeSteps+1 lines from the start date and time by timeStep hours, or,
 * for the Get Constituents command, one line per marker.
 */
public class TidecorSetup extends ArgumentSetup
{
    private File configFile;
    private File inputFile;

    public TidecorSetup( String arguments, String tmpDirName, InformationDelegator statBar, String title )
    {
        super( arguments, tmpDirName, statBar );

        if ( statBar != null )
            statBar.requestInfoLine( new InfoDisplayEvent( this, "Writing the " + title + " program files" ) );

        String rnumber = (String) args.get( "rnumber" );
        configFile = new File( tmpDirName + "tidecorCFG." + rnumber );
        inputFile = new File( tmpDirName + "tidecorIN." + rnumber );

        writeConfigFile();
        writeInputFile();
    }

    // Write the mesh folder, depth, extension and constituents
    private void writeConfigFile()
    {
        String baseDirName = (String) args.get( "baseDirName" );
        if ( baseDirName == null )
            baseDirName = defaultbaseDirName;

        try
        {
            FileWriter fw = new FileWriter( configFile );
            fw.write( "meshdir=" + baseDirName + args.get( "dataDirName" ) + args.get( "mesh" ) + "/\n" );
            fw.write( "depth=" + args.get( "depthLevel" ) + "\n" );
            fw.write( "extension=" + args.get( "extension" ) + "\n" );
            fw.write( "constituents=" + args.get( "constituents" ) + "\n" );
            fw.close();
        }
        catch ( Exception exp )
        {
            System.out.println( "Trouble writing the config file " + configFile );
            exp.printStackTrace();
        }
    }

    // Write the markers' positions with the times of the prediction
    private void writeInputFile()
    {
        try
        {
            int numMarkers = Integer.parseInt( (String) args.get( "numMarkers" ) );
            int numTimeSteps = Integer.parseInt( (String) args.get( "numTimeSteps" ) );
            double timeStep = Double.parseDouble( (String) args.get( "timeStep" ) );

            // One time only for the constituents
            if ( WebTideMenu.ConstituentLabel.equals( args.get( "command" ) ) )
                numTimeSteps = 0;

            SimpleDateFormat dateFormat = new SimpleDateFormat( "dd/MM/yyyy HH:mm" );
            dateFormat.setTimeZone( new SimpleTimeZone( 0, "GMT" ) );
            long start = dateFormat.parse( args.get( "startDatestring" ) + " " + args.get( "startTimestring" ) ).getTime();
            Calendar cal = new GregorianCalendar( new SimpleTimeZone( 0, "GMT" ) );

            StringBuffer sb = new StringBuffer();
            for ( int i = 0; i < numMarkers; i++ )
            {
                String position = args.get( "d" + i + "long" ) + " " + args.get( "d" + i + "lat" );
                for ( int k = 0; k <= numTimeSteps; k++ )
                {
                    cal.setTimeInMillis( start + Math.round( k * timeStep * ParameterList.millisPerHour ) );
                    int year = cal.get( Calendar.YEAR );
                    sb.append( position + " " + year + " "
                            + yearday( cal.get( Calendar.DAY_OF_MONTH ), cal.get( Calendar.MONTH ) + 1, year ) + " "
                            + cal.get( Calendar.HOUR_OF_DAY ) + " " + cal.get( Calendar.MINUTE ) + " "
                            + cal.get( Calendar.SECOND ) + "\n" );
                }
            }

            FileWriter fw = new FileWriter( inputFile );
            fw.write( sb.toString() );
            fw.close();
        }
        catch ( Exception exp )
        {
            System.out.println( "Trouble writing the input file " + inputFile );
            exp.printStackTrace();
        }
    }

    public String getConfigFileName()
    {
        return configFile.getPath();
    }

    public String getInputFileName()
    {
        return inputFile.getPath();
    }

    public boolean deleteConfigFile()
    {
        return deleteFile( configFile );
    }

    public boolean deleteInputFile()
    {
        return deleteFile( inputFile );
    }
}
