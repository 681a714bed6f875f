package org.bradanix.webtide.gui;

import com.bbn.openmap.gui.AbstractOpenMapMenu;
import com.bbn.openmap.gui.MenuBarMenu;
import com.bbn.openmap.util.Debug;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import org.bradanix.webtide.io.FileInteractor;
import org.bradanix.webtide.io.ModifiableProperties;

/**
 * The File menu: reads and saves the properties of the application or applet (the MyProperties
 * held by ModifiableProperties) through a file chooser, and exits the program the way closing the
 * window does.
 */
public class MyFileMenu extends AbstractOpenMapMenu implements MenuBarMenu, ActionListener {

    private String defaultText = "File";
    private int defaultMnemonic = KeyEvent.VK_F;

    private static final String readCmd = "Read Properties...";
    private static final String saveCmd = "Save Properties...";
    private static final String exitCmd = "Exit";

    /**
     * The frame of the program, found in the MapHandler; exit goes through its applet closer.
     */
    private MyMapFrame mapFrame = null;

    /**
     * Creates the menu and its items.
     */
    public MyFileMenu() {
        super();
        setText(defaultText);
        setMnemonic(defaultMnemonic);

        JMenuItem read = new JMenuItem(readCmd);
        read.addActionListener(this);
        add(read);
        JMenuItem save = new JMenuItem(saveCmd);
        save.addActionListener(this);
        add(save);
        add(new JSeparator());
        JMenuItem exit = new JMenuItem(exitCmd);
        exit.setMnemonic(KeyEvent.VK_X);
        exit.addActionListener(this);
        add(exit);
    }

    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        if (cmd.equals(readCmd)) {
            JFileChooser chooser = new JFileChooser(ModifiableProperties.getBaseDirName()
                    + ModifiableProperties.getDataDirName());
            if (chooser.showOpenDialog(mapFrame) == JFileChooser.APPROVE_OPTION) {
                readProperties(chooser.getSelectedFile());
            }
        } else if (cmd.equals(saveCmd)) {
            JFileChooser chooser = new JFileChooser(ModifiableProperties.getBaseDirName()
                    + ModifiableProperties.getDataDirName());
            if (chooser.showSaveDialog(mapFrame) == JFileChooser.APPROVE_OPTION) {
                saveProperties(chooser.getSelectedFile());
            }
        } else if (cmd.equals(exitCmd)) {
            // Closing the window stops the applet, which deletes the pages of this run.
            mapFrame.closeWindow();
        }
    }

    /**
     * Reads a properties file into the properties; the values read replace those held.
     * @param file the properties file
     */
    public void readProperties(File file) {
        ModifiableProperties.getProperties().load(new FileInteractor("", file.getPath(), null).retrieveData());
    }

    /**
     * Saves the properties to a file.
     * @param file the file to write
     */
    public void saveProperties(File file) {
        try {
            FileOutputStream out = new FileOutputStream(file);
            ModifiableProperties.getProperties().store(out, ModifiableProperties.getTitle() + " properties");
            out.close();
        } catch (IOException ioe) {
            Debug.error("MyFileMenu: could not save the properties to " + file + ": " + ioe);
        }
    }

    public void findAndInit(Iterator it) {
        while (it.hasNext()) {
            Object someObj = it.next();
            if (someObj instanceof MyMapFrame) {
                Debug.message("basic", "MyFileMenu found a MapFrame");
                mapFrame = (MyMapFrame) someObj;
            }
        }
    }

    public void findAndUnInit(Iterator it) {
    }
}
