package org.bradanix.webtide.gui;

import com.bbn.openmap.MapBean;
import com.bbn.openmap.gui.Tool;
import com.bbn.openmap.util.Debug;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextChildSupport;
import java.beans.beancontext.BeanContextMembershipEvent;
import java.beans.beancontext.BeanContextMembershipListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.bradanix.webtide.action.WebTideAction;

/**
 * The WebTidePanel acts as a mimic for an OpenMap Tool. It is passed a WebTideMenu which contains
 * a collection of WebTideActions that can be "tacked on" to the regular OpenMap.
 * 
 */
public class WebTidePanel
    implements Serializable, Tool, BeanContextChild, BeanContextMembershipListener {

    /**
     * Default palette key, shared by every instance until setKey replaces it for one panel.
     */
    public final static String defaultKey = "WebTidePanel";

    /**
     * A Container for the panel that holds the action buttons.
     */
    public transient Container face = null;

    /**
     * A string key that a Palette can use for the tool panel.
     */
    public String key = defaultKey;

    /**
     * A WebTideMenu which stores of all the WebTideActions
     */
    private WebTideMenu menu = null;

    //Required for BeanContextChild
    private BeanContextChildSupport beanContextChildSupport =
        new BeanContextChildSupport(this);

    //Names of actions
    private static String AddTideMarkerLabel = "Add Tide Marker";
    private static String DelTideMarkerLabel = "Delete Tide Marker";
    private static String TideParamLabel = "Tide Marker Parameters";
    private static String EditTideParamLabel = "Edit Parameters";
    private static String AddTideFileLabel = "Import Tide Markers";
    public static String ConstituentLabel = "Get Constituents";
    public static String RunPredictionLabel = "Run Tide Prediction";
    private static String DisplayGraphsLabel = "Display Tide Graphs";
    private static String GetPredictionLabel = "Get Tide Prediction";
    private static String ClearPredictionLabel = "Clear Tide Prediction";
    private static String CancelTideLabel = "Cancel";
    public static String RunTrackLabel = "Run Track Prediction";
    private static String GetTrackLabel = "Get Track Prediction";
    private static String ClearTrackLabel = "Clear Track Prediction";
    /**
     * The trailing space keeps this title distinct from the tide "Cancel", so the exact title
     * match in createFace puts each cancel button in its own group.
     */
    private static String CancelTrackLabel = "Cancel ";

    /**
     * This starting list is replaced by the menu's own list when the face is built.
     */
    private ArrayList actionList = new ArrayList(13);

    /**
     * Empty constructor
     */
    public WebTidePanel() {
        // No menu yet. One has to arrive through setMenu or findAndInit before getFace is first
        // called, because createFace reads the menu's action list.
        this(null);
    }

    /**
     * Overloaded constructor.
     * @param menu Takes a WebTideMenu which has a collection of all the WebTideActions
     */
    public WebTidePanel(WebTideMenu menu) {
        this.menu = menu;
    }

    /**
     * Get the tool palette to display.
     * 
     * @return Container, probably a JComponent, that contains tools in it.
     */
    public Container getFace() {
        // The face is built once and cached. A later setMenu does not rebuild the buttons.
        if (face == null)
            face = (Container) createFace();

        return face;
    }

    //Makes a panel with all the WebTideActions listed
    public Component createFace() {
        actionList = menu.getActionList();
        // One column, with a row for every action plus three label rows: the tide header, the
        // blank spacer and the track header. For example, 13 actions give 16 rows. Each action is
        // placed by exactly one of the two loops, so the rows are all filled.
        JPanel face = new JPanel(new GridLayout(actionList.size() + 3, 1));

        Debug.message("basic", "WebTidePanel is adding buttons");
        face.add(new JLabel("WebTide Commands", JLabel.CENTER));

        // First pass: every action whose title is not one of the four track titles, in menu order.
        ListIterator liter = actionList.listIterator();
        while (liter.hasNext()) {
            WebTideAction wta = (WebTideAction) liter.next();
            String title = wta.getTitle();
            if (!title.equals(RunTrackLabel) && !title.equals(GetTrackLabel)
                && !title.equals(ClearTrackLabel)
                && !title.equals(CancelTrackLabel)) {
                JButton jb = new JButton(title);
                jb.setAction(wta);
                face.add(jb);
            }
        }

        // The blank label is a spacer row between the tide and track groups.
        face.add(new JLabel("                 ", JLabel.CENTER));
        face.add(new JLabel("WebTrack Commands", JLabel.CENTER));

        // Second pass over the same list: only the four track titles. Together the two passes show
        // each action once.
        ListIterator trackLiter = actionList.listIterator();
        while (trackLiter.hasNext()) {
            WebTideAction wta = (WebTideAction) trackLiter.next();
            String title = wta.getTitle();
            if (title.equals(RunTrackLabel) || title.equals(GetTrackLabel)
                || title.equals(ClearTrackLabel)
                || title.equals(CancelTrackLabel)) {
                JButton jb = new JButton(title);
                jb.setAction(wta);
                face.add(jb);
            }
        }
        return face;
    }

    /**
     * The name or key of the palette, used in the Palette selection menu.
     * 
     * @return String to put in the menu.
     */
    public String getKey() {
        return key;
    }

    /**
     * Allow the WebTidePane to change its name, instead of using the static
     * value.
     * 
     * @param aKey
     *                the String name for the Palette menu.
     */
    public void setKey(String aKey) {
        key = aKey;
    }

    //Looks through all the components in the iterator
    public void findAndInit(Iterator it) {
        // Every WebTideMenu found is set in turn, so the last one in the iteration is the one
        // used.
        while (it.hasNext()) {
            Object someObj = it.next();
            if (someObj instanceof WebTideMenu) {
                Debug.message("basic", "WebTidePanel found a menu");
                setMenu((WebTideMenu) someObj);
            }
        }
    }

    /**
     * Sets the menu whose actions are shown on the panel.
     */
    public void setMenu(WebTideMenu menu) {
        this.menu = menu;
    }

    //Implements the BeanContext things

    public void childrenAdded(BeanContextMembershipEvent bcme) {
        // Newly added children may include a WebTideMenu, which then replaces the current menu.
        findAndInit(bcme.iterator());
    }

    public void childrenRemoved(BeanContextMembershipEvent bcme) {
        // Removal only logs MapBean children. The menu reference is kept.
        Iterator it = bcme.iterator();
        while (it.hasNext()) {

            Object someObj = it.next();
            if (someObj instanceof MapBean) {
                Debug.message("basic", "OMToolSet: removing MapBean object");
            }
        }
    }

    public BeanContext getBeanContext() {
        return beanContextChildSupport.getBeanContext();
    }

    public void setBeanContext(BeanContext in_bc)
        throws PropertyVetoException {

        // The panel stops listening to the context it leaves.
        if (getBeanContext() != null) {
            getBeanContext().removeBeanContextMembershipListener(this);
        }
        if (in_bc != null) {
            // The panel registers for membership events before scanning, so children added after
            // this call are still seen.
            in_bc.addBeanContextMembershipListener(this);
            beanContextChildSupport.setBeanContext(in_bc);

            // This scans the children already present, because membership events only report later
            // additions.
            findAndInit(in_bc.iterator());
        } else {
            beanContextChildSupport.setBeanContext(null);
        }
    }

    public void addPropertyChangeListener(String propertyName,
                                          PropertyChangeListener in_pcl) {
        // Listeners are held by beanContextChildSupport, which fires the beanContext property
        // change when the context is set.
        beanContextChildSupport.addPropertyChangeListener(propertyName, in_pcl);
    }

    public void removePropertyChangeListener(String propertyName,
                                             PropertyChangeListener in_pcl) {
        beanContextChildSupport.removePropertyChangeListener(propertyName,
            in_pcl);
    }

    public void addVetoableChangeListener(String propertyName,
                                          VetoableChangeListener in_vcl) {
        beanContextChildSupport.addVetoableChangeListener(propertyName, in_vcl);
    }

    public void removeVetoableChangeListener(String propertyName,
                                             VetoableChangeListener in_vcl) {
        beanContextChildSupport.removeVetoableChangeListener(propertyName,
            in_vcl);
    }
}
