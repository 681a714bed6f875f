/*
 * Builds an HTML table page of tidal constituents from whitespace-separated prediction output and
 * writes it to the temporary directory. The constructor lets the superclass take in the data and
 * arguments, then picks the elevation or current layout from the command argument and the menu's
 * prediction type, and wraps the table in the inherited header and footer. The file name joins the
 * inherited file number and the depth level, so an elevation page with number 3 and depth 10
 * becomes ElevConstituent.3.10.html.
 */
package org.bradanix.webtide.util;

import com.bbn.openmap.InformationDelegator;

import java.io.File;
import java.io.FileWriter;
import java.util.StringTokenizer;

import org.bradanix.webtide.gui.WebTideMenu;

/**
 * ConstituentWebPage
 *
 * This is the class that is used to make a Web Page for Tidal
 * Constituents.  It creates the web page and then saves it to the
 * tmp directory as ElevConstituent.x.y.html or CurrConstituent.x.y.html
 *
 */

public class ConstituentWebPage extends WebPageBuilder {

    private File webpage = null;
    private FileWriter fw = null;
    private String depth = null;
    private String targetName = null;

    //Constructor
    public ConstituentWebPage(String tmpdata, String arguments, String tmpDirName, InformationDelegator statBar) {
        super(tmpdata, arguments, tmpDirName, statBar);

        StringBuffer webpageSB = new StringBuffer();
        targetName = "Tide Marker";
        // The depth level is used only in the output file name; if it is absent, string
        // concatenation puts the text null into the name.
        depth = (String) args.get("depthLevel");
        String predictionType = WebTideMenu.getPredictionType();
        String cmd = (String) args.get("command");
        // The command argument must be present, since equals is called on it; any other command,
        // or a prediction type other than Elevation or Current, leaves the constructor without
        // writing a page.
        if (cmd.equals(WebTideMenu.ConstituentLabel) && predictionType.equals("Elevation")) {
            String title = "Tidal Elevation Constituents";
            webpageSB = webPageHeader(webpageSB, title);
            webpageSB = parseElevationData(webpageSB, data);
            webpageSB = webPageFooter(webpageSB);

            // tmpDirName is joined with no separator, so it must already end with one.
            webpage = new File(tmpDirName + "ElevConstituent." + fileNumber + "." + depth + ".html");
        } else if (cmd.equals(WebTideMenu.ConstituentLabel) && predictionType.equals("Current")) {
            String title = "Tidal Current Constituents";
            webpageSB = webPageHeader(webpageSB, title);
            webpageSB = parseCurrentData(webpageSB, data);
            webpageSB = webPageFooter(webpageSB);

            webpage = new File(tmpDirName + "CurrConstituent." + fileNumber + "." + depth + ".html");
        } else {
            System.out.println("HI Problems Creating the Webpage");
            return;
        }

        deleteFile(webpage);

        try {
            fw = new FileWriter(webpage);

            fw.write(webpageSB.toString());

            fw.flush();
            fw.close();
        } catch (Exception exp) {
            System.out.println("Trouble writing the WebPage");
            exp.printStackTrace();
        }

    }

    // Parse Elevation Data turns the data to a table:
    public StringBuffer parseElevationData(StringBuffer webpageSB, String data) {

        int tokenNumber = 1;

        webpageSB.append("<table border=0 cellspacing=3 cellpadding=3>");
        webpageSB.append("<tr colspan=5><td>Columns</td></tr>"
                + "<tr><td>Constituent</td><td>Longitude</td><td>Latitude</td><td>Amplitude (m)</td><td>Phase (deg GMT)</td></tr>");

        StringTokenizer st = new StringTokenizer(data);
        webpageSB.append("<tr>\n");
        while (st.hasMoreTokens()) {

            // Each five tokens form one row: after the fifth token tokenNumber is 6, so the sixth
            // token first closes the row and resets the count, and ten tokens give two full rows.
            // Empty data still leaves one empty row.
            if (tokenNumber > 5) {
                webpageSB.append("</tr>\n<tr>");
                tokenNumber = 1;
            }

            webpageSB.append(new StringBuilder().append("<td>").append(st.nextToken()).append("</td>").toString());

            tokenNumber++;
        }

        webpageSB.append("</tr>\n</table><br>\n");

        return webpageSB;
    }

    // Parse Current Data turns the data to a table:
    public StringBuffer parseCurrentData(StringBuffer webpageSB, String data) {

        int tokenNumber = 1;

        webpageSB.append("<table border=0 cellspacing=3 cellpadding=3>");
        webpageSB.append("<tr colspan=5><td>Columns</td></tr>"
                + "<tr><td>Constituent</td><td>Longitude</td><td>Latitude</td><td>U Amplitude (m)</td><td>U Phase (deg GMT)</td><td>V Amplitude (m)</td><td>V Phase (deg GMT)</td></tr>");

        StringTokenizer st = new StringTokenizer(data);
        webpageSB.append("<tr>\n");
        while (st.hasMoreTokens()) {

            // Same grouping as the elevation table, but seven tokens per row for the U and V
            // amplitude and phase, so fourteen tokens give two rows.
            if (tokenNumber > 7) {
                webpageSB.append("</tr>\n<tr>");
                tokenNumber = 1;
            }

            webpageSB.append(new StringBuilder().append("<td>").append(st.nextToken()).append("</td>").toString());

            tokenNumber++;
        }

        webpageSB.append("</tr>\n</table><br>\n");

        return webpageSB;
    }

    @Override
    public StringBuffer parseData(StringBuffer webpageSB, String data) {
        // Not Implemented
        return webpageSB;
    }
}
