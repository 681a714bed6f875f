// Stands in for the map toolkit's GraticuleLayer class; the program names it only as a field type.
package com.bbn.openmap.layer;

import com.bbn.openmap.Layer;
import com.bbn.openmap.event.ProjectionEvent;

/**
 * A layer of latitude and longitude lines; nothing here draws it.
 */
public class GraticuleLayer extends Layer {

    public void projectionChanged(ProjectionEvent e) {
    }
}
