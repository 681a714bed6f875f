package org.bradanix.webtide.util;

import com.bbn.openmap.LatLonPoint;
import com.bbn.openmap.MapBean;

import java.awt.Color;
import java.util.ArrayList;
import java.util.ListIterator;

public class Marker
{
    // The Latitude/Longitude point of this marker
    public LatLonPoint latlon;
    
    // The default colour of the marker
    public Color colour = Color.blue;
    public int markerSize = 8;
    
    // Flag to check to see if this marker is selected
    public boolean selected = false;
    
    // A handle to the marker list
    public ArrayList ML = null;
    
	/**
	 * Class constructor,  
	 * it sets the location of the particular marker
	 *
	 */
	public Marker( MapBean map, ArrayList ML )
    {
        this.ML = ML;
        // Set the marker colour according to the number of markers in the list
        int flag = ML.size()%10;
        switch (flag)
        {
            case 1:
                colour = Color.red;
                break;
                
            case 2:
                colour = Color.green;
                break;
                
            case 3:
                colour = Color.lightGray;
                break;
                
            case 4:
                colour = Color.yellow;
                break;
                
            case 5:
                colour = Color.orange;
                break;
            
            case 6:
                colour = Color.black;
                break;
                
            case 7:
                colour = Color.cyan;
                break;
                
            case 8:
                colour = Color.pink;
                break;
                
            case 9:
                colour = Color.magenta;
                break;
                
            default:
                colour = Color.blue;
        }
        
        // Set the position of this point to be the center position of the map
        latlon = map.getProjection().getCenter();
        
        select();
	}
    
    // This is the routine that sets all markers to be 
    // not selected and this marker to be selected
    public void select()
    {
        // Unselect all markers
        ListIterator liter = ML.listIterator();
    	while( liter.hasNext() )
        {
    		Marker m = (Marker)liter.next();
    		m.setSelected( false );
    	}
        
        // Set this one to be selected
        setSelected( true );
    }

    
    // The selected attribute routines
    public void setSelected( boolean b )
    {
    	selected = b;
    }
    
    public boolean isSelected()
    {
    	return selected;
    }
    
    
    // Set the latitude and longitude
	public void setLatLon( LatLonPoint latlon )
    {
		this.latlon = latlon;
	}
    
	public void setLatLon( float lat, float lon )
    {
		latlon = new LatLonPoint( lat, lon );
	}

    
	// Return the latitude/longitude point of the Marker
	public LatLonPoint getLatLon ()
    {
		return( latlon );
	}
    
	// Return the latitude
	public float getLat ()
    {
		return( latlon.getLatitude() );
	}
    
	// Return the longitude
	public float getLon ()
    {
		return( latlon.getLongitude() );
	}
    
    
    // Set the marker colour
    public void setColour( Color colour )
    {
        this.colour = colour;
    }
    
    // Get the marker colour
    public Color getColour()
    {
        return( colour );
    }
    
    
    // Method to set the size of the marker   
    public void setMarkerSize( int size ) 
    {
        markerSize = size;
    }
    
    // Method to get the size of the marker   
    public int getMarkerSize()
    {
        return markerSize;
    }

}
