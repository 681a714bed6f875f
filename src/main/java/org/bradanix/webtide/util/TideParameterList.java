package org.bradanix.webtide.util;

import java.net.URLEncoder;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.ListIterator;
import java.util.StringTokenizer;
import java.util.Vector;

public class TideParameterList extends ParameterList
{
	// The depth level of the prediction
	private static String depth = "barotropic"; // baroclinic, barotropic
	
	private static String timeStep = "60 minute";       // Default of 60 minutes
    private static int numTimeSteps = 361;              // Default of 15 days at an hour time step
    private static double step = 1;     				// Default of 1 hour

	// Since this is a utility class with only 
	// static methods we make the constructor private
	private TideParameterList()
	{
      
	}
   
    // This is the time step from the Preferences Panel
	public static void setTimeStep( String ts )
    {   
		// The timeStep (e.g. 60 minute)
        timeStep = ts;
		StringTokenizer st = new StringTokenizer( timeStep );
		
		// In numerical method we need hours
        // but we increm by minutes
        try 
        {    
			step = Double.parseDouble(st.nextToken())/( 60.0 );
		}
        catch ( Exception e )
        {
			e.printStackTrace();
		}
	}
    
    public static String getTimeStep()
    {
        return timeStep;
    }

	public static void setDepth( String d )
    {
		depth = d;
	}
    
    public static String getDepth()
    {
        return depth;
    }
    
    // Modifies the numTimeSteps parameter (default 361)
    public static void setNumTimeSteps()
    {
    	// The number of prediction time steps
        try 
        {
            Date startDate = dateFormat.parse( startDateString );
            Date endDate = dateFormat.parse( endDateString );
            
            long t = endDate.getTime() - startDate.getTime();
            numTimeSteps = (int)( t / ( millisPerHour * step ) );
            
		}
        catch ( ParseException e )
        {
			e.printStackTrace();
		}
    }
    
    public static int getNumTimeSteps()
    {
        return numTimeSteps;
    }

	public static String getEndDateString()
    { 
     	// Initialize the default end time,
        // 361 hours unless this has been changed
        if ( endDateString == null )
        {
            // Handle Daylight Saving Time
            timeZone.setStartRule( Calendar.APRIL,1,Calendar.SUNDAY,2 * millisPerHour );
            timeZone.setEndRule( Calendar.OCTOBER,-1,Calendar.SUNDAY,2 * millisPerHour );
            dateFormat.setTimeZone( timeZone );
            
            endCalendar.add( Calendar.HOUR,(int)(numTimeSteps * step) );
            
            endDateString = dateFormat.format( endCalendar.getTime() );
        }
		
	    return endDateString;
	}
   
	public static String getTideParameterString()
    {
		Vector c = getConstituents();
		Vector ci = getConstituentIndicesVector();

        String conslist = "";

        // Get the start Time and end Time
        StringTokenizer tok1 = new StringTokenizer( getStartDateString() );
        StringTokenizer tok2 = new StringTokenizer( getEndDateString() );

        if ( ci != null )
        {
            ListIterator liter = ci.listIterator();

            while ( liter.hasNext() )
            {
                int index = ((Integer) liter.next()).intValue();
                if ( index < c.size() )
                {
                    conslist = conslist.concat( (String) c.get( index ) );   
                    if ( liter.hasNext() )  conslist = conslist.concat( "," );
                }
                else
                {                 
                    System.out.println( "Index is out of range" );
					System.exit( -1 );
                }
            }
        }
        
        try
        {
            String tideParamstring =    "&timeStep=" + URLEncoder.encode(Double.toString( step ), "UTF-8") + 
                                        "&numTimeSteps=" + URLEncoder.encode(Integer.toString( numTimeSteps ), "UTF-8") + 
                                        "&depthLevel=" + URLEncoder.encode( depth, "UTF-8" ) + 
                                        "&startDatestring=" + URLEncoder.encode(tok1.nextToken(), "UTF-8") + 
                                        "&startTimestring=" + URLEncoder.encode(tok1.nextToken(), "UTF-8") + 
                                        "&endDatestring=" + URLEncoder.encode(tok2.nextToken(), "UTF-8") +
                                        "&endTimestring=" + URLEncoder.encode(tok2.nextToken(), "UTF-8") + 
                                        "&constituents=" + URLEncoder.encode(conslist, "UTF-8");
            
            return tideParamstring;
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        
		return null;
	}
}
