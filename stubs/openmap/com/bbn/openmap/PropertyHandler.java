// Stands in for the map toolkit's PropertyHandler class, written from its callers in this program.
package com.bbn.openmap;

import com.bbn.openmap.util.Debug;

import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Holds the program's properties and creates the components they name.
 * The component list is <code>openmap.components=name1 name2 ...</code>,
 * each name with its class in <code>name.class=fully.qualified.Class</code>.
 */
public class PropertyHandler {

    public static final String componentsProperty = "openmap.components";

    protected Properties properties;

    /** Keeps the properties and hands them to the Environment. */
    public PropertyHandler(Properties props) {
        properties = (props == null) ? new Properties() : props;
        Environment.init(properties);
    }

    public Properties getProperties() {
        return properties;
    }

    /**
     * Creates each listed component with its no-argument constructor and
     * adds it to the MapHandler, in the order of the list. A component that
     * cannot be made, or fails to join, is reported and skipped.
     */
    public void createComponents(MapHandler mapHandler) {
        StringTokenizer st = new StringTokenizer(properties.getProperty(componentsProperty, ""));
        while (st.hasMoreTokens()) {
            String name = st.nextToken();
            String className = properties.getProperty(name + ".class");
            if (className == null) {
                Debug.error("PropertyHandler: no " + name + ".class property");
                continue;
            }
            Object component;
            try {
                component = Class.forName(className.trim()).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                Debug.error("PropertyHandler: can not create " + name + " (" + className + "): "
                        + ((e.getCause() != null) ? e.getCause() : e));
                continue;
            }
            Debug.message("basic", "PropertyHandler: adding " + name);
            try {
                mapHandler.add(component);
            } catch (MultipleSoloMapComponentException e) {
                throw e;
            } catch (RuntimeException e) {
                // A component that fails to join is reported; the others still join.
                Debug.error("PropertyHandler: " + name + " failed to join the MapHandler: " + e);
                e.printStackTrace();
            }
        }
    }
}
