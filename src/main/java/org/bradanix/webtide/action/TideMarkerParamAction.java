package org.bradanix.webtide.action;

import java.awt.event.ActionEvent;

import org.bradanix.webtide.gui.WebTideMenu;
import org.bradanix.webtide.io.TideMarkerInspector;

/**
 * Opens the tide marker inspector on the selected marker.
 */
public class TideMarkerParamAction extends WebTideAction {

    public TideMarkerParamAction(String title, WebTideMenu menu) {
        super(title, menu);
        setEnabled(false);
    }

    public void actionPerformed(ActionEvent e) {
        // The inspector reads the selected marker when it is built, so it is shown as built.
        new TideMarkerInspector(getTideMarkerLayer(), menu.getMapFrame()).showspecial();
    }
}
