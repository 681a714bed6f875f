// Stands in for the map toolkit's OMGraphicList class, written from its callers in this program.
package com.bbn.openmap.omGraphics;

import com.bbn.openmap.proj.Projection;

import java.awt.Graphics;
import java.util.ArrayList;

/**
 * A list of graphics, itself a graphic. The first graphic in the list is on
 * top: the list is drawn from its end to its start.
 */
public class OMGraphicList extends OMGraphic {

    protected ArrayList graphics;

    public OMGraphicList() {
        this(10);
    }

    public OMGraphicList(int initialCapacity) {
        graphics = new ArrayList(initialCapacity);
    }

    public void addOMGraphic(OMGraphic g) {
        graphics.add(g);
    }

    public int size() {
        return graphics.size();
    }

    public synchronized boolean generate(Projection proj) {
        if (proj == null) {
            return false;
        }
        for (int i = 0; i < graphics.size(); i++) {
            ((OMGraphic) graphics.get(i)).generate(proj);
        }
        return true;
    }

    public synchronized void render(Graphics g) {
        if (!visible) {
            return;
        }
        for (int i = graphics.size() - 1; i >= 0; i--) {
            OMGraphic omg = (OMGraphic) graphics.get(i);
            if (omg.isVisible()) {
                omg.render(g);
            }
        }
    }

    public void select() {
        super.select();
        for (int i = 0; i < graphics.size(); i++) {
            ((OMGraphic) graphics.get(i)).select();
        }
    }

    public void deselect() {
        super.deselect();
        for (int i = 0; i < graphics.size(); i++) {
            ((OMGraphic) graphics.get(i)).deselect();
        }
    }

    /** The smallest distance to a visible graphic of the list. */
    public float distance(int x, int y) {
        float best = Float.POSITIVE_INFINITY;
        for (int i = 0; i < graphics.size(); i++) {
            OMGraphic omg = (OMGraphic) graphics.get(i);
            if (omg.isVisible()) {
                best = Math.min(best, omg.distance(x, y));
            }
        }
        return best;
    }

    /**
     * The index of the graphic nearest the point, no further than limit
     * pixels; the top one wins a tie. -1 when none is that near.
     */
    public synchronized int findIndexOfClosest(int x, int y, float limit) {
        int index = -1;
        float best = limit;
        for (int i = 0; i < graphics.size(); i++) {
            OMGraphic omg = (OMGraphic) graphics.get(i);
            float d = omg.isVisible() ? omg.distance(x, y) : Float.POSITIVE_INFINITY;
            if (d <= best && (index < 0 || d < best)) {
                best = d;
                index = i;
            }
        }
        return index;
    }

    /** The graphic nearest the point, no further than limit pixels, or null. */
    public synchronized OMGraphic findClosest(int x, int y, float limit) {
        int index = findIndexOfClosest(x, y, limit);
        return (index < 0) ? null : (OMGraphic) graphics.get(index);
    }
}
