// Stands in for the map toolkit's ToolPanel class, written from its callers in this program.
package com.bbn.openmap.gui;

import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextChildSupport;
import java.beans.beancontext.BeanContextMembershipEvent;
import java.beans.beancontext.BeanContextMembershipListener;
import java.util.Iterator;

import javax.swing.JToolBar;

/**
 * A tool bar that shows the faces of Tools: those given to add(Tool) and
 * the Tools it finds in the MapHandler.
 */
public class ToolPanel extends JToolBar implements BeanContextChild,
        BeanContextMembershipListener {

    /** Where the panel would like to be in its window ("North", "East", ...). */
    protected String preferredLocation = "North";

    protected BeanContextChildSupport beanContextChildSupport = new BeanContextChildSupport(this);

    public ToolPanel() {
        super();
    }

    /** Shows the tool's face. */
    public void add(Tool tool) {
        add(tool.getFace());
        revalidate();
    }

    /** Lays the window out again when the panel joins one that is already shown. */
    public void addNotify() {
        super.addNotify();
        revalidate();
    }

    public void setPreferredLocation(String location) {
        preferredLocation = location;
    }

    public void findAndInit(Iterator it) {
        while (it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof Tool) {
                add((Tool) obj);
            }
        }
    }

    public void childrenAdded(BeanContextMembershipEvent bcme) {
        findAndInit(bcme.iterator());
    }

    public void childrenRemoved(BeanContextMembershipEvent bcme) {
    }

    public BeanContext getBeanContext() {
        return beanContextChildSupport.getBeanContext();
    }

    public void setBeanContext(BeanContext in_bc) throws PropertyVetoException {
        if (in_bc != null) {
            in_bc.addBeanContextMembershipListener(this);
            beanContextChildSupport.setBeanContext(in_bc);
            findAndInit(in_bc.iterator());
        }
    }

    public void addVetoableChangeListener(String propertyName, VetoableChangeListener in_vcl) {
        beanContextChildSupport.addVetoableChangeListener(propertyName, in_vcl);
    }

    public void removeVetoableChangeListener(String propertyName, VetoableChangeListener in_vcl) {
        beanContextChildSupport.removeVetoableChangeListener(propertyName, in_vcl);
    }
}
