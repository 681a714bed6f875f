/*
 * Runs a track current prediction for the chosen tide markers, either by starting the local
 * tidecor program on a user-supplied input file or by posting the same argument string to the
 * server's perl script. run() picks the path with Environment.isApplication(), parses the returned
 * lines into per-marker current and location lists kept in CurrentPredictionList, then opens the
 * HTML track page named by the menu's track-current file number and the depth parameter. Between
 * steps the code checks again that it is still the menu's prediction thread; when it is not,
 * badThread resets the file number to -1 and re-enables the command.
 */
package org.bradanix.webtide.run;

import com.bbn.openmap.Environment;
import com.bbn.openmap.InformationDelegator;
import com.bbn.openmap.Layer;
import com.bbn.openmap.LayerHandler;
import com.bbn.openmap.event.InfoDisplayEvent;

import edu.stanford.ejalbert.BrowserLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.bradanix.webtide.gui.TideMarkerLayer;
import org.bradanix.webtide.gui.WebTideMenu;
import org.bradanix.webtide.io.DisplayCurrentGraphs;
import org.bradanix.webtide.io.FileInteractor;
import org.bradanix.webtide.io.ModifiableProperties;
import org.bradanix.webtide.io.ServerInteractor;
import org.bradanix.webtide.util.CurrentPredictionList;
import org.bradanix.webtide.util.ProgramInteractor;
import org.bradanix.webtide.util.TideParameterList;
import org.bradanix.webtide.util.TidecorSetup;
import org.bradanix.webtide.util.TrackWebPage;

/**
 * Track current variant of RunPrediction; unlike the other prediction types, it takes its tidecor
 * input file from the caller instead of from TidecorSetup.
 */
public class RunTrackCurrent extends RunPrediction {

    /**
     * Snapshot of the map layers at construction time, kept only to locate the TideMarkerLayer.
     */
    private Layer[] allLayers = null;

    /**
     * Source of the marker string sent with the request and of the marker count used when sizing
     * the parsed lists.
     */
    private TideMarkerLayer tideMarkerLayer = null;

    /** Arguments to the perl (or for the application to writet to the config file)*/
    private String args = null;

    /**
     * Input file handed to tidecor in application mode; it is not deleted after the run.
     */
    private File filein;

