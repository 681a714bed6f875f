// Stands in for the map toolkit's AbstractMouseMode class, the base of its mouse modes.
package com.bbn.openmap.event;

import com.bbn.openmap.InformationDelegator;
import com.bbn.openmap.MapBean;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

/**
 * A mouse mode that passes each map mouse event to its listeners, top layer
 * first, until one uses it. Listeners on hidden layers are passed over.
 */
public abstract class AbstractMouseMode implements MapMouseMode {

    protected String id;

    protected ArrayList listeners = new ArrayList();

    protected InformationDelegator infoDelegator = null;

    protected boolean active = false;

    public AbstractMouseMode(String id) {
        this.id = id;
    }

    public String getID() {
        return id;
    }

    public void addMapMouseListener(MapMouseListener l) {
        listeners.add(l);
    }

    public void removeAllMapMouseListeners() {
        listeners.clear();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setInfoDelegator(InformationDelegator id) {
        infoDelegator = id;
    }

    /** Shows a text on the info line, when there is one. */
    protected void infoLine(String text) {
        if (infoDelegator != null) {
            infoDelegator.requestInfoLine(new InfoDisplayEvent(this, text));
        }
    }

    protected MapBean getMap(MouseEvent e) {
        return (e.getSource() instanceof MapBean) ? (MapBean) e.getSource() : null;
    }

    protected MapMouseListener[] getListeners() {
        ArrayList shown = new ArrayList();
        for (int i = 0; i < listeners.size(); i++) {
            Object l = listeners.get(i);
            if (!(l instanceof Component) || ((Component) l).isVisible()) {
                shown.add(l);
            }
        }
        return (MapMouseListener[]) shown.toArray(new MapMouseListener[shown.size()]);
    }

    public void mousePressed(MouseEvent e) {
        MapMouseListener[] ls = getListeners();
        for (int i = 0; i < ls.length && !ls[i].mousePressed(e); i++);
    }

    public void mouseReleased(MouseEvent e) {
        MapMouseListener[] ls = getListeners();
        for (int i = 0; i < ls.length && !ls[i].mouseReleased(e); i++);
    }

    public void mouseClicked(MouseEvent e) {
        MapMouseListener[] ls = getListeners();
        for (int i = 0; i < ls.length && !ls[i].mouseClicked(e); i++);
    }

    public void mouseEntered(MouseEvent e) {
        MapMouseListener[] ls = getListeners();
        for (int i = 0; i < ls.length; i++) {
            ls[i].mouseEntered(e);
        }
    }

    public void mouseExited(MouseEvent e) {
        MapMouseListener[] ls = getListeners();
        for (int i = 0; i < ls.length; i++) {
            ls[i].mouseExited(e);
        }
    }

    public void mouseDragged(MouseEvent e) {
        MapMouseListener[] ls = getListeners();
        for (int i = 0; i < ls.length && !ls[i].mouseDragged(e); i++);
    }

    /** Once a listener uses the move, the ones under it are told with mouseMoved(). */
    public void mouseMoved(MouseEvent e) {
        MapMouseListener[] ls = getListeners();
        boolean used = false;
        for (int i = 0; i < ls.length; i++) {
            if (used) {
                ls[i].mouseMoved();
            } else {
                used = ls[i].mouseMoved(e);
            }
        }
    }
}
