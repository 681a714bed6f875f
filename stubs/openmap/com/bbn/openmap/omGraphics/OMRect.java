// Stands in for the map toolkit's OMRect class, written from its callers in this program.
package com.bbn.openmap.omGraphics;

import com.bbn.openmap.proj.Projection;

import java.awt.Graphics;
import java.awt.Point;

/**
 * A rectangle: either at fixed pixels, or at pixel offsets from a position
 * (so its size on the screen stays the same at every scale).
 */
public class OMRect extends OMGraphic {

    protected boolean anchored;

    protected float lat;

    protected float lon;

    protected int x1, y1, x2, y2;

    /** The pixel corners as last generated. */
    protected int left, top, right, bottom;

    protected boolean generated = false;

    /** A rectangle with corners at pixel offsets from the position. */
    public OMRect(float lat, float lon, int x1, int y1, int x2, int y2) {
        anchored = true;
        this.lat = lat;
        this.lon = lon;
        setOffsets(x1, y1, x2, y2);
    }

    /** A rectangle with corners at these pixels. */
    public OMRect(int x1, int y1, int x2, int y2) {
        anchored = false;
        setOffsets(x1, y1, x2, y2);
    }

    protected void setOffsets(int x1, int y1, int x2, int y2) {
        this.x1 = Math.min(x1, x2);
        this.y1 = Math.min(y1, y2);
        this.x2 = Math.max(x1, x2);
        this.y2 = Math.max(y1, y2);
    }

    public boolean generate(Projection proj) {
        int dx = 0, dy = 0;
        if (anchored) {
            if (proj == null) {
                return false;
            }
            Point p = proj.forward(lat, lon);
            dx = p.x;
            dy = p.y;
        }
        left = dx + x1;
        top = dy + y1;
        right = dx + x2;
        bottom = dy + y2;
        generated = true;
        return true;
    }

    public void render(Graphics g) {
        if (!generated) {
            return;
        }
        if (fillPaint != null) {
            setFillGraphics(g);
            g.fillRect(left, top, right - left, bottom - top);
        }
        setLineGraphics(g);
        g.drawRect(left, top, right - left, bottom - top);
    }

    public float distance(int x, int y) {
        if (!generated) {
            return Float.POSITIVE_INFINITY;
        }
        int dx = Math.max(Math.max(left - x, x - right), 0);
        int dy = Math.max(Math.max(top - y, y - bottom), 0);
        if (dx == 0 && dy == 0) {
            if (fillPaint != null) {
                return 0f;
            }
            return Math.min(Math.min(x - left, right - x), Math.min(y - top, bottom - y));
        }
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
