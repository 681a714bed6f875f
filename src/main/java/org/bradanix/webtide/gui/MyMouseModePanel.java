package org.bradanix.webtide.gui;

import com.bbn.openmap.MouseDelegator;
import com.bbn.openmap.event.MapMouseMode;
import com.bbn.openmap.gui.MouseModePanel;
import com.bbn.openmap.util.Debug;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.beancontext.BeanContextChildSupport;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This class is intended to give the user control over what MapMouseMode is
 * active in the MouseDelegator. Well, maybe not "control over", but more
 * "information about".
 * 
 * <p>
 * The MouseModePanel listens to the MouseDelegator to know what the current
 * active MouseMode is, and shows it on its title button.
 * 
 * <p>
 * 
 * The JPopupMenu has been adapted so that instead of the buttons opposite each
 * others, just standard JMenuItem have been used.
 */
public class MyMouseModePanel extends MouseModePanel {

    // ///////////////////////////////
    // Global Variables
    // ///////////////////////////////

    public transient JButton titleButton;

    /**
     * Replaced with a new popup each time setPanel runs.
     */
    public transient JPopupMenu rbs = null;

    public transient MouseDelegator mouseDelegator;

    public transient TitledBorder border = null;

    public transient Dimension dim;

    public String key = "mousemodepanel";

    private BeanContextChildSupport beanContextChildSupport = new BeanContextChildSupport();

    // ///////////////////////////
    // Constructor
    // ///////////////////////////
    /**
     * Creates an unpopulated MouseModePanel. setMouseDelegator() should be
     * called to provide this panel with a way to communicate with something
     * that works with MouseModes.
     */
    public MyMouseModePanel() {

    }

    /**
     * Creates a MouseModePanel that can communicate with the MouseDelegator.
     * 
     * @param md
     *            The class of MapMouseModes to interact with.
     */
    public MyMouseModePanel(MouseDelegator md) {

        setMouseDelegator(md);
    }

    // ////////////////////////
    // Methods
    // ////////////////////////
    /**
     * Tells the RadioButtonSelector which MouseDelegator to communicate with to
     * get a listing of the MapMouseModes.
     */
    @Override
    public void setMouseDelegator(MouseDelegator md) {

        // The old delegator is detached first. Otherwise it would keep sending mode changes to
        // this panel after the switch.
        if (mouseDelegator != null) {

            mouseDelegator.removePropertyChangeListener(this);
            setPanel(null);
        }

        mouseDelegator = md;
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        // With a null delegator the panel stays empty and listens to nothing.
        if (mouseDelegator == null)
            return;

        mouseDelegator.addPropertyChangeListener(this);
        setPanel(mouseDelegator);
    }

    /**
     * The class that can handle changing and reporting active MapMouseMode
     * selections. MouseDelegator or NavMouseModePanel
     */
    @Override
    public void setPanel(MouseDelegator md) {

        // Only the title button is removed here. The popup and border are replaced or kept below.
        if (titleButton != null)
            this.remove(titleButton);

        // A null delegator only clears the panel
        if (md == null)
            return;

        titleButton = new JButton();
        titleButton.addActionListener(this);

        String activeMode = md.getActiveMouseModeID();
        MapMouseMode[] modes = md.getMouseModes();

        rbs = new JPopupMenu("Mouse Modes");
        // Taken from the new, still empty button and used as the panel's minimum size.
        dim = titleButton.getMinimumSize();

        for (int i = 0; i < modes.length; i++) {

            String mname = modes[i].getID();

            JMenuItem rb;
            // Use the name of select instead of Gestures
            if (mname.compareToIgnoreCase("Gestures") == 0) {
                rb = new JMenuItem("Select");
            }
            // Use the name of Corner Zoom instead or Navigation
            else if (mname.compareToIgnoreCase("Navigation") == 0) {
                rb = new JMenuItem("Corner Zoom");
            } else {
                rb = new JMenuItem(modes[i].getID());
            }

            rb.setName(modes[i].getID());
            rb.setActionCommand("newMouseMode");
            // this prevents coloured buttons..
            rb.setBorderPainted(false);

            if (Debug.debugging("mousemode")) {
                Debug.output("MouseModePanel.setPanel(): Adding " + rb.getName() + " button to menu.");
            }

            rb.addActionListener(this);

            // Only the item matching the active ID sets the title text. If none matches, the
            // button stays blank.
            if (activeMode.equals(modes[i].getID())) {

                if (Debug.debugging("mousemode")) {
                    Debug.output("MouseModePanel.setPanel: Setting "
                            + activeMode + " to active");
                }

                rb.setSelected(true);
                titleButton.setText(rb.getText());
            }

            rbs.add(rb);
        }

        this.setMinimumSize(dim);

        // The titled border is added only when at least one mode exists.
        if (modes.length > 0) {

            border = new TitledBorder(new EtchedBorder(), "Mouse Mode");

            this.setBorder(border);

        }

        titleButton.setActionCommand("setMouseMode");
        titleButton.setBorderPainted(false);
        this.add(titleButton);
        // The preferred size is fixed at 140x45 whatever the mode labels are.
        this.setPreferredSize(new Dimension(140, 45));
        this.revalidate();

    }

    ///////////////////////////////////
    // Implemented Interfaces
    ///////////////////////////////////

    /**
     * An ActionListner method that catches the title button and menu events.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        // Events are ignored until a delegator is set.
        if (mouseDelegator == null)
            return;

        String command = e.getActionCommand();

        if (command.equals("setMouseMode")) {

            Point loc = titleButton.getLocation(new Point(0, 0));
            rbs.show(titleButton, loc.x, loc.y);

        } else if (command.equals("newMouseMode")) {

            // Only popup items carry the newMouseMode command, so the source is always a
            // JMenuItem.
            JMenuItem rb = (JMenuItem) e.getSource();

            if (Debug.debugging("mousemode")) {
                Debug.output("MouseModePanel.actionPerformed: " + rb.getName());
            }

            // Switches by ID (the item name), never by the shown label.
            mouseDelegator.setActiveMouseModeWithID(rb.getName());
            titleButton.setText(rb.getText());

            // Button text will be updated again in the PropertyChange
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        if (evt.getPropertyName() == "NewActiveMouseMode") {
            // Use the name of select instead of Gestures
            // And Zoom instead of Navigation. 
            String mmID = ((MapMouseMode) evt.getNewValue()).getID();
            if (Debug.debugging("mousemode")) {
                Debug.output("propertyChange: action mode property " + mmID);
            }

            if (mmID.compareToIgnoreCase("Gestures") == 0) {

                titleButton.setText("Select");

            } else if (mmID.compareToIgnoreCase("Navigation") == 0) {

                // Here the title reads "Zoom", while the popup item and the text set in
                // actionPerformed read "Corner Zoom". So the title changes once the delegator
                // reports the switch.
                titleButton.setText("Zoom");
            } else {

                titleButton.setText(mmID);
            }

        } else if (evt.getPropertyName() == "NewListOfMouseModes") {
            Debug.message("mousemode", "propertyChange: mouse modes property");
            // The popup is cleared and rebuilt from the delegator's current list of modes.
            rbs.removeAll();
            setPanel(mouseDelegator);
        }
    }

    @Override
    public void findAndInit(Iterator it) {

        while (it.hasNext()) {
            Object someObj = it.next();
            // Each MouseDelegator found replaces the one before, so the last one found is used.
            if (someObj instanceof MouseDelegator) {
                Debug.message("mousemodepanel",
                        "MouseModePanel found a MouseDelegator.");
                setMouseDelegator((MouseDelegator) someObj);
            }
        }
    }

}
