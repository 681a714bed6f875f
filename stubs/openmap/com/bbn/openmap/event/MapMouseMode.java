// Stands in for the map toolkit's MapMouseMode interface, written from its callers in this program.
package com.bbn.openmap.event;

import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * A way of using the mouse on the map, known by its id. While active it
 * takes the map's mouse events and passes them to its MapMouseListeners.
 */
public interface MapMouseMode extends MouseListener, MouseMotionListener {

    String getID();

    void addMapMouseListener(MapMouseListener l);

    void removeAllMapMouseListeners();

    void setActive(boolean active);
}
