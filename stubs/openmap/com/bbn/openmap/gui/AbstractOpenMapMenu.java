// Stands in for the map toolkit's AbstractOpenMapMenu class, written from its callers in this program.
package com.bbn.openmap.gui;

import com.bbn.openmap.I18n;

import java.awt.Component;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextChildSupport;
import java.beans.beancontext.BeanContextMembershipEvent;
import java.beans.beancontext.BeanContextMembershipListener;
import java.util.Iterator;

import javax.swing.JMenu;

/**
 * A menu that joins the MapHandler: it sees every member in findAndInit and
 * hands each one on to its items that want them (sub-menus of this kind and
 * MapHandlerMenuItems).
 */
public abstract class AbstractOpenMapMenu extends JMenu implements BeanContextChild,
        BeanContextMembershipListener {

    protected I18n i18n = new I18n();

    protected BeanContextChildSupport beanContextChildSupport = new BeanContextChildSupport(this);

    public AbstractOpenMapMenu() {
        super();
    }

    public AbstractOpenMapMenu(String text) {
        super(text);
    }

    /** Called with the members of the MapHandler, old and new. */
    public void findAndInit(Iterator it) {
        while (it.hasNext()) {
            findAndInit(it.next());
        }
    }

    /** Hands the member on to the items that want it. */
    public void findAndInit(Object obj) {
        Component[] items = getMenuComponents();
        for (int i = 0; i < items.length; i++) {
            if (items[i] instanceof AbstractOpenMapMenu) {
                ((AbstractOpenMapMenu) items[i]).findAndInit(obj);
            } else if (items[i] instanceof MapHandlerMenuItem) {
                ((MapHandlerMenuItem) items[i]).findAndInit(obj);
            }
        }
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
