// Stands in for the map toolkit's MapHandlerMenuItem class, the base of its menu items that use MapHandler members.
package com.bbn.openmap.gui;

import javax.swing.JMenuItem;

/**
 * A menu item that its AbstractOpenMapMenu hands each member of the
 * MapHandler.
 */
public abstract class MapHandlerMenuItem extends JMenuItem {

    public MapHandlerMenuItem(String text) {
        super(text);
    }

    /** Called with each member of the MapHandler. */
    public abstract void findAndInit(Object obj);
}
