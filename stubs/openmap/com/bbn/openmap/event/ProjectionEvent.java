// Stands in for the map toolkit's ProjectionEvent class, written from its callers in this program.
package com.bbn.openmap.event;

import com.bbn.openmap.proj.Projection;

import java.util.EventObject;

/**
 * Carries the map's new projection.
 */
public class ProjectionEvent extends EventObject {

    protected Projection projection;

    public ProjectionEvent(Object source, Projection proj) {
        super(source);
        projection = proj;
    }

    public Projection getProjection() {
        return projection;
    }
}
