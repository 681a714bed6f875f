/*
 * Runs a current prediction for the map's tide markers and turns the text it returns into
 * per-marker lists. The constructor builds one request string from the inherited settings, the
 * tide parameters and the marker positions. run() then hands it to the local tidecor program
 * (application) or posts it to the server (applet), parses the reply in interpertPredictions,
 * stores the result in CurrentPredictionList and shows the current graphs. checkThread() is tested
 * before and after each slow step. Every failure path ends in badThread(), which sets the menu's
 * current file number to -1 and re-enables the command.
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
import org.bradanix.webtide.io.DisplayCurrentGraphs;
import org.bradanix.webtide.io.FileInteractor;
import org.bradanix.webtide.io.ServerInteractor;
import org.bradanix.webtide.util.CurrentPredictionList;
import org.bradanix.webtide.util.ProgramInteractor;
import org.bradanix.webtide.util.TideParameterList;
import org.bradanix.webtide.util.TideWebPage;
import org.bradanix.webtide.util.TidecorSetup;

public class RunCurrentPrediction extends RunPrediction {

	private Layer[] allLayers = null;
	/**
	 * Supplies the marker string for the request and the marker count used in parsing; a marker
	 * layer must exist, because the constructor calls getMarkerString on it.
	 */
	private TideMarkerLayer tideMarkerLayer = null;
	
	/**
	 * Built once; runApp passes it to runTidecorSetup and TideWebPage, and runApplet posts it
	 * unchanged.
	 */
	private String args	= null;
	
	public RunCurrentPrediction (WebTideMenu _menu, String _cmd) {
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
		+"extension=v2c&" 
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
				
		// Checked again after the program or server call returns, so a result that arrives after a
		// negative check is dropped; null data means the call already failed.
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
	 * tmpDir is joined to the output file name with no separator added, so it must already end
	 * with one for the file to land inside it.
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
			// The file number is set as soon as the program ends, whatever its exit code; on
			// failure badThread resets it to -1.
			myPInter.runProgram();
			((WebTideMenu)menu).setCurrentFileNumber(rnumber);
			// On a nonzero exit code the temporary files stay in place, since they are deleted
			// only on the success path below.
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
	 * Returns the server's reply unparsed; a null reply makes run() call badThread.
	 */
	public String runApplet () {

		
			// Program Interactor: get from this Thread, and where to interact with.
		if (checkThread()) {
			ServerInteractor mySInter = getServerInteractor(); 
			
			
					// The data that is returned from the server, using the arguments
			String data = mySInter.retrievePostURL(args);
			((WebTideMenu)menu).setCurrentFileNumber(rnumber);			
			
			return data;
		}
		else {
			badThread();
			return(null);
		}
	}
	
	public void badThread() {
		super.badThread();
		((WebTideMenu)menu).setCurrentFileNumber(-1);
		((WebTideMenu)menu).setEnabled(cmd,true);
	}
	
	public JDialog getGraphs(){
		return new DisplayCurrentGraphs(menu.getMapFrame(), menu.getInformationDelegator(), menu.getLayerHandler());	
	}
	
	/**
	 * Each marker owns numSteps+1 consecutive lines. For each line, CPL gets the first two columns
	 * of that marker and CPLocs gets the third and fourth.
	 */
	public void interpertPredictions (String data) { 
		int predictionlines = 0;
		int numSteps = TideParameterList.getNumTimeSteps();
		int currentTideMarker = 0;
		int stepIndex = 1;
		int numTides = tideMarkerLayer.getMarkerListSize();
				
		ArrayList CPL = new ArrayList(numTides);
		ArrayList CPLocs = new ArrayList(numTides);
		StringTokenizer lineTokens = new StringTokenizer(data, "\n");
		
		while (lineTokens.hasMoreTokens()) { 
			String line = lineTokens.nextToken();
			StringTokenizer colTokens = new StringTokenizer(line, " ");
			
			if (predictionlines == 0)  {
					CPL.add(new ArrayList(numSteps));
					CPLocs.add(new ArrayList(numSteps));
			}
			
			if (predictionlines>=0) {
			
					float u = 0;
					float v = 0;
					float lon = 0;
					float lat = 0;
						
					int predictioncols = 0;
					// Missing columns stay 0, columns past the fourth are ignored, and a
					// non-numeric token throws NumberFormatException up to run().
					while (colTokens.hasMoreTokens()){
							String tmp = colTokens.nextToken();
						if (predictioncols == 0)	u = Float.parseFloat(tmp); 
						if (predictioncols == 1)	v = Float.parseFloat(tmp); 
						if (predictioncols == 2)	lon = Float.parseFloat(tmp);
						if (predictioncols == 3)	lat = Float.parseFloat(tmp);
						predictioncols++;
					}
					
					if (CPL != null) {
						((ArrayList)CPL.get(currentTideMarker)).add(new Float(u));
						((ArrayList)CPL.get(currentTideMarker)).add(new Float(v));
					}
					
					if ( CPLocs != null) {
						((ArrayList)CPLocs.get(currentTideMarker)).add(new Float(lon));
						((ArrayList)CPLocs.get(currentTideMarker)).add(new Float(lat));
					}
					// stepIndex is set to 0 so the increment below brings it back to 1 for the
					// next marker's first line.
					if (stepIndex == (numSteps+1)) {
						stepIndex = 0;
						predictionlines = -1;
						currentTideMarker++;
					}		
					stepIndex++;
				}
			predictionlines++;
		}
		// Stored only after all the text has parsed, so a parse error leaves CurrentPredictionList
		// unchanged.
		CurrentPredictionList.addCurrentPredictionList(CPL);
		CurrentPredictionList.addCurrentPredictionLocations(CPLocs);
	}
}
