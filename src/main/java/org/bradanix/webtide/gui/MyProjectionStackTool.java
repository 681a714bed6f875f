/*
 * Panel of Undo and Redo buttons that drive a ProjectionStack found in the bean context.
 * setBeanContext registers the tool as a membership listener and scans the children already there,
 * and childrenAdded scans later ones. Each ProjectionStack found goes to setProjectionStack, which
 * listens to the stack's StackProperty so that every change re-runs updateButtons. A button is
 * enabled only while the stack reports it can undo or redo; with no stack, both are off and clicks
 * are ignored.
 */
package org.bradanix.webtide.gui;

import com.bbn.openmap.gui.Tool;
import com.bbn.openmap.proj.ProjectionStack;

import java.awt.Container;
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

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Tool with Undo and Redo buttons for the ProjectionStack: they step back
 * and forward through the map's earlier views. A button is on only while
 * there is a view to go to.
 */
public class MyProjectionStackTool extends JPanel implements Tool, ActionListener,
        PropertyChangeListener, BeanContextChild, BeanContextMembershipListener {

    public static final String defaultKey = "projectionstacktool";

    public String key = defaultKey;

    private ProjectionStack projectionStack = null;

    private JButton undoButton = new JButton("Undo");

    private JButton redoButton = new JButton("Redo");

    private BeanContextChildSupport beanContextChildSupport = new BeanContextChildSupport(this);

    public MyProjectionStackTool() {
        undoButton.setToolTipText("Go back to the previous view");
        redoButton.setToolTipText("Go forward to the view undone");
        undoButton.addActionListener(this);
        redoButton.addActionListener(this);
        add(undoButton);
        add(redoButton);
        // Both buttons start disabled, since no stack has been set yet.
        updateButtons();
    }

    public Container getFace() {
        return this;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String aKey) {
        key = aKey;
    }

    /**
     * Uses the stack and follows its changes.
     */
    public void setProjectionStack(ProjectionStack stack) {
        projectionStack = stack;
        // The stack must not be null, because addPropertyChangeListener is called on it before any
        // check.
        stack.addPropertyChangeListener(ProjectionStack.StackProperty, this);
        updateButtons();
    }

    private void updateButtons() {
        // The null checks keep both buttons off until a stack has been found.
        undoButton.setEnabled(projectionStack != null && projectionStack.canUndo());
        redoButton.setEnabled(projectionStack != null && projectionStack.canRedo());
    }

    public void actionPerformed(ActionEvent e) {
        if (projectionStack == null) {
            return;
        }
        // Any source other than undoButton counts as Redo; only these two buttons register this
        // listener.
        if (e.getSource() == undoButton) {
            projectionStack.undo();
        } else {
            projectionStack.redo();
        }
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // The stack reports StackProperty changes here, so the buttons follow its state after each
        // undo, redo or new view.
        updateButtons();
    }

    public void findAndInit(Iterator it) {
        // Every ProjectionStack in the iteration is passed on; with several, the buttons act on
        // the last one set.
        while (it.hasNext()) {
            Object someObj = it.next();
            if (someObj instanceof ProjectionStack) {
                setProjectionStack((ProjectionStack) someObj);
            }
        }
    }

    public void childrenAdded(BeanContextMembershipEvent bcme) {
        findAndInit(bcme.iterator());
    }

    /**
     * Removal changes nothing; the stack reference is kept.
     */
    public void childrenRemoved(BeanContextMembershipEvent bcme) {
    }

    public BeanContext getBeanContext() {
        return beanContextChildSupport.getBeanContext();
    }

    public void setBeanContext(BeanContext in_bc) throws PropertyVetoException {
        // A null context changes nothing: the earlier context stays in the support and this
        // listener stays registered.
        if (in_bc != null) {
            in_bc.addBeanContextMembershipListener(this);
            beanContextChildSupport.setBeanContext(in_bc);
            // Children already in the context are scanned here, because childrenAdded reports only
            // later additions.
            findAndInit(in_bc.iterator());
        }
    }

    public void addVetoableChangeListener(String propertyName, VetoableChangeListener in_vcl) {
        // Vetoable listeners are held by the support object, not by the panel.
        beanContextChildSupport.addVetoableChangeListener(propertyName, in_vcl);
    }

    public void removeVetoableChangeListener(String propertyName, VetoableChangeListener in_vcl) {
        beanContextChildSupport.removeVetoableChangeListener(propertyName, in_vcl);
    }
}
