package org.bradanix.webtide.exe;

import com.bbn.openmap.PropertyHandler;

import java.util.Properties;

import org.bradanix.webtide.gui.AppletFrame;
import org.bradanix.webtide.gui.TideMarkerLayer;
import org.bradanix.webtide.gui.WebApp;
import org.bradanix.webtide.gui.WebTideMenu;

/**
* An application for graphically predicting tides.
*/
public class WebTide extends WebApp {

	public WebTideMenu webTideMenu;
	public TideMarkerLayer tideMarkerLayer;

	public WebTide() {
		super();
	}

	/**
	* Clean up tmp files
	*/
	public void stop() {
	  // Each prediction type's temporary file is cleared before the superclass stop runs.
	  WebTideMenu.clearElevationPredictionFile();
	  WebTideMenu.clearCurrentPredictionFile();
	  WebTideMenu.clearTrackElevPredictionFile();
	  WebTideMenu.clearTrackCurrPredictionFile();
	  WebTideMenu.clearElevConstPredictionFile();
	  WebTideMenu.clearCurrConstPredictionFile();
	  super.stop();
	}
	
	/**
	* Sets the properties, adding the name of the main class.
	*/
	public PropertyHandler setProperties() {
		PropertyHandler ph = super.setProperties();
		Properties properties = ph.getProperties();
		// getClass() gives the runtime class, so a subclass of WebTide records its own name, not
		// WebTide.
		properties.setProperty("MainClass", this.getClass().getName());
		return new PropertyHandler(properties);
	}
	
	/**
	* Creates a new WebTide applet and places it within a new AppletFrame of the
	* given width and height.
	*/
	public static void main(String[] args) {
		// Runs standalone in a 400 by 400 frame, passing the command-line arguments on.
		new AppletFrame(new WebTide(), 400,400,args);
	}
}
