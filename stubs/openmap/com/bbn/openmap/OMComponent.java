// Stands in for the map toolkit's OMComponent class, the base of its non-visual MapHandler members.
package com.bbn.openmap;

import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextChildSupport;
import java.beans.beancontext.BeanContextMembershipEvent;
import java.beans.beancontext.BeanContextMembershipListener;
import java.util.Iterator;

/**
 * A MapHandler member that sees the other members in findAndInit: those
 * present when it joins, and each one added later.
 */
public abstract class OMComponent implements BeanContextChild, BeanContextMembershipListener {

    protected BeanContextChildSupport beanContextChildSupport = new BeanContextChildSupport(this);

    /** Called with the members of the MapHandler, old and new. */
    public void findAndInit(Iterator it) {
        while (it.hasNext()) {
            findAndInit(it.next());
        }
    }

    /** Called for each member of the MapHandler. */
    public void findAndInit(Object obj) {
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

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener in_pcl) {
        beanContextChildSupport.addPropertyChangeListener(propertyName, in_pcl);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener in_pcl) {
        beanContextChildSupport.removePropertyChangeListener(propertyName, in_pcl);
    }

    public void addVetoableChangeListener(String propertyName, VetoableChangeListener in_vcl) {
        beanContextChildSupport.addVetoableChangeListener(propertyName, in_vcl);
    }

    public void removeVetoableChangeListener(String propertyName, VetoableChangeListener in_vcl) {
        beanContextChildSupport.removeVetoableChangeListener(propertyName, in_vcl);
    }
}
