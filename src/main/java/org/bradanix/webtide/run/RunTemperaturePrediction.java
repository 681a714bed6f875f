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

/**
 * Class to run a tides prediction.
 */
public class RunTemperaturePrediction extends RunPrediction{

    private Layer[] allLayers = null;

    private TideMarkerLayer tideMarkerLayer = null;

    /** Arguments to the perl (or for the application to writet to the config file)*/
    private String args = null;

    /**
     * @param menu the menu
     * @param cmd the Command linked to this prediction
     * @see RunPrediction
     */
    public RunTemperaturePrediction(WebTideMenu menu, String cmd){
        // super must run first. It fills mesh, rnumber and the other property fields that args is
        // built from below.
        super(menu, cmd);

        // Find the tide marker layer among the map layers
        LayerHandler lh = menu.getLayerHandler();
        allLayers = lh.getLayers();

        // The last TideMarkerLayer found is used. If there is none, tideMarkerLayer stays null and
        // building args throws NullPointerException, so the map must hold one.
        for (int i=0; i<allLayers.length; i++){
            if (allLayers[i] instanceof TideMarkerLayer){
                tideMarkerLayer = (TideMarkerLayer)allLayers[i];
            }
        }

        // Values are appended as they are. The same string is posted to the server in runApplet
        // and is given to TidecorSetup in runApp.
        args = "requestType=runTide" +
        "&mesh="+mesh +
        "&extension=s2c"+
        "&latitude="+latitude+
        "&longitude="+longitude+
        "&baseDirName="+baseDir+
        "&tmpDirName="+tmpDir+
        "&cgiDirName="+cgiDir+
        "&javaPathName="+javaPath+
        "&dataDirName="+dataDir+
        "&rnumber="+rnumber+
        "&Title="+title+
        "&command="+cmd+
        "&server=false"+
        TideParameterList.getTideParameterString()+
        tideMarkerLayer.getMarkerString();
    }

    public void run(){

        String data = null;

        if (checkThread()){
            if (Environment.isApplication()){
                data = runApp();
            }
            else {
                data = runApplet();
            }
        }
        else {
            badThread();
        }

        // This is checked again because the menu may have started another run meanwhile. data is
        // null when runApp or runApplet was cancelled or failed. Predictions are stored before the
        // command is re-enabled and the graphs are opened.
        if (checkThread() && data != null){
            // Output that is no numbers, such as an error message, fails the run.
            try {
                interpertPredictions(data);
            } catch (NumberFormatException e) {
                badThread();
                return;
            }
            ((WebTideMenu)menu).setEnabled(cmd, true);
            getGraphs().show();
        }
        else {
            badThread();
        }

    }
    /**
     * Run ThiS program as an Application
     * @return the predictions
     * @see Environment#isApplication()
     */
    public String runApp(){

        // Step 1, create new file containing the directories,lat longs, and point to the mesh file.
        ProgramInteractor myPInter = null;
        TidecorSetup tsetup = runTidecorSetup(args);
        String tcfgfile = tsetup.getConfigFileName();
        String tinfile = tsetup.getInputFileName();
        // tmpDir must end in a separator. With rnumber 4821 this is tmpDir + "tidecorOUT.4821".
        String toutfile = tmpDir + "tidecorOUT." + rnumber;

        if (checkForWindows()){
            myPInter = getProgramInteractor("tidecor.exe", tcfgfile + " " + tinfile + " " + toutfile);
        }
        else {
            myPInter = getProgramInteractor("tidecor", tcfgfile + " " + tinfile + " " + toutfile);
        }

        // This is checked just before the external program starts, so a superseded run never
        // launches it.
        if (checkThread()){
            myPInter.runProgram();
        }
        else {
            badThread();
            return null;
        }

        WebTideMenu menu = ((WebTideMenu)this.menu);
        // The number is set even if the program failed. In that case badThread resets it to -1.
        menu.setElevationFileNumber(rnumber);

        // A nonzero exit code counts as failure. The output is read before the temp files are
        // deleted.
        if (checkThread() && myPInter.getExitCode() == 0){
            FileInteractor myFInter = getFileInteractor(toutfile);
            String data = myFInter.retrieveData();
            tsetup.deleteConfigFile();
            tsetup.deleteInputFile();
            TidecorSetup.deleteFile(new File(toutfile));
            new TideWebPage(data,args,tmpDir,menu.getInformationDelegator());
            return data;
        }
        else {
            badThread();
            return null;
        }
    }

