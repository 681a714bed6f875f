// Stands in for the map toolkit's MenuBar class, written from its callers in this program.
package com.bbn.openmap.gui;

import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextChildSupport;
import java.beans.beancontext.BeanContextMembershipEvent;
import java.beans.beancontext.BeanContextMembershipListener;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * The menu bar: it takes the MenuBarMenus of the MapHandler, in the order
 * they were added, and puts itself on the OpenMapFrame.
 */
public class MenuBar extends JMenuBar implements BeanContextChild, BeanContextMembershipListener {

    protected BeanContextChildSupport beanContextChildSupport = new BeanContextChildSupport(this);

    public MenuBar() {
    }

    public void findAndInit(Iterator it) {
        while (it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof MenuBarMenu && obj instanceof JMenu
                    && ((JMenu) obj).getParent() != this) {
                add((JMenu) obj);
                revalidate();
            } else if (obj instanceof OpenMapFrame) {
                ((OpenMapFrame) obj).setJMenuBar(this);
            }
        }
    }

    public void childrenAdded(BeanContextMembershipEvent bcme) {
        findAndInit(bcme.iterator());
    }

    /**
     * Removed members are ignored in this stub, so a MenuBarMenu taken out of the MapHandler stays
     * on the bar, unlike OpenMap's MenuBar, which removes it.
     */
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
