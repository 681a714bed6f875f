package org.bradanix.webtide.action;

import java.awt.event.ActionEvent;

import org.bradanix.webtide.gui.WebTideMenu;
import org.bradanix.webtide.util.CurrentPredictionList;
import org.bradanix.webtide.util.ElevationPredictionList;

/**
 * Deletes the page and the stored predictions of the chosen prediction type. The menu items come
 * back to their state before the run: setEnabled only turns the prediction items on, so they are
 * first turned off.
 */
public class ClearPredictionAction extends WebTideAction {

    public ClearPredictionAction(String title, WebTideMenu menu) {
        super(title, menu);
        setEnabled(false);
    }

    public void actionPerformed(ActionEvent e) {
        menu.setEnabled(getTitle(), false);
        if (WebTideMenu.getPredictionType().equals("Elevation")) {
            WebTideMenu.clearElevationPredictionFile();
            ElevationPredictionList.clearElevationPredictionList();
            ElevationPredictionList.clearElevationPredictionLocations();
        } else {
            WebTideMenu.clearCurrentPredictionFile();
            CurrentPredictionList.clearCurrentPredictionList();
            CurrentPredictionList.clearCurrentPredictionLocations();
        }
        menu.setEnabled(getTitle(), true);
    }
}