    /**
     * Runs the program if the Environment is not an Application, we instead query the actual perl Server for data.
     * @return predictions if no error
     */
    public String runApplet(){

        if(checkThread()){
            ServerInteractor mySInter = getServerInteractor();
            String data = mySInter.retrievePostURL(args);
            WebTideMenu menu = ((WebTideMenu)this.menu);
            // The file number is set only after the server request returns.
            menu.setElevationFileNumber(rnumber);
            return data;
        }
        else {
            badThread();
            return null;
        }
    }

    /**
     * Resets the elevation FileNumber of the menu and re-enables the command.
     * @see WebTideMenu#setElevationFileNumber(int)
     */
    public void badThread(){
        // -1 marks that no elevation file is available. Re-enabling the command lets the user
        // retry.
        super.badThread();
        ((WebTideMenu)this.menu).setElevationFileNumber(-1);
        ((WebTideMenu)this.menu).setEnabled(cmd, true);
    }

    /**
     * @return a dialog box to display the graph will also set the appropriate menu setting.
     * @see org.bradanix.webtide.io.DisplayElevationGraphs
     */
    public JDialog getGraphs(){
        return new DisplayElevationGraphs(menu.getMapFrame(), menu.getInformationDelegator(), menu.getLayerHandler());
    }

    /**
     * Interlates the order of the Predictions returned from what ever what was used to produce them!
     * @param data the raw prediction output, one line per time step
     */
    public void interpertPredictions(String data){

        // Each marker takes numSteps+1 consecutive lines: stepIndex runs from 1 to numSteps+1,
        // then resets, and the next marker begins. With numSteps 3, lines 1-4 go to marker 0 and
        // lines 5-8 go to marker 1.
        int predictionlines = 0;
        int numSteps =TideParameterList.getNumTimeSteps();
        int currentTideMarker  = 0;
        int stepIndex = 1;
        int numTides = tideMarkerLayer.getMarkerListSize();
        // numTides only sets the initial capacity. The number of marker lists follows the data.
        ArrayList EPL = new ArrayList(numTides);
        ArrayList EPLocs = new ArrayList(numTides);

        // Empty lines are skipped by the tokenizer and do not count as steps.
        StringTokenizer lineTokens = new StringTokenizer(data,"\n");
        while (lineTokens.hasMoreTokens()){

            String line = lineTokens.nextToken();

            StringTokenizer colTokens = new StringTokenizer(line," ");

            // A new pair of lists opens on the first line of each block. After a block's last
            // line, predictionlines goes from -1 back to 0.
            if (predictionlines == 0){
                EPL.add(new ArrayList(numSteps));
                EPLocs.add(new ArrayList(numSteps));
            }

            if (predictionlines >= 0){

                float e=0;
                float lon = 0;
                float lat = 0;

                int predictioncols = 0;
                // The columns are elevation, longitude and latitude. Extra columns are ignored and
                // missing ones stay 0. A non-numeric column throws NumberFormatException.
                while (colTokens.hasMoreTokens()){
                    String tmp = colTokens.nextToken();
                    if (predictioncols == 0){
                        e = Float.parseFloat(tmp);
                    }
                    if (predictioncols == 1){
                        lon = Float.parseFloat(tmp);
                    }
                    if (predictioncols == 2){
                        lat = Float.parseFloat(tmp);
                    }

                    predictioncols++;
                }
                if (EPL != null){
                    ((ArrayList)EPL.get(currentTideMarker)).add(new Float(e));
                }
                // Locations are stored interleaved as lon, lat, so each marker's location list is
                // twice the length of its elevation list.
                if (EPLocs != null){
                    ((ArrayList)EPLocs.get(currentTideMarker)).add(new Float(lon));
                    ((ArrayList)EPLocs.get(currentTideMarker)).add(new Float(lat));
                }

                if (stepIndex == (numSteps+1)){
                    stepIndex = 0;
                    predictionlines = -1;
                    currentTideMarker++;
                }
                stepIndex ++ ;
            }
            predictionlines ++;
        }
        // The lists are handed over only after the whole string is parsed. An exception above
        // hands over nothing.
        ElevationPredictionList.addElevationPredictionList(EPL);
        ElevationPredictionList.addElevationPredictionLocations(EPLocs);
    }


}
