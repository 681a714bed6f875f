package org.bradanix.webtide.gui;

import com.bbn.openmap.gui.AbstractOpenMapMenu;
import com.bbn.openmap.gui.MenuBarMenu;
import com.bbn.openmap.gui.ToolPanel;
import com.bbn.openmap.gui.menu.BackgroundColorMenuItem;
import com.bbn.openmap.gui.menu.ToolPanelToggleMenuItem;

import java.awt.event.KeyEvent;

import javax.swing.JSeparator;

/**
 * 
 * The default user controls supplied for control menu. Override this class to
 * control the GUI elements that operate the components in the MapHandler.
 * 
 * Revised to allow optional tide panel toggle.
 */
public class MyControlMenu extends AbstractOpenMapMenu implements MenuBarMenu {

    private String defaultText = "Control";

    private int defaultMnemonic = KeyEvent.VK_C;

    protected BackgroundColorMenuItem bcb;

    protected ToolPanelToggleMenuItem toolPanelButton;

    protected MyToolPanelButton tidePanelButton;

    protected MyToolPanelButton droguePanelButton;

    protected MyToolPanelButton radiometerPanelButton;

    /**
     * Creates a new control menu. Adds the menu items to the menu.
     */
    public MyControlMenu() {

        super();
        setText(i18n.get(this, "menu.control", defaultText));
        bcb = new BackgroundColorMenuItem("Set Background Colour");
        setMnemonic(defaultMnemonic);

        add(new MyMouseModeMenu());
        add(new JSeparator());
        add(bcb);
        add(new JSeparator());
        // This ToolPanel is created here and is separate from any panel passed to
        // addTidePanelToggle.
        ToolPanel tp = new ToolPanel();
        toolPanelButton = new ToolPanelToggleMenuItem(tp);
        add(toolPanelButton);

    }

    /**
     * @param tp
     *            ToolPanel to add tidePanelButton
     */
    public void addTidePanelToggle(ToolPanel tp) {

        // Each call replaces the field and adds one more item, so a second call leaves two toggles
        // in the menu.
        tidePanelButton = new MyToolPanelButton(tp,
                "Hide WebTide Panel", "Display WebTide Panel");
        add(tidePanelButton);

    }

}
