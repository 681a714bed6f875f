package org.bradanix.webtide.action;

import org.bradanix.webtide.gui.WebTideMenu;

/**
 * Cancels a running track prediction the way CancelTideAction cancels a tide prediction; it is
 * the Cancel item of the track commands.
 */
public class CancelTrackAction extends CancelTideAction {

    public CancelTrackAction(String title, WebTideMenu menu) {
        super(title, menu);
    }
}
