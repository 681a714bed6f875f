package org.bradanix.webtide.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.ListIterator;
import java.util.SimpleTimeZone;
import java.util.Vector;

// This file contains the Parameter Classes common to all the programs
public class ParameterList
{
	// The common parameters
    // The time periods
    public static String startDateString = null;
    public static String endDateString = null;
    
    // The user's current set of selected constituents
    public static Vector constituentIndices = null;
	public static Vector constituents = null;
    
    // These are for the start Date information   
	public static final int millisPerHour = 60 * 60 * 1000;
	public static SimpleTimeZone timeZone = new SimpleTimeZone(0, "GMT");
    public static Calendar startCalendar = new GregorianCalendar(SimpleTimeZone.getTimeZone("GMT"));
	public static Calendar endCalendar = new GregorianCalendar(SimpleTimeZone.getTimeZone("GMT"));
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
    
    // The constructor
	public ParameterList()
	{
        
	}
    
    // Methods to set the time periods
    public static void setEndDateString( String tempString )
    {
        endDateString = tempString;
    }
        
	public static void setStartDateString( String tempString )
    {
	    startDateString = tempString;
	}
    
    // Method to get the start time, defaulting to the
    // formatted time of the start calendar
    public static String getStartDateString()
    {
        if ( startDateString == null )
        {
            // Handle Daylight Saving Time
            timeZone.setStartRule( Calendar.APRIL,1,Calendar.SUNDAY,2 * millisPerHour );
            timeZone.setEndRule( Calendar.OCTOBER,-1,Calendar.SUNDAY,2 * millisPerHour );
            dateFormat.setTimeZone( timeZone );
        
            startDateString = dateFormat.format( startCalendar.getTime() );
        }
        
	    return startDateString;
	}
    
    // Methods to set the constituent info
    public static void setConstituentIndices( Vector c )
    {
    	// Clear the list
    	if ( constituentIndices != null )
            constituentIndices = null;

        constituentIndices = c;
    }
    
    public static Vector getConstituentIndicesVector()
    {
        if ( constituentIndices == null )
        {
            constituentIndices = new Vector(1);
            constituentIndices.add( new Integer(0) );
        }
        
        return constituentIndices;
    }

	public static void setConstituentIndices( int c[] )
    {
    	// Clear the list
    	if ( constituentIndices != null )
            constituentIndices.clear();
        else
            constituentIndices = new Vector(c.length);

		for ( int i=0; i<c.length; i++ )
        {
            constituentIndices.add( new Integer( c[i] ) );
		}
	}
    
    public static int[] getConstituentIndices()
    {
        if ( constituentIndices == null )
        {
            constituentIndices = new Vector(1);
            constituentIndices.add( new Integer(0) );
        }
        
        int i = 0;
        int conIndices[] = new int[constituentIndices.size()];
        ListIterator liter = constituentIndices.listIterator();
        
        while ( liter.hasNext() )
        {
            conIndices[i] = ((Integer) liter.next()).intValue();
            i++;
        }
            
	    return conIndices;
	}
    
    public static void setConstituents( Vector c )
    {
        // Clear the list
    	if ( constituents != null )
            constituents = null;

        constituents = c;
    }
    
    public static Vector getConstituents()
    {
    	// Initialize the default constituents
    	if ( constituents == null )
        {
            constituents = new Vector(1);
            constituents.add( "None" );
        }

        return constituents;
    }
    
    public static Vector getStartingConstituentIndicesVector()
    {
        return constituentIndices;
    }
    
    // Return the shared date settings
    public static SimpleTimeZone getTimeZone()
    {
        return timeZone;
    }
     
	public static Calendar getStartCalendar()
    {
        return startCalendar;
    }
    
    public static SimpleDateFormat getDateFormat()
    {
        return dateFormat;
    }
}
