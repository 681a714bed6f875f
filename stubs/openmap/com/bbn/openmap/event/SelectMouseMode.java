// Stands in for the map toolkit's SelectMouseMode class, written from its callers in this program.
package com.bbn.openmap.event;

/**
 * The mode for selecting and moving things on the map: it only passes the
 * mouse events to the layers that serve "Gestures".
 */
public class SelectMouseMode extends AbstractMouseMode {

    public static final String modeID = "Gestures";

    public SelectMouseMode() {
        super(modeID);
    }
}
