// Stands in for the map toolkit's Projection interface, written from its callers in this program.
package com.bbn.openmap.proj;

import com.bbn.openmap.LatLonPoint;

import java.awt.Point;

/**
 * Turns positions into pixels of the map and back.
 */
public interface Projection {

    LatLonPoint getCenter();

    /** The scale: ground length over length on the screen. */
    float getScale();

    int getWidth();

    int getHeight();

    /** The pixel of a position in decimal degrees. */
    Point forward(float lat, float lon);

    Point forward(LatLonPoint llp);

    /** The position of a pixel. */
    LatLonPoint inverse(int x, int y);

    LatLonPoint inverse(Point p);

    Projection makeClone();
}
