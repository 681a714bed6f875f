// Stands in for the map toolkit's OMGraphic class, written from its callers in this program.
package com.bbn.openmap.omGraphics;

import com.bbn.openmap.proj.Projection;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;

/**
 * A shape on the map. generate(Projection) works out its pixels for a
 * projection, render(Graphics) draws it. A selected graphic is drawn with a
 * thicker line.
 */
public abstract class OMGraphic {

    /** Positions given in decimal degrees. */
    public static final int DECIMAL_DEGREES = 0;

    public static final int LINETYPE_STRAIGHT = 1;

    public static final int LINETYPE_RHUMB = 2;

    protected Paint linePaint = Color.black;

    /** Null: not filled. */
    protected Paint fillPaint = null;

    protected boolean visible = true;

    protected boolean selected = false;

    public void setLinePaint(Paint paint) {
        linePaint = paint;
    }

    public void setFillPaint(Paint paint) {
        fillPaint = paint;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void select() {
        selected = true;
    }

    public void deselect() {
        selected = false;
    }

    public boolean isSelected() {
        return selected;
    }

    /** Works out the pixels of the graphic for the projection. */
    public abstract boolean generate(Projection proj);

    /** Draws the graphic, as last generated. */
    public abstract void render(Graphics g);

    /** The pixel distance from the point to the graphic; 0 inside a filled one. */
    public float distance(int x, int y) {
        return Float.POSITIVE_INFINITY;
    }

    /** Sets the graphics up to draw lines: line paint, width by selection. */
    protected void setLineGraphics(Graphics g) {
        ((Graphics2D) g).setPaint(linePaint);
        ((Graphics2D) g).setStroke(selected ? new BasicStroke(2f) : new BasicStroke(1f));
    }

    protected void setFillGraphics(Graphics g) {
        ((Graphics2D) g).setPaint(fillPaint);
    }
}
