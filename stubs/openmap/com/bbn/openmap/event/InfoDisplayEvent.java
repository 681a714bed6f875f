// Stands in for the map toolkit's InfoDisplayEvent class, written from its callers in this program.
package com.bbn.openmap.event;

import java.util.EventObject;

/**
 * A text for the info line or a message dialog.
 */
public class InfoDisplayEvent extends EventObject {

    protected String information;

    public InfoDisplayEvent(Object source, String info) {
        super(source);
        information = info;
    }

    public String getInformation() {
        return information;
    }
}
