package org.bradanix.webtide.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A small arrow pointing right, filled in a marker's colour and outlined
 * in black, used to tie a graph tab to its marker on the map.
 */
public class ArrowIcon implements Icon
{
    // The size of the arrow in units of 6 pixels
    private int scale;
    private Color colour;

    /**
     * @param scale the size of the arrow: the icon is 6*scale pixels square
     * @param colour the fill colour
     */
    public ArrowIcon( int scale, Color colour )
    {
        this.scale = scale;
        this.colour = colour;
    }

    public int getIconWidth()
    {
        return 6 * scale;
    }

    public int getIconHeight()
    {
        return 6 * scale;
    }

    public void paintIcon( Component c, Graphics g, int x, int y )
    {
        // A shaft of a third of the height and a head of the right half
        int s = scale;
        int[] xs = { x, x + 3*s, x + 3*s, x + 6*s, x + 3*s, x + 3*s, x };
        int[] ys = { y + 2*s, y + 2*s, y, y + 3*s, y + 6*s, y + 4*s, y + 4*s };
        g.setColor( colour );
        g.fillPolygon( xs, ys, xs.length );
        g.setColor( Color.black );
        g.drawPolygon( xs, ys, xs.length );
    }
}
