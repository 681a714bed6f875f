// Stands in for the map toolkit's Cylindrical class, written from its callers in this program.
package com.bbn.openmap.proj;

import com.bbn.openmap.LatLonPoint;

import java.awt.Point;

/**
 * A projection onto a cylinder: meridians are straight, evenly spaced,
 * upright lines, so a lat/lon box is a box on the screen.
 */
public abstract class Cylindrical implements Projection {

    /** Pixels in a metre of screen (96 dots an inch). */
    public static final double PIXELS_PER_METER = 96 / 0.0254;

    /** Equatorial earth radius in metres. */
    public static final double EARTH_RADIUS = 6378137.0;

    protected LatLonPoint center;

    protected float scale;

    protected int width;

    protected int height;

    public Cylindrical(LatLonPoint center, float scale, int width, int height) {
        this.center = center;
        this.scale = scale;
        this.width = width;
        this.height = height;
    }

    public LatLonPoint getCenter() {
        return center;
    }

    public float getScale() {
        return scale;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Point forward(LatLonPoint llp) {
        return forward(llp.getLatitude(), llp.getLongitude());
    }

    public LatLonPoint inverse(Point p) {
        return inverse(p.x, p.y);
    }

    /** Same kind, centre, scale and size. */
    public boolean equals(Object obj) {
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        Cylindrical p = (Cylindrical) obj;
        return center.equals(p.center) && scale == p.scale && width == p.width
                && height == p.height;
    }

    public int hashCode() {
        return center.hashCode() ^ Float.floatToIntBits(scale) ^ (width * 31 + height);
    }
}
