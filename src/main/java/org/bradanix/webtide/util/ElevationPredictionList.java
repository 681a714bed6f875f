/*
 * Static store for elevation predictions and tide marker locations, shared across the program. The
 * track elevation run fills it by replacing both lists at once: each prediction entry is a list of
 * Float elevations for one marker, and each location entry alternates Float longitude and
 * latitude, so a marker with three lines of output has three elevations and six location values.
 * Selection lookups index these lists by the marker's position in the marker layer.
 */
package org.bradanix.webtide.util;

import java.util.ArrayList;
import java.util.ListIterator;

import org.bradanix.webtide.gui.TideMarkerLayer;

/**
 * ElevationPredictionList
 *
 * This class is used as a common place for the elevation tidal
 * predictions.  It holds all the predictions as well as the tide
 * markers locations.
 *
 */

public class ElevationPredictionList {

    /**
     * Replaced by reference through addElevationPredictionList, so the list handed over is held
     * directly rather than copied.
     */
    private static ArrayList elevationPredictionList = new ArrayList(10);
    private static ArrayList elevationPredictionLocations = new ArrayList(10);

    private ElevationPredictionList() {
    }

    public static ArrayList getElevationPredictionList() {
        return elevationPredictionList;
    }

    public static void addElevationPrediction(ArrayList EP) {
        elevationPredictionList.add(EP);
    }

    public static void addElevationPredictionList(ArrayList EPL) {
        // A null argument leaves the field null, and later calls such as size or get then throw
        // NullPointerException.
        elevationPredictionList = null;
        elevationPredictionList = EPL;
    }

    public static ArrayList removeElevationPrediction(int index) {
        return (ArrayList) elevationPredictionList.remove(index);
    }

    public static void clearElevationPredictionList() {
        elevationPredictionList.clear();
    }

    public static ArrayList getElevationPrediction(int index) {
        return (ArrayList) elevationPredictionList.get(index);
    }

    public static ArrayList getSelectedElevationPrediction(TideMarkerLayer tideMarkerLayer) {
        // With markers A, B and C and only B selected, index reaches 1 and entry 1 is returned; if
        // several are selected, the first one wins, and with none the result is null.
        ListIterator liter = tideMarkerLayer.getMarkerList().listIterator();
        TideMarker TM;
        int index = 0;
        for (; liter.hasNext();) {
            TM = (TideMarker) liter.next();
            if (TM.isSelected()) {
                return getElevationPrediction(index);
            }
            index += 1;
        }

        return null;
    }

    public static int getElevationPredictionListSize() {
        return elevationPredictionList.size();
    }

    //Locations of Tide markers
    public static ArrayList getElevationPredictionLocations() {
        return elevationPredictionLocations;
    }

    public static void addElevationPredictionLocation(ArrayList EP) {
        elevationPredictionLocations.add(EP);
    }

    public static void addElevationPredictionLocations(ArrayList EPL) {
        // Same reference replacement as the prediction list; entries must stay in marker order for
        // the selection lookups.
        elevationPredictionLocations = null;
        elevationPredictionLocations = EPL;
    }

    public static ArrayList removeElevationPredictionLocations(int index) {
        return (ArrayList) elevationPredictionLocations.remove(index);
    }

    public static void clearElevationPredictionLocations() {
        elevationPredictionLocations.clear();
    }

    public static ArrayList getElevationPredictionLocation(int index) {
        return (ArrayList) elevationPredictionLocations.get(index);
    }

    public static ArrayList getSelectedElevationPredictionLocations(TideMarkerLayer tideMarkerLayer) {
        // Uses the same position count as the prediction lookup, so a selected marker past the end
        // of the locations list throws IndexOutOfBoundsException.
        ListIterator liter = tideMarkerLayer.getMarkerList().listIterator();
        TideMarker TM;
        int index = 0;
        for (; liter.hasNext();) {
            TM = (TideMarker) liter.next();
            if (TM.isSelected()) {
                return getElevationPredictionLocation(index);
            }
            index += 1;
        }
        return null;
    }

    public static int getElevationPredictionLocationsSize() {
        return elevationPredictionLocations.size();
    }
}
