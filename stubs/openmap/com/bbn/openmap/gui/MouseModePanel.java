// Stands in for the map toolkit's MouseModePanel class, written from its callers in this program.
package com.bbn.openmap.gui;

import com.bbn.openmap.MouseDelegator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextChildSupport;
import java.beans.beancontext.BeanContextMembershipEvent;
import java.beans.beancontext.BeanContextMembershipListener;
import java.util.Iterator;

import javax.swing.JPanel;

/**
 * A tool for the MouseDelegator's mouse modes. The program's own panel
 * overrides the members that show and choose them.
 */
public class MouseModePanel extends JPanel implements Tool, ActionListener,
        PropertyChangeListener, BeanContextChild, BeanContextMembershipListener {

    protected String toolKey = "mousemodepanel";

    protected BeanContextChildSupport beanContextSupport = new BeanContextChildSupport(this);

    public MouseModePanel() {
    }

    /**
     * The delegator is ignored here, unlike OpenMap, whose panel keeps it and lists its mouse
     * modes to choose from.
     */
    public void setMouseDelegator(MouseDelegator mouseDelegator) {
    }

    public void setPanel(MouseDelegator mouseDelegator) {
    }

    public void actionPerformed(ActionEvent e) {
    }

    public void propertyChange(PropertyChangeEvent evt) {
    }

    public java.awt.Container getFace() {
        return this;
    }

    public String getKey() {
        return toolKey;
    }

    public void setKey(String key) {
        toolKey = key;
    }

    /**
     * This is empty here, so nothing from the MapHandler reaches the panel, while OpenMap's
     * version takes any MouseDelegator it finds.
     */
    public void findAndInit(Iterator it) {
    }

    public void childrenAdded(BeanContextMembershipEvent bcme) {
        findAndInit(bcme.iterator());
    }

    public void childrenRemoved(BeanContextMembershipEvent bcme) {
    }

    public BeanContext getBeanContext() {
        return beanContextSupport.getBeanContext();
    }

    public void setBeanContext(BeanContext in_bc) throws PropertyVetoException {
        if (in_bc != null) {
            in_bc.addBeanContextMembershipListener(this);
            beanContextSupport.setBeanContext(in_bc);
            findAndInit(in_bc.iterator());
        }
    }

    public void addVetoableChangeListener(String propertyName, VetoableChangeListener in_vcl) {
        beanContextSupport.addVetoableChangeListener(propertyName, in_vcl);
    }

    public void removeVetoableChangeListener(String propertyName, VetoableChangeListener in_vcl) {
        beanContextSupport.removeVetoableChangeListener(propertyName, in_vcl);
    }
}
