package org.bradanix.webtide.util;

import com.bbn.openmap.InformationDelegator;
import com.bbn.openmap.event.InfoDisplayEvent;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.bradanix.webtide.gui.WebAppMenu;
import org.bradanix.webtide.io.StreamReaderThread;

public class ProgramInteractor
{
	// The path to the programs
	private String dirBase = null;        // Example: /usr/local/apache2/data/Canada_Eastcoast/

	// The information sent to the program 
	// in the HTTP protocol from the web browser
	private String arguments = null; // Example: predictionType=Elevation&currentStep=70&centreLon=44.3&centreLat=-63.0&totalcrtv=on&totalcrtu=on&stations=on ...

	// The decoded arguments, one entry per file name
	private String[] argumentList = new String[0];

    // The program to run
    private String program = null;		// Example: tide, waveser, circ ...

	// The returned information
	private String standardout = null;
	private String standarderr = null;
	private int exitCode;
	
    // A handle on the status bar and the menu bar
    private InformationDelegator statBar = null;
    private WebAppMenu menu = null;
    
	// The class constructor
	public ProgramInteractor( String dirBase, String program, String arguments, InformationDelegator statBar, WebAppMenu menu )
    {
		this.dirBase = dirBase;
		this.program = program;
		this.statBar = statBar;
        this.menu = menu;
        
        this.argumentList = splitArguments( arguments );
        
        // Decode the arguments ("&" becomes "+", which decodes to " ")
        try
        {
            arguments = URLDecoder.decode ( arguments.replace ( '&', '+' ), "UTF-8" );
        }
        catch ( Exception exp )
        {
            exp.printStackTrace();
        }
      
     	this.arguments = arguments;  
    }

	// Split the space separated file names and decode each one on its own
	private static String[] splitArguments( String arguments )
    {
        ArrayList list = new ArrayList();
        if ( arguments != null )
        {
            String[] parts = arguments.split( " " );
            for ( int i = 0; i < parts.length; i++ )
            {
                if ( parts[i].length() == 0 )
                    continue;
                try
                {
                    list.add( URLDecoder.decode( parts[i], "UTF-8" ) );
                }
                catch ( Exception exp )
                {
                    list.add( parts[i] );
                }
            }
        }
        return (String[]) list.toArray( new String[list.size()] );
    }
	
	// Run the program
	public void runProgram()
    {
        int retrieved = 0, lastRet = 0;
        StringBuffer sbe = new StringBuffer();
        StringBuffer sb = new StringBuffer();

  		try 
        {
    		if ( statBar != null ) 
            {
                String infoLine = "Running program ... " + program;
                InfoDisplayEvent info = new InfoDisplayEvent( this, infoLine );
                statBar.requestInfoLine(info);
    		}

    		// Run the program
    		String[] command = new String[argumentList.length + 1];
    		command[0] = dirBase + program;
    		System.arraycopy( argumentList, 0, command, 1, argumentList.length );
    		Process p = java.lang.Runtime.getRuntime().exec( command );
            menu.setProcess( p );
            
            StreamReaderThread outThread = new StreamReaderThread( p.getInputStream(), sb, statBar );
            StreamReaderThread errThread = new StreamReaderThread( p.getErrorStream(), sbe, null );
            
            // Run them
            outThread.start();
            errThread.start();
            
            // Wait for the process to end
    		p.waitFor();
            
            // Join the Threads
            outThread.join();
            errThread.join();
            
            // Get the value returned
            exitCode = p.exitValue();
            
    		standardout = sb.toString();
    		standarderr = sbe.toString();
      
            // Flag the user that the program has completed
            if ( exitCode == 0 )
            {
                if ( statBar != null ) 
                {
                    String infoLine = "Program complete!";
                    InfoDisplayEvent info = new InfoDisplayEvent( this, infoLine );
                    statBar.requestInfoLine(info);
                }
            }
            else if ( exitCode == -16 )
            {
                if ( statBar != null )
                {
                    String infoLine = "Some Markers are outside the domain!";
                    InfoDisplayEvent info = new InfoDisplayEvent( this, infoLine );
                    statBar.requestMessage(info);
                }
            }
            
            // Flag the user that the program has failed
            else
            {
    			if ( statBar != null ) 
                {
                    String infoLine = "There are Problems with the Prediction program!\nOr the Program was Canceled by the User.";
                    InfoDisplayEvent info;
                    if ( standarderr.length() >= 255 )
                        info = new InfoDisplayEvent( this, infoLine );
                    else
                        info = new InfoDisplayEvent( this, infoLine + "\n" + standarderr );
                    statBar.requestMessage(info);
    		    }
      		}
  		}
        catch ( Exception exp )
        {
    		System.out.println("Can not run program " + program );
    		System.out.println( exp.getMessage() );
    		exp.printStackTrace();
            // A program that did not start or finish has failed
            exitCode = -1;
  		}
	}

	public String getStandardOut()
    {
   		return(standardout);
 	}
 
 	public String getStandardError()
    {
   		return(standarderr);
 	}
	
    // The exit code from the program
    public int getExitCode()
    {
        return exitCode;
    }
    
    public void setExitCode( int exitCode )
    {
        this.exitCode = exitCode;
    }
}
