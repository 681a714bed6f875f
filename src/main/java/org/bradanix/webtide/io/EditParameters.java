package org.bradanix.webtide.io;

import com.bbn.openmap.Environment;
import com.bbn.openmap.InformationDelegator;
import com.bbn.openmap.event.InfoDisplayEvent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.bradanix.webtide.gui.MyMapFrame;

/**
 * Subclasses supply the fields. actionPerformed calls fillVars, fillBoxes and checkDate before
 * anything is applied.
 */
public abstract class EditParameters extends JDialog implements ActionListener {
    public String host;
    public String mesh;
    public String baseDirName;
    public String dataDirName;
    public int numtimesteps;
    public String title;
    private InformationDelegator informationDelegator;
    public Container cp = getContentPane();

    private JButton okay;
    private JButton apply;
    private JButton cancel;

    public EditParameters(MyMapFrame myMapFrame, String host, String mesh,
                          String title, String baseDirName, String dataDirName,
                          InformationDelegator informationDelegator) {

        //Make the actual GUI
        super(myMapFrame, "Edit Parameters", true);

        //Store the passed in settings
        this.host = host;
        this.mesh = mesh;
        this.title = title;
        this.baseDirName = baseDirName;
        this.dataDirName = dataDirName;
        this.informationDelegator = informationDelegator;

        //Add the buttons and what they do
        apply = new JButton("Apply");
        apply.addActionListener(this);
        okay = new JButton("Okay");
        okay.addActionListener(this);
        cancel = new JButton("Cancel");
        cancel.addActionListener(this);

        //Add them to the panel
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(okay);
        buttonPanel.add(apply);
        buttonPanel.add(cancel);

        //Set the layout
        cp.setLayout(new BorderLayout());
        cp.add(buttonPanel, BorderLayout.SOUTH);

        //Set the size
        setSize(450, 500);
    }

    //Abstract methods
    public abstract void fillVars();

    public abstract void fillBoxes();

    /**
     * This helper writes position and span into the shared gbc, so its other settings carry over
     * between calls.
     */
    public void add(JPanel p, Component c, GridBagConstraints gbc, int x, int y,
                    int w, int h) {
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;

        p.add(c, gbc);
    }

    //Gets param values

    public Vector getData(String file, String defaultString) {

        FileInteractor myFInter = null;
        ServerInteractor mySInter = null;
        String data;
        //Just a vector of strings to arrange the file
        Vector vector = new Vector(6);

        //Check whether it thinks its an application or not in order to retrieve data from .txt file(s) or launch its cgi
        if (Environment.isApplication()) { //If its an application
            //retrieve data
            myFInter =
                    new FileInteractor(baseDirName + dataDirName + mesh + "/",
                                       file + ".txt", informationDelegator);
            data = myFInter.retrieveData();
        } else { //If it isn't an application
            //Launch the cgi
            mySInter =
                    new ServerInteractor("http://" + host + "/" + ModifiableProperties.getCgiDirName() +
                                         title + ".pl", informationDelegator);
            data =
                    mySInter.retrievePostURL("requestType=" + file + "&mesh=" +
                                             mesh + "&dataDirName=" +
                                             dataDirName + "&Title=" + title +
                                             "&baseDirName=" + baseDirName +
                                             "&tmpDirName=" + ModifiableProperties.getTmpDirName());
        }

        // With no data, defaultString is split instead, so the vector still gets its default
        // lines.
        if (data == null)
            data = defaultString;

        //Generate a stringtok to go through the file "line by line" assuming the \n delimits this.
        StringTokenizer st;
        // Consecutive newlines give no empty tokens, so blank lines are dropped.
        st = new StringTokenizer(data, "\n");

        //For each "line" in the tokenized File
        while (st.hasMoreTokens()) {
            vector.add(st.nextToken()); //add it to the vector
        }
        // An empty message clears the info line.
        informationDelegator.requestInfoLine(new InfoDisplayEvent(this, "")); //Make sure info line has been cleared

        return vector;
    }

    //More abstract tools
    public abstract void getParameters();

    public abstract void setParameters();

    public abstract void adjustTimeSteps();

    public abstract boolean checkDate();

    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        // Apply keeps the dialog open and changes parameters and time steps only when the date
        // passes.
        if (cmd == "Apply") {
            fillVars();
            fillBoxes();
            if (checkDate()) {
                setParameters();
                adjustTimeSteps();
            }
        } else if (cmd == "Okay") {
            fillVars();
            fillBoxes();
            // Okay hides the dialog before applying and, unlike Apply, does not adjust time steps.
            // An invalid date keeps the dialog open.
            if (checkDate()) {
                setVisible(false);
                setParameters();
            }
        } else if (cmd == "Cancel") {
            setVisible(false);
        }
    }
}
