// Stands in for the map toolkit's ShapeLayer class; the program names it only as a field type.
package com.bbn.openmap.layer.shape;

import com.bbn.openmap.Layer;
import com.bbn.openmap.event.ProjectionEvent;

/**
 * A layer of shapes read from a shape file; nothing here reads one.
 */
public class ShapeLayer extends Layer {

    public void projectionChanged(ProjectionEvent e) {
    }
}
