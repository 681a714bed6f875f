/*
 * Removes the markers through TideMarker.destroyall on the TideMarkerLayer found via the menu's
 * layer handler, redraws that layer, then passes the layer to the menu to switch items.
 */
package org.bradanix.webtide.action;

import java.awt.event.ActionEvent;

import org.bradanix.webtide.gui.TideMarkerLayer;
import org.bradanix.webtide.gui.WebTideMenu;
import org.bradanix.webtide.util.TideMarker;

/**
 * Deletes all tide markers; the items that need a marker go off.
 */
public class DelAllTideMarkerAction extends WebTideAction {

    public DelAllTideMarkerAction(String title, WebTideMenu menu) {
        super(title, menu);
        setEnabled(false);
    }

    public void actionPerformed(ActionEvent e) {
        TideMarkerLayer tideMarkerLayer = getTideMarkerLayer();
        TideMarker.destroyall(tideMarkerLayer);
        // Redraws the layer so the deleted markers leave the map.
        tideMarkerLayer.doPrepare();
        menu.setEnabled(getTitle(), false, tideMarkerLayer);
    }
}
