package org.bradanix.webtide.gui;

import com.bbn.openmap.Environment;
import com.bbn.openmap.InformationDelegator;
import com.bbn.openmap.LayerHandler;
import com.bbn.openmap.MapBean;
import com.bbn.openmap.gui.ToolPanel;
import com.bbn.openmap.util.Debug;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import org.bradanix.webtide.action.AddTideFileAction;
import org.bradanix.webtide.action.AddTideMarkerAction;
import org.bradanix.webtide.action.CancelTideAction;
import org.bradanix.webtide.action.CancelTrackAction;
import org.bradanix.webtide.action.ClearPredictionAction;
import org.bradanix.webtide.action.ClearTrackAction;
import org.bradanix.webtide.action.ConstituentAction;
import org.bradanix.webtide.action.DelAllTideMarkerAction;
import org.bradanix.webtide.action.DelTideMarkerAction;
import org.bradanix.webtide.action.DisplayGraphsAction;
import org.bradanix.webtide.action.EditTideParamAction;
import org.bradanix.webtide.action.GetPredictionAction;
import org.bradanix.webtide.action.GetTrackAction;
import org.bradanix.webtide.action.RunPredictionAction;
import org.bradanix.webtide.action.RunTrackAction;
import org.bradanix.webtide.action.TideMarkerParamAction;
import org.bradanix.webtide.io.ModifiableProperties;
import org.bradanix.webtide.io.ServerInteractor;
import org.bradanix.webtide.util.TideParameterList;

/**
 * Menu holding the WebTide tide marker and prediction actions.
 * 
 */
public class WebTideMenu extends WebAppMenu {

    private String defaultText = "WebTide";
    private int defaultMnemonic = KeyEvent.VK_T;

    private ToolPanel tidePanel = null;

    // Initialize the labels that appear on the menu
    private static String AddTideMarkerLabel = "Add Tide Marker";
    private static String AddTideFileLabel = "Import Tide Markers";
    private static String DelTideMarkerLabel = "Delete Tide Marker";
    private static String DelAllTideMarkerLabel = "Delete All Tide Markers";
    private static String TideParamLabel = "Tide Marker Parameters";
    private static String EditTideParamLabel = "Edit Parameters";
    public static String ConstituentLabel = "Get Constituents";
    public static String RunPredictionLabel = "Run Tide Prediction";
    private static String DisplayGraphsLabel = "Display Tide Graphs";
    private static String GetPredictionLabel = "Get Tide Prediction";
    private static String ClearPredictionLabel = "Clear Tide Prediction";
    private static String CancelTideLabel = "Cancel";
    public static String RunTrackLabel = "Run Track Prediction";
    public static String GetTrackLabel = "Get Track Prediction";
    public static String ClearTrackLabel = "Clear Track Prediction";
    /**
     * The trailing space keeps this label a different string from CancelTideLabel.
     */
    private static String CancelTrackLabel = "Cancel ";

    // Initialize the actions to be used for the menu items
    private AddTideMarkerAction atmb;
    private AddTideFileAction atfb;
    private DelTideMarkerAction dtmb;
    private DelAllTideMarkerAction dama;
    private TideMarkerParamAction tmpb;
    private EditTideParamAction rtpb;
    private ConstituentAction cnst;
    private RunPredictionAction reb;
    private DisplayGraphsAction degb;
    private GetPredictionAction gepb;
    private ClearPredictionAction cpb;
    private CancelTideAction ctib;
    private RunTrackAction rtep;
    private GetTrackAction gtep;
    private ClearTrackAction ctep;
    private CancelTrackAction ctrb;

    private ArrayList actionList = new ArrayList(15);

    /**
     * These numbers and flags are static, so every WebTideMenu instance shares them. The file
     * numbers stay at -1 until a setter is called, and a clear before that builds a name with -1
     * in it.
     */
    private static int elevationFileNumber = -1;
    private static int currentFileNumber = -1;
    private static int trackElevFileNumber = -1;
    private static int trackCurrFileNumber = -1;
    private static int elevConstituentFileNumber = -1;
    private static int currConstituentFileNumber = -1;

    private static boolean addedTideMarker = false;
    private static boolean ranElevationPrediction = false;
    private static boolean ranCurrentPrediction = false;
    private static boolean ranTrackElevPrediction = false;
    private static boolean ranTrackCurrPrediction = false;

    // The type of prediction selected ("Elevation" or "Current")
    private static String predictionType = "Elevation";

