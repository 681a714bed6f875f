package org.bradanix.webtide.gui;

import com.bbn.openmap.BufferedMapBean;
import com.bbn.openmap.Environment;
import com.bbn.openmap.InformationDelegator;
import com.bbn.openmap.LatLonPoint;
import com.bbn.openmap.LayerHandler;
import com.bbn.openmap.MapBean;
import com.bbn.openmap.MapHandler;
import com.bbn.openmap.MouseDelegator;
import com.bbn.openmap.MultipleSoloMapComponentException;
import com.bbn.openmap.PropertyHandler;
import com.bbn.openmap.event.DistanceMouseMode;
import com.bbn.openmap.event.NavMouseMode;
import com.bbn.openmap.event.SelectMouseMode;
import com.bbn.openmap.gui.DefaultHelpMenu;
import com.bbn.openmap.gui.LayersMenu;
import com.bbn.openmap.gui.MenuBar;
import com.bbn.openmap.gui.OMToolSet;
import com.bbn.openmap.gui.ToolPanel;
import com.bbn.openmap.layer.GraticuleLayer;
import com.bbn.openmap.layer.shape.ShapeLayer;
import com.bbn.openmap.layer.util.LayerUtils;
import com.bbn.openmap.proj.ProjectionFactory;
import com.bbn.openmap.proj.ProjectionStack;
import com.bbn.openmap.util.Debug;

import java.awt.Color;
import java.io.File;

import javax.swing.JApplet;
import javax.swing.border.BevelBorder;

import org.bradanix.webtide.io.ModifiableProperties;
import org.bradanix.webtide.util.MyProperties;

/**
 * Applet (or application) that loads the properties, starts up a
 * map and lets the PropertyHandler create the openmap components
 * around it.
 */


public class WebApp extends JApplet{

    /*******************************************************************
     * Map Components
     *******************************************************************/
    /**
     * the base component of the app, the MapBean. The MapBean has a
     * MapHandler as a parent that will be passed to every object added
     * to the MapBean that implements the MapHandlerChild interface.
     */
    public MapBean map = null;
    /**
     * The MapHandler has references to all the openmap MapComponents
     * in the app, dynamically discovers new components, and provides
     * access to them when needed by other components.
     */
    public MapHandler mapHandler = null;

    public MyProperties properties ;
    /**
    * The MapWindow provides a JFrame that will contain the MapBean.
    * This provides a border for the map, and allows the info line, the
    * status bar, and the overview map to be laid out around the map
    * and operate independently of the map. The MapWindow adds listener
    * support to the MapBean that will contained within it, and
    * provides methods for use by MapHandler to get at the status bar
    * for provide feedback to the user.
    */
    public MyMapFrame myMapFrame;
    
    /**
     * The LayerHandler provides access to all the layers in the map.
     * It manages a list of layers internally.  Other than adding it to
     * the MapHandler, this component is never accessed directly.
     */
    public LayerHandler layerHandler;

    /**
     * The ToolPanel provides a swing panel where tools can be added.
     * These tools may be for application actions, or may represent an
     * interactable component in the loaded layer palettes. The
     * ToolPanel is empty, until the ToolLoader is used to populate it
     * with tools based on the properties file used to define the
     * applications components and behavior. The components are resized
     * based on their activation status - when not being used to
     * display a component, they are hidden, since they have a default
     * size of zero. The components are given minimal space within the
     * ToolPanel, and expand to fill the space only when needed for
     * input.
     */
    public ToolPanel toolPanel;
    
    /**
     * The OMToolSet is a holder of OMTool descriptions that can used to
     * create and add tools to the toolPanel. The OMToolSet is only used
     * to initialize the ToolPanel with the specific properties loader.
     */
    public OMToolSet omToolSet;
    /**
     * The DFOPanel comes from and is only used in the
     * ToolLoader, to update the parameter  part(s)
     * of the OpenMap PlaceHolder-powered ToolPanel .
     */
    public DFOPanel dfoPanel;

    /**
     * The InformationDelagator receives the prepared MouseEvent that
     * has descriptive information about the MapBean and the grahpics
     * in it, and uses that to fill in a info line - something that
     * follows the mouse around in the app.
     */
    public InformationDelegator informationDelegator;

    /**
     * The MouseDelegator receives all the MouseEvents over the
     * MapBean, and tries to distribute them into useable events, like
     * provide a prepared MouseEvent to the InformationDelegator, and
     * allows other MapMouseListeners to register and receive only the
     * types of events that they care about - when they are in
     * different modes.  The PanMouseMode is the default mode.
     */
    public MouseDelegator mouseDelegator;
    
    /**
     * corresponds to L_BUTTON panning. 
     */
    public MyNavMouseMode2 myNavMouseMode2;

