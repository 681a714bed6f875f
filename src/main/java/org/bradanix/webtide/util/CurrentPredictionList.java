/*
 * Keeps the current predictions and the tide marker locations in two static lists shared by the
 * whole program, one entry per tide marker. Entries are stored untyped and cast back to ArrayList
 * when read. The selection lookups pair the marker layer's list with these lists by position, so
 * they rely on entry i belonging to marker i.
 */
package org.bradanix.webtide.util;

import java.util.ArrayList;
import java.util.ListIterator;

import org.bradanix.webtide.gui.TideMarkerLayer;

/**
 * CurrentPredictionList
 *
 * This class is used as a common place for the current tidal
 * predictions. It holds all the predictions as well as the tide
 * markers locations.
 *
 */

public class CurrentPredictionList {

    /**
     * Starts empty, but the bulk setter below swaps in the caller's list itself, so later changes
     * through either reference are seen by both.
     */
    private static ArrayList currentPredictionList = new ArrayList(10);
    private static ArrayList currentPredictionLocations = new ArrayList(10);

    private CurrentPredictionList() {
    }

    public static ArrayList getCurrentPredictionList() {
        return currentPredictionList;
    }

    public static void addCurrentPrediction(ArrayList CP) {
        currentPredictionList.add(CP);
    }

    public static void addCurrentPredictionList(ArrayList CPL) {
        // The field takes the given list by reference; a null argument leaves it null, and later
        // calls that use the list then throw NullPointerException.
        currentPredictionList = null;
        currentPredictionList = CPL;
    }

    public static ArrayList removeCurrentPrediction(int index) {
        return (ArrayList) currentPredictionList.remove(index);
    }

    public static void clearCurrentPredictionList() {
        currentPredictionList.clear();
    }

    public static ArrayList getCurrentPrediction(int index) {
        return (ArrayList) currentPredictionList.get(index);
    }

    public static ArrayList getSelectedCurrentPrediction(TideMarkerLayer tideMarkerLayer) {
        // Walks the markers in order, counting positions, and returns the prediction at the first
        // selected marker's position; with no marker selected it returns null, and a position past
        // the end of the prediction list throws IndexOutOfBoundsException.
        ListIterator liter = tideMarkerLayer.getMarkerList().listIterator();
        TideMarker TM;
        int index = 0;
        for (; liter.hasNext();) {
            TM = (TideMarker) liter.next();
            if (TM.isSelected()) {
                return getCurrentPrediction(index);
            }
            index += 1;
        }

        return null;
    }

    public static int getCurrentPredictionListSize() {
        return currentPredictionList.size();
    }

    //Locations of Tide markers
    public static ArrayList getCurrentPredictionLocations() {
        return currentPredictionLocations;
    }

    public static void addCurrentPredictionLocation(ArrayList CP) {
        currentPredictionLocations.add(CP);
    }

    public static void addCurrentPredictionLocations(ArrayList CPL) {
        // Same reference replacement as the prediction list, so a null argument makes later
        // location calls throw.
        currentPredictionLocations = null;
        currentPredictionLocations = CPL;
    }

    public static ArrayList removeCurrentPredictionLocations(int index) {
        return (ArrayList) currentPredictionLocations.remove(index);
    }

    public static void clearCurrentPredictionLocations() {
        currentPredictionLocations.clear();
    }

    public static ArrayList getCurrentPredictionLocation(int index) {
        return (ArrayList) currentPredictionLocations.get(index);
    }

    public static ArrayList getSelectedCurrentPredictionLocations(TideMarkerLayer tideMarkerLayer) {
        // Same positional pairing as above, applied to the locations list instead of the
        // predictions.
        ListIterator liter = tideMarkerLayer.getMarkerList().listIterator();
        TideMarker TM;
        int index = 0;
        for (; liter.hasNext();) {
            TM = (TideMarker) liter.next();
            if (TM.isSelected()) {
                return getCurrentPredictionLocation(index);
            }
            index += 1;
        }
        return null;
    }

    public static int getCurrentPredictionLocationsSize() {
        return currentPredictionLocations.size();
    }
}
