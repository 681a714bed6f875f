/*
 * Main application window: the constructor titles it, wires an AppletCloser for window closing,
 * sizes and places it from Environment properties, and shows it. findAndInit then slots MapHandler
 * components into the BorderLayout content pane: the map in the centre, the tool panel at the top,
 * the information bar at the bottom, and the menu bar on the root pane. closeWindow hides the
 * frame and sends a synthetic closing event to the same closer, so it follows the same path as the
 * window's close button.
 */
package org.bradanix.webtide.gui;

import com.bbn.openmap.Environment;
import com.bbn.openmap.InformationDelegator;
import com.bbn.openmap.MapBean;
import com.bbn.openmap.gui.OpenMapFrame;
import com.bbn.openmap.gui.ToolPanel;
import com.bbn.openmap.util.Debug;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Iterator;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JMenuBar;

import org.bradanix.webtide.io.ModifiableProperties;

/**
 * The default OpenMap Window display frame. It just iterates through its
 * internal map elements and adds them to the frame's BorderLayout panes, then
 * runs setVisible(true). The title is taken from the ModifiableProperties
 * class.
 */
public class MyMapFrame extends OpenMapFrame {

    /**
     * Given a BorderLayout in the constructor; findAndInit adds into it.
     */
    Container contentPane = null;

    /**
     * Handles both real window events and the synthetic closing event sent by closeWindow.
     */
    AppletCloser ac = null;

    JFrame frame = null;

    /**
     * Construct the Frame. Defaults the size to 775:600.
     */
    public MyMapFrame() {

        super();
        frame = this;
        // Title comes from the modifiable properties
        String title = ModifiableProperties.getTitle();
        this.setTitle(title);

        JApplet a = (JApplet) com.bbn.openmap.Environment.getApplet();
        if (a == null) {
            // perhaps there was another property which specified the actual
            // main class
            String mainclass = com.bbn.openmap.Environment
                    .get("MainClass");
            // An unset or unloadable MainClass, or a class that is not a JApplet, is caught here,
            // leaving a null, and the closer is then built with null.
            try {
                Class c = Class.forName(mainclass);
                a = (JApplet) c.newInstance();
            } catch (Exception exp) {

                System.out.println("Can not Find Class " + mainclass);

                exp.printStackTrace();
            }
        }

        ac = new AppletCloser(a);
        this.addWindowListener(ac);

        contentPane = this.getContentPane();
        contentPane.setLayout(new BorderLayout());

        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        int w = com.bbn.openmap.Environment.getInteger("openmap.Width", 775);
        int h = com.bbn.openmap.Environment.getInteger("openmap.Height", 600);
        Debug.message("basic", "Setting width and height from properties to "
                + w + " " + h);
        int x = com.bbn.openmap.Environment.getInteger("openmap.x", -1);
        int y = com.bbn.openmap.Environment.getInteger("openmap.y", -1);
        // Only a negative or missing value is centred; for example, on a 1280x1024 screen with
        // 775x600, x = 640 - 387 = 253 and y = 512 - 300 = 212, while an explicit 0 stays 0.
        if (x < 0)
            x = (d.width / 2) - (w / 2);

        if (y < 0)
            y = (d.height / 2) - (h / 2);

        Debug.message("basic", "Screen dimensions are " + d);
        this.setBounds(x, y, w, h);
        Debug.message("basic", "Setting starting X and Y from properties to "
                + x + " " + y);

        // The frame is shown before findAndInit has added any components.
        setVisible(true);
    }

    @Override
    public void findAndInit(Iterator it) {

        // Each object is tested against all four types separately rather than with else-if.
        while (it.hasNext()) {
            Object someObj = it.next();

            if (someObj instanceof MapBean) {
                Debug.message("basic", "OpenMapFrame: found a MapBean.");
                MapBean mapBean = (MapBean) someObj;
                contentPane.add(mapBean, BorderLayout.CENTER);
                if (!com.bbn.openmap.Environment.isApplet()) {
                    // Outside applet mode, show() is the older form of setVisible(true).
                    show(); // Shouldn't be shown unless there is a map
                    // there!
                }
            }
            if (someObj instanceof ToolPanel) {
                Debug.message("basic", "OpenMapFrame: found a ToolPanel.");
                ToolPanel toolPanel = (ToolPanel) someObj;
                // Non-floatable, so the tool panel stays fixed in the NORTH slot.
                toolPanel.setFloatable(false);
                contentPane.add(toolPanel, BorderLayout.NORTH);
            }
            if (someObj instanceof JMenuBar) {
                com.bbn.openmap.util.Debug
                        .message("basic", "OK...Frame Found a MenuBar Object");
                // A later menu bar replaces an earlier one.
                getRootPane().setJMenuBar((JMenuBar) someObj);
            }
            if (someObj instanceof InformationDelegator) {
                Debug.message("basic",
                        "OpenMapFrame: found an InfoDelegator.");
                InformationDelegator info = (InformationDelegator) someObj;
                info.setFloatable(false);
                contentPane.add(info, BorderLayout.SOUTH);
            }
        }
    }

    // this closes the entire window (what happens when you click X)
    public void closeWindow() {

        // Hides first, then calls the closer directly instead of posting to the event queue, so
        // closing runs synchronously.
        setVisible(false);
        WindowEvent windowEvent = new WindowEvent(this, WindowEvent.WINDOW_CLOSING);
        ac.windowClosing(windowEvent);

    }

}
