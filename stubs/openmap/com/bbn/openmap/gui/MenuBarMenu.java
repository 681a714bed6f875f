// Stands in for the map toolkit's MenuBarMenu interface, written from its callers in this program.
package com.bbn.openmap.gui;

/**
 * Marks a menu (a JMenu) that the MenuBar puts on the menu bar when it
 * finds it in the MapHandler.
 */
public interface MenuBarMenu {
}
