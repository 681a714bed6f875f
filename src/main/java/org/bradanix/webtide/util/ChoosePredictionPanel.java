package org.bradanix.webtide.util;

import com.bbn.openmap.gui.Tool;
import com.bbn.openmap.gui.ToolPanel;
import com.bbn.openmap.util.Debug;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextChildSupport;
import java.beans.beancontext.BeanContextMembershipEvent;
import java.beans.beancontext.BeanContextMembershipListener;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

import org.bradanix.webtide.gui.WebTideMenu;

/**
 * The ChoosePredictionPanel allows the user to switch between the
 * current prediction and elevation prediction with the controls.
 *
 */

public class ChoosePredictionPanel extends JPanel
        implements Tool, BeanContextChild, BeanContextMembershipListener, ActionListener {

    /**
     * The label above the two radio buttons.
     */
    public final static String title = "Prediction Type:";
    /**
     * This is both the button text and its default action command. It is passed to
     * WebTideMenu.setPredictionType, and ConstituentWebPage compares the prediction type against
     * "Elevation".
     */
    public final static String elev = "Elevation";
    /**
     * Like elev, this is the action command for its button, and ConstituentWebPage compares the
     * prediction type against "Current".
     */
    public final static String curr = "Current";
    public final static String defaultKey = "dfopanel";

    /**
     * Public and mutable. setKey changes it for this instance only.
     */
    public String key = defaultKey;

    /**
     * This stays null until a WebTideMenu shows up in the bean context. actionPerformed
     * dereferences it.
     */
    private WebTideMenu menu = null;

    /** The object handling the BeanContext membership work */
    private BeanContextChildSupport beanContextChildSupport = new BeanContextChildSupport();

    /**
     * All setup happens when a bean context is set, not at construction.
     */
    public ChoosePredictionPanel() {

    }

    /**
     * Get the key associated with this tool.
     *
     * @return the key String.
     */
    public String getKey() {
        return key;
    }

    /**
     * Set the key to associate with this tool.
     *
     * @param aKey the key.
     */
    public void setKey(String aKey) {
        key = aKey;
    }

    /**
     * Get the associated GUI for this tool.
     *
     * @return the GUI container for this Tool.
     */
    public Container getFace() {
        // The panel itself is the face, but the radio buttons live in the separate panel that
        // getPredictionPanel builds for each ToolPanel.
        return this;
    }

    /**
     * Called when objects are added to the bean context. Adds the
     * prediction panel to any ToolPanel and remembers the WebTideMenu.
     *
     * @param it iterator over the objects in the bean context.
     *
     */
    public void findAndInit(Iterator it) {
        // This runs for the initial context contents and again for each later addition. Every
        // ToolPanel seen gets its own newly built button panel.
        while (it.hasNext()) {
            Object someObj = it.next();

            if (someObj instanceof ToolPanel) {
                Debug.message("choosepredictionpanel",
                        "ChoosePredictionPanel found a ToolPanel.");
                ToolPanel toolPanel = (ToolPanel) someObj;
                toolPanel.add(getPredictionPanel());

            } else if (someObj instanceof WebTideMenu) {
                menu = (WebTideMenu) someObj;
            }
        }
    }

    /**
     * getPredictionPanel()
     *
     * Method to return a JPanel with two JRadioButtons, Elevation,
     * and Current.  This method should be called internal to the
     * GUI.
     */
    public JPanel getPredictionPanel() {
        // Each call builds new buttons and a new group. Elevation is always preselected, whatever
        // the current prediction type is.
        JPanel p = new JPanel(new BorderLayout());

        JLabel label = new JLabel(title, SwingConstants.CENTER);
        p.add(label, BorderLayout.NORTH);

        ButtonGroup bg = new ButtonGroup();

        JRadioButton b1 = new JRadioButton(elev, true);
        // A null font name gives the default logical font.
        b1.setFont(new Font(null, Font.BOLD, 12));
        p.add(b1, BorderLayout.WEST);
        bg.add(b1);

        JRadioButton b2 = new JRadioButton(curr, false);
        b2.setFont(new Font(null, Font.BOLD, 12));
        p.add(b2, BorderLayout.EAST);
        bg.add(b2);

        // Both buttons share this listener, and their action commands tell them apart.
        b1.addActionListener(this);
        b2.addActionListener(this);

        return p;
    }

    /**
     * actionPerformed()
     *
     * This is the action method for the two JRadioButtons.  It will
     * take the string, which is the action command of the button and
     * set the prediction type in the WebTideMenu. It will then run
     * the setEnabled method connected to that so that that item will
     * reflect the change in prediction type.
     */
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        WebTideMenu.setPredictionType(cmd);
        // Disabling and then re-enabling the entry makes the menu item reflect the new prediction
        // type.
        menu.setEnabled(cmd, false);
        menu.setEnabled(cmd, true);
    }

    // BeanContextMembershipListener methods
    public void childrenAdded(BeanContextMembershipEvent bcme) {
        findAndInit(bcme.iterator());
    }

    /**
     * Removals are ignored, and the menu reference is kept.
     */
    public void childrenRemoved(BeanContextMembershipEvent bcme) {
    }

    // BeanContextChild methods
    /**
     * Get the BeanContext of this object.
     */
    public BeanContext getBeanContext() {
        return beanContextChildSupport.getBeanContext();
    }

    /**
     * Used by the beancontext to set the beancontext this object
     * exists in.
     */
    public void setBeanContext(BeanContext in_bc)
            throws PropertyVetoException {
        // A null context is ignored. The support object keeps its previous context and the
        // listener stays registered.
        if (in_bc != null) {
            // The listener is registered before the initial scan so that objects added afterwards
            // are also found.
            in_bc.addBeanContextMembershipListener(this);
            beanContextChildSupport.setBeanContext(in_bc);
            findAndInit(in_bc.iterator());
        }
    }

    /**
     * Add the PropertyChangeListener for a specific property.
     *
     * @param propertyName the name of the property to listen on.
     * @param in_pcl the PropertyChangeListener to add.
     * @see java.beans.PropertyChangeSupport#addPropertyChangeListener(String, PropertyChangeListener)
     */
    @Override
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener in_pcl) {
        // Listeners are held by the support object, not by the JPanel's own change support.
        beanContextChildSupport.addPropertyChangeListener(propertyName,
                in_pcl);
    }

    /**
     * Remove the PropertyChangeListener for a property.
     *
     * @param propertyName the name of the property that was listened on.
     * @param in_pcl the PropertyChangeListener to remove.
     * @see java.beans.PropertyChangeSupport#removePropertyChangeListener(String, PropertyChangeListener)
     */
    @Override
    public void removePropertyChangeListener(String propertyName,
            PropertyChangeListener in_pcl) {
        beanContextChildSupport.removePropertyChangeListener(propertyName,
                in_pcl);
    }

    /**
     * Add a VetoableChangeListener.
     *
     * @param propertyName the name of the property to listen on.
     * @param in_vcl the VetoableChangeListener to add.
     * @see java.beans.VetoableChangeSupport#addVetoableChangeListener(String, VetoableChangeListener)
     */
    public void addVetoableChangeListener(String propertyName,
            VetoableChangeListener in_vcl) {
        beanContextChildSupport.addVetoableChangeListener(propertyName,
                in_vcl);
    }

    /**
     * Remove a VetoableChangeListener.
     *
     * @param propertyName the name of the property that was listened on.
     * @param in_vcl the VetoableChangeListener to remove.
     * @see java.beans.VetoableChangeSupport#removeVetoableChangeListener(String, VetoableChangeListener)
     */
    public void removeVetoableChangeListener(String propertyName,
            VetoableChangeListener in_vcl) {
        beanContextChildSupport.removeVetoableChangeListener(propertyName,
                in_vcl);
    }
}
