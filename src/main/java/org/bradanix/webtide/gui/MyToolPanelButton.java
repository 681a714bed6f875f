package org.bradanix.webtide.gui;

import com.bbn.openmap.gui.ToolPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Menu item that hides and shows a tool panel. Its text tells what
 * choosing it does next.
 */
public class MyToolPanelButton extends JMenuItem implements ActionListener {

    private ToolPanel toolPanel;

    private String hideText;

    private String showText;

    /**
     * @param tp
     *            the ToolPanel to hide and show
     * @param hideText
     *            text while the panel is shown
     * @param showText
     *            text while the panel is hidden
     */
    public MyToolPanelButton(ToolPanel tp, String hideText, String showText) {
        this.toolPanel = tp;
        this.hideText = hideText;
        this.showText = showText;
        setText(tp.isVisible() ? hideText : showText);
        addActionListener(this);
    }

    /**
     * Hides a shown panel, shows a hidden one.
     */
    public void actionPerformed(ActionEvent e) {
        boolean show = !toolPanel.isVisible();
        toolPanel.setVisible(show);
        setText(show ? hideText : showText);
        if (toolPanel.getParent() != null) {
            toolPanel.getParent().validate();
        }
    }
}
