// Stands in for the map toolkit's Tool interface, written from its callers in this program.
package com.bbn.openmap.gui;

import java.awt.Container;

/**
 * Something with a face to show in a ToolPanel.
 */
public interface Tool {

    /** The component to show in the tool panel. */
    Container getFace();

    String getKey();

    void setKey(String key);
}
