// Stands in for the map toolkit's LatLonPoint class, written from its callers in this program.
package com.bbn.openmap;

/**
 * A position in decimal degrees.
 */
public class LatLonPoint {

    protected float lat;

    protected float lon;

    public LatLonPoint(float lat, float lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public float getLatitude() {
        return lat;
    }

    public float getLongitude() {
        return lon;
    }

    public boolean equals(Object obj) {
        return (obj instanceof LatLonPoint) && ((LatLonPoint) obj).lat == lat
                && ((LatLonPoint) obj).lon == lon;
    }

    public int hashCode() {
        return Float.floatToIntBits(lat) * 31 + Float.floatToIntBits(lon);
    }

    public String toString() {
        return "LatLonPoint[lat=" + lat + ",lon=" + lon + "]";
    }
}
