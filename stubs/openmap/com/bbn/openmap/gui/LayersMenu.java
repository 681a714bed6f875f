// Stands in for the map toolkit's LayersMenu class, written from its callers in this program.
package com.bbn.openmap.gui;

import com.bbn.openmap.Layer;
import com.bbn.openmap.LayerHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;

/**
 * A check box for each layer of the LayerHandler: checked layers are shown
 * on the map, unchecked ones hidden.
 */
public class LayersMenu extends AbstractOpenMapMenu implements MenuBarMenu {

    protected LayerHandler layerHandler = null;

    public LayersMenu() {
        super("Layers");
        setMnemonic(KeyEvent.VK_L);
    }

    public void findAndInit(Object obj) {
        if (obj instanceof LayerHandler) {
            setLayerHandler((LayerHandler) obj);
        }
    }

    public void setLayerHandler(LayerHandler lh) {
        layerHandler = lh;
        removeAll();
        Layer[] layers = lh.getLayers();
        for (int i = 0; i < layers.length; i++) {
            final Layer layer = layers[i];
            final JCheckBoxMenuItem item = new JCheckBoxMenuItem(layer.getName(), layer.isVisible());
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    layerHandler.turnLayerOn(item.isSelected(), layer);
                }
            });
            add(item);
        }
    }
}
