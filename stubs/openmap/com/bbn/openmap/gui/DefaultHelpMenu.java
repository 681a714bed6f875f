// Stands in for the map toolkit's DefaultHelpMenu class, written from its callers in this program.
package com.bbn.openmap.gui;

import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;

/**
 * The Help menu. It takes the menu items of the MapHandler that are not
 * menu bar menus (the About item, the user guide items), in the order they
 * were added.
 */
public class DefaultHelpMenu extends AbstractOpenMapMenu implements MenuBarMenu {

    public DefaultHelpMenu() {
        super("Help");
        setMnemonic(KeyEvent.VK_H);
    }

    public void findAndInit(Object obj) {
        if (obj instanceof JMenuItem && !(obj instanceof MenuBarMenu)
                && ((JMenuItem) obj).getParent() == null) {
            add((JMenuItem) obj);
        }
        super.findAndInit(obj);
    }
}
