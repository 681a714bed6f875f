package org.bradanix.webtide.gui;

import com.bbn.openmap.MouseDelegator;
import com.bbn.openmap.event.MapMouseMode;
import com.bbn.openmap.gui.AbstractOpenMapMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButtonMenuItem;

/**
 * Menu of the MouseDelegator's mouse modes, the active one checked.
 * Choosing a mode makes it active. The menu finds the MouseDelegator
 * through findAndInit, from the MapHandler or from the menu it sits in.
 */
public class MyMouseModeMenu extends AbstractOpenMapMenu implements ActionListener,
        PropertyChangeListener {

    private String defaultText = "Mouse Mode";

    private MouseDelegator mouseDelegator = null;

    public MyMouseModeMenu() {
        super();
        setText(defaultText);
    }

    @Override
    public void findAndInit(Object someObj) {
        if (someObj instanceof MouseDelegator) {
            setMouseDelegator((MouseDelegator) someObj);
        }
    }

    @Override
    public void findAndUnInit(Iterator it) {
    }

    /**
     * Lists the modes of the delegator and follows its changes.
     */
    public void setMouseDelegator(MouseDelegator md) {
        if (mouseDelegator != null) {
            mouseDelegator.removePropertyChangeListener(this);
        }
        mouseDelegator = md;
        mouseDelegator.addPropertyChangeListener(this);
        setupItems();
    }

    /**
     * One radio item a mode, named by the mode's ID, labelled as on the
     * mouse mode panel.
     */
    private void setupItems() {
        removeAll();
        ButtonGroup group = new ButtonGroup();
        MapMouseMode[] modes = mouseDelegator.getMouseModes();
        String active = mouseDelegator.getActiveMouseModeID();
        for (int i = 0; i < modes.length; i++) {
            String id = modes[i].getID();
            JRadioButtonMenuItem rb = new JRadioButtonMenuItem(label(id));
            rb.setName(id);
            rb.setSelected(id.equals(active));
            rb.addActionListener(this);
            group.add(rb);
            add(rb);
        }
    }

    /**
     * "Gestures" shows as Select and "Navigation" as Corner Zoom.
     */
    private static String label(String id) {
        if (id.equalsIgnoreCase("Gestures")) {
            return "Select";
        } else if (id.equalsIgnoreCase("Navigation")) {
            return "Corner Zoom";
        }
        return id;
    }

    public void actionPerformed(ActionEvent e) {
        JRadioButtonMenuItem rb = (JRadioButtonMenuItem) e.getSource();
        mouseDelegator.setActiveMouseModeWithID(rb.getName());
    }

    /**
     * Checks the new active mode, or lists the modes again when they change.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if (MouseDelegator.ActiveModeProperty.equals(evt.getPropertyName())) {
            String id = ((MapMouseMode) evt.getNewValue()).getID();
            for (int i = 0; i < getItemCount(); i++) {
                getItem(i).setSelected(id.equals(getItem(i).getName()));
            }
        } else if (MouseDelegator.MouseModesProperty.equals(evt.getPropertyName())) {
            setupItems();
        }
    }
}
