// Stands in for the map toolkit's DistanceMouseMode class, written from its callers in this program.
package com.bbn.openmap.event;

import com.bbn.openmap.LatLonPoint;
import com.bbn.openmap.MapBean;

import java.awt.event.MouseEvent;

/**
 * Measures on the map: a click marks a start point, the next click shows
 * the great circle distance between the two on the info line.
 */
public class DistanceMouseMode extends AbstractMouseMode {

    public static final String modeID = "Distance";

    /** Mean earth radius in km. */
    public static final double EARTH_RADIUS_KM = 6371.0;

    protected LatLonPoint first = null;

    public DistanceMouseMode() {
        super(modeID);
    }

    public void setActive(boolean active) {
        super.setActive(active);
        first = null;
    }

    public void mouseClicked(MouseEvent e) {
        super.mouseClicked(e);
        MapBean map = getMap(e);
        if (map == null) {
            return;
        }
        LatLonPoint llp = map.getProjection().inverse(e.getPoint());
        if (first == null) {
            first = llp;
            infoLine("Distance from " + format(llp) + ": click the end point");
        } else {
            double km = distance(first, llp);
            infoLine("Distance " + format(first) + " to " + format(llp) + ": "
                    + Math.round(km * 100) / 100.0 + " km ("
                    + Math.round(km / 1.852 * 100) / 100.0 + " nmi)");
            first = null;
        }
    }

    protected static String format(LatLonPoint llp) {
        return "(" + Math.round(llp.getLatitude() * 1000) / 1000.0 + ", "
                + Math.round(llp.getLongitude() * 1000) / 1000.0 + ")";
    }

    /** Great circle distance in km (haversine). */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dlat = lat2 - lat1;
        double dlon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dlat / 2), 2) + Math.cos(lat1) * Math.cos(lat2)
                * Math.pow(Math.sin(dlon / 2), 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
