package org.bradanix.webtide.action;

import java.awt.event.ActionEvent;

import org.bradanix.webtide.gui.WebTideMenu;

/**
 * Shows the page of the last tide prediction of the chosen type, Elevation.n.depth.html or
 * Current.n.depth.html.
 */
public class GetPredictionAction extends WebTideAction {

    public GetPredictionAction(String title, WebTideMenu menu) {
        super(title, menu);
        setEnabled(false);
    }

    public void actionPerformed(ActionEvent e) {
        if (WebTideMenu.getPredictionType().equals("Elevation")) {
            displayPage("Elevation.", "getElevationWebPage", WebTideMenu.getElevationFileNumber());
        } else {
            displayPage("Current.", "getCurrentWebPage", WebTideMenu.getCurrentFileNumber());
        }
    }
}