    /**
     * corresponds to R_BUTTON panning (hijacked).
     */
    public NavMouseMode navMouseMode;
    /**
     * provides selection
     */
    public SelectMouseMode selectMouseMode;
    
    /**
     * The MouseModePanel provides the interface for the user to switch
     * between different mouse modes, such as Select and Distance.
     */
    public MyMouseModePanel myMouseModePanel;

    /**
     * The ProjectionStack manages modifications made to the current
     * projection, and provides the ability to stack those movements
     * and provide a history, as well as undo-and-redo capabilities.
     */
    public ProjectionStack projectionStack;
    
    /**
     * The ProjectionStackTool attaches a button panel to the
     * ProjectionStack that allows the user to trigger the Undo and Redo
     * actions.
     */
    public MyProjectionStackTool myProjectionStackTool; 

    /**
     * This special mouse mode operates in the DistanceMouseMode, and
     * gives feedback about distances as you mouse around.
     */
    public DistanceMouseMode distanceMouseMode;
    
    // The Menus.
    /**
     * The MenuBar sits at the top of the app, and arranges the top
     * level menus for the MapWindow, like file, control, view,
     * navigate, layers, and help.
     */
    public MenuBar menuBar;
    
    /**
     * The FileMenu manages the items for reading and saving
     * properties handled by the MyProperties object of the 
     * application or applet, plus an exit function.
     */
    public MyFileMenu fileMenu;
    
    /**
     * The MyControlMenu handles controls required for
     * the application.
     */
    public MyControlMenu myControlMenu;
    
    /**
     * The MyMouseModeMenu handles the mouse events we wish to respond
     * to.
     */
    public MyMouseModeMenu myMouseModeMenu;

    /**
     * The NavigateMenu handles zooming in the MyMap.
     */
    public MyNavigateMenu myNavigateMenu;

    /**
     * The DefaultHelpMenu comes from the OpenMap library.
     */
    public DefaultHelpMenu defaultHelpMenu;
    
    /**
     * The MyUserGuideMenuItems pops up the modal Message boxes with
     * information about the application.
     */
    public MyUserGuideMenuItems myUserGuideMenuItems;

    /**
     * The LayerMenu gives a check list of the layers available to the
     * current application.
     */
    public LayersMenu layersMenu;

    /**
     * The MeshMenu gives a choice of mashes associated with the map.
     * The name of the chosen (MyLayer) is set in the Properties, and
     * used in what Layers are added and/or updated by the choice when
     * the layer and/or image display is created and/or refreshed.
     */
    public MeshMenu meshMenu;

// Layers that are used in the map.
    
    // Base map data ( graticules)
    public GraticuleLayer Graticule ;

    public ContourLayer contour ; 

    public ShapeLayer politicalLayer ;

    public LegendLayer legendLayer ;
    
    // the class variables are the names of the properties required
    public static final String MeshProperty =                   "Mesh";  
    public static final String HostProperty =                   "Host";
    public static final String BaseDirNameProperty =            "BaseDirName";
    public static final String CgiDirNameProperty =             "CgiDirName";
    public static final String JavaPathNameProperty =           "JavaPathName";
    public static final String DocDirNameProperty =             "DocDirName"; 
    public static final String TmpDirNameProperty =             "TmpDirName"; 
    /**
     * These two keys are the same ones createMap reads for the map centre.
     */
    public static final String LatitudeProperty =   "openmap.Latitude";
    public static final String LongitudeProperty =  "openmap.Longitude";
    public static final String PropFileProperty =               "PropFile"; 
    public static final String TitleProperty =                  "Title";

    
    /**
     * The PropertyHandler manages getting the propeties request by
     * the initializer parameter, to then update the ModifiableProperties,
     * or create any other components in the openMap world.
     */
    public PropertyHandler propertyHandler;

    public void init(){
        // The OpenMap Environment is initialised from the applet only when a code base is
        // available.
        if (getCodeBase() != null) {
            Environment.init(this);
        }
        // Properties must be loaded before start(), because startMap hands propertyHandler to the
        // MapHandler.
        propertyHandler = setProperties();
        if (Environment.isApplication()){
            Debug.init();
        } else {
            // In an applet, debug flags are read from the applet parameter named "debug.all".
            Debug.init(this, new String[]{"debug.all"});
        }
        // init calls start itself. The map == null guard in start stops a later call to start from
        // building a second map.
        start();
    }

    public void start() {
        if (map == null) {
            startMap();
        }
    }
    
    /**
     * Dropping map and mapHandler lets a later start() build fresh ones. In application mode stop
     * ends the JVM.
     */
    public void stop() {
        if (map != null) {
            map.hideLayerPalettes();
            // Make sure we hide the window too.
            map.setVisible(false);
            map = null;
            mapHandler = null;
        }
        if (Environment.isApplication()) {
            System.exit(0);
        }
    }

