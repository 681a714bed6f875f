package org.bradanix.webtide.action;

import java.awt.event.ActionEvent;

import org.bradanix.webtide.gui.WebTideMenu;

/**
 * Cancels a running tide prediction or constituent run: ends the running program and drops the
 * menu's prediction thread, so the run's thread check fails and the run brings the menu back.
 */
public class CancelTideAction extends WebTideAction {

    public CancelTideAction(String title, WebTideMenu menu) {
        super(title, menu);
        setEnabled(false);
    }

    public void actionPerformed(ActionEvent e) {
        menu.setPredictionThread(null);
        // An applet runs no program here; its request to the server is left to end.
        if (menu.getProcess() != null) {
            menu.getProcess().destroy();
        }
    }
}
