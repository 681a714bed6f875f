/*
 * Builds a small panel of three centred labels naming the division, institute and department, and
 * adds it to each ToolPanel found among its BeanContext members. Joining a context through
 * setBeanContext registers the panel as a membership listener and then scans the current members.
 * Members added later reach the same scan through childrenAdded, so a ToolPanel that arrives
 * afterwards also gets a panel. Context and listener bookkeeping is handed to a
 * BeanContextChildSupport.
 */
package org.bradanix.webtide.gui;

import com.bbn.openmap.gui.Tool;
import com.bbn.openmap.gui.ToolPanel;
import com.bbn.openmap.util.Debug;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextChildSupport;
import java.beans.beancontext.BeanContextMembershipEvent;
import java.beans.beancontext.BeanContextMembershipListener;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * DFOPanel is the default panel, it shows the division, institute
 * and department names.
 */
public class DFOPanel extends javax.swing.JPanel
    implements Tool, BeanContextChild, BeanContextMembershipListener {
	
	static public final String osd = "Ocean Science Division";
	static public final String bio = "Bedford Institute of Oceanography";
	static public final String dfo = "Fisheries and Oceans Canada";
	
	public static final String defaultKey = "dfopanel";
	public String key = defaultKey;
	
	/**
	 * Holds the joined context; getBeanContext and the property and vetoable listener methods all
	 * forward to it.
	 */
	private BeanContextChildSupport beanContextChildSupport = new BeanContextChildSupport();
	
	public Container getFace() {
		return this;
	}
	
	/**
	* Looks through the BeanContext members and adds the DFO panel to
	* any ToolPanel found.
	*/
	public void findAndInit(Iterator it) {
		// Members other than ToolPanel are passed over, so an iterator with no ToolPanel leaves
		// nothing changed.
		while (it.hasNext()) {
			Object someObj = it.next();
			if (someObj instanceof ToolPanel) {
				Debug.message("dfopanel", "DFOPanel found a ToolPanel.");
				ToolPanel toolPanel = (ToolPanel) someObj;
 				// A new panel is built on each call, because a Swing component can sit in only one
 				// container at a time.
 				toolPanel.add(getDFOPanel());
			}
		}
	}

	public JPanel getDFOPanel() {
		
		JPanel p = new JPanel(new BorderLayout());
		JLabel l1 = new JLabel(osd, JLabel.CENTER);
		// A null font name yields the default logical font, here plain at 10 points; the other two
		// labels use the same font.
		l1.setFont(new Font(null, Font.PLAIN, 10));
		p.add(l1, BorderLayout.NORTH);
		
		JLabel l2 = new JLabel(bio, JLabel.CENTER);
		l2.setFont(new Font(null, Font.PLAIN, 10));
		p.add(l2, BorderLayout.CENTER);
		
		JLabel l3 = new JLabel(dfo, JLabel.CENTER);
		l3.setFont(new Font(null, Font.PLAIN, 10));
		p.add(l3, BorderLayout.SOUTH);

 		// The empty panel on the west and the labels on the east push the text block to the right
 		// edge of the wrapper.
 		JPanel p1 = new JPanel(new BorderLayout());
 		JPanel p1a = new JPanel();
 		p1.add(p1a, BorderLayout.WEST);
 	  p1.add(p, BorderLayout.EAST);
 	  return p1;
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
		// A null context is ignored, so the registration and the stored context stay as they were.
		if (in_bc != null) {
			in_bc.addBeanContextMembershipListener(this);
			beanContextChildSupport.setBeanContext(in_bc);
			// The listener is registered before the scan, so members added after this point come
			// in through childrenAdded.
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
