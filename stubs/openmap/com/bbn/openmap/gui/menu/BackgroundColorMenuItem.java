// Stands in for the map toolkit's BackgroundColorMenuItem class, written from its callers in this program.
package com.bbn.openmap.gui.menu;

import com.bbn.openmap.MapBean;
import com.bbn.openmap.gui.MapHandlerMenuItem;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;

/**
 * Lets the user pick the map's background colour.
 */
public class BackgroundColorMenuItem extends MapHandlerMenuItem implements ActionListener {

    protected MapBean map = null;

    public BackgroundColorMenuItem(String title) {
        super(title);
        addActionListener(this);
    }

    public void findAndInit(Object obj) {
        if (obj instanceof MapBean) {
            map = (MapBean) obj;
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (map == null) {
            return;
        }
        Color color = JColorChooser.showDialog(map, getText(), map.getBackground());
        if (color != null) {
            map.setBackgroundColor(color);
        }
    }
}
