// Stands in for the map toolkit's MapMouseListener interface, written from its callers in this program.
package com.bbn.openmap.event;

import java.awt.event.MouseEvent;

/**
 * Takes the map's mouse events while a mouse mode it serves is active. A
 * method returning true has used the event, and the layers under it do not
 * get it.
 */
public interface MapMouseListener {

    /** The ids of the mouse modes this listener takes events from. */
    String[] getMouseModeServiceList();

    boolean mousePressed(MouseEvent e);

    boolean mouseReleased(MouseEvent e);

    boolean mouseClicked(MouseEvent e);

    void mouseEntered(MouseEvent e);

    void mouseExited(MouseEvent e);

    boolean mouseDragged(MouseEvent e);

    boolean mouseMoved(MouseEvent e);

    /** Told that a listener above it has used a mouse move. */
    void mouseMoved();
}
