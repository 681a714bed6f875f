// Stands in for the map toolkit's LayerHandler class, written from its callers in this program.
package com.bbn.openmap;

import com.bbn.openmap.util.Debug;

import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Builds the layers named in the properties and hands them to the map.
 * The list is <code>openmap.layers=a b c</code> (the first drawn on top),
 * each layer with <code>a.class=...</code> and <code>a.prettyName=...</code>;
 * the layers in <code>openmap.startUpLayers</code> are shown at start, the
 * others are hidden until turned on.
 */
public class LayerHandler extends OMComponent {

    protected Layer[] layers = new Layer[0];

    protected MapBean map = null;

    public LayerHandler() {
    }

    public void findAndInit(Object obj) {
        if (obj instanceof PropertyHandler && layers.length == 0) {
            init(((PropertyHandler) obj).getProperties());
        } else if (obj instanceof MapBean) {
            map = (MapBean) obj;
            map.setLayers(layers);
        }
    }

    /** Builds the layers the properties name. */
    public void init(Properties props) {
        String startUp = " " + props.getProperty("openmap.startUpLayers", "") + " ";
        ArrayList list = new ArrayList();
        StringTokenizer st = new StringTokenizer(props.getProperty("openmap.layers", ""));
        while (st.hasMoreTokens()) {
            String name = st.nextToken();
            String className = props.getProperty(name + ".class");
            try {
                Layer layer = (Layer) Class.forName(className.trim()).getDeclaredConstructor()
                        .newInstance();
                layer.setName(props.getProperty(name + ".prettyName", name));
                layer.setVisible(startUp.indexOf(" " + name + " ") >= 0);
                list.add(layer);
            } catch (Exception e) {
                Debug.error("LayerHandler: can not create layer " + name + " (" + className
                        + "): " + e);
            }
        }
        layers = (Layer[]) list.toArray(new Layer[list.size()]);
        if (map != null) {
            map.setLayers(layers);
        }
    }

    /** All the layers, shown or not, the top one first. */
    public Layer[] getLayers() {
        return layers;
    }

    /** Shows or hides a layer on the map. */
    public void turnLayerOn(boolean on, Layer layer) {
        layer.setVisible(on);
        if (map != null) {
            map.repaint();
        }
    }
}
