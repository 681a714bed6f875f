package org.bradanix.webtide.action;

import java.awt.event.ActionEvent;

import org.bradanix.webtide.gui.WebTideMenu;
import org.bradanix.webtide.run.RunCurrentPrediction;
import org.bradanix.webtide.run.RunElevationPrediction;
import org.bradanix.webtide.run.RunPrediction;

/**
 * Runs a tide prediction at the markers for the chosen prediction type, as the menu's prediction
 * thread. The run enables the menu again when it ends.
 */
public class RunPredictionAction extends WebTideAction {

    public RunPredictionAction(String title, WebTideMenu menu) {
        super(title, menu);
        setEnabled(false);
    }

    public void actionPerformed(ActionEvent e) {
        RunPrediction run;
        if (WebTideMenu.getPredictionType().equals("Elevation")) {
            run = new RunElevationPrediction(menu, getTitle());
        } else {
            run = new RunCurrentPrediction(menu, getTitle());
        }
        menu.setPredictionThread(run);
        menu.setEnabled(getTitle(), false);
        run.start();
    }
}
