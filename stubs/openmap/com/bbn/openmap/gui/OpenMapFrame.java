// Stands in for the map toolkit's OpenMapFrame class, written from its callers in this program.
package com.bbn.openmap.gui;

import com.bbn.openmap.InformationDelegator;
import com.bbn.openmap.MapBean;

import java.awt.BorderLayout;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextChildSupport;
import java.beans.beancontext.BeanContextMembershipEvent;
import java.beans.beancontext.BeanContextMembershipListener;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

/**
 * The main window. It lays out the members of the MapHandler it finds: the
 * map in the centre, the tool panel above, the info line below, and the
 * menu bar.
 */
public class OpenMapFrame extends JFrame implements BeanContextChild,
        BeanContextMembershipListener {

    protected BeanContextChildSupport beanContextChildSupport = new BeanContextChildSupport(this);

    public OpenMapFrame() {
        super();
    }

    public void findAndInit(Iterator it) {
        while (it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof MapBean) {
                getContentPane().add((MapBean) obj, BorderLayout.CENTER);
                setVisible(true);
            } else if (obj instanceof ToolPanel) {
                getContentPane().add((ToolPanel) obj, BorderLayout.NORTH);
            } else if (obj instanceof InformationDelegator) {
                getContentPane().add((InformationDelegator) obj, BorderLayout.SOUTH);
            } else if (obj instanceof JMenuBar) {
                setJMenuBar((JMenuBar) obj);
            }
        }
        validate();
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
