/*
 * Shows the application's credits and notices in a dialog that is built the first time the item is
 * selected and shown again on later selections. actionPerformed builds the dialog through
 * createAboutBox, fills its centre with the scrollable text from createCopyrightViewer, and puts
 * the OK button from createAboutControls at the bottom. The text is assembled from the header,
 * contributor, disclaimer and library-notice getters, with the choice of pieces keyed on the title
 * field.
 */
package org.bradanix.webtide.gui;

import com.bbn.openmap.Environment;
import com.bbn.openmap.MapBean;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.bradanix.webtide.io.ModifiableProperties;
import org.jfree.chart.JFreeChart;

/**
 * An About menu item for the application that shows its information in a
 * single dialog. The pieces (createAboutBox, createCopyrightViewer,
 * createAboutControls) can be reused and the content replaced with text
 * appropriate for a particular application.
 * 
 * The Title is taken from the ModifiableProperties Class.
 */
public class MyAboutMenuItem extends JMenuItem implements ActionListener {

    /**
     * Stays null until the first selection, after which the same built dialog is reused.
     */
    public JDialog aboutBox = null;

    /**
     * Read once at construction; it picks the contributor text, decides whether the chart-library
     * notice appears, and starts the header line.
     */
    private String title = ModifiableProperties.getTitle();

    /**
     * Create About menu item.
     */
    public MyAboutMenuItem() {

        super("About");
        // The item listens to itself, so selecting it runs actionPerformed.
        addActionListener(this);
    }

    /**
     * An action listener for the menu selection. Builds the dialog on first
     * use and brings it up.
     */
    public void actionPerformed(ActionEvent ae) {

        // Layout, content and pack run only on the first selection; later selections go straight
        // to setVisible.
        if (aboutBox == null) {

            aboutBox = createAboutBox();
            aboutBox.getContentPane().setLayout(new BorderLayout());
            aboutBox.getContentPane().add(createCopyrightViewer(),
                    BorderLayout.CENTER);
            aboutBox.getContentPane()
                    .add(createAboutControls(aboutBox), BorderLayout.SOUTH);
            // Sizes the dialog to the preferred sizes of the scroll pane and the button box.
            aboutBox.pack();
        }

        // When the dialog is modal (the Frame-owner case), this call blocks until OK hides it.
        aboutBox.setVisible(true);
    }

    /**
     * Create the dialog that shows contributions, DFO copyright and disclaimer
     * information.
     */
    public JComponent createCopyrightViewer() {

        // Contains DFO root Info & disclaimer
        String dfoInfo = getDFOInfo();
        // Stays empty when the title matches none of the three names, leaving only blank lines
        // between the header and the disclaimer.
        String contrib = "";

        String disclaimerInfo;
        // Contains contributions for specific webtide
        if (title.equals("WebTide")) {
            contrib = getContribWebTide();
        } else if (title.equals("WebDrogue")) {
            contrib = getContribWebDrogue();
        } else if (title.equals("WebRadiometer")) {
            contrib = getContribWebRadiometer();
        }
        // contains the disclaimer info
        disclaimerInfo = getDisclaimerInfo();

        // Contains the OpenMap info
        String openMapInfo = MapBean.getCopyrightMessage();

        // Contains the JFreeChart info
        String chartInfo = "";
        if (!title.equals("WebDrogue")) {
            chartInfo = JFreeChart.INFO.getName() + " Version "
                    + JFreeChart.INFO.getVersion() + "\n"
                    + JFreeChart.INFO.getCopyright() + "\n"
                    + JFreeChart.INFO.getInfo();
        }

        JTextArea viewer = new JTextArea(dfoInfo + "\n\n" + contrib + "\n\n"
                + disclaimerInfo + "\n\n"
                + "This Program also makes uses of the following API's:"
                + "\n\nBroswerLauncher2 Version 1.3\n"
                + "http://browserlaunch2.sourceforge.net/ \n"
                + "released under the GNU Lesser General Public License\n"
                + "http://www.gnu.org/licenses/lgpl.html \n\n" + openMapInfo
                + "\n" + chartInfo);
        // The text stays read-only but can still be selected and copied.
        viewer.setEditable(false);
        JScrollPane scroller = new JScrollPane(viewer);
        return scroller;
    }

    /**
     * Create the OK button that closes the dialog.
     */
    public Component createAboutControls(final JDialog window) {

        JButton button = new JButton("OK");
        // Hides rather than disposes, so the cached aboutBox can be shown again on the next
        // selection.
        button.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                window.setVisible(false);
            }
        });

        Box box = Box.createHorizontalBox();
        box.add(button);
        return box;
    }

    public JDialog createAboutBox() {

        // When the top-level ancestor is a Frame, the dialog is owned by it and modal; otherwise
        // an ownerless, non-modal dialog is created.
        Container topContainer = getTopLevelAncestor();
        // This local shadows the title field and is taken from the OpenMap Environment property,
        // not from ModifiableProperties.
        String title = "About " + Environment.get("openmap.Title");
        if (topContainer instanceof Frame) {
            return new JDialog((Frame) topContainer, title, true);
        } else {
            JDialog d = new JDialog();
            d.setTitle(title);
            return d;
        }
    }

    public String getDFOInfo() {

        String version = "Version 0.7.1\n";
        String osd = "Ocean Science Division\n";
        String bio = "Bedford Institute of Oceanography\n";
        String dfo = "Fisheries and Oceans Canada";

        // The result is the title and version on one line, followed by three more lines with no
        // trailing newline.
        return title + " " + version + osd + bio + dfo;
    }

    public String getContribWebTide() {

        // Returns the same text as getContribWebDrogue.
        String contrib = "contributors:\nAlex Morgan, Jamie Lee, Chris Taylor,"
                + "\nSam Rivera, Pat Quinn, Robin Blake";

        return contrib;
    }

    public String getContribWebDrogue() {

        String contrib = "contributors:\nAlex Morgan, Jamie Lee, Chris Taylor,"
                + "\nSam Rivera, Pat Quinn, Robin Blake";

        return contrib;
    }

    public String getContribWebRadiometer() {

        String contrib = "contributors:\nAlex Morgan, Kim Ellis, "
                + "Dana Fox, Pat Quinn";

        return contrib;
    }

    public String getDisclaimerInfo() {

        // Starts with a space and ends with a separate line on navigation use.
        String disclaimer1 = " This program is distributed in the hope that it will be useful, "
                + "\nbut WITHOUT ANY WARRANTY; without even the implied warranty of "
                + "\nMERCHANTABILITY or FITNESS FOR A PARTICULAR PURPOSE."
                + "\n\nThis program is not to be used for navigation purposes.";

        return disclaimer1;

    }

}
