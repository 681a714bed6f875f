package org.bradanix.webtide.action;

import java.awt.event.ActionEvent;

import org.bradanix.webtide.gui.WebTideMenu;
import org.bradanix.webtide.run.CurrentConstituentPrediction;
import org.bradanix.webtide.run.ElevationConstituentPrediction;
import org.bradanix.webtide.run.RunPrediction;

/**
 * Gets the tidal constituents at the markers for the chosen prediction type. The run re-enables
 * the menu only when it fails; once it has written its page, this action shows the page and
 * enables the menu again.
 */
public class ConstituentAction extends WebTideAction {

    public ConstituentAction(String title, WebTideMenu menu) {
        super(title, menu);
        setEnabled(false);
    }

    public void actionPerformed(ActionEvent e) {
        final boolean elevation = WebTideMenu.getPredictionType().equals("Elevation");
        final RunPrediction run;
        if (elevation) {
            run = new ElevationConstituentPrediction(menu, getTitle());
        } else {
            run = new CurrentConstituentPrediction(menu, getTitle());
        }
        menu.setPredictionThread(run);
        menu.setEnabled(getTitle(), false);
        run.start();

        // Waits for the run; a failed or cancelled run has set its file number to -1.
        new Thread() {
            public void run() {
                try {
                    run.join();
                } catch (InterruptedException ie) {
                    return;
                }
                int fileNumber = elevation ? WebTideMenu.getElevConstFileNumber() : WebTideMenu.getCurrConstFileNumber();
                if (fileNumber != -1) {
                    menu.setEnabled(getTitle(), true);
                    if (elevation) {
                        displayPage("ElevConstituent.", "getElevationWebPage", fileNumber);
                    } else {
                        displayPage("CurrConstituent.", "getCurrentWebPage", fileNumber);
                    }
                }
            }
        }.start();
    }
}
