package org.bradanix.webtide.gui;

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

/**
 * ChoosePredictionPanel is used to choose which prediction to make.
 * ChoosePredictionPanel is the action listener class. A panel is added to 
 * the tool panel for choosing whether elevation or current data is needed.
 */
public class ChoosePredictionPanel extends javax.swing.JPanel
    implements Tool, BeanContextChild, BeanContextMembershipListener, ActionListener {
	
	static public final String title = "Prediction Type:";
	static public final String elev = "Elevation";
	static public final String curr = "Current";
	
	public static final String defaultKey = "predictionpanel";
	protected String key = defaultKey;

	private WebTideMenu menu = null;	
	private BeanContextChildSupport beanContextChildSupport = new BeanContextChildSupport();
	
	public Container getFace() {
		return this;
	}
	
	/**
	* Looks through the BeanContext members, adds the prediction panel to
	* any ToolPanel found and remembers the WebTideMenu.
	*/
	protected void findAndInit(Iterator it) {
		while (it.hasNext()) {
			Object someObj = it.next();
			if (someObj instanceof ToolPanel) {
				Debug.message("choosepredictionpanel", "ChoosePredictionPanel found a ToolPanel.");
				ToolPanel toolPanel = (ToolPanel) someObj;
				toolPanel.setPreferredLocation("East");
				// A fresh panel is built for every ToolPanel reported, so each ToolPanel gets its
				// own copy.
				toolPanel.add(getPredictionPanel());
			}
			else if (someObj instanceof WebTideMenu) {
				// actionPerformed needs this; it stays null until a WebTideMenu is a member of the
				// context.
				menu = (WebTideMenu) someObj;
			}
		}
	}

	/**
	 * Builds a new panel on every call; the buttons report to this listener.
	 */
	public JPanel getPredictionPanel() {

		int textStyle = Font.BOLD;
	    int textSize = 12; // increase if need to make bigger.
		// A null family name gives the default font.
		String textFont = null; // default font
		   
		JPanel p = new JPanel(new BorderLayout());
	    
	    JLabel label = new JLabel(title, JLabel.CENTER);
	    p.add(label, BorderLayout.NORTH);
		
 		ButtonGroup bg = new ButtonGroup();
 		// Elevation starts selected, but selecting it here fires no action event, so
 		// setPredictionType is not called for the initial state.
 		JRadioButton b1 = new JRadioButton(elev, true);
 		b1.setFont(new Font(textFont, textStyle, textSize));
 	    p.add(b1, BorderLayout.WEST);
 		bg.add(b1);
 		    
 		JRadioButton b2 = new JRadioButton(curr, false);
 		b2.setFont(new Font(textFont, textStyle, textSize));
 	    p.add(b2, BorderLayout.EAST);
 	    bg.add(b2);

 	    // No action command is set, so each button reports its own text, "Elevation" or "Current".
 	    b1.addActionListener(this);
 	    b2.addActionListener(this);
 	    
 	    JPanel p1 = new JPanel(new BorderLayout());
 	    // The blank label pads the west side so the choices sit at the east edge.
 	    JLabel p1a = new JLabel("                       ", JLabel.CENTER);
 	    p1.add(p1a, BorderLayout.WEST);
 	    p1.add(p, BorderLayout.EAST);
 		return p1;
	}
	
	// This is called when either the elevation or current choice is chosen.
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		WebTideMenu.setPredictionType(cmd);
		// now, reset the choose location menu to turn on the station
		// markers correctly.
		menu.setEnabled(cmd, false);
		menu.setEnabled(cmd, true);
	}

	/**
	* Callback from BeanContextMembershipListener interface.
	*/
	public void childrenAdded(BeanContextMembershipEvent bcme) {
		findAndInit(bcme.iterator());
	}

	/**
	* Callback from BeanContextMembershipListener interface.
	*/
	public void childrenRemoved(BeanContextMembershipEvent bcme) {}

	/**
	* BeanContextChild implementation
	*/
	public BeanContext getBeanContext() {
		return beanContextChildSupport.getBeanContext();
	}

	/**
	* BeanContextChild implementation
	*/
	public void setBeanContext(BeanContext in_bc) throws PropertyVetoException {
		// Passing null does nothing, so the earlier context keeps this listener.
		if (in_bc != null) {
			in_bc.addBeanContextMembershipListener(this);
			beanContextChildSupport.setBeanContext(in_bc);
			// Picks up members added before this joined; later members arrive through
			// childrenAdded.
			findAndInit(in_bc.iterator());
		}
	}

	/**
	* BeanContextChild implementation
	*/
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener in_pcl) {
		beanContextChildSupport.addPropertyChangeListener(propertyName, in_pcl);
	}
	
	/**
	* BeanContextChild implementation
	*/
	public void removePropertyChangeListener(String propertyName, PropertyChangeListener in_pcl) {
		beanContextChildSupport.removePropertyChangeListener(propertyName, in_pcl);
	}
	
	/**
	* BeanContextChild implementation
	*/
	public void addVetoableChangeListener(String propertyName, VetoableChangeListener in_vcl) {
		beanContextChildSupport.addVetoableChangeListener(propertyName, in_vcl);
	}
	
	/**
	* BeanContextChild implementation
	*/
	public void removeVetoableChangeListener(String propertyName, VetoableChangeListener in_vcl) {
		beanContextChildSupport.removeVetoableChangeListener(propertyName, in_vcl);
	}

	public String getKey() {
		return key;
	}
	
	public void setKey(String aKey) {
		key = aKey;
	}
}
