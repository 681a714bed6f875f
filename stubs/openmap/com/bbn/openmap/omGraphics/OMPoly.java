// Stands in for the map toolkit's OMPoly class, written from its callers in this program.
package com.bbn.openmap.omGraphics;

import com.bbn.openmap.proj.Projection;

import java.awt.Graphics;
import java.awt.Point;

/**
 * A line through positions given as lat, lon pairs in decimal degrees;
 * with a fill paint it is a filled polygon. Segments are drawn straight on
 * the screen.
 */
public class OMPoly extends OMGraphic {

    protected float[] llPoints;

    protected int units;

    protected int lineType;

    protected int[] xs = null;

    protected int[] ys = null;

    /**
     * @param llPoints lat, lon, lat, lon, ... in decimal degrees
     * @param units DECIMAL_DEGREES
     * @param lineType LINETYPE_STRAIGHT or LINETYPE_RHUMB
     */
    public OMPoly(float[] llPoints, int units, int lineType) {
        this.llPoints = llPoints;
        this.units = units;
        this.lineType = lineType;
    }

    public boolean generate(Projection proj) {
        if (proj == null) {
            return false;
        }
        int n = llPoints.length / 2;
        int[] px = new int[n];
        int[] py = new int[n];
        for (int i = 0; i < n; i++) {
            Point p = proj.forward(llPoints[2 * i], llPoints[2 * i + 1]);
            px[i] = p.x;
            py[i] = p.y;
        }
        xs = px;
        ys = py;
        return true;
    }

    public void render(Graphics g) {
        if (xs == null) {
            return;
        }
        if (fillPaint != null) {
            setFillGraphics(g);
            g.fillPolygon(xs, ys, xs.length);
        }
        setLineGraphics(g);
        g.drawPolyline(xs, ys, xs.length);
    }
}
