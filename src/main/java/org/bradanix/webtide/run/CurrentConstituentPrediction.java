package org.bradanix.webtide.run;

import com.bbn.openmap.Environment;
import com.bbn.openmap.Layer;
import com.bbn.openmap.LayerHandler;

import java.io.File;

import javax.swing.JDialog;

import org.bradanix.webtide.gui.TideMarkerLayer;
import org.bradanix.webtide.gui.WebTideMenu;
import org.bradanix.webtide.io.DisplayCurrentGraphs;
import org.bradanix.webtide.io.FileInteractor;
import org.bradanix.webtide.io.ServerInteractor;
import org.bradanix.webtide.util.ConstituentWebPage;
import org.bradanix.webtide.util.ProgramInteractor;
import org.bradanix.webtide.util.TideParameterList;
import org.bradanix.webtide.util.TidecorSetup;

/**
 * Requests a constituent run with extension v2c. As an application it launches
 * constituentinterpolator locally; otherwise it posts the same arguments to the server.
 */
public class CurrentConstituentPrediction extends RunPrediction {

	private Layer[] allLayers = null;
	private TideMarkerLayer tideMarkerLayer = null;
	
	private String args	= null;
	
	public CurrentConstituentPrediction (WebTideMenu _menu, String _cmd) {
		super (_menu, _cmd);	
		
		LayerHandler lh = _menu.getLayerHandler();
		allLayers =  lh.getLayers();
		
		// The last TideMarkerLayer found is the one used. One must exist, because args reads its
		// marker string.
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
	
		if (Environment.isApplication())
			data = runApp();
		else
			data = runApplet();
				
		// Null data from either path marks failure. badThread then sets the current constituent
		// file number to -1 and re-enables the command.
		if (data == null)
			badThread();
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
		
				((WebTideMenu)menu).setCurrConstFileNumber(rnumber);					
			
			// The output is read and the temporary files are deleted only on a zero exit code.
			// Otherwise they remain in tmpDir. The file number above is recorded whatever the exit
			// code.
			if (myPInter.getExitCode()==0) {
			
			
			
				FileInteractor myFInter = getFileInteractor(toutfile); 
				
					// The data that is returned from the output file
				
				String data = myFInter.retrieveData();
				
				
				tsetup.deleteConfigFile();
				tsetup.deleteInputFile();
				TidecorSetup.deleteFile(new File (toutfile));
				
				new ConstituentWebPage(data, args, tmpDir, menu.getInformationDelegator());
			
				
				return(data);
				
			} else {
				badThread();
				return (null);
			}
				
	}
	
	/**
	 * Does nothing: constituent output is not parsed into prediction lists.
	 */
	public void interpertPredictions (String data) {  }	
	
	public String runApplet () {

		
			// Program Interactor: get from this Thread, and where to interact with.
		ServerInteractor mySInter = getServerInteractor(); 

		
	
			// The data that is returned from the server, using the arguments
		String data = mySInter.retrievePostURL(args);
		
		
			((WebTideMenu)menu).setCurrConstFileNumber(rnumber);					
	
		return data;
	}
	
	/**
	 * Clears the recorded file number to -1 and re-enables the menu command so it can be chosen
	 * again.
	 */
	public void badThread() {
		super.badThread();
		((WebTideMenu)menu).setCurrConstFileNumber(-1);					
		((WebTideMenu)menu).setEnabled(cmd,true);
	}
	
	public JDialog getGraphs(){
		return new DisplayCurrentGraphs(menu.getMapFrame(), menu.getInformationDelegator(), menu.getLayerHandler());	
	}
	

}
