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
import org.bradanix.webtide.io.DisplayElevationGraphs;
import org.bradanix.webtide.io.FileInteractor;
import org.bradanix.webtide.io.ModifiableProperties;
import org.bradanix.webtide.io.ServerInteractor;
import org.bradanix.webtide.util.ElevationPredictionList;
import org.bradanix.webtide.util.ProgramInteractor;
import org.bradanix.webtide.util.TideParameterList;
import org.bradanix.webtide.util.TidecorSetup;
import org.bradanix.webtide.util.TrackWebPage;

/**
 * RunTrackElevation
 *
 * This class will run the tidecor program.
 */

public class RunTrackElevation extends RunPrediction {

    /**
     * Filled once from the layer handler when the run is constructed, and used only to find the
     * tide marker layer.
     */
    private Layer allLayers[] = null;
    /**
     * The last TideMarkerLayer in the layer list. Its marker string is sent with the request, and
     * its marker count sets the starting capacity of the parsed lists.
     */
    private TideMarkerLayer tideMarkerLayer = null;
    /**
     * Built once and shared by both modes. runApp hands it to the config setup and the web page
     * builder, and runApplet posts it as is.
     */
    private String args = null;
    private File filein;

    /**
     * 
     * @param menu WebTideMenu: the menu that started this run
     * @param cmd String: the command being run
     * @param infile File: the track input file for tidecor
     */
    public RunTrackElevation(WebTideMenu menu, String cmd, File infile) {

        // mesh, latitude, tmpDir, rnumber and the other unqualified names used below are not
        // declared here, so they come from RunPrediction.
        super(menu, cmd);

        LayerHandler lh = menu.getLayerHandler();
        allLayers = lh.getLayers();

        // Find the tide marker layer among all the layers.
        for (int i = 0; i < allLayers.length; i++) {
            // There is no break, so if several TideMarkerLayers exist, the last one wins.
            if (allLayers[i] instanceof TideMarkerLayer) {
                tideMarkerLayer = (TideMarkerLayer) allLayers[i];
            }
        }

        // Both the tide parameter string and the marker string are appended directly after
        // server=false, with no separator added between them.
        args = new StringBuilder()
                .append("requestType=")
                .append("runTide")
                .append("&mesh=")
                .append(mesh)
                .append("&extension=")
                .append("s2c")
                .append("&latitude=")
                .append(latitude)
                .append("&longitude=")
                .append(longitude)
                .append("&baseDirName=")
                .append(baseDir)
                .append("&tmpDirName=")
                .append(tmpDir)
                .append("&cgiDirName=")
                .append(cgiDir)
                .append("&javaPathName=")
                .append(javaPath)
                .append("&dataDirName=")
                .append(dataDir)
                .append("&rnumber=")
                .append(rnumber)
                .append("&Title=")
                .append(title)
                .append("&command=")
                .append(cmd)
                .append("&server=")
                .append("false")
                .append(TideParameterList.getTideParameterString())
                .append(tideMarkerLayer.getMarkerString())
                .toString();

        // This is passed to tidecor as its second argument, between the config file and the output
        // file.
        filein = infile;
    }

