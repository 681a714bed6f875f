/*
 * Picks the graph dialog by the menu-wide prediction type: "Elevation" opens the elevation graphs,
 * any other value the current graphs, each given the frame, info line and layer handler of the
 * menu.
 */
package org.bradanix.webtide.action;

import java.awt.event.ActionEvent;

import org.bradanix.webtide.gui.WebTideMenu;
import org.bradanix.webtide.io.DisplayCurrentGraphs;
import org.bradanix.webtide.io.DisplayElevationGraphs;

/**
 * Shows the graphs of the stored predictions of the chosen prediction type again.
 */
public class DisplayGraphsAction extends WebTideAction {

    public DisplayGraphsAction(String title, WebTideMenu menu) {
        super(title, menu);
        setEnabled(false);
    }

    public void actionPerformed(ActionEvent e) {
        if (WebTideMenu.getPredictionType().equals("Elevation")) {
            // A new dialog is built on each choice; this action keeps none and reuses none.
            new DisplayElevationGraphs(menu.getMapFrame(), menu.getInformationDelegator(), menu.getLayerHandler()).setVisible(true);
        } else {
            new DisplayCurrentGraphs(menu.getMapFrame(), menu.getInformationDelegator(), menu.getLayerHandler()).setVisible(true);
        }
    }
}
