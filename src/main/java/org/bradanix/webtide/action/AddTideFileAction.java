package org.bradanix.webtide.action;

import com.bbn.openmap.event.InfoDisplayEvent;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;

import org.bradanix.webtide.gui.TideMarkerLayer;
import org.bradanix.webtide.gui.WebTideMenu;
import org.bradanix.webtide.io.FileInteractor;
import org.bradanix.webtide.util.TideMarker;

/**
 * Adds tide markers from a chosen text file holding one position a line, "longitude latitude"
 * separated by blanks. A line that is not a position is reported on the info line and skipped.
 */
public class AddTideFileAction extends WebTideAction {

    public AddTideFileAction(String title, WebTideMenu menu) {
        super(title, menu);
    }

    public void actionPerformed(ActionEvent e) {
        JFileChooser chooser = new JFileChooser(".");
        chooser.setDialogTitle(getTitle());
        if (chooser.showOpenDialog(menu.getMapFrame()) == JFileChooser.APPROVE_OPTION) {
            addMarkers(chooser.getSelectedFile());
        }
    }

    /**
     * Adds one marker for each position in the file.
     * @param file the text file of positions
     */
    public void addMarkers(File file) {
        TideMarkerLayer tideMarkerLayer = getTideMarkerLayer();
        String data = new FileInteractor("", file.getPath(), menu.getInformationDelegator()).retrieveData();
        if (data == null) {
            return;
        }
        int added = 0;
        StringTokenizer lines = new StringTokenizer(data, "\n");
        while (lines.hasMoreTokens()) {
            String line = lines.nextToken();
            StringTokenizer st = new StringTokenizer(line);
            // Blank lines are passed over.
            if (!st.hasMoreTokens()) {
                continue;
            }
            try {
                if (st.countTokens() == 2) {
                    float lon = Float.parseFloat(st.nextToken());
                    float lat = Float.parseFloat(st.nextToken());
                    new TideMarker(map, tideMarkerLayer).setLatLon(lat, lon);
                    added++;
                    continue;
                }
            } catch (NumberFormatException nfe) {
            }
            menu.getInformationDelegator().requestInfoLine(new InfoDisplayEvent(this,
                    "Not a position (longitude latitude), skipped: " + line.trim()));
        }
        tideMarkerLayer.doPrepare();
        if (added > 0) {
            menu.setEnabled(getTitle(), true);
        }
    }
}
