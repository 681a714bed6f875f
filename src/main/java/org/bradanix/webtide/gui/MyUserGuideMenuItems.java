package org.bradanix.webtide.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.bradanix.webtide.io.ModifiableProperties;

/**
 * The user guide in the Help menu: a sub-menu whose items each pop up a modal message box about
 * one part of the program. Like the About item it joins the Help menu as a menu item found in the
 * MapHandler.
 */
public class MyUserGuideMenuItems extends JMenu implements ActionListener {

    /**
     * Read once when the items are created.
     */
    private String title = ModifiableProperties.getTitle();

    /**
     * The item labels; the message of an item has the same index.
     */
    private String[] topics = { "Getting Started", "Tide Markers", "Tide Predictions", "Track Predictions",
            "Meshes and the Map" };

    private String[] messages = {
            title + " predicts tidal elevations and currents at markers placed on the map of a model mesh.\n"
                    + "Place one or more tide markers, choose Elevation or Current on the tool panel,\n"
                    + "set the dates and constituents with WebTide > Edit Parameters, then run a prediction.\n"
                    + "Every command is in the WebTide menu and on the WebTide panel beside the map.",
            "Add Tide Marker puts a marker at the centre of the map; its colour follows the number of markers.\n"
                    + "Import Tide Markers reads a text file with one position a line: longitude latitude.\n"
                    + "In the Select mouse mode, click a marker to select it and drag it to move it.\n"
                    + "Tide Marker Parameters sets the position, colour and size of the selected marker.\n"
                    + "Delete Tide Marker removes the selected marker, Delete All Tide Markers every marker.",
            "Edit Parameters sets the start and end dates (dd/mm/yyyy hh:mm, GMT), the time step,\n"
                    + "the depth and the constituents of the prediction.\n"
                    + "Run Tide Prediction computes the prediction at every marker and shows one graph a marker;\n"
                    + "Display Tide Graphs shows them again, Get Tide Prediction opens the prediction's web page\n"
                    + "and Clear Tide Prediction deletes it. Get Constituents opens a page of the constituents\n"
                    + "at the markers. Cancel stops a running prediction.",
            "Run Track Prediction reads a track file, one point a line:\n"
                    + "longitude latitude year yearday hour minute second,\n"
                    + "and opens a web page with the prediction at every point of the track.\n"
                    + "Get Track Prediction opens the page again, Clear Track Prediction deletes it\n"
                    + "and the Cancel below the track commands stops a running track prediction.",
            "The Mesh menu chooses the model mesh; changing it removes the markers and shows the new mesh.\n"
                    + "The Navigate menu and the mouse modes zoom and pan the map, the undo and redo buttons\n"
                    + "step through the views, and the Layers menu hides and shows the layers.\n"
                    + "File reads and saves the program's properties; Exit ends the program." };

    /**
     * Creates the user guide sub-menu and its items.
     */
    public MyUserGuideMenuItems() {
        super("User Guide");
        for (int i = 0; i < topics.length; i++) {
            JMenuItem item = new JMenuItem(topics[i]);
            item.setActionCommand(Integer.toString(i));
            item.addActionListener(this);
            add(item);
        }
    }

    /**
     * Shows the message of the chosen item in a modal message box.
     */
    public void actionPerformed(ActionEvent e) {
        int i = Integer.parseInt(e.getActionCommand());
        JOptionPane.showMessageDialog(getTopLevelAncestor(), messages[i], title + " User Guide: " + topics[i],
                JOptionPane.INFORMATION_MESSAGE);
    }
}