    /**
     * Default contructor. Calls the contructor with a null value for the
     * LayerHandler and MyMapFrame.
     */
    public WebTideMenu() {
	// Passing null for the frame skips loadTidePanel in the other constructor.
	this(null, null);
    }

    /**
     * Contructor that requires a LayerHandler and a MyMapFrame.
     * 
     * @param layerHandler
     * @param mapFrame
     */
    public WebTideMenu(LayerHandler layerHandler, MyMapFrame mapFrame) {
	super(layerHandler, mapFrame);
	setText(defaultText);
	setMnemonic(defaultMnemonic);

	// Initialize the 'Add Tide Marker' menu item and
	// add it to the menu
	atmb = new AddTideMarkerAction(AddTideMarkerLabel, this);
	// Items appear in the menu in the order they are added, and actionList keeps the same order.
	JMenuItem jmi1 = new JMenuItem(AddTideMarkerLabel);
	jmi1.setAction(atmb);
	add(jmi1);
	actionList.add(atmb);

	atfb = new AddTideFileAction(AddTideFileLabel, this);
	JMenuItem jmi2 = new JMenuItem(AddTideFileLabel);
	jmi2.setAction(atfb);
	add(jmi2);
	actionList.add(atfb);

	// Initialize the 'Delete Tide Marker' menu item and
	// add it to the menu
	dtmb = new DelTideMarkerAction(DelTideMarkerLabel, this);
	JMenuItem jmi3 = new JMenuItem(DelTideMarkerLabel);
	jmi3.setAction(dtmb);
	add(jmi3);
	actionList.add(dtmb);

	dama = new DelAllTideMarkerAction(DelAllTideMarkerLabel, this);
	JMenuItem jmi3b = new JMenuItem(DelAllTideMarkerLabel);
	jmi3b.setAction(dama);
	add(jmi3b);
	actionList.add(dama);

	// Initialize the 'Tide Marker Parameters' menu item and
	// add it to the menu
	tmpb = new TideMarkerParamAction(TideParamLabel, this);
	JMenuItem jmi4 = new JMenuItem(TideParamLabel);
	jmi4.setAction(tmpb);
	add(jmi4);
	actionList.add(tmpb);

	// Initialize the 'Edit Parameters' menu item and
	// add it to the menu
	rtpb = new EditTideParamAction(EditTideParamLabel, this);
	JMenuItem jmi5 = new JMenuItem(EditTideParamLabel);
	jmi5.setAction(rtpb);
	add(jmi5);
	actionList.add(rtpb);

	// Initialize the 'Get Constituents' menu item and
	// add it to the menu
	cnst = new ConstituentAction(ConstituentLabel, this);
	JMenuItem jmi6 = new JMenuItem(ConstituentLabel);
	jmi6.setAction(cnst);
	add(jmi6);
	actionList.add(cnst);

	// Initialize the 'Run Tide Prediction' menu item and
	// add it to the menu
	reb = new RunPredictionAction(RunPredictionLabel, this);
	JMenuItem jmi7 = new JMenuItem(RunPredictionLabel);
	jmi7.setAction(reb);
	add(jmi7);
	actionList.add(reb);

	// Initialize the 'Display Graphs' menu item and
	// add it to the menu
	degb = new DisplayGraphsAction(DisplayGraphsLabel, this);
	JMenuItem jmi8 = new JMenuItem(DisplayGraphsLabel);
	jmi8.setAction(degb);
	add(jmi8);
	actionList.add(degb);

	// Initialize the 'Get Prediction' menu item and
	// add it to the menu
	gepb = new GetPredictionAction(GetPredictionLabel, this);
	JMenuItem jmi9 = new JMenuItem(GetPredictionLabel);
	jmi9.setAction(gepb);
	add(jmi9);
	actionList.add(gepb);

	// Initialize the 'Clear Prediction' menu item and
	// add it to the menu
	cpb = new ClearPredictionAction(ClearPredictionLabel, this);
	JMenuItem jmi10 = new JMenuItem(ClearPredictionLabel);
	jmi10.setAction(cpb);
	add(jmi10);
	actionList.add(cpb);

	// Initialize the 'Cancel' menu item and
	// add it to the menu
	ctib = new CancelTideAction(CancelTideLabel, this);
	JMenuItem jmi11 = new JMenuItem(CancelTideLabel);
	jmi11.setAction(ctib);
	add(jmi11);
	actionList.add(ctib);

	// Add a separator to the menu
	this.add(new JSeparator());

	// Initialize the 'Run Track Prediction' menu item and
	// add it to the menu
	rtep = new RunTrackAction(RunTrackLabel, this);
	JMenuItem jmi12 = new JMenuItem(RunTrackLabel);
	jmi12.setAction(rtep);
	add(jmi12);
	actionList.add(rtep);

	// Initialize the 'Get Track Prediction' menu item and
	// add it to the menu
	gtep = new GetTrackAction(GetTrackLabel, this);
	JMenuItem jmi13 = new JMenuItem(GetTrackLabel);
	jmi13.setAction(gtep);
	add(jmi13);
	actionList.add(gtep);

	// Initialize the 'Clear Track Prediction' menu item and
	// add it to the menu
	ctep = new ClearTrackAction(ClearTrackLabel, this);
	JMenuItem jmi14 = new JMenuItem(ClearTrackLabel);
	jmi14.setAction(ctep);
	add(jmi14);
	actionList.add(ctep);

	ctrb = new CancelTrackAction(CancelTrackLabel, this);
	JMenuItem jmi15 = new JMenuItem(CancelTrackLabel);
	jmi15.setAction(ctrb);
	add(jmi15);
	actionList.add(ctrb);

	// With a null frame, as in the default constructor, no tide panel is made here; it waits for a
	// MapBean in findAndInit.
	if (mapFrame != null) {
	    loadTidePanel();
	}
    }

