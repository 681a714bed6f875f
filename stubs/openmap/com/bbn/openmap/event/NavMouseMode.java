// Stands in for the map toolkit's NavMouseMode class, written from its callers in this program.
package com.bbn.openmap.event;

import com.bbn.openmap.MapBean;
import com.bbn.openmap.proj.Mercator;
import com.bbn.openmap.proj.Projection;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * Zooms the map to a box dragged on it; a click recentres the map there.
 */
public class NavMouseMode extends AbstractMouseMode {

    public static final String modeID = "Navigation";

    protected Point start = null;

    protected Point last = null;

    public NavMouseMode() {
        super(modeID);
    }

    public void mousePressed(MouseEvent e) {
        super.mousePressed(e);
        start = e.getPoint();
        last = null;
    }

    public void mouseDragged(MouseEvent e) {
        super.mouseDragged(e);
        MapBean map = getMap(e);
        if (start == null || map == null) {
            return;
        }
        paintBox(map, last);
        last = e.getPoint();
        paintBox(map, last);
    }

    public void mouseReleased(MouseEvent e) {
        super.mouseReleased(e);
        MapBean map = getMap(e);
        if (start == null || map == null) {
            return;
        }
        paintBox(map, last);
        Point end = e.getPoint();
        Projection proj = map.getProjection();
        int w = Math.abs(end.x - start.x);
        int h = Math.abs(end.y - start.y);
        if (w < 4 && h < 4) {
            map.setCenter(proj.inverse(end));
        } else {
            float factor = Math.max((float) w / proj.getWidth(), (float) h / proj.getHeight());
            // A dragged box here always becomes a new Mercator projection, whatever kind of
            // projection the map had. The toolkit's NavMouseMode keeps the map's projection type
            // when it zooms to a box.
            map.setProjection(new Mercator(proj.inverse((start.x + end.x) / 2,
                    (start.y + end.y) / 2), proj.getScale() * factor, proj.getWidth(),
                    proj.getHeight()));
        }
        start = null;
        last = null;
    }

    /** Draws (or, drawn twice, erases) the box from the press point. */
    protected void paintBox(MapBean map, Point corner) {
        if (corner == null) {
            return;
        }
        Graphics g = map.getGraphics();
        if (g == null) {
            return;
        }
        g.setXORMode(Color.lightGray);
        g.setColor(Color.darkGray);
        g.drawRect(Math.min(start.x, corner.x), Math.min(start.y, corner.y),
                Math.abs(corner.x - start.x), Math.abs(corner.y - start.y));
        g.dispose();
    }
}
