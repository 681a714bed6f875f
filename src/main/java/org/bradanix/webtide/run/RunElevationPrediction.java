/*
 * Runs an elevation prediction for the tide markers on the map and parses the reply into
 * per-marker lists. The constructor gathers the settings, the tide parameters and the marker
 * positions into one request string. run() sends it to the local tidecor program when running as
 * an application, or posts it to the server when running as an applet. The reply is split into
 * ElevationPredictionList and the elevation graphs are shown. Any failure, including a negative
 * checkThread() or unparsable output, goes through badThread(), which sets the elevation file
 * number to -1 and re-enables the menu command.
 */
package org.bradanix.webtide.run;

import com.bbn.openmap.Environment;
import com.bbn.openmap.Layer;
import com.bbn.openmap.LayerHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JDialog;

import org.bradanix.webtide.gui.TideMarkerLayer;
import org.bradanix.webtide.gui.WebTideMenu;
import org.bradanix.webtide.io.DisplayElevationGraphs;
import org.bradanix.webtide.io.FileInteractor;
import org.bradanix.webtide.io.ServerInteractor;
import org.bradanix.webtide.util.ElevationPredictionList;
import org.bradanix.webtide.util.ProgramInteractor;
import org.bradanix.webtide.util.TideParameterList;
import org.bradanix.webtide.util.TideWebPage;
import org.bradanix.webtide.util.TidecorSetup;

public class RunElevationPrediction extends RunPrediction {


	private Layer[] allLayers = null;
	/**
	 * When several layers are TideMarkerLayer instances, the last one in the layer array is kept.
	 */
	private TideMarkerLayer tideMarkerLayer = null;
	
	/**
	 * Uses the extension s2c where the current run uses v2c; everything else in the request is
	 * assembled the same way.
	 */
	private String args	= null;
	
	public RunElevationPrediction (WebTideMenu _menu, String _cmd) {
		super (_menu, _cmd);	
		
		LayerHandler lh = _menu.getLayerHandler();
		allLayers =  lh.getLayers();
		
		for(int i=0; i<allLayers.length; i++) {
			if (allLayers[i] instanceof TideMarkerLayer) {
				tideMarkerLayer = (TideMarkerLayer)allLayers[i];
			}
		}
		
				// Construct the string to do the POST for the requesting server
		args = 
		"requestType=runTide&" 
		+"mesh="+this.mesh+"&" 
		+"extension=s2c&" 
		+"latitude="+this.latitude+"&"
		+"longitude="+this.longitude+"&"
		+"baseDirName="+this.baseDir+"&"
		+"tmpDirName="+this.tmpDir+"&"
		+"cgiDirName="+this.cgiDir+"&"
		+"javaPathName="+this.javaPath+"&"
		+"dataDirName="+this.dataDir+"&"
		+"rnumber="+this.rnumber+"&"
		+"Title="+this.title+"&"	
		+"command="+_cmd+"&"
		+"server=false" 
		+TideParameterList.getTideParameterString()
		+tideMarkerLayer.getMarkerString();		
	}
	
	public void run() {
		String data = null;
	
		if (checkThread())
			if (Environment.isApplication())
				data = runApp();
			else
				data = runApplet();
		else
			badThread();
				
		// Parsing and graphs happen only when the thread still checks true and a reply exists;
		// otherwise the run is failed.
		if (checkThread() && data != null) {
			// Output that is no numbers, such as an error message, fails the run.
			try {
				interpertPredictions(data);
			} catch (NumberFormatException e) {
				badThread();
				return;
			}
			((WebTideMenu)menu).setEnabled(cmd,true);
			getGraphs().show();		
		}
		else
			badThread();
	}
	