    // Standard method for OpenMap applications
    @Override
    public void findAndUnInit(Iterator it) {
    }

    // Standard method for OpenMap applications
    @Override
    public void findAndInit(Iterator it) {
	while (it.hasNext()) {
	    Object someObj = it.next();
	    // Each MapBean found is handed to every action and then triggers loadTidePanel. The map
	    // frame and control menu therefore need to be set before a MapBean comes through.
	    if (someObj instanceof MapBean) {
		atmb.setMap((MapBean) someObj);
		atfb.setMap((MapBean) someObj);
		dtmb.setMap((MapBean) someObj);
		dama.setMap((MapBean) someObj);
		tmpb.setMap((MapBean) someObj);
		rtpb.setMap((MapBean) someObj);
		cnst.setMap((MapBean) someObj);
		reb.setMap((MapBean) someObj);
		degb.setMap((MapBean) someObj);
		gepb.setMap((MapBean) someObj);
		cpb.setMap((MapBean) someObj);
		ctib.setMap((MapBean) someObj);
		rtep.setMap((MapBean) someObj);
		ctep.setMap((MapBean) someObj);
		gtep.setMap((MapBean) someObj);
		ctrb.setMap((MapBean) someObj);
		loadTidePanel();
	    } else if (someObj instanceof LayerHandler) {
		Debug.message("basic", "WebTideMenu found a LayerHandler");
		setLayerHandler((LayerHandler) someObj);
	    } else if (someObj instanceof MyMapFrame) {
		Debug.message("basic", "WebTideMenu found a MapFrame");
		setMapFrame((MyMapFrame) someObj);
	    } else if (someObj instanceof InformationDelegator) {
		Debug.message("basic", "WebTideMenu found an InformationDelegator");
		setInformationDelegator((InformationDelegator) someObj);
	    } else if (someObj instanceof MyControlMenu) {
		Debug.message("basic", "WebTideMenu found a ControlMenu");
		setControlMenu((MyControlMenu) someObj);
	    }
	}
    }

    /**
     * Enable or disable menu item that relate to tide markers.
     * 
     * @param cmd
     *            command executed by a menu item.
     * @param b
     *            true and false for enable and disable
     */
    public void setEnabled(String cmd, boolean b, TideMarkerLayer tideMarkerLayer) {
	// Labels are compared with ==, so a match needs the very same String object as the label
	// field; an equal string built elsewhere (for example from getActionCommand text) takes no
	// branch. The items change only once the layer holds no markers, and tideMarkerLayer must be
	// non-null when cmd is one of these three labels.
	if ((cmd == DelTideMarkerLabel) || (cmd == ClearTrackLabel) || (cmd == DelAllTideMarkerLabel)) {
	    // Resetting the marker and prediction flags here keeps the enable branch of
	    // setEnabled(String, boolean) from turning these items back on.
	    if (tideMarkerLayer.getMarkerListSize() == 0) {
		dtmb.setEnabled(b);
		tmpb.setEnabled(b);
		dama.setEnabled(b);
		gepb.setEnabled(b);
		cpb.setEnabled(b);
		ranElevationPrediction = false;
		ranCurrentPrediction = false;
		cnst.setEnabled(b);
		reb.setEnabled(b);
		degb.setEnabled(b);
		ctep.setEnabled(b);
		addedTideMarker = false;
	    }
	}
    }

