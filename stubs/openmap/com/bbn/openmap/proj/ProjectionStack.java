// Stands in for the map toolkit's ProjectionStack class, written from its callers in this program.
package com.bbn.openmap.proj;

import com.bbn.openmap.MapBean;
import com.bbn.openmap.OMComponent;
import com.bbn.openmap.event.ProjectionEvent;
import com.bbn.openmap.event.ProjectionListener;

import java.util.Stack;

/**
 * Remembers the map's views (centre and scale) so they can be undone and
 * redone. A change of size alone is not a new view. Listeners of the
 * property "ProjectionStack" are told whenever the stacks change.
 */
public class ProjectionStack extends OMComponent implements ProjectionListener {

    public static final String StackProperty = "ProjectionStack";

    protected Stack undoStack = new Stack();

    protected Stack redoStack = new Stack();

    protected Projection current = null;

    protected MapBean map = null;

    protected boolean restoring = false;

    public ProjectionStack() {
    }

    public void findAndInit(Object obj) {
        if (obj instanceof MapBean && map == null) {
            map = (MapBean) obj;
            map.addProjectionListener(this);
        }
    }

    public void projectionChanged(ProjectionEvent e) {
        Projection proj = e.getProjection();
        if (current != null && !restoring && !sameView(current, proj)) {
            undoStack.push(current);
            redoStack.clear();
        }
        current = proj.makeClone();
        fireStackChanged();
    }

    protected static boolean sameView(Projection a, Projection b) {
        return a.getCenter().equals(b.getCenter()) && a.getScale() == b.getScale();
    }

    public boolean canUndo() {
        return !undoStack.isEmpty();
    }

    public boolean canRedo() {
        return !redoStack.isEmpty();
    }

    /** Goes back to the view before this one. */
    public void undo() {
        if (canUndo() && map != null) {
            redoStack.push(current);
            restore((Projection) undoStack.pop());
        }
    }

    /** Goes forward again to the view undone last. */
    public void redo() {
        if (canRedo() && map != null) {
            undoStack.push(current);
            restore((Projection) redoStack.pop());
        }
    }

    protected void restore(Projection proj) {
        restoring = true;
        try {
            current = proj;
            map.setProjection(proj);
        } finally {
            restoring = false;
        }
        fireStackChanged();
    }

    protected void fireStackChanged() {
        beanContextChildSupport.firePropertyChange(StackProperty, null, this);
    }
}
