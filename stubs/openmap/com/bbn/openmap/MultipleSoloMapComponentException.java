// Stands in for the map toolkit's MultipleSoloMapComponentException, written from its callers in this program.
package com.bbn.openmap;

/**
 * Thrown when a second component of a kind the MapHandler holds only once
 * (a MapBean, say) is added.
 */
public class MultipleSoloMapComponentException extends RuntimeException {

    public MultipleSoloMapComponentException(String message) {
        super(message);
    }
}
