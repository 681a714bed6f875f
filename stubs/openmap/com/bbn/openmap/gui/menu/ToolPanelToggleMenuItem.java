// Stands in for the map toolkit's ToolPanelToggleMenuItem class, written from its callers in this program.
package com.bbn.openmap.gui.menu;

import com.bbn.openmap.gui.MapHandlerMenuItem;
import com.bbn.openmap.gui.ToolPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hides and shows a tool panel: the one it is made with until it finds the
 * ToolPanel of the MapHandler, then that one. Its text tells which it does.
 */
public class ToolPanelToggleMenuItem extends MapHandlerMenuItem implements ActionListener {

    protected ToolPanel toolPanel;

    public ToolPanelToggleMenuItem(ToolPanel tp) {
        super("");
        addActionListener(this);
        setToolPanel(tp);
    }

    public void setToolPanel(ToolPanel tp) {
        toolPanel = tp;
        updateText();
    }

    protected void updateText() {
        setText(((toolPanel != null && toolPanel.isVisible()) ? "Hide" : "Show") + " Tool Panel");
    }

    public void findAndInit(Object obj) {
        if (obj instanceof ToolPanel) {
            setToolPanel((ToolPanel) obj);
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (toolPanel != null) {
            toolPanel.setVisible(!toolPanel.isVisible());
            if (toolPanel.getParent() != null) {
                toolPanel.getParent().validate();
            }
        }
        updateText();
    }
}
