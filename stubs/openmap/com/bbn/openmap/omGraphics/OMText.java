// Stands in for the map toolkit's OMText class, written from its callers in this program.
package com.bbn.openmap.omGraphics;

import com.bbn.openmap.proj.Projection;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * A text at a pixel position (its baseline), drawn in the line paint,
 * optionally inside a box around it.
 */
public class OMText extends OMGraphic {

    public static final int JUSTIFY_LEFT = 0;

    public static final int JUSTIFY_CENTER = 1;

    public static final int JUSTIFY_RIGHT = 2;

    protected int x;

    protected int y;

    protected String text;

    protected int justify;

    protected boolean showBounds = false;

    /** The box of the text as last drawn. */
    protected Rectangle bounds = null;

    public OMText(int x, int y, String text, int justify) {
        this.x = x;
        this.y = y;
        this.text = text;
        this.justify = justify;
    }

    public void setShowBounds(boolean show) {
        showBounds = show;
    }

    public String getData() {
        return text;
    }

    /** The pixel position does not depend on the projection. */
    public boolean generate(Projection proj) {
        return true;
    }

    public void render(Graphics g) {
        FontMetrics fm = g.getFontMetrics();
        int w = fm.stringWidth(text);
        int left = x;
        if (justify == JUSTIFY_CENTER) {
            left = x - w / 2;
        } else if (justify == JUSTIFY_RIGHT) {
            left = x - w;
        }
        bounds = new Rectangle(left - 1, y - fm.getAscent() - 1, w + 2, fm.getHeight() + 2);
        setLineGraphics(g);
        g.drawString(text, left, y);
        if (showBounds) {
            g.drawRect(bounds.x, bounds.y, bounds.width, bounds.height);
        }
    }

    public float distance(int px, int py) {
        if (bounds == null) {
            return Float.POSITIVE_INFINITY;
        }
        int dx = Math.max(Math.max(bounds.x - px, px - bounds.x - bounds.width), 0);
        int dy = Math.max(Math.max(bounds.y - py, py - bounds.y - bounds.height), 0);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