    /**
     * Enable or disable WebTide feature menu items.
     * 
     * @param cmd
     *            command executed by a menu item.
     * @param b
     *            true and false for enable and disable
     */
    public void setEnabled(String cmd, boolean b) {

	// Disabling turns off every feature item, then turns on only the Cancel item that matches cmd.
	if (!b) {
	    atmb.setEnabled(false);
	    atfb.setEnabled(false);
	    dtmb.setEnabled(false);
	    dama.setEnabled(false);
	    tmpb.setEnabled(false);
	    rtpb.setEnabled(false);
	    cnst.setEnabled(false);
	    reb.setEnabled(false);
	    degb.setEnabled(false);
	    gepb.setEnabled(false);
	    cpb.setEnabled(false);
	    rtep.setEnabled(false);
	    gtep.setEnabled(false);
	    ctep.setEnabled(false);
	    // Labels are compared by reference here too. Track commands turn on the track Cancel item
	    // and every other command turns on the tide Cancel item. The other Cancel item is not
	    // touched, so it keeps whatever state it had.
	    if ((cmd == RunTrackLabel) || (cmd == GetTrackLabel) || (cmd == ClearTrackLabel)) {
		ctrb.setEnabled(true);
	    } else {
		ctib.setEnabled(true);
	    }
	} else {
	    // Only the flags for the current predictionType change here. A predictionType other than
	    // "Elevation" or "Current" leaves all prediction flags as they were.
	    if ((cmd == AddTideMarkerLabel) || (cmd == AddTideFileLabel)) {
		addedTideMarker = true;
	    } else if (predictionType.equals("Elevation")) {
		if (cmd == RunPredictionLabel) {
		    ranElevationPrediction = true;
		} else if (cmd == ClearPredictionLabel) {
		    ranElevationPrediction = false;
		} else if (cmd == RunTrackLabel) {
		    ranTrackElevPrediction = true;
		} else if (cmd == ClearTrackLabel) {
		    ranTrackElevPrediction = false;
		}
	    } else if (predictionType.equals("Current")) {
		if (cmd == RunPredictionLabel) {
		    ranCurrentPrediction = true;
		} else if (cmd == ClearPredictionLabel) {
		    ranCurrentPrediction = false;
		} else if (cmd == RunTrackLabel) {
		    ranTrackCurrPrediction = true;
		} else if (cmd == ClearTrackLabel) {
		    ranTrackCurrPrediction = false;
		}
	    }

	    atmb.setEnabled(true);
	    atfb.setEnabled(true);
	    rtpb.setEnabled(true);
	    rtep.setEnabled(true);
	    ctib.setEnabled(false);
	    ctrb.setEnabled(false);
	    // The track checks must run before the prediction checks below. When a track result exists
	    // for the current type, they clear the marker and prediction flags, so the blocks below
	    // leave their items in the state the disable branch left them.
	    if (ranTrackElevPrediction && predictionType.equals("Elevation")) {
		gtep.setEnabled(true);
		ctep.setEnabled(true);
		addedTideMarker = false;
		ranElevationPrediction = false;
		ranCurrentPrediction = false;
	    }
	    if (ranTrackCurrPrediction && predictionType.equals("Current")) {
		gtep.setEnabled(true);
		ctep.setEnabled(true);
		addedTideMarker = false;
		ranElevationPrediction = false;
		ranCurrentPrediction = false;
	    }
	    // Items for an existing prediction are only ever turned on here, never off. After Clear
	    // Prediction they stay in the state the preceding disable call set.
	    if (ranElevationPrediction && predictionType.equals("Elevation")) {
		degb.setEnabled(true);
		gepb.setEnabled(true);
		cpb.setEnabled(true);
	    }
	    if (ranCurrentPrediction && predictionType.equals("Current")) {
		degb.setEnabled(true);
		gepb.setEnabled(true);
		cpb.setEnabled(true);
	    }
	    // Marker-dependent items turn on only while a marker was added and no track result for the
	    // current type has cleared the flag above.
	    if (addedTideMarker) {
		cnst.setEnabled(true);
		reb.setEnabled(true);
		dtmb.setEnabled(true);
		dama.setEnabled(true);
		tmpb.setEnabled(true);
	    }
	}
    }

