package org.bradanix.webtide.util;

import com.bbn.openmap.MapBean;

import java.util.ListIterator;

import org.bradanix.webtide.gui.TideMarkerLayer;

public class TideMarker extends Marker
{
    // The creation routine for the target marker
	public TideMarker( MapBean map, TideMarkerLayer tideMarkerLayer )
    {
        super( map, tideMarkerLayer.getMarkerList() );

        tideMarkerLayer.addMarker( this );
	}
    
    public static void destroy( TideMarkerLayer tideMarkerLayer )
    {
        // Search for Marker in list of Markers that is selected
        int index = -1;
        ListIterator liter = tideMarkerLayer.getMarkerList().listIterator();
        while ( liter.hasNext() )
        {
            if ( ((TideMarker) liter.next()).isSelected() )
                index = liter.nextIndex() - 1;
        }

        if ( index >= 0 )
        {
            tideMarkerLayer.removeMarker(index);
            
            // Remove the prediction from the list
            try
            {
                ElevationPredictionList.removeElevationPrediction(index);
                CurrentPredictionList.removeCurrentPrediction(index);
            }
            catch ( Exception exp ) {}
        }
        
        // If the selected Prediction was destroyed set the first 
        // Prediction remaining to be the selected one
        if ( index >= 0 && tideMarkerLayer.getMarkerListSize() > 0 )
        {
            ((TideMarker) tideMarkerLayer.getMarker( 0 )).setSelected( true );
        }
	}
    
    public static void destroyall( TideMarkerLayer tideMarkerLayer )
    {
        // Count the Markers available
        int index = -1;
        ListIterator liter = tideMarkerLayer.getMarkerList().listIterator();
        while ( liter.hasNext() )
        {
            index++;
            TideMarker marker = (TideMarker) liter.next();
        }

        if ( index >= 0 )
        {
            // Remove all the Markers
            for( int cnt = index; cnt >= 0; cnt-- )
            {
                tideMarkerLayer.removeMarker( cnt );
            }
        }
    }
}
