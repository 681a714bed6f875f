// Stands in for the map toolkit's ProjectionListener interface, the receiver of the map's projection changes.
package com.bbn.openmap.event;

/**
 * Told of each new projection of the map.
 */
public interface ProjectionListener {

    void projectionChanged(ProjectionEvent e);
}