    /**
     * Builds the request string once, so the marker positions and tide parameters are fixed at
     * construction and later changes to the map do not affect this run.
     */
    public RunTrackCurrent( WebTideMenu menu, String cmd, File infile){
        super(menu, cmd);

        // Find the tide marker layer among the map layers
        LayerHandler lh = menu.getLayerHandler();
        allLayers = lh.getLayers();

        // If several TideMarkerLayers exist, the last one in layer order wins; at least one must
        // be present, because getMarkerString is called on it below.
        for (int i=0; i<allLayers.length; i++){
            if (allLayers[i] instanceof TideMarkerLayer){
                tideMarkerLayer = (TideMarkerLayer)allLayers[i];
            }
        }

        // The v2c extension selects current (vector) output; the same string serves as the POST
        // body in applet mode and as the TidecorSetup arguments in application mode.
        args = "requestType=runTide" +
        "&mesh="+mesh +
        "&extension=v2c"+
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

        filein = infile;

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

        // data is null whenever runApp or runApplet gave up early, so no parsing or page display
        // happens after a failed or superseded run.
        if (checkThread() && data != null){
            // Output that is no numbers, such as an error message, fails the run.
            try {
                interpertPredictions(data);
            } catch (NumberFormatException e) {
                badThread();
                return;
            }
            ((WebTideMenu)menu).setEnabled(cmd, true);

            InformationDelegator informationDelegator = menu.getInformationDelegator();
            // The browser is checked here for the applet branch below, which shows the page
            // through the InformationDelegator.
            informationDelegator.checkBrowser();

            WebTideMenu menu = ((WebTideMenu)this.menu);

            // A value of -1 comes from badThread, which means no successful run has recorded a
            // file number yet.
            int currentFileNumber = menu.getTrackCurrFileNumber();

            String depth = TideParameterList.getDepth();

            if (currentFileNumber == -1 || depth == null)
                informationDelegator.requestMessage(new InfoDisplayEvent(this, "Can not find requested file"));
            else {
                if (Environment.isApplication()){
                    // Matches the page that TrackWebPage writes for this file number and depth,
                    // for example TrackCurr.4821.10.html for rnumber 4821 and depth 10.
                    String currentFile = "TrackCurr."+currentFileNumber+"."+depth+".html";

                    BrowserLauncher launcher = null;
                    try {
                        launcher = new BrowserLauncher();
                    }
                    catch (Exception blerr) {
                        JOptionPane.showMessageDialog(null, "Could not open the browser!",
                                "Warning!!!", JOptionPane.WARNING_MESSAGE);
                        return;
                    }
                    List<String> browserlist = launcher.getBrowserList();
                    String browser="Default";
                    // Step through considering every element of the browserlist for a match.
                    // This avoids sending something the system does not recognize.

                    String Env_browser = Environment.get("openmap.WebBrowser","firefox");

                    // Take the last path component of the configured browser as its name.
                    StringTokenizer st = new StringTokenizer(Env_browser, "/");
                    // Only the last path segment is kept: "/usr/bin/firefox" yields three tokens,
                    // the loop consumes "usr" and "bin", and the final nextToken returns
                    // "firefox".
                    int numtok = st.countTokens();
                    String Webbrowser = "";
                    for (int i=0;i<numtok-1;i++) {
                        // Keep looping until there are no more "/" characters.
                        Webbrowser=st.nextToken();
                    }
                    Webbrowser=st.nextToken();

                    // The name is matched case-insensitively against the browsers the launcher
                    // knows; if none matches, "Default" is used, and if several match, the last
                    // one wins.
                    for (String b: browserlist)
                        if (b.equalsIgnoreCase(Webbrowser))
                            browser=b;

                    // Returns at once, so the applet branch never runs in application mode.
                    launcher.openURLinBrowser(browser,"File://"+ModifiableProperties.getTmpDirName()+currentFile);
                    return;
                }
                else {
                    String server = "http://"+ModifiableProperties.getHost()+"/";
                    ServerInteractor mySInter = new ServerInteractor(server+ModifiableProperties.getCgiDirName()+
                            ModifiableProperties.getTitle()+".pl",informationDelegator);
                    // Asks the server for the page built by an earlier runApplet with the same
                    // rnumber and depth; the reply is taken to be a path relative to the server
                    // root.
                    String postURL = "mesh="+ModifiableProperties.getMesh()+
                    "&requestType=getCurrentWebPage"+
                    "&depthLevel="+depth+
                    "&rnumber="+currentFileNumber+
                    "&baseDirName="+ModifiableProperties.getBaseDirName()+
                    "&tmpDirName="+ModifiableProperties.getTmpDirName();
                    String currentFile = mySInter.retrievePostURL(postURL);

                    informationDelegator.displayURL(server +currentFile);
                }
            }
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
        // TidecorSetup writes the config file from args; only its config file name is used,
        // because the input comes from filein.
        TidecorSetup tsetup = runTidecorSetup(args);
        String tcfgfile = tsetup.getConfigFileName();
        String tinfile = filein.toString();
        // rnumber keeps the output name separate from other runs, for example tidecorOUT.4821 in
        // tmpDir.
        String toutfile = tmpDir + "tidecorOUT." + rnumber;

        if (checkForWindows()){
            myPInter = getProgramInteractor("tidecor.exe", tcfgfile + " " + tinfile + " " + toutfile);
        }
        else {
            myPInter = getProgramInteractor("tidecor", tcfgfile + " " + tinfile + " " + toutfile);
        }

        if (checkThread()){
            myPInter.runProgram();
        }
        else {
            badThread();
            return null;
        }

        WebTideMenu menu = ((WebTideMenu)this.menu);
        // Recorded before the exit code is checked; on failure badThread below sets it back to -1.
        menu.setTrackCurrFileNumber(rnumber);

        if (checkThread() && myPInter.getExitCode() == 0){
            FileInteractor myFInter = getFileInteractor(toutfile);
            String data = myFInter.retrieveData();
            // The temporary files are removed only after their data has been read into memory.
            tsetup.deleteConfigFile();
            tsetup.deleteInputFile();
            TidecorSetup.deleteFile(new File(toutfile));
            // Writes the TrackCurr HTML page in tmpDir that run() later opens in the browser.
            new TrackWebPage(data,args,tmpDir,menu.getInformationDelegator());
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
            // Stores the number that run() later sends back as rnumber to fetch the generated
            // page.
            menu.setTrackCurrFileNumber(rnumber);
            return data;
        }
        else {
            badThread();
            return null;
        }
    }

    /**
     * Resets the track current FileNumber of the menu and re-enables the command.
     */
    public void badThread(){
        // The superclass shows "Program Canceled"; resetting the number to -1 makes run() report
        // that the file cannot be found instead of opening a stale page.
        super.badThread();
        ((WebTideMenu)this.menu).setTrackCurrFileNumber(-1);
        ((WebTideMenu)this.menu).setEnabled(cmd, true);
    }

    /**
     * @return a dialog box to display the graph will also set the appropriate menu setting.
     * @see org.bradanix.webtide.io.DisplayCurrentGraphs
     */
    public JDialog getGraphs(){
        return new DisplayCurrentGraphs(menu.getMapFrame(), menu.getInformationDelegator(), menu.getLayerHandler());
    }

    /**
     * Interlates the order of the Predictions returned from what ever what was used to produce them!
     * @param data the raw prediction output, one line per time step
     */
    public void interpertPredictions(String data){

        // Counts lines within the current marker's block; setting it to -1 at a block boundary
        // makes the next line start a new marker.
        int predictionlines = 0;
        int numSteps =TideParameterList.getNumTimeSteps();
        int currentTideMarker  = 0;
        int stepIndex = 1;
        int numTides = tideMarkerLayer.getMarkerListSize();
        ArrayList CPL = new ArrayList(numTides);
        ArrayList CPLocs = new ArrayList(numTides);

        StringTokenizer lineTokens = new StringTokenizer(data,"\n");
        while (lineTokens.hasMoreTokens()){

            String line = lineTokens.nextToken();

            StringTokenizer colTokens = new StringTokenizer(line," ");

            // Opens a new pair of lists on the first line of each marker block; with empty data,
            // empty outer lists are still stored.
            if (predictionlines == 0){
                CPL.add(new ArrayList(numSteps));
                CPLocs.add(new ArrayList(numSteps));
            }

            if (predictionlines >= 0){

                float u=0;
                float v=0;
                float lon = 0;
                float lat = 0;

                int predictioncols = 0;
                // Columns are u, v, lon, lat; extra columns are ignored, missing ones stay 0, and
                // a non-numeric token throws NumberFormatException, which run() treats as a failed
                // run.
                while (colTokens.hasMoreTokens()){
                    String tmp = colTokens.nextToken();
                    if (predictioncols == 0){
                        u = Float.parseFloat(tmp);
                    }
                    if (predictioncols == 1){
                        v = Float.parseFloat(tmp);
                    }
                    if (predictioncols == 2){
                        lon = Float.parseFloat(tmp);
                    }
                    if (predictioncols == 3){
                        lat = Float.parseFloat(tmp);
                    }
                    predictioncols++;
                }
                // Each line adds two entries, so a marker's list holds u0, v0, u1, v1 and so on.
                if (CPL != null){
                    ((ArrayList)CPL.get(currentTideMarker)).add(new Float(u));
                    ((ArrayList)CPL.get(currentTideMarker)).add(new Float(v));
                }
                // Positions are stored in the same pairs as lon0, lat0, lon1, lat1, so index 2k is
                // that line's longitude.
                if (CPLocs != null){
                    ((ArrayList)CPLocs.get(currentTideMarker)).add(new Float(lon));
                    ((ArrayList)CPLocs.get(currentTideMarker)).add(new Float(lat));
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
        // The results go to the static CurrentPredictionList, where DisplayCurrentGraphs can read
        // them later.
        CurrentPredictionList.addCurrentPredictionList(CPL);
        CurrentPredictionList.addCurrentPredictionLocations(CPLocs);
    }

}