    /**
     * Set the elevation file number. The file number is used to identify the
     * prediction.
     * 
     * @param elevationFNumber
     */
    public static void setElevationFileNumber(int elevationFNumber) {
	elevationFileNumber = elevationFNumber;
    }

    /**
     * Set the current file number. The file number is used to identify the
     * prediction.
     * 
     * @param currentFNumber
     */
    public static void setCurrentFileNumber(int currentFNumber) {
	currentFileNumber = currentFNumber;
    }

    /**
     * Returns the current elevation file number.
     * 
     * @return
     */
    public static int getElevationFileNumber() {
	return elevationFileNumber;
    }

    /**
     * Returns the current current file number.
     * 
     * @return
     */
    public static int getCurrentFileNumber() {
	return currentFileNumber;
    }

    /**
     * Set the elevation file number. The file number is used to identify the
     * track prediction.
     * 
     * @param elevationFNumber
     */
    public static void setTrackElevFileNumber(int elevationFNumber) {
	trackElevFileNumber = elevationFNumber;
    }

    /**
     * Set the current file number. The file number is used to identify the
     * track prediction.
     * 
     * @param currentFNumber
     */
    public static void setTrackCurrFileNumber(int currentFNumber) {
	trackCurrFileNumber = currentFNumber;
    }

    /**
     * Returns the current track elevation file number.
     * 
     * @return
     */
    public static int getTrackElevFileNumber() {
	return trackElevFileNumber;
    }

    /**
     * Returns the current track current file number.
     * 
     * @return
     */
    public static int getTrackCurrFileNumber() {
	return trackCurrFileNumber;
    }

    /**
     * Set the elevation file number. The file number is used to identify the
     * constituent.
     * 
     * @param elevationFNumber
     */
    public static void setElevConstFileNumber(int elevationFNumber) {
	elevConstituentFileNumber = elevationFNumber;
    }

    /**
     * Set the current file number. The file number is used to identify the
     * constituent.
     * 
     * @param currentFNumber
     */
    public static void setCurrConstFileNumber(int currentFNumber) {
	currConstituentFileNumber = currentFNumber;
    }

    /**
     * Returns the current elevation constituent file number.
     * 
     * @return
     */
    public static int getElevConstFileNumber() {
	return elevConstituentFileNumber;
    }

    /**
     * Returns the current current constituent file number.
     * 
     * @return
     */
    public static int getCurrConstFileNumber() {
	return currConstituentFileNumber;
    }

    /**
     * Returns the list of menu actions.
     * 
     * @return
     */
    public ArrayList getActionList() {
	// Returns the list itself, not a copy, so changes made by callers affect this menu's list.
	return actionList;
    }

    /**
     * Deletes the elevation prediction html file, locally when running as an
     * application, otherwise on the server.
     * 
     */
    public static void clearElevationPredictionFile() {
	int fNumber = getElevationFileNumber();
	String tmpDir = ModifiableProperties.getTmpDirName();
	String depth = TideParameterList.getDepth();

	// Example: file number 3 and depth "10" give "Elevation.3.10.html". The temp dir name is
	// joined without a separator, so it must already end with one.
	String elevFile = "Elevation." + fNumber + "." + depth + ".html";
	// As an application the file is removed from the local temp dir; otherwise a delete request
	// goes to the server script built from host, cgi dir and title.
	if (Environment.isApplication()) {
	    File file = new File(tmpDir + elevFile);
	    if (file.exists()) {
		file.delete();
	    }
	} else {
	    String mesh = ModifiableProperties.getMesh();
	    String host = ModifiableProperties.getHost();
	    String cgi = ModifiableProperties.getCgiDirName();
	    String title = ModifiableProperties.getTitle();
	    String basedir = ModifiableProperties.getBaseDirName();
	    // /// Go through the server Interactor /////
	    ServerInteractor mySInter = new ServerInteractor("http://" + host + "/" + cgi + title + ".pl", null);
	    elevFile = mySInter.retrievePostURL("mesh=" + mesh + "&requestType=deleteElevationWebPage" + "&depthLevel="
		    + depth + "&rnumber=" + fNumber + "&baseDirName=" + basedir + "&tmpDirName=" + tmpDir);
	}
    }

