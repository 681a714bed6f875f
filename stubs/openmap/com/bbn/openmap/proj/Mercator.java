// Stands in for the map toolkit's Mercator class, written from its callers in this program.
package com.bbn.openmap.proj;

import com.bbn.openmap.LatLonPoint;

import java.awt.Point;

/**
 * The Mercator projection: x grows with longitude, y with
 * ln(tan(pi/4 + lat/2)); the centre is in the middle of the map.
 */
public class Mercator extends Cylindrical {

    public static final int MercatorType = 1;

    /** Latitudes are held inside this, where the projection is finite. */
    public static final float MAX_LAT = 85f;

    /** Pixels per radian of longitude. */
    protected double pixelsPerRadian;

    protected double centerY;

    public Mercator(LatLonPoint center, float scale, int width, int height) {
        super(center, scale, width, height);
        pixelsPerRadian = EARTH_RADIUS * PIXELS_PER_METER / scale;
        centerY = mercatorY(center.getLatitude());
    }

    protected static double mercatorY(float lat) {
        double phi = Math.toRadians(Math.max(-MAX_LAT, Math.min(MAX_LAT, lat)));
        return Math.log(Math.tan(Math.PI / 4 + phi / 2));
    }

    public Point forward(float lat, float lon) {
        double dlon = lon - center.getLongitude();
        dlon = dlon - 360.0 * Math.floor((dlon + 180.0) / 360.0);
        double x = width / 2.0 + Math.toRadians(dlon) * pixelsPerRadian;
        double y = height / 2.0 - (mercatorY(lat) - centerY) * pixelsPerRadian;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLonPoint inverse(int x, int y) {
        double lon = center.getLongitude() + Math.toDegrees((x - width / 2.0) / pixelsPerRadian);
        lon = lon - 360.0 * Math.floor((lon + 180.0) / 360.0);
        double my = centerY - (y - height / 2.0) / pixelsPerRadian;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(my)) - Math.PI / 2);
        return new LatLonPoint((float) lat, (float) lon);
    }

    public Projection makeClone() {
        return new Mercator(center, scale, width, height);
    }

    public String toString() {
        return "Mercator[" + center + ",scale=" + scale + "," + width + "x" + height + "]";
    }
}