	/**
	 * Writes the setup files, runs tidecor, or tidecor.exe on Windows, with config, input and
	 * output paths as arguments, and reads the output file back.
	 */
	public String runApp() {
			// Program Interactor: get from this Thread, and where to interact with.
		ProgramInteractor myPInter = null;
		
			// Tidecor setup: built from the request arguments
		TidecorSetup tsetup = runTidecorSetup(args);
		
			// Tidecor Config File: get from the setup
		String tcfgfile	= tsetup.getConfigFileName();
		
		
			// Tidecor Input File: get from the setup
		String tinfile	= tsetup.getInputFileName();
			
			// Tidecor Output File: temporary file in the tmp directory
		String toutfile = tmpDir + "tidecorOUT." + rnumber;
		
			// get the arguments to pass to the command (tidecor.exe)
		if (checkForWindows())	myPInter = getProgramInteractor("tidecor.exe", tcfgfile + " " + tinfile + " " + toutfile);
		else						myPInter = getProgramInteractor("tidecor", tcfgfile + " " + tinfile + " " + toutfile);
	
		if (checkThread())
		{
			// The elevation file number is recorded before the exit code is examined, so badThread
			// must follow any failure to clear it.
			myPInter.runProgram();
			((WebTideMenu)menu).setElevationFileNumber(rnumber);
			// Only a zero exit code with a still-valid thread reads the output; the temporary
			// files are removed after reading and a TideWebPage is built from the data.
			if (checkThread() && myPInter.getExitCode()==0) {
				FileInteractor myFInter = getFileInteractor(toutfile); 
				
					// The data that is returned from the output file
				
				String data = myFInter.retrieveData();			
				tsetup.deleteConfigFile();
				tsetup.deleteInputFile();
				TidecorSetup.deleteFile(new File (toutfile));
				
				new TideWebPage(data, args, tmpDir, menu.getInformationDelegator());
				return(data);	
			} else {
				badThread();
				return (null);
			}
		}
		else {
			badThread();
			return (null);
		}
	}
	
	/**
	 * No local program is involved; the server's reply text is returned as is for run() to parse.
	 */
	public String runApplet () {

		
			// Program Interactor: get from this Thread, and where to interact with.
		if (checkThread()) {
			ServerInteractor mySInter = getServerInteractor(); 

		
					// The data that is returned from the server, using the arguments
			String data = mySInter.retrievePostURL(args);
			((WebTideMenu)menu).setElevationFileNumber(rnumber);
			
			return data;
		}
		else {
			badThread();
			return(null);
		}
	}
	
	public void badThread() {
		super.badThread();
		((WebTideMenu)menu).setElevationFileNumber(-1);
		((WebTideMenu)menu).setEnabled(cmd,true);
	}
	
	public JDialog getGraphs(){
		return new DisplayElevationGraphs(menu.getMapFrame(), menu.getInformationDelegator(), menu.getLayerHandler());	
	}
	
	/**
	 * Unlike the current case, each line carries one value (first column) followed by longitude
	 * and latitude. Each marker still takes numSteps+1 lines.
	 */
	public void interpertPredictions (String data) { 
		int predictionlines = 0;
		
		int numSteps = TideParameterList.getNumTimeSteps();
		int currentTideMarker = 0;
		// With numSteps 3 and two markers, eight lines give EPL two lists of four floats each and
		// EPLocs two lists of eight.
		int stepIndex = 1;
		
		int numTides = tideMarkerLayer.getMarkerListSize();
		ArrayList EPL = new ArrayList(numTides);
		ArrayList EPLocs = new ArrayList(numTides);
		StringTokenizer lineTokens = new StringTokenizer(data, "\n");
		
		while (lineTokens.hasMoreTokens()) { 
			String line = lineTokens.nextToken();
			StringTokenizer colTokens = new StringTokenizer(line, " ");
			
			
			
			// A fresh pair of lists opens at the first line of each marker block; empty data opens
			// none, and both outer lists stay empty.
			if (predictionlines == 0)  {
					EPL.add(new ArrayList(numSteps));
					EPLocs.add(new ArrayList(numSteps));
			}
			
			
			
			if (predictionlines>=0) {
			
					float e = 0.0f;
					float lon = 0.0f;
					float lat = 0.0f;
						
					int predictioncols = 0;
					// A short line leaves its missing fields at 0, extra columns are ignored, and
					// a bad number ends parsing with NumberFormatException.
					while (colTokens.hasMoreTokens()){
							String tmp = colTokens.nextToken();
						if (predictioncols == 0)	e = Float.parseFloat(tmp); 
						if (predictioncols == 1)	lon = Float.parseFloat(tmp);
						if (predictioncols == 2)	lat = Float.parseFloat(tmp);
						predictioncols++;
					}
					
					if (EPL != null)
						((ArrayList)EPL.get(currentTideMarker)).add(new Float(e));
						
						
					if ( EPLocs != null) {
						((ArrayList)EPLocs.get(currentTideMarker)).add(new Float(lon));
						((ArrayList)EPLocs.get(currentTideMarker)).add(new Float(lat));
					}			
					// The block's last line advances currentTideMarker; setting predictionlines to
					// -1 makes the increment below open the next marker's lists on the following
					// line.
					if (stepIndex == (numSteps+1)) {
						stepIndex = 0;
						predictionlines = -1;
						currentTideMarker++;
					}	
					stepIndex++;				
			}
			predictionlines++;
		}
		// Both lists are stored only after every line has parsed.
		ElevationPredictionList.addElevationPredictionList(EPL);
		ElevationPredictionList.addElevationPredictionLocations(EPLocs);	
	}
}