    /**
     * Deletes the current prediction html file, locally when running as an
     * application, otherwise on the server.
     * 
     */
    public static void clearCurrentPredictionFile() {
	int fNumber = getCurrentFileNumber();
	String tmpDir = ModifiableProperties.getTmpDirName();
	String depth = TideParameterList.getDepth();

	String currFile = "Current." + fNumber + "." + depth + ".html";
	if (Environment.isApplication()) {
	    File file = new File(tmpDir + currFile);
	    if (file.exists()) {
		file.delete();
	    }
	} else {
	    String mesh = ModifiableProperties.getMesh();
	    String host = ModifiableProperties.getHost();
	    String cgi = ModifiableProperties.getCgiDirName();
	    String title = ModifiableProperties.getTitle();
	    String basedir = ModifiableProperties.getBaseDirName();
	    // /// Go through the server Interactor /////
	    ServerInteractor mySInter = new ServerInteractor("http://" + host + "/" + cgi + title + ".pl", null);
	    currFile = mySInter.retrievePostURL("mesh=" + mesh + "&requestType=deleteCurrentWebPage" + "&depthLevel="
		    + depth + "&rnumber=" + fNumber + "&baseDirName=" + basedir + "&tmpDirName=" + tmpDir);
	}
    }

    /**
     * Deletes the track elevation prediction html file, locally when running
     * as an application, otherwise on the server.
     * 
     */
    public static void clearTrackElevPredictionFile() {
	int fNumber = getTrackElevFileNumber();
	String tmpDir = ModifiableProperties.getTmpDirName();
	String depth = TideParameterList.getDepth();

	String elevFile = "TrackElev." + fNumber + "." + depth + ".html";
	if (Environment.isApplication()) {
	    File file = new File(tmpDir + elevFile);
	    if (file.exists()) {
		file.delete();
	    }
	} else {
	    String mesh = ModifiableProperties.getMesh();
	    String host = ModifiableProperties.getHost();
	    String cgi = ModifiableProperties.getCgiDirName();
	    String title = ModifiableProperties.getTitle();
	    String basedir = ModifiableProperties.getBaseDirName();
	    // /// Go through the server Interactor /////
	    ServerInteractor mySInter = new ServerInteractor("http://" + host + "/" + cgi + title + ".pl", null);
	    // This sends the same request type as the elevation prediction file; only rnumber differs,
	    // here carrying the track elevation number.
	    elevFile = mySInter.retrievePostURL("mesh=" + mesh + "&requestType=deleteElevationWebPage" + "&depthLevel="
		    + depth + "&rnumber=" + fNumber + "&baseDirName=" + basedir + "&tmpDirName=" + tmpDir);
	}
    }

    /**
     * Deletes the track current prediction html file, locally when running as
     * an application, otherwise on the server.
     * 
     */
    public static void clearTrackCurrPredictionFile() {
	int fNumber = getTrackCurrFileNumber();
	String tmpDir = ModifiableProperties.getTmpDirName();
	String depth = TideParameterList.getDepth();

	String currFile = "TrackCurr." + fNumber + "." + depth + ".html";
	if (Environment.isApplication()) {
	    File file = new File(tmpDir + currFile);
	    if (file.exists()) {
		file.delete();
	    }
	} else {
	    String mesh = ModifiableProperties.getMesh();
	    String host = ModifiableProperties.getHost();
	    String cgi = ModifiableProperties.getCgiDirName();
	    String title = ModifiableProperties.getTitle();
	    String basedir = ModifiableProperties.getBaseDirName();
	    // /// Go through the server Interactor /////
	    ServerInteractor mySInter = new ServerInteractor("http://" + host + "/" + cgi + title + ".pl", null);
	    // This sends the same request type as the current prediction file; only rnumber differs,
	    // here carrying the track current number.
	    currFile = mySInter.retrievePostURL("mesh=" + mesh + "&requestType=deleteCurrentWebPage" + "&depthLevel="
		    + depth + "&rnumber=" + fNumber + "&baseDirName=" + basedir + "&tmpDirName=" + tmpDir);
	}
    }

