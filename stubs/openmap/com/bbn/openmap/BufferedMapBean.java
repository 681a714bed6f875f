// Stands in for the map toolkit's BufferedMapBean class, written from its callers in this program.
package com.bbn.openmap;

/**
 * A MapBean drawn off screen before it is shown; Swing's own double
 * buffering does that here.
 */
public class BufferedMapBean extends MapBean {

    public BufferedMapBean() {
        super();
        setDoubleBuffered(true);
    }
}
