// Stands in for the map toolkit's MapHandler class, written from its callers in this program.
package com.bbn.openmap;

import java.beans.beancontext.BeanContextServicesSupport;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The bean context that joins the program's components. Adding an object
 * hands it the members already present (through setBeanContext, when it is
 * a BeanContextChild) and hands it to every member that listens for
 * additions (childrenAdded). Members are kept in the order they were added.
 */
public class MapHandler extends BeanContextServicesSupport {

    /** Kinds of component the MapHandler holds only one of. */
    protected static final Class[] soloTypes = {MapBean.class, LayerHandler.class,
            MouseDelegator.class, InformationDelegator.class};

    public MapHandler() {
        super();
    }

    /** Keeps the members in the order they were added. */
    public synchronized void initialize() {
        super.initialize();
        children = new LinkedHashMap();
    }

    /**
     * Adds an object to the MapHandler.
     * 
     * @throws MultipleSoloMapComponentException when a component of a kind
     *         held only once is already there.
     */
    public boolean add(Object obj) {
        for (int i = 0; i < soloTypes.length; i++) {
            if (soloTypes[i].isInstance(obj) && get(soloTypes[i]) != null && !contains(obj)) {
                throw new MultipleSoloMapComponentException("a second "
                        + soloTypes[i].getName() + " was added");
            }
        }
        return super.add(obj);
    }

    /** The first member that is an instance of the class, or null. */
    public Object get(Class c) {
        synchronized (children) {
            for (Iterator it = iterator(); it.hasNext();) {
                Object member = it.next();
                if (c.isInstance(member)) {
                    return member;
                }
            }
        }
        return null;
    }
}
