// Stands in for the map toolkit's MouseModePanel class, written from its callers in this program.
package com.bbn.openmap.gui;

import com.bbn.openmap.MouseDelegator;
import com.bbn.openmap.event.MapMouseMode;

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

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * A tool that shows the MouseDelegator's mouse modes, the active one
 * chosen, and makes the one picked active.
 */
public class MouseModePanel extends JPanel implements Tool, ActionListener,
        PropertyChangeListener, BeanContextChild, BeanContextMembershipListener {

    protected MouseDelegator md = null;

    protected String toolKey = "mousemodepanel";

    protected BeanContextChildSupport beanContextSupport = new BeanContextChildSupport(this);

    public MouseModePanel() {
    }

    public void setMouseDelegator(MouseDelegator mouseDelegator) {
        if (md != null) {
            md.removePropertyChangeListener(this);
        }
        md = mouseDelegator;
        if (md != null) {
            md.addPropertyChangeListener(this);
        }
        setPanel(md);
    }

    /** Shows a radio button for each mode of the delegator. */
    public void setPanel(MouseDelegator mouseDelegator) {
        removeAll();
        if (mouseDelegator != null) {
            ButtonGroup group = new ButtonGroup();
            MapMouseMode[] modes = mouseDelegator.getMouseModes();
            for (int i = 0; i < modes.length; i++) {
                JRadioButton rb = new JRadioButton(modes[i].getID(),
                        modes[i] == mouseDelegator.getActiveMouseMode());
                rb.setActionCommand(modes[i].getID());
                rb.addActionListener(this);
                group.add(rb);
                add(rb);
            }
        }
        revalidate();
    }

    public void actionPerformed(ActionEvent e) {
        if (md != null) {
            md.setActiveMouseModeWithID(e.getActionCommand());
        }
    }

    public void propertyChange(PropertyChangeEvent evt) {
        setPanel(md);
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

    public void findAndInit(Iterator it) {
        while (it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof MouseDelegator) {
                setMouseDelegator((MouseDelegator) obj);
            }
        }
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
