package org.bradanix.webtide.action;

import java.awt.event.ActionEvent;

import org.bradanix.webtide.gui.TideMarkerLayer;
import org.bradanix.webtide.gui.WebTideMenu;
import org.bradanix.webtide.util.TideMarker;

/**
 * Deletes the selected tide marker and its stored predictions. With no marker left the items
 * that need one go off.
 */
public class DelTideMarkerAction extends WebTideAction {

    public DelTideMarkerAction(String title, WebTideMenu menu) {
        super(title, menu);
        setEnabled(false);
    }

    public void actionPerformed(ActionEvent e) {
        TideMarkerLayer tideMarkerLayer = getTideMarkerLayer();
        TideMarker.destroy(tideMarkerLayer);
        tideMarkerLayer.doPrepare();
        menu.setEnabled(getTitle(), false, tideMarkerLayer);
    }
}
