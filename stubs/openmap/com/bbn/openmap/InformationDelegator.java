// Stands in for the map toolkit's InformationDelegator class, written from its callers in this program.
package com.bbn.openmap;

import com.bbn.openmap.event.InfoDisplayEvent;
import com.bbn.openmap.util.WebBrowser;

import java.awt.BorderLayout;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextChildSupport;
import java.beans.beancontext.BeanContextMembershipEvent;
import java.beans.beancontext.BeanContextMembershipListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The info line at the bottom of the window. It shows the program's and the
 * layers' short messages, pops up the longer ones in a dialog, shows the
 * layers' tool tips on the map, and opens pages in the web browser.
 */
public class InformationDelegator extends JPanel implements BeanContextChild,
        BeanContextMembershipListener {

    protected JLabel infoLine = new JLabel(" ");

    protected JLabel statusLabel = new JLabel(" ");

    protected MapBean map = null;

    protected WebBrowser browser = null;

    protected boolean floatable = true;

    /** The layers now at work. */
    protected ArrayList workingLayers = new ArrayList();

    protected BeanContextChildSupport beanContextChildSupport = new BeanContextChildSupport(this);

    public InformationDelegator() {
        super(new BorderLayout());
        add(infoLine, BorderLayout.CENTER);
        add(statusLabel, BorderLayout.EAST);
    }

    /** Shows the event's text on the info line. */
    public void requestInfoLine(InfoDisplayEvent event) {
        String text = event.getInformation();
        infoLine.setText((text == null || text.length() == 0) ? " " : text);
    }

    /** Shows the event's text in a message dialog. */
    public void requestMessage(InfoDisplayEvent event) {
        final String text = event.getInformation();
        Runnable show = new Runnable() {
            public void run() {
                JOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(InformationDelegator.this),
                        text, "Message", JOptionPane.INFORMATION_MESSAGE);
            }
        };
        if (SwingUtilities.isEventDispatchThread()) {
            show.run();
        } else {
            SwingUtilities.invokeLater(show);
        }
    }

    public void requestShowToolTip(String tip) {
        if (map != null) {
            map.setToolTipText(tip);
        }
    }

    public void requestHideToolTip() {
        if (map != null) {
            map.setToolTipText(null);
        }
    }

    /** Shows "Working..." while any layer is at work. */
    public void updateLayerStatus(Layer layer, int status) {
        synchronized (workingLayers) {
            if (status == Layer.WORKING) {
                if (!workingLayers.contains(layer)) {
                    workingLayers.add(layer);
                }
            } else {
                workingLayers.remove(layer);
            }
            statusLabel.setText(workingLayers.isEmpty() ? " " : "Working... ");
        }
    }

    /** Makes sure there is a web browser to show pages in. */
    public void checkBrowser() {
        if (browser == null) {
            browser = new WebBrowser();
        }
    }

    /** Opens the address in the user's web browser. */
    public void displayURL(String url) {
        checkBrowser();
        browser.launch(url);
    }

    public void setFloatable(boolean value) {
        floatable = value;
    }

    /** Listens to the layers and keeps the map for tool tips. */
    public void findAndInit(Iterator it) {
        while (it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof LayerHandler) {
                Layer[] layers = ((LayerHandler) obj).getLayers();
                for (int i = 0; i < layers.length; i++) {
                    layers[i].addInfoDisplayListener(this);
                }
            } else if (obj instanceof MapBean) {
                map = (MapBean) obj;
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
