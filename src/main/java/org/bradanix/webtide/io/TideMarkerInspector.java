package org.bradanix.webtide.io;

import java.awt.event.ActionEvent;

import org.bradanix.webtide.gui.MyMapFrame;
import org.bradanix.webtide.gui.TideMarkerLayer;
import org.bradanix.webtide.util.TideMarker;

/**
 * TideMarkerInspector is the marker inspector for tide markers.
 *
 */

public class TideMarkerInspector extends MarkerInspector {

    public TideMarkerInspector(TideMarkerLayer tideMarkerLayer, MyMapFrame mapFrame) {
        super(tideMarkerLayer, mapFrame, "Tide Marker Inspector");
    }


    /**
     * Sets the text fields in the marker inspector to reflect the
     * chosen tide marker values.
     * @param TideMarker M, the tide marker.
     */
    public void getTideMarkerProperties(TideMarker M) {

        // A null marker hides the dialog instead of filling the fields.
        if (M == null) {
            setVisible(false);
        } else {
            getMarkerProperties(M);
        }
    }


    /**
     * Invoked when an action occurs.
     * If the command is Apply, apply those settings to the marker and
     * repaint.  If the command is Okay, apply those settings to the
     * marker, repaint, and make invisible.  If Cancel, just hide the
     * dialog box.
     * @param java.awt.event.ActionEvent e, the actionEvent of a GUI
     * component being used.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        String cmd = e.getActionCommand();

        // With no marker every command just hides the dialog.
        if (M != null) {
            if (cmd == "Apply") {
              // parseFloat throws on non-numeric field text before any setter runs, so the marker
              // is left unchanged.
              M.setLatLon(Float.parseFloat(latField.getText()),
                          Float.parseFloat(lonField.getText()));
              M.setColour(colour);
              M.setMarkerSize(markerSize);
              ((TideMarkerLayer)markerLayer).doPrepare();
            } else if (cmd == "Okay") {
              // Okay applies the same edits as Apply, then hides the dialog.
              M.setLatLon(Float.parseFloat(latField.getText()),
                          Float.parseFloat(lonField.getText()));
              M.setColour(colour);
              M.setMarkerSize(markerSize);
              setVisible(false);
              ((TideMarkerLayer)markerLayer).doPrepare();
            } else if (cmd == "Cancel") {
              setVisible(false);
            }
        } else {
            setVisible(false);
        }
    }
}
