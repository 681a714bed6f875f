package org.bradanix.webtide.action;

import com.bbn.openmap.Environment;
import com.bbn.openmap.InformationDelegator;
import com.bbn.openmap.Layer;
import com.bbn.openmap.MapBean;

import edu.stanford.ejalbert.BrowserLauncher;

import java.util.List;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import org.bradanix.webtide.gui.TideMarkerLayer;
import org.bradanix.webtide.gui.WebTideMenu;
import org.bradanix.webtide.io.ModifiableProperties;
import org.bradanix.webtide.io.ServerInteractor;
import org.bradanix.webtide.util.TideParameterList;

/**
 * Base of the actions of the WebTide menu and panel. The title is the label the menu handed over;
 * the actions pass this very String back to WebTideMenu.setEnabled, which compares labels with ==.
 */
public abstract class WebTideAction extends AbstractAction {

    private String title;

    /** The menu that holds this action and whose items it switches on and off. */
    protected WebTideMenu menu;

    /** The map the markers are placed on. */
    protected MapBean map = null;

    /**
     * @param title the menu label, also the text of the item and the button
     * @param menu the WebTideMenu holding this action
     */
    public WebTideAction(String title, WebTideMenu menu) {
        super(title);
        this.title = title;
        this.menu = menu;
    }

    /**
     * @return the label this action was made with.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the map the action works on.
     * @param map the MapBean
     */
    public void setMap(MapBean map) {
        this.map = map;
    }

    /**
     * Finds the TideMarkerLayer among the layers of the menu's layer handler. As in the runs, the
     * last one found is used.
     * @return the TideMarkerLayer, or null when there is none
     */
    public TideMarkerLayer getTideMarkerLayer() {
        TideMarkerLayer tideMarkerLayer = null;
        Layer[] allLayers = menu.getLayerHandler().getLayers();
        for (int i = 0; i < allLayers.length; i++) {
            if (allLayers[i] instanceof TideMarkerLayer) {
                tideMarkerLayer = (TideMarkerLayer) allLayers[i];
            }
        }
        return tideMarkerLayer;
    }

    /**
     * Shows a page of a run the way the track runs show theirs: as an application the page in the
     * temp folder opens in the web browser; as an applet the server names the page and the
     * applet shows it.
     * @param pagePrefix start of the page name, e.g. "Elevation."
     * @param requestType the server request that names the page, e.g. "getElevationWebPage"
     * @param fileNumber the number of the run
     */
    public void displayPage(String pagePrefix, String requestType, int fileNumber) {
        InformationDelegator informationDelegator = menu.getInformationDelegator();
        // This is to ensure that a current web browser has been chosen.
        informationDelegator.checkBrowser();
        String depth = TideParameterList.getDepth();

        if (Environment.isApplication()) {
            // For example, prefix "Elevation.", number 12 and depth "barotropic" give
            // "Elevation.12.barotropic.html".
            String webPage = pagePrefix + fileNumber + "." + depth + ".html";

            BrowserLauncher launcher = null;
            try {
                launcher = new BrowserLauncher();
            } catch (Exception blerr) {
                JOptionPane.showMessageDialog(null, "Could not open the browser!", "Warning!!!", JOptionPane.WARNING_MESSAGE);
                return;
            }
            List<String> browserlist = launcher.getBrowserList();
            String browser = "Default";
            // The last path element of the configured browser names it; a match in the launcher's
            // list (ignoring case) is used, otherwise the default browser.
            StringTokenizer st = new StringTokenizer(Environment.get("openmap.WebBrowser", "firefox"), "/");
            String webBrowser = "";
            while (st.hasMoreTokens()) {
                webBrowser = st.nextToken();
            }
            for (String b : browserlist) {
                if (b.equalsIgnoreCase(webBrowser)) {
                    browser = b;
                }
            }
            launcher.openURLinBrowser(browser, "File://" + ModifiableProperties.getTmpDirName() + webPage);
        } else {
            String server = "http://" + ModifiableProperties.getHost() + "/";
            ServerInteractor mySInter = new ServerInteractor(server + ModifiableProperties.getCgiDirName()
                    + ModifiableProperties.getTitle() + ".pl", informationDelegator);
            // The server answers with the page's path below its root.
            String webPage = mySInter.retrievePostURL("mesh=" + ModifiableProperties.getMesh() + "&requestType="
                    + requestType + "&depthLevel=" + depth + "&rnumber=" + fileNumber
                    + "&baseDirName=" + ModifiableProperties.getBaseDirName()
                    + "&tmpDirName=" + ModifiableProperties.getTmpDirName());
            informationDelegator.displayURL(server + webPage);
        }
    }
}