    public void startMap() {
        map = createMap();
        mapHandler = new MapHandler();
        // Order matters here. The PropertyHandler is added first so the components it creates can
        // find it. The map is added last, once those components are already in the MapHandler.
        try {
            // The MapHandler has to know about the properties, so it
            // needs to get added to the MapHandler.
            mapHandler.add(propertyHandler);
            // The PropertyHandler creates the components named in the
            // properties and adds them to the MapHandler.
            propertyHandler.createComponents(mapHandler);
            // The MapBean is where all the other stuff goes, since it
            // is the real application anchor.
            mapHandler.add(map);
        } catch (MultipleSoloMapComponentException msmce) {
            // A duplicate solo component is only logged. Startup continues and the layer palettes
            // are still shown.
            Debug.error("OpenMapNG: tried to add multiple components " + 
                        "of the same type when only one is allowed! - " +
                        msmce);
        }
        // This runs even if component creation failed above.
        map.showLayerPalettes();
    }
    /**
     * Takes the applet parameters and copies them into the 
     * ModifiableProperties. 
     */
    public PropertyHandler setProperties()
    {
         // This keeps a reference to the shared ModifiableProperties object, not a separate set.
         properties = ModifiableProperties.getProperties();

        // Host, CGI directory and Java path come from applet parameters only in applet mode. A
        // missing parameter passes null.
        if (Environment.isApplet()) {
            // load parameters for the ModifiableProperties
            ModifiableProperties.setHost(
            getParameter(HostProperty));
            ModifiableProperties.setCgiDirName(
            getParameter(CgiDirNameProperty));
            ModifiableProperties.setJavaPathName(
            getParameter(JavaPathNameProperty));
        } 

        // the following parameters are only used when supplied.
        if ( getParameter(MeshProperty) != null)
        {
            ModifiableProperties.setMesh(getParameter(MeshProperty));
        }
        
        if( getParameter(TmpDirNameProperty) != null)
        {
            ModifiableProperties.setTmpDirName(getParameter(TmpDirNameProperty));
        }
        
        // Optional parameters override the stored value only when present.
        if( getParameter(BaseDirNameProperty) != null)
        {
            ModifiableProperties.setBaseDirName(
                getParameter(BaseDirNameProperty));
        }

        // get directory and file determined
        ModifiableProperties.loadResource(ModifiableProperties.getPropfile());
        // The mesh property file is loaded second. Its path is built from the mesh value current
        // at this point: a mesh "m1" gives "m1/" followed by the mesh property file name.
        ModifiableProperties.loadResource( ModifiableProperties.getMesh() + "/" + 
            ModifiableProperties.getMeshPropFile());

        if(Environment.isApplication( ) ){
            // verify that the temp directory exists, if in application mode.
            File tmpDirFile = new File(ModifiableProperties.getTmpDirName());
            // mkdir creates only the last directory, so its parent must already exist.
            if( ! tmpDirFile.exists())
                tmpDirFile.mkdir();
        }
    
        // The handler is built only after every file is loaded, so it sees the combined
        // properties.
        return( new PropertyHandler(ModifiableProperties.getProperties()));
    }
    
    public MapBean createMap() {
        // projection, scale, centre and background colour are read
        // from the Environment.
        MapBean mapBean = new BufferedMapBean();
        mapBean.setBorder(new BevelBorder(BevelBorder.LOWERED));
        
        //read projection attributes.
        String projName = Environment.get("openmap.Projection",
                "Mercator");
        // The projection falls back to "Mercator" when openmap.Projection is absent.
        int projType = ProjectionFactory.getProjType(projName);

        mapBean.setProjectionType(projType);
        // When openmap.Scale is absent, the scale defaults to Float.POSITIVE_INFINITY.
        mapBean.setScale(Environment.getFloat("openmap.Scale",
                Float.POSITIVE_INFINITY));
        // A missing latitude or longitude defaults to 0, so both missing centres the map at 0,0.
        mapBean.setCenter(new LatLonPoint(Environment.getFloat(
                "openmap.Latitude", 0f), Environment.getFloat(
                "openmap.Longitude", 0f)));

        Color backcolour;
        try {
            // The default "FFFFFFFF" is an ARGB hex value, opaque white. A malformed value falls
            // back to the same white.
            backcolour = LayerUtils.parseColor(Environment.get(
                    "openmap.BackgroundColor", "FFFFFFFF")); 
        } catch (NumberFormatException nfe) { 
            backcolour = Color.white; 
        }
        mapBean.setBackgroundColor( backcolour );

        return mapBean;
    }

}
