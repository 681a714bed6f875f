// Stands in for the map toolkit's MouseDelegator class, written from its callers in this program.
package com.bbn.openmap;

import com.bbn.openmap.event.AbstractMouseMode;
import com.bbn.openmap.event.MapMouseListener;
import com.bbn.openmap.event.MapMouseMode;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

/**
 * Holds the mouse modes found in the MapHandler and makes one of them take
 * the map's mouse events. Each mode passes the events on to the layers'
 * MapMouseListeners whose mode service list holds the mode's id. The first
 * mode found is active at start.
 */
public class MouseDelegator extends OMComponent {

    public static final String ActiveModeProperty = "NewActiveMouseMode";

    public static final String MouseModesProperty = "NewListOfMouseModes";

    protected ArrayList modes = new ArrayList();

    protected MapMouseMode activeMode = null;

    protected MapBean map = null;

    protected LayerHandler layerHandler = null;

    protected InformationDelegator infoDelegator = null;

    protected PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public MouseDelegator() {
    }

    /**
     * This stub only picks up members as they join. It has no matching step for removal, so a
     * mouse mode, MapBean or LayerHandler taken out of the MapHandler stays held and wired here.
     * The toolkit's MouseDelegator instead lets go of such members when they leave.
     */
    public void findAndInit(Object obj) {
        if (obj instanceof MapMouseMode) {
            addMouseMode((MapMouseMode) obj);
        } else if (obj instanceof MapBean) {
            setMap((MapBean) obj);
        } else if (obj instanceof LayerHandler) {
            layerHandler = (LayerHandler) obj;
            setupListeners();
        } else if (obj instanceof InformationDelegator) {
            infoDelegator = (InformationDelegator) obj;
            for (int i = 0; i < modes.size(); i++) {
                setInfoDelegator((MapMouseMode) modes.get(i));
            }
        }
    }

    public void setMap(MapBean mapBean) {
        if (map != null && activeMode != null) {
            map.removeMouseListener(activeMode);
            map.removeMouseMotionListener(activeMode);
        }
        map = mapBean;
        if (map != null && activeMode != null) {
            map.addMouseListener(activeMode);
            map.addMouseMotionListener(activeMode);
        }
    }

    public void addMouseMode(MapMouseMode mode) {
        if (modes.contains(mode)) {
            return;
        }
        MapMouseMode[] old = getMouseModes();
        modes.add(mode);
        setInfoDelegator(mode);
        setupListeners();
        pcs.firePropertyChange(MouseModesProperty, old, getMouseModes());
        if (activeMode == null) {
            setActiveMouseMode(mode);
        }
    }

    protected void setInfoDelegator(MapMouseMode mode) {
        if (infoDelegator != null && mode instanceof AbstractMouseMode) {
            ((AbstractMouseMode) mode).setInfoDelegator(infoDelegator);
        }
    }

    /** Hands each mode the layers' listeners that serve it, top layer first. */
    protected void setupListeners() {
        Layer[] layers = (layerHandler == null) ? new Layer[0] : layerHandler.getLayers();
        for (int m = 0; m < modes.size(); m++) {
            MapMouseMode mode = (MapMouseMode) modes.get(m);
            mode.removeAllMapMouseListeners();
            for (int i = 0; i < layers.length; i++) {
                MapMouseListener l = layers[i].getMapMouseListener();
                String[] ids = (l == null) ? null : l.getMouseModeServiceList();
                for (int j = 0; ids != null && j < ids.length; j++) {
                    if (mode.getID().equals(ids[j])) {
                        mode.addMapMouseListener(l);
                        break;
                    }
                }
            }
        }
    }

    public MapMouseMode[] getMouseModes() {
        return (MapMouseMode[]) modes.toArray(new MapMouseMode[modes.size()]);
    }

    public MapMouseMode getActiveMouseMode() {
        return activeMode;
    }

    public String getActiveMouseModeID() {
        return (activeMode == null) ? null : activeMode.getID();
    }

    /** Makes the mode take the map's mouse events. */
    public void setActiveMouseMode(MapMouseMode mode) {
        MapMouseMode old = activeMode;
        setMapListening(false);
        activeMode = mode;
        setMapListening(true);
        if (old != null) {
            old.setActive(false);
        }
        if (mode != null) {
            mode.setActive(true);
        }
        pcs.firePropertyChange(ActiveModeProperty, old, mode);
    }

    protected void setMapListening(boolean on) {
        if (map == null || activeMode == null) {
            return;
        }
        if (on) {
            map.addMouseListener(activeMode);
            map.addMouseMotionListener(activeMode);
        } else {
            map.removeMouseListener(activeMode);
            map.removeMouseMotionListener(activeMode);
        }
    }

    /** Makes the mode with this id active; an unknown id changes nothing. */
    public void setActiveMouseModeWithID(String id) {
        for (int i = 0; i < modes.size(); i++) {
            MapMouseMode mode = (MapMouseMode) modes.get(i);
            if (mode.getID().equals(id)) {
                setActiveMouseMode(mode);
                return;
            }
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        pcs.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        pcs.removePropertyChangeListener(l);
    }
}
