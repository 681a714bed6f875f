// Stands in for the map toolkit's Layer class, written from its callers in this program.
package com.bbn.openmap;

import com.bbn.openmap.event.InfoDisplayEvent;
import com.bbn.openmap.event.MapMouseListener;
import com.bbn.openmap.event.ProjectionEvent;
import com.bbn.openmap.event.ProjectionListener;

import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * One transparent sheet of the map. The map sends it each new projection;
 * it asks the InformationDelegators listening to it to show its messages,
 * tool tips and working state.
 */
public abstract class Layer extends JComponent implements ProjectionListener {

    /** Status values for fireStatusUpdate. */
    public static final int WORKING = 8342;

    public static final int DONE = 8359;

    protected ArrayList infoListeners = new ArrayList();

    public Layer() {
        setOpaque(false);
    }

    /** Called with every new projection of the map. */
    public abstract void projectionChanged(ProjectionEvent e);

    /** The object that takes this layer's map mouse events; none by default. */
    public MapMouseListener getMapMouseListener() {
        return null;
    }

    public void addInfoDisplayListener(InformationDelegator id) {
        if (!infoListeners.contains(id)) {
            infoListeners.add(id);
        }
    }

    protected InformationDelegator[] getInfoListeners() {
        return (InformationDelegator[]) infoListeners.toArray(new InformationDelegator[0]);
    }

    /** Tells the listeners the layer started (WORKING) or finished (DONE) work. */
    public void fireStatusUpdate(int status) {
        InformationDelegator[] ids = getInfoListeners();
        for (int i = 0; i < ids.length; i++) {
            ids[i].updateLayerStatus(this, status);
        }
    }

    public void fireRequestInfoLine(InfoDisplayEvent evt) {
        InformationDelegator[] ids = getInfoListeners();
        for (int i = 0; i < ids.length; i++) {
            ids[i].requestInfoLine(evt);
        }
    }

    public void fireRequestMessage(InfoDisplayEvent evt) {
        InformationDelegator[] ids = getInfoListeners();
        for (int i = 0; i < ids.length; i++) {
            ids[i].requestMessage(evt);
        }
    }

    public void fireRequestToolTip(String tip) {
        InformationDelegator[] ids = getInfoListeners();
        for (int i = 0; i < ids.length; i++) {
            ids[i].requestShowToolTip(tip);
        }
    }

    public void fireHideToolTip() {
        InformationDelegator[] ids = getInfoListeners();
        for (int i = 0; i < ids.length; i++) {
            ids[i].requestHideToolTip();
        }
    }
}
