package org.bradanix.webtide.gui;

import com.bbn.openmap.omGraphics.OMGraphic;
import com.bbn.openmap.omGraphics.OMGraphicList;
import com.bbn.openmap.omGraphics.OMRect;
import com.bbn.openmap.util.Debug;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.ListIterator;

import org.bradanix.webtide.util.TideMarker;

/**
 * Class TideMarkerLayer.java manages the TideMarkers db.
 */

public class TideMarkerLayer extends MarkerLayer {

    /**
     * builds OMGraphis that are (currently) OMRects for each one 
     * 
     * @return The OMGraphicList for the OMRects that represent
     *         the TideMarkers.
     */
    public OMGraphicList constructMarkers(){
        // Holds one entry per marker: a plain OMRect, or a two-element sub-list when that marker
        // is selected.
        OMGraphicList TideMarkers = new OMGraphicList(10);
        OMGraphicList theTideMarker = null;

        // first construct the OMGraphics in the (screen) projection.
        ArrayList TML =  getMarkerList();
        ListIterator liter = TML.listIterator();
        while(liter.hasNext()){
            TideMarker TM = (TideMarker) liter.next();
            // The rectangle is anchored at the marker's lat/lon and its corners are pixel offsets,
            // so its screen size stays the same at every scale. Integer division: a size of 7
            // gives offsets -3..3, a 6-pixel square.
            OMRect currentTideMarker = new OMRect( TM.getLat(), TM.getLon(),
                                                   - TM.getMarkerSize()/2,
                                                   - TM.getMarkerSize()/2,
                                                     TM.getMarkerSize()/2,
                                                     TM.getMarkerSize()/2);
            currentTideMarker.setLinePaint(TM.getColour());
            currentTideMarker.setFillPaint(TM.getColour());
            currentTideMarker.setVisible(true);
            if (TM.isSelected()){
                // The outline grows by half the size on each side, doubling it: a size of 10 gives
                // offsets -10..10, a 20-pixel outline around the 10-pixel marker.
                int offset = TM.getMarkerSize()/2;
                OMRect selectedTideMarker = new OMRect( TM.getLat(), TM.getLon(),
                                                        - TM.getMarkerSize()/2 - offset,
                                                        - TM.getMarkerSize()/2 - offset,
                                                          TM.getMarkerSize()/2 + offset,
                                                          TM.getMarkerSize()/2 + offset);
                selectedTideMarker.setLinePaint(TM.getColour());
                selectedTideMarker.setVisible(true);
                selectedTideMarker.select();

                // a selected marker is grouped with its larger outline
                theTideMarker = new OMGraphicList(2);
                theTideMarker.addOMGraphic(selectedTideMarker);
            }

            // theTideMarker is non-null only when this marker is selected. Resetting it to null
            // below keeps the next marker out of this group.
            if(theTideMarker == null ){   // add to the bigger list.
                TideMarkers.addOMGraphic(currentTideMarker);
            }else{
                theTideMarker.addOMGraphic(currentTideMarker);
                TideMarkers.addOMGraphic(theTideMarker);
                theTideMarker = null;
            }
        }
        if (Debug.debugging("TideMarker")) {
            Debug.output("TideMarkerLayer.constructTideMarkers(): constructed " +
                         TideMarkers.size() + " TideMarkers");
        }
        // The list must be generated against the current projection before it is returned, or its
        // graphics have no screen coordinates to draw.
        TideMarkers.generate(projection);
        return TideMarkers;
    }
    
    /**
     * If the MarkerLayer is being modified, it means any moused
     * selction of a marker is being hijacked by the layer 
     * processing the input to move the selected one.
     * 
     * @param e java.awt.event.MouseEvent
     * @return false if the input has not been completely handled.
     */
    public boolean mouseDragged(MouseEvent e) {
        // find the selected marker
        ListIterator liter = markerList.listIterator();
        // Only the first selected marker in the list is dragged.
        while (liter.hasNext()){
            TideMarker TM = (TideMarker) liter.next();
            if(TM.isSelected()){
                paintRect(e.getPoint(), TM.getMarkerSize());
                break;
            }
        }
        // The flag is set and the event is consumed even when no marker is selected.
        mouseBeingDragged = true;
        return true;
    }


    /**
     * Handle the MouseMotion when motion is occuring but
     * the mouse is not down.
     *
     * @param e java.awt.event.MouseEvent
     * @return true if a marker is close to the mouse.
     */
    public boolean mouseMoved(MouseEvent e) {

        // Only a graphic within 4 pixels of the pointer counts as close.
        OMGraphic omgr = omgraphics.findClosest(e.getX(), e.getY(), 4);
        boolean ret = false;
        if (omgr != null) {
            fireRequestToolTip("Click to Select; Drag to Move");
            ret = true;
        } else {
            fireHideToolTip();
            // Leaving every marker clears the last highlighted one. It must be regenerated before
            // the repaint so the deselected state is drawn.
            if (lastSelected != null) {
                lastSelected.deselect();
                lastSelected.generate(projection);
                lastSelected = null;
                repaint();
            }
        }

        return ret;
    }

}