    /**
     * This is called by the GUI when someone needs information about
     * the tides.  It runs tidecor (or the server script) to get the
     * prediction, stores the results and then shows the resulting
     * web page.
     * 
     */
    @Override
    public void run() {
        // This stays null when the thread is stale or the run failed. The null check below then
        // skips display and calls badThread.
        String data = null;

        // If this thread is still the most current thread being used.
        if (checkThread()) {
            if (Environment.isApplication()) {
                data = runApp();
            } else {
                data = runApplet();
            }
        } else {
            badThread();
        }

        // checkThread is asked again because a newer run may have started while tidecor or the
        // server was working.
        if (checkThread() && data != null) {
            // Output that is no numbers, such as an error message, fails the run.
            try {
                interpertPredictions(data);
            } catch (NumberFormatException e) {
                badThread();
                return;
            }
            ((WebTideMenu) menu).setEnabled(cmd, true);

            // This is to get the Information Delegator Object from
            // the RunPrediction object's MapMenu.
            InformationDelegator informationDelegator = menu.getInformationDelegator();

            // This is to ensure that a current web browser has been chosen.
            informationDelegator.checkBrowser();

            // Get the file number and the depth level
            int elevationFileNumber = WebTideMenu.getTrackElevFileNumber();
            // A file number of -1 is the value badThread leaves behind, so it means no track file
            // exists.
            String depth = TideParameterList.getDepth();

            if ((elevationFileNumber == -1) || (depth == null)) {
                informationDelegator.requestMessage(new InfoDisplayEvent(this, "Can not find requested file"));
                return;
            }

            // If the Program is an Application, then call the 
            // Browser to open the elevation file
            if (Environment.isApplication()) {
                // For example, file number 12 and depth "0" give "TrackElev.12.0.html".
                String web_page = "TrackElev.";
                web_page = web_page + elevationFileNumber + "." + depth + ".html";

                BrowserLauncher launcher = null;
                try {
                    launcher = new BrowserLauncher();
                } catch (Exception blerr) {
                    JOptionPane.showMessageDialog(null, "Could not open the browser!", "Warning!!!", JOptionPane.WARNING_MESSAGE);
                    return;
                }

                List<String> browserlist = launcher.getBrowserList();

                String browser = "Default";
                // This falls back to "firefox" when openmap.WebBrowser is not set.
                String Env_browser = Environment.get("openmap.WebBrowser", "firefox");

                // Use the last path element of the configured browser as its name.
                StringTokenizer st = new StringTokenizer(Env_browser, "/");
                int numtok = st.countTokens();
                String Webbrowser = "";
                // This skips every token but the last. For example, "/usr/bin/firefox" yields usr,
                // bin and firefox, leaving "firefox". A value with no '/' is used whole.
                for (int i = 0; i < numtok - 1; i++) {
                    Webbrowser = st.nextToken();
                }
                Webbrowser = st.nextToken();

                // The match ignores case, and a later match replaces an earlier one. If nothing
                // matches, "Default" is passed to the launcher.
                for (String b : browserlist) {
                    if (b.equalsIgnoreCase(Webbrowser)) {
                        browser = b;
                    }
                }

                // The tmp directory name is joined to the page name with no separator, so it must
                // end with one.
                launcher.openURLinBrowser(browser, "File://" + ModifiableProperties.getTmpDirName() + web_page);

            } else {
                // The script path is the host root plus the CGI directory plus the title plus
                // ".pl".
                String server = "http://" + ModifiableProperties.getHost() + "/";
                // Create a server interactor
                ServerInteractor mySInter = new ServerInteractor(server + ModifiableProperties.getCgiDirName() + ModifiableProperties.getTitle() + ".pl", informationDelegator);

                // Ask the perl script for the name of the elevation web page.
                String elevationFile = mySInter.retrievePostURL("mesh=" + ModifiableProperties.getMesh() + "&requestType=getElevationWebPage"
                        + "&depthLevel=" + depth + "&rnumber=" + elevationFileNumber
                        + "&baseDirName=" + ModifiableProperties.getBaseDirName() + "&tmpDirName=" + ModifiableProperties.getTmpDirName());
                // This requests that the file in question be diplayed.
                informationDelegator.displayURL(server + elevationFile);
            }

        } else {
            badThread();
        }
    }

    /**
     * Method to return the data of the tidal prediction when running
     * as an application.  Returns null if the thread is no longer
     * current or the program failed.
     * 
     */
    @Override
    public String runApp() {
        ProgramInteractor myPInter = null;

        //Creates a configuration file
        TidecorSetup tsetup = runTidecorSetup(args);
        // The config file is created before the thread check, so a stale run still creates it, and
        // only the success path below deletes it.
        String tcfgfile = tsetup.getConfigFileName();
        String tinfile = filein.toString();

        // Name of the output file.
        String toutfile = tmpDir + "tidecorOUT." + rnumber;

        // Windows needs the executable name with its extension.
        if (checkForWindows()) {
            // tidecor takes its arguments in the order config, input, output.
            myPInter = getProgramInteractor("tidecor.exe",
                    tcfgfile + " " + tinfile + " " + toutfile);
        } else {
            myPInter = getProgramInteractor("tidecor",
                    tcfgfile + " " + tinfile + " " + toutfile);
        }

        // If this thread is still the most current thread being used.
        if (checkThread()) {
            // Run the Tidal Prediction Model
            myPInter.runProgram();
            
            // This sets the latest rnumber
            WebTideMenu menu = (WebTideMenu) this.menu;
            // The file number is recorded whether or not tidecor succeeds. A failure then goes
            // through badThread, which resets it to -1.
            WebTideMenu.setTrackElevFileNumber(rnumber);

            // Output is read only on exit code 0. A nonzero code is handled like a stale thread.
            if (checkThread() && (myPInter.getExitCode() == 0)) {
                // Retrieve the resulting data from the original call to RunPrediction
                FileInteractor myFInter = getFileInteractor(toutfile);
                String data = myFInter.retrieveData();

                // The temporary files are removed only on success. The failure paths leave them in
                // tmpDir.
                tsetup.deleteConfigFile();
                tsetup.deleteInputFile();
                TidecorSetup.deleteFile(new File(toutfile));

                // Make the web page with the data so that it can be used
                // as an output from the application.
                new TrackWebPage(data, args, tmpDir, menu.getInformationDelegator());

                // return the data that was just created.
                return data;
            } else {
                // The program failed or the thread has been changed.
                badThread();
                // Returning null tells run() to skip interpreting and displaying results.
                return null;
            }
        } else {
            badThread();
            return null;
        }
    }

