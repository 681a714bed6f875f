package org.bradanix.webtide.action;

import java.awt.event.ActionEvent;

import org.bradanix.webtide.gui.WebTideMenu;

/**
 * Deletes the page of the track prediction of the chosen type and sets the track items back.
 */
public class ClearTrackAction extends WebTideAction {

    public ClearTrackAction(String title, WebTideMenu menu) {
        super(title, menu);
        setEnabled(false);
    }

    public void actionPerformed(ActionEvent e) {
        menu.setEnabled(getTitle(), false);
        if (WebTideMenu.getPredictionType().equals("Elevation")) {
            WebTideMenu.clearTrackElevPredictionFile();
        } else {
            WebTideMenu.clearTrackCurrPredictionFile();
        }
        WebTideMenu.setTrackFalse();
        menu.setEnabled(getTitle(), true);
    }
}
