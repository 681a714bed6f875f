// Stands in for the map toolkit's ProjectionFactory class, written from its callers in this program.
package com.bbn.openmap.proj;

/**
 * Names of projections.
 */
public class ProjectionFactory {

    /**
     * The type number of the named projection. Mercator is the only one
     * there is, so every name gives it.
     */
    public static int getProjType(String name) {
        return Mercator.MercatorType;
    }
}
