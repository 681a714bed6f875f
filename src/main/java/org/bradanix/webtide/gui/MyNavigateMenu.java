package org.bradanix.webtide.gui;

import com.bbn.openmap.MapBean;
import com.bbn.openmap.gui.AbstractOpenMapMenu;
import com.bbn.openmap.gui.MenuBarMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;

/**
 * The Navigate menu: zooms the map in and out about its centre.
 */
public class MyNavigateMenu extends AbstractOpenMapMenu implements MenuBarMenu, ActionListener {

    private String defaultText = "Navigate";

    private int defaultMnemonic = KeyEvent.VK_N;

    /**
     * Each zoom in halves the scale, each zoom out doubles it.
     */
    public static final float zoomFactor = 2f;

    private JMenuItem zoomIn;

    private JMenuItem zoomOut;

    private MapBean map = null;

    public MyNavigateMenu() {
        super();
        setText(defaultText);
        setMnemonic(defaultMnemonic);
        zoomIn = new JMenuItem("Zoom In");
        zoomIn.addActionListener(this);
        add(zoomIn);
        zoomOut = new JMenuItem("Zoom Out");
        zoomOut.addActionListener(this);
        add(zoomOut);
    }

    @Override
    public void findAndInit(Object someObj) {
        if (someObj instanceof MapBean) {
            map = (MapBean) someObj;
        }
    }

    public void actionPerformed(ActionEvent e) {
        // Nothing to zoom until the map has been found.
        if (map == null) {
            return;
        }
        if (e.getSource() == zoomIn) {
            map.setScale(map.getScale() / zoomFactor);
        } else {
            map.setScale(map.getScale() * zoomFactor);
        }
    }
}