    /**
     * Deletes the elevation constituent html file, locally when running as an
     * application, otherwise on the server.
     * 
     */
    public static void clearElevConstPredictionFile() {
	int fNumber = getElevConstFileNumber();
	String tmpDir = ModifiableProperties.getTmpDirName();
	String depth = TideParameterList.getDepth();

	String elevFile = "ElevConstituent." + fNumber + "." + depth + ".html";
	if (Environment.isApplication()) {
	    File file = new File(tmpDir + elevFile);
	    if (file.exists()) {
		file.delete();
	    }
	} else {
	    String mesh = ModifiableProperties.getMesh();
	    String host = ModifiableProperties.getHost();
	    String cgi = ModifiableProperties.getCgiDirName();
	    String title = ModifiableProperties.getTitle();
	    String basedir = ModifiableProperties.getBaseDirName();
	    // /// Go through the server Interactor /////
	    ServerInteractor mySInter = new ServerInteractor("http://" + host + "/" + cgi + title + ".pl", null);
	    // This sends the same request type as the elevation prediction file; only rnumber differs,
	    // here carrying the elevation constituent number.
	    elevFile = mySInter.retrievePostURL("mesh=" + mesh + "&requestType=deleteElevationWebPage" + "&depthLevel="
		    + depth + "&rnumber=" + fNumber + "&baseDirName=" + basedir + "&tmpDirName=" + tmpDir);
	}
    }

    /**
     * Deletes the current constituent html file, locally when running as an
     * application, otherwise on the server.
     * 
     */
    public static void clearCurrConstPredictionFile() {
	int fNumber = getCurrConstFileNumber();
	String tmpDir = ModifiableProperties.getTmpDirName();
	String depth = TideParameterList.getDepth();

	String currFile = "CurrConstituent." + fNumber + "." + depth + ".html";
	if (Environment.isApplication()) {
	    File file = new File(tmpDir + currFile);
	    if (file.exists()) {
		file.delete();
	    }
	} else {
	    String mesh = ModifiableProperties.getMesh();
	    String host = ModifiableProperties.getHost();
	    String cgi = ModifiableProperties.getCgiDirName();
	    String title = ModifiableProperties.getTitle();
	    String basedir = ModifiableProperties.getBaseDirName();
	    // /// Go through the server Interactor /////
	    ServerInteractor mySInter = new ServerInteractor("http://" + host + "/" + cgi + title + ".pl", null);
	    // This sends the same request type as the current prediction file; only rnumber differs,
	    // here carrying the current constituent number.
	    currFile = mySInter.retrievePostURL("mesh=" + mesh + "&requestType=deleteCurrentWebPage" + "&depthLevel="
		    + depth + "&rnumber=" + fNumber + "&baseDirName=" + basedir + "&tmpDirName=" + tmpDir);
	}
    }

    /**
     * Create a TidePanel and add it to the frame
     */
    public void loadTidePanel() {
	//////////////////// TIDE PANEL //////////////////
	tidePanel = new ToolPanel();
	// Each call builds a new ToolPanel and adds it to the frame, so repeated calls add repeated
	// panels. mapFrame and the control menu must already be set, or this fails with a
	// NullPointerException.
	tidePanel.setFloatable(false);
	tidePanel.setPreferredLocation("North");
	tidePanel.add(new WebTidePanel(this));
	mapFrame.getContentPane().add(tidePanel, BorderLayout.EAST);
	getControlMenu().addTidePanelToggle(tidePanel);
    }

    /**
     * Returns the tide panel.
     * 
     * @return
     */
    public ToolPanel getTidePanel() {
	return tidePanel;
    }

    /**
     * Sets the prediction type.
     * 
     * @param cmd
     *            the prediction type.
     */
    public static void setPredictionType(String cmd) {
	// Changing the type does not update the menu by itself; the next setEnabled call reads it.
	predictionType = cmd;
    }

    /**
     * Gets the prediction type.
     */
    public static String getPredictionType() {
	return predictionType;
    }

    /**
     * Gets the add tide marker boolean.
     */
    public static boolean getaddedTidemarker() {
	return addedTideMarker;
    }

    /**
     * Gets whether a track prediction exists or not
     */
    public static boolean trackExists() {
	boolean exists = false;
	// True when a track prediction of either type has run and not been cleared.
	if (ranTrackElevPrediction || ranTrackCurrPrediction) {
	    exists = true;
	}
	return exists;
    }

    /**
     * Sets all track prediction booleans to false
     */
    public static void setTrackFalse() {
	// Only resets the flags; menu item states do not change until the next setEnabled call.
	ranTrackElevPrediction = false;
	ranTrackCurrPrediction = false;
    }
}
