package org.bradanix.webtide.gui;

import com.bbn.openmap.InformationDelegator;
import com.bbn.openmap.LayerHandler;
import com.bbn.openmap.gui.AbstractOpenMapMenu;
import com.bbn.openmap.gui.MenuBarMenu;
import com.bbn.openmap.util.Debug;

import java.util.Iterator;

/**
 * Base menu that keeps references to the WebApp components it finds
 * in the MapHandler.
 */

public class WebAppMenu
    extends AbstractOpenMapMenu
    implements MenuBarMenu {
    /**
     * the LayerHandler of the WebApp
     */
    public LayerHandler layerHandler = null;
    /**
     * the MapFrame of the WebApp
     */
    public MyMapFrame mapFrame = null;
    /**
     * The InformationDelegator of the WebApp
     */
    public InformationDelegator informationDelegator = null;
    /**
     * the MyControlMenu that is a part of the Menu
     * (and is where to go to change the mesh or mesh properties
     * when a contour component is in use)
     */
    public MyControlMenu cmenu = null;
    /**
     * the MeshlMenu that posts the list of meshes available in a dropdown.
     */
    public MeshMenu mmenu = null;
    /**
     * volatile makes a thread stored by one thread visible to another that reads it through
     * getPredictionThread. The process field has no such guarantee.
     */
    private volatile Thread predictionThread = null;
    private Process process = null;
    
    
    // methods follow
    public void findAndUnInit(Iterator it) {
    }
    
    /**
     * Handler and frame start null and are filled in later by findAndInit, when the MapHandler
     * supplies them.
     */
    public WebAppMenu() {
        this(null, null);
    }
    
    /**
     * Either argument may be null. findAndInit can replace both later.
     */
    public WebAppMenu(LayerHandler layerHandler, MyMapFrame mapFrame) {
        super();
        this.layerHandler = layerHandler;
        this.mapFrame = mapFrame;
    }
    
    /**
     * The MapHandler passes its objects here. Each recognised type replaces any reference already
     * held, so with several objects of one type the last one wins. Unrecognised objects are
     * ignored.
     */
    public void findAndInit(Iterator it) {
        while (it.hasNext()) {
            Object someObj = it.next();
            if (someObj instanceof LayerHandler) {
                Debug.message("basic", "WebAppMenu found a LayerHandler");
                setLayerHandler((LayerHandler) someObj);
            } else if (someObj instanceof MyMapFrame) {
                Debug.message("basic", "WebAppMenu found a MapFrame");
                setMapFrame((MyMapFrame) someObj);
            } else if (someObj instanceof InformationDelegator) {
                Debug.message("basic",
                "WebAppMenu found an InformationDelegator");
                setInformationDelegator((InformationDelegator) someObj);
            } else if (someObj instanceof MyControlMenu) {
                Debug.message("basic", "WebAppMenu found a ControlMenu");
                setControlMenu((MyControlMenu) someObj);
            } else if (someObj instanceof MeshMenu) {
                Debug.message("basic", "WebAppMenu found a MeshMenu");
                setMeshMenu((MeshMenu) someObj);
            }
        }
    }
    
    /**
     * set the layer handler to be used for this menu.
     * @param lh the LayerHandler
     */
    public void setLayerHandler(LayerHandler lh) {
        layerHandler = lh;
    }
    /**
     * get the current layer handler
     * @return the LayerHandler
     */
    public LayerHandler getLayerHandler() {
        return layerHandler;
    }
    
    /**
     * set the MyMapFrame to be used
     * @param mapFrame the MyMapFrame
     */
    public void setMapFrame(MyMapFrame mapFrame) {
        this.mapFrame = mapFrame;
    }
    
    /**
     * get the MyMapFrame for access by others
     * @return the MyMapFrame
     */
    public MyMapFrame getMapFrame() {
        return mapFrame;
    }
    
    /**
     * set the InformationDelegator.
     * @param informationDelegator the InformationDelegator
     */
    public void setInformationDelegator(
        InformationDelegator informationDelegator) {
        this.informationDelegator = informationDelegator;
    }
    
    /**
     * Get the current InformationDelegator.
     * @return the InformationDelegator.
     */
    public InformationDelegator getInformationDelegator() {
        return informationDelegator;
    }
    
    /**
     * set the MyControlMenu
     * @param cmenu the MyControlMenu
     */
    public void setControlMenu(MyControlMenu cmenu) {
        this.cmenu = cmenu;
    }
    /**
     * get the current MyControlMenu
     * @return the MyControlMenu
     */
    public MyControlMenu getControlMenu() {
        return cmenu;
    }
    /**
     * set the MeshMenu
     * @param mmenu the MeshMenu
     */
    public void setMeshMenu(MeshMenu mmenu) {
        this.mmenu = mmenu;
    }
    /**
     * get the current MeshMenu
     * @return MeshMenu
     */
    public MeshMenu getMeshMenu() {
        return mmenu;
    }
    
    /**
     * set the process
     * @param process the Process to set
     */
    public void setProcess(Process process){
        // Only the reference is stored. The process itself is not started or checked here.
        this.process = process;
    }
    
    /**
     * get the current Process
     * @return Process
     */
    public Process getProcess(){
        return process;
    }
    
    /**
     * set the PredictionThread
     * @param predictionThread the thread to set
     */
    public void setPredictionThread(Thread predictionThread) {
        // Only the reference is replaced. A thread stored earlier is not stopped or joined here.
        this.predictionThread = predictionThread;
    }
    /**
     * get the current PredictionThread
     * @return Thread
     */
    public Thread getPredictionThread() {
        return predictionThread;
    }

}
