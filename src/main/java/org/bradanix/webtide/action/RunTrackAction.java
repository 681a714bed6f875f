package org.bradanix.webtide.action;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;

import org.bradanix.webtide.gui.WebTideMenu;
import org.bradanix.webtide.run.RunPrediction;
import org.bradanix.webtide.run.RunTrackCurrent;
import org.bradanix.webtide.run.RunTrackElevation;

/**
 * Runs a track prediction for the chosen prediction type on a track file picked in a file
 * chooser, as the menu's prediction thread. Choosing no file starts nothing.
 */
public class RunTrackAction extends WebTideAction {

    public RunTrackAction(String title, WebTideMenu menu) {
        super(title, menu);
    }

    public void actionPerformed(ActionEvent e) {
        JFileChooser chooser = new JFileChooser(".");
        chooser.setDialogTitle(getTitle());
        if (chooser.showOpenDialog(menu.getMapFrame()) == JFileChooser.APPROVE_OPTION) {
            runTrack(chooser.getSelectedFile());
        }
    }

    /**
     * Starts the track run on the file.
     * @param trackFile the track file, in the input line format of the prediction program
     */
    public void runTrack(File trackFile) {
        RunPrediction run;
        if (WebTideMenu.getPredictionType().equals("Elevation")) {
            run = new RunTrackElevation(menu, getTitle(), trackFile);
        } else {
            run = new RunTrackCurrent(menu, getTitle(), trackFile);
        }
        menu.setPredictionThread(run);
        menu.setEnabled(getTitle(), false);
        run.start();
    }
}
