package org.bradanix.webtide.io;

import com.bbn.openmap.InformationDelegator;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.bradanix.webtide.gui.MyMapFrame;

//Base dialog for the graph displays
public class DisplayGraphs extends JDialog implements ActionListener {


    /**
     * Subclasses fill this with one tab per marker, or a single Error tab.
     */
    public JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP);

    public InformationDelegator informationDelegator;

    public JButton okay;

    /**
     * A Constructor that creates a JDialog and makes an "Okay" button to terminate
     * the ultimately created plot display
     * @param title The title of the display window which identifies the palette as current/elevation tab
     * @param mapFrame The master frame.
     * @param informationDelegator Passed in from the mapFrame so as to report info to the InfoLine from the palettes
     */
    public DisplayGraphs(String title, MyMapFrame mapFrame,
                         InformationDelegator informationDelegator) {

        setTitle(title);

        this.informationDelegator = informationDelegator;

        //What happends when one presses the Okay button
        okay = new JButton("Okay");
        // The dialog listens to its own button.
        okay.addActionListener(this);
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(okay);


        //ContentPane and size for the JDialog display
        Container cp = getContentPane();
        cp.setLayout(new BorderLayout());
        cp.add(tabs, BorderLayout.CENTER);
        cp.add(buttonPanel, BorderLayout.SOUTH);

        // Fixed size, with room for the two stacked current charts.
        setSize(800, 600);
    }

    /**
     * The actionPerformed class which implements "Okay", after which it disappears.
     * @param e the parameter for receiving and interpreting user input
     */
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        // Okay only hides the dialog, so its charts stay built until it is dropped.
        if (cmd == "Okay")
            setVisible(false);
    }
}
