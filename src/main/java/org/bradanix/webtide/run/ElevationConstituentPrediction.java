package org.bradanix.webtide.run;

import com.bbn.openmap.Environment;
import com.bbn.openmap.Layer;
import com.bbn.openmap.LayerHandler;

import java.io.File;

import javax.swing.JDialog;

import org.bradanix.webtide.gui.TideMarkerLayer;
import org.bradanix.webtide.gui.WebTideMenu;
import org.bradanix.webtide.io.DisplayElevationGraphs;
import org.bradanix.webtide.io.FileInteractor;
import org.bradanix.webtide.io.ServerInteractor;
import org.bradanix.webtide.util.ConstituentWebPage;
import org.bradanix.webtide.util.ProgramInteractor;
import org.bradanix.webtide.util.TideParameterList;
import org.bradanix.webtide.util.TidecorSetup;

/**
 * Requests a constituent run with extension s2c. It runs constituentinterpolator locally when this
 * is an application and posts the arguments to the server otherwise.
 */
public class ElevationConstituentPrediction extends RunPrediction {

	private Layer[] allLayers = null;
	private TideMarkerLayer tideMarkerLayer = null;
	
	private String args	= null;
	
	public ElevationConstituentPrediction (WebTideMenu _menu, String _cmd) {
		super (_menu, _cmd);	
		
		LayerHandler lh = _menu.getLayerHandler();
		allLayers =  lh.getLayers();
		
		// The last TideMarkerLayer wins. The constructor needs at least one, since args is built
		// from its marker string.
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
	
		if (Environment.isApplication())
			data = runApp();
		else
			data = runApplet();
				
		// Either path returns null on failure. badThread then sets the elevation constituent file
		// number to -1 and re-enables the command.
		if (data == null) {
			badThread();
		}
	}
	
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
		
			// get the arguments to pass to the command (constituentinterpolator)
		if (checkForWindows())	myPInter = getProgramInteractor("constituentinterpolator.exe", tcfgfile + " " + tinfile + " " + toutfile);
		else						myPInter = getProgramInteractor("constituentinterpolator", tcfgfile + " " + tinfile + " " + toutfile);
	
		myPInter.runProgram();
		
				((WebTideMenu)menu).setElevConstFileNumber(rnumber);	
				
			// Only a zero exit code leads to reading the output and deleting the config, input and
			// output files. On any other code they stay in tmpDir.
			if (myPInter.getExitCode()==0) {
				FileInteractor myFInter = getFileInteractor(toutfile); 
				
					// The data that is returned from the output file
				
				String data = myFInter.retrieveData();
				tsetup.deleteConfigFile();
				tsetup.deleteInputFile();
				TidecorSetup.deleteFile(new File (toutfile));
				
				new ConstituentWebPage(data, args, tmpDir, menu.getInformationDelegator());
				return data;
			} else {
				badThread();
				return null;
			}	
	}
	
	public String runApplet () {

		
			// Program Interactor: get from this Thread, and where to interact with.
		ServerInteractor mySInter = getServerInteractor(); 

		
			// The data that is returned from the server, using the arguments
		String data = mySInter.retrievePostURL(args);
		
		
		((WebTideMenu)menu).setElevConstFileNumber(rnumber);
		return data;

	}
	
	/**
	 * Sets the file number to -1 so no result is referenced, and re-enables the command.
	 */
	public void badThread() {
		super.badThread();
		((WebTideMenu)menu).setElevConstFileNumber(-1);
		((WebTideMenu)menu).setEnabled(cmd,true);
	}
	
	public JDialog getGraphs(){
		return new DisplayElevationGraphs(menu.getMapFrame(), menu.getInformationDelegator(), menu.getLayerHandler());	
	}
	
	public void interpertPredictions (String data) { }
}