    /**
     * Method to return the data of the tidal prediction when running
     * as an applet.  Returns null if the thread is no longer current.
     * 
     */
    @Override
    public String runApplet() {
        if (checkThread()) {
            // Get the ServerInteractor & call the tidecor CGI script
            ServerInteractor mySInter = getServerInteractor();

            // This will return the output from the program.
            String data = mySInter.retrievePostURL(args);

            // This sets the latest rnumber
            // The file number is set before the returned data is checked, because run() only tests
            // it for null.
            WebTideMenu.setTrackElevFileNumber(rnumber);

            // Return the data for parsing
            return data;
        } else {
            badThread();
            return null;
        }
    }

    /**
     * Method to override badThread in the RunPrediction class.
     *
     * The track elevation file number is set to -1 and the
     * command is enabled again.
     * 
     */
    @Override
    public void badThread() {
        // The superclass handling runs first, and then this class's own state is reset.
        super.badThread();

        // Setting -1 makes any later display attempt report "Can not find requested file".
        WebTideMenu.setTrackElevFileNumber(-1);

        ((WebTideMenu) this.menu).setEnabled(cmd, true);
    }

    // Display the elevation graphs
    /**
     * Method to return a JDialog with the data from this Run 
     */
    public JDialog getGraphs() {
        // Each call builds a new dialog from the menu's frame, delegator and layers.
        return new DisplayElevationGraphs(menu.getMapFrame(), menu.getInformationDelegator(), menu.getLayerHandler());
    }

    /**
     * Method to interpert the data from the predictions
     */
    // Each tide marker has a block of numSteps + 1 lines of
    // "elevation longitude latitude".
    @Override
    public void interpertPredictions(String data) {
        // The data holds one line per time step, and each marker has numSteps + 1 lines.
        String line = null;
        int predictionlines = 0;
        // For example, with numSteps 3, lines 1 to 4 go to marker 0 and line 5 starts marker 1.
        int numSteps = TideParameterList.getNumTimeSteps();
        int currentTideMarker = 0;
        // This counts from 1 to numSteps + 1 within the current marker's block.
        int stepIndex = 1;
        String tmp = null;
        int numTides = tideMarkerLayer.getMarkerListSize();
        // numTides is only the starting capacity. A trailing partial block still gets its own
        // list.
        ArrayList EPL = new ArrayList(numTides);
        ArrayList EPLocs = new ArrayList(numTides);
        // Blank lines produce no token, so they do not count as steps.
        StringTokenizer lineTokens = new StringTokenizer(data, "\n");
        while (lineTokens.hasMoreTokens()) {
            line = lineTokens.nextToken();
            StringTokenizer colTokens = new StringTokenizer(line, " ");
            if (predictionlines == 0) {
                EPL.add(new ArrayList(numSteps));
                EPLocs.add(new ArrayList(numSteps));
            }
            if (predictionlines >= 0) {
                // Columns missing from a line stay 0, and columns beyond the third are ignored. A
                // non-numeric token makes Float.parseFloat throw NumberFormatException.
                float e = 0;
                float lon = 0;
                float lat = 0;
                int predictioncols = 0;
                while (colTokens.hasMoreTokens()) {
                    tmp = colTokens.nextToken();
                    if (predictioncols == 0) {
                        e = Float.parseFloat(tmp);
                    }
                    if (predictioncols == 1) {
                        lon = Float.parseFloat(tmp);
                    }
                    if (predictioncols == 2) {
                        lat = Float.parseFloat(tmp);
                    }

                    predictioncols++;
                }

                if (EPL != null) {
                    ((ArrayList) EPL.get(currentTideMarker)).add(new Float(e));
                }
                if (EPLocs != null) {
                    ((ArrayList) EPLocs.get(currentTideMarker)).add(new Float(lon));
                    ((ArrayList) EPLocs.get(currentTideMarker)).add(new Float(lat));
                }

                // End of this tide marker's block; the next line starts a new marker.
                if (stepIndex == numSteps + 1) {
                    stepIndex = 0;
                    // Setting -1 here lets the increment at the end of the loop bring it to 0, so
                    // the next line opens new lists.
                    predictionlines = -1;
                    currentTideMarker++;
                }
                stepIndex++;
            }
            predictionlines++;
        }
        // The stored lists are replaced rather than extended, so predictions from earlier runs are
        // dropped. Empty data stores empty lists.
        ElevationPredictionList.addElevationPredictionList(EPL);
        ElevationPredictionList.addElevationPredictionLocations(EPLocs);
    }
}
