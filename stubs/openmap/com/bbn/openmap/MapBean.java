// Stands in for the map toolkit's MapBean class, written from its callers in this program.
package com.bbn.openmap;

import com.bbn.openmap.event.ProjectionEvent;
import com.bbn.openmap.event.ProjectionListener;
import com.bbn.openmap.proj.Mercator;
import com.bbn.openmap.proj.Projection;
import com.bbn.openmap.proj.ProjectionFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * The map: a component that shows its layers over its background colour.
 * The projection is built from the projection type, scale, centre and the
 * component's size; each change of it is sent to the layers and the other
 * projection listeners. The layers are child components, the first one in
 * the list drawn on top.
 */
public class MapBean extends JComponent {

    /** The largest scale (whole world in view); also taken for an unset scale. */
    public static final float MAX_SCALE = 4.0e8f;

    public static final float MIN_SCALE = 1000f;

    protected int projectionType = ProjectionFactory.getProjType("Mercator");

    protected float scale = MAX_SCALE;

    protected LatLonPoint center = new LatLonPoint(0f, 0f);

    protected Projection projection;

    protected ArrayList projectionListeners = new ArrayList();

    public MapBean() {
        setLayout(null);
        setOpaque(true);
        setBackground(Color.white);
        projection = makeProjection();
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                updateProjection();
            }
        });
    }

    /** The text about the map display shown in the program's About box. */
    public static String getCopyrightMessage() {
        return "Map display: a plain stand-in for the map toolkit, written for this program.";
    }

    public void setProjectionType(int type) {
        projectionType = type;
        updateProjection();
    }

    /** Sets the scale (1:scale); one out of range is brought into range. */
    public void setScale(float newScale) {
        scale = clampScale(newScale);
        updateProjection();
    }

    public float getScale() {
        return scale;
    }

    public void setCenter(LatLonPoint llp) {
        center = llp;
        updateProjection();
    }

    public void setCenter(float lat, float lon) {
        setCenter(new LatLonPoint(lat, lon));
    }

    public LatLonPoint getCenter() {
        return center;
    }

    public void setBackgroundColor(Color color) {
        setBackground(color);
        repaint();
    }

    public Projection getProjection() {
        return projection;
    }

    /** Takes the centre and scale of the projection; the map keeps its size. */
    public void setProjection(Projection proj) {
        center = proj.getCenter();
        scale = clampScale(proj.getScale());
        updateProjection();
    }

    protected static float clampScale(float s) {
        if (!(s > MIN_SCALE)) {
            return (s > 0f) ? MIN_SCALE : MAX_SCALE;
        }
        return (s > MAX_SCALE) ? MAX_SCALE : s;
    }

    protected Projection makeProjection() {
        // Mercator is the only projection there is.
        return new Mercator(center, scale, getWidth(), getHeight());
    }

    /** Rebuilds the projection and, when it changed, tells the listeners. */
    protected void updateProjection() {
        Projection proj = makeProjection();
        if (proj.equals(projection)) {
            return;
        }
        projection = proj;
        fireProjectionChanged();
        repaint();
    }

    protected void fireProjectionChanged() {
        ProjectionEvent event = new ProjectionEvent(this, projection);
        Component[] layers = getComponents();
        for (int i = 0; i < layers.length; i++) {
            if (layers[i] instanceof Layer) {
                ((Layer) layers[i]).projectionChanged(event);
            }
        }
        Object[] listeners = projectionListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            ((ProjectionListener) listeners[i]).projectionChanged(event);
        }
    }

    public void addProjectionListener(ProjectionListener l) {
        projectionListeners.add(l);
        l.projectionChanged(new ProjectionEvent(this, projection));
    }

    /**
     * Replaces the layers; the first one is drawn on top. Each layer gets
     * the current projection.
     */
    public void setLayers(Layer[] layers) {
        removeAll();
        ProjectionEvent event = new ProjectionEvent(this, projection);
        for (int i = 0; i < layers.length; i++) {
            add(layers[i]);
            layers[i].setBounds(0, 0, getWidth(), getHeight());
            layers[i].projectionChanged(event);
        }
        revalidate();
        repaint();
    }

    public Layer[] getLayers() {
        Component[] comps = getComponents();
        ArrayList list = new ArrayList();
        for (int i = 0; i < comps.length; i++) {
            if (comps[i] instanceof Layer) {
                list.add(comps[i]);
            }
        }
        return (Layer[]) list.toArray(new Layer[list.size()]);
    }

    /** Every layer covers the whole map. */
    public void doLayout() {
        Component[] comps = getComponents();
        for (int i = 0; i < comps.length; i++) {
            comps[i].setBounds(0, 0, getWidth(), getHeight());
        }
    }

    /** The layers overlap, so a repaint of one must repaint those under it. */
    public boolean isOptimizedDrawingEnabled() {
        return false;
    }

    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
    }

    /** The layers here have no palettes, so there is nothing to show. */
    public void showLayerPalettes() {
    }

    /** The layers here have no palettes, so there is nothing to hide. */
    public void hideLayerPalettes() {
    }
}
