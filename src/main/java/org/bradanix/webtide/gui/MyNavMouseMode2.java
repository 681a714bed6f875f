package org.bradanix.webtide.gui;

import com.bbn.openmap.MapBean;
import com.bbn.openmap.event.AbstractMouseMode;
import com.bbn.openmap.proj.Projection;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Mouse mode that pans the map with the left button: the point where the
 * button is pressed moves to where it is released.
 */
public class MyNavMouseMode2 extends AbstractMouseMode {

    public static final String modeID = "Pan";

    /**
     * Where the left button went down; null when it is not down.
     */
    private Point start = null;

    public MyNavMouseMode2() {
        super(modeID);
    }

    public void mousePressed(MouseEvent e) {
        super.mousePressed(e);
        start = SwingUtilities.isLeftMouseButton(e) ? e.getPoint() : null;
    }

    public void mouseReleased(MouseEvent e) {
        super.mouseReleased(e);
        MapBean map = getMap(e);
        if (start == null || map == null || !SwingUtilities.isLeftMouseButton(e)) {
            return;
        }
        int dx = e.getX() - start.x;
        int dy = e.getY() - start.y;
        start = null;
        if (dx == 0 && dy == 0) {
            return;
        }
        // The new centre is the point that was dx, dy away from the old
        // centre the other way.
        Projection proj = map.getProjection();
        map.setCenter(proj.inverse(proj.getWidth() / 2 - dx, proj.getHeight() / 2 - dy));
    }
}
