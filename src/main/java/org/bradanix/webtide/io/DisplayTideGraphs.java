package org.bradanix.webtide.io;

import com.bbn.openmap.InformationDelegator;
import com.bbn.openmap.Layer;
import com.bbn.openmap.LayerHandler;

import java.util.ArrayList;

import org.bradanix.webtide.gui.MyMapFrame;
import org.bradanix.webtide.gui.TideMarkerLayer;

/**
 * A class which is the superclass of the DisplayElevationGraphs and DisplayCurrentGraphs classes.
 * It is used to get info from the TideMarkerLayer
 */
public class DisplayTideGraphs extends DisplayGraphs {

    public TideMarkerLayer tideMarkerLayer;
    public ArrayList TML;
    public LayerHandler layerHandler;

    /**
     * The constructor. By going through the array of layers at the passed in
     * LayerHandler, it finds the TideMarkerLayer. Through its getMarkerList()
     * we then get an ArrayList (TML) of the Tide Markers.
     * @param title The title of the window that is implicitly shared by the
     *            superclass
     * @param mapFrame The master frame, passed to the superclass
     * @param informationDelegator Passed to the superclass
     * @param layerHandler Searched for the TideMarkerLayer
     */

    public DisplayTideGraphs(String title, MyMapFrame mapFrame,
                             InformationDelegator informationDelegator,
                             LayerHandler layerHandler) {
        super(title, mapFrame, informationDelegator);

        this.layerHandler = layerHandler;
        Layer[] allLayers = layerHandler.getLayers();
        // If more than one TideMarkerLayer is present, the last one in the array is used.
        for (int i = 0; i < allLayers.length; i++) {
            if (allLayers[i] instanceof TideMarkerLayer)
                tideMarkerLayer = (TideMarkerLayer) allLayers[i];

        }

        // The handler must hold a TideMarkerLayer. Subclasses pair predictions with this list by
        // index.
        this.TML = tideMarkerLayer.getMarkerList();
    }
}
