package org.bradanix.webtide.action;

import java.awt.event.ActionEvent;

import org.bradanix.webtide.gui.WebTideMenu;

/**
 * Shows the page of the last track prediction of the chosen type, TrackElev.n.depth.html or
 * TrackCurr.n.depth.html, as the track runs do.
 */
public class GetTrackAction extends WebTideAction {

    public GetTrackAction(String title, WebTideMenu menu) {
        super(title, menu);
        setEnabled(false);
    }

    public void actionPerformed(ActionEvent e) {
        if (WebTideMenu.getPredictionType().equals("Elevation")) {
            displayPage("TrackElev.", "getElevationWebPage", WebTideMenu.getTrackElevFileNumber());
        } else {
            displayPage("TrackCurr.", "getCurrentWebPage", WebTideMenu.getTrackCurrFileNumber());
        }
    }
}
