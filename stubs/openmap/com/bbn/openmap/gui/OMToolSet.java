// Stands in for the map toolkit's OMToolSet class; the program names it only as a field type.
package com.bbn.openmap.gui;

/**
 * A holder of standard tools for a ToolPanel; the program's tools join the
 * ToolPanel on their own, so it holds none here.
 */
public class OMToolSet {

    public OMToolSet() {
    }
}
