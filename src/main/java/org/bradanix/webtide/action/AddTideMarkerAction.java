package org.bradanix.webtide.action;

import java.awt.event.ActionEvent;

import org.bradanix.webtide.gui.TideMarkerLayer;
import org.bradanix.webtide.gui.WebTideMenu;
import org.bradanix.webtide.util.TideMarker;

/**
 * Adds a tide marker at the centre of the map. The new marker is selected and the items that
 * need a marker come on.
 */
public class AddTideMarkerAction extends WebTideAction {

    public AddTideMarkerAction(String title, WebTideMenu menu) {
        super(title, menu);
    }

    public void actionPerformed(ActionEvent e) {
        TideMarkerLayer tideMarkerLayer = getTideMarkerLayer();
        new TideMarker(map, tideMarkerLayer);
        tideMarkerLayer.doPrepare();
        menu.setEnabled(getTitle(), true);
    }
}
