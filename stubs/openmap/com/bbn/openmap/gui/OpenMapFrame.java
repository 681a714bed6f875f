// Stands in for the map toolkit's OpenMapFrame class, written from its callers in this program.
package com.bbn.openmap.gui;


import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextChildSupport;
import java.beans.beancontext.BeanContextMembershipEvent;
import java.beans.beancontext.BeanContextMembershipListener;
import java.util.Iterator;

import javax.swing.JFrame;

/**
 * The main window, a member of the MapHandler. The program's own frame
 * overrides findAndInit to lay out the members it finds.
 */
public class OpenMapFrame extends JFrame implements BeanContextChild,
        BeanContextMembershipListener {

    protected BeanContextChildSupport beanContextChildSupport = new BeanContextChildSupport(this);

    public OpenMapFrame() {
        super();
    }

    /**
     * This is empty in this stub, so members that join add nothing to the window, while OpenMap's
     * frame places the map panel it finds.
     */
    public void findAndInit(Iterator it) {
    }

    public void findAndUnInit(Iterator it) {
    }

    public void childrenAdded(BeanContextMembershipEvent bcme) {
        findAndInit(bcme.iterator());
    }

    public void childrenRemoved(BeanContextMembershipEvent bcme) {
        findAndUnInit(bcme.iterator());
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
